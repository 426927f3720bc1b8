package di;

import N5.a_2;

import account.AccountEvents;
import account.AccountRepository;

import config.ConfigStore;

import injection.factories.Session;
import injection.factories.Settings;
import injection.factories.Zone;

import logging.Logger;

import resources.ResourceLoader;

import scheduling.Scheduler;

/**
 * Builds a MainController from eleven dependencies. Only settings stay behind their provider, and
 * the rest are resolved on every get().
 */
public final class MainControllerFactory implements D5.c_2<MainController> {
  /**
   * The ten resolved providers are called in the order the constructor arguments are listed.
   */
  private final a_2<AppContext> contextProvider;

  private final a_2<Session> sProvider;

  private final a_2<Settings> nProvider;

  private final a_2<Scheduler> qProvider;

  private final a_2<ResourceLoader> lProvider;

  private final a_2<KSettings> kProvider;

  private final a_2<AccountRepository> hProvider;

  private final a_2<AccountEvents> eProvider;

  /**
   * hhProvider supplies a ConfigStore and is a different source from hProvider, which supplies the
   * AccountRepository. The two must not be swapped.
   */
  private final a_2<ConfigStore> hhProvider;

  private final a_2<Zone> zProvider;

  private final a_2<Logger> fProvider;

  public MainControllerFactory(a_2<AppContext> contextProvider, a_2<Session> sProvider,
      a_2<Settings> nProvider, a_2<Scheduler> qProvider, a_2<ResourceLoader> lProvider,
      a_2<KSettings> kProvider, a_2<AccountRepository> hProvider, a_2<AccountEvents> eProvider,
      a_2<ConfigStore> hhProvider, a_2<Zone> zProvider,
      a_2<Logger> fProvider) {
    this.contextProvider = contextProvider;
    this.sProvider = sProvider;
    this.nProvider = nProvider;
    this.qProvider = qProvider;
    this.lProvider = lProvider;
    this.kProvider = kProvider;
    this.hProvider = hProvider;
    this.eProvider = eProvider;
    this.hhProvider = hhProvider;
    this.zProvider = zProvider;
    this.fProvider = fProvider;
  }

  @Override
  public MainController get() {
    // The settings provider itself is passed on, so settings are resolved when needed.
    return newInstance(contextProvider.get(), sProvider.get(), nProvider, qProvider.get(), lProvider.get(), kProvider.get(), hProvider.get(), eProvider.get(), hhProvider.get(), zProvider.get(), fProvider.get());
  }

  public static MainControllerFactory create(a_2<AppContext> contextProvider,
      a_2<Session> sProvider, a_2<Settings> nProvider,
      a_2<Scheduler> qProvider, a_2<ResourceLoader> lProvider,
      a_2<KSettings> kProvider, a_2<AccountRepository> hProvider,
      a_2<AccountEvents> eProvider, a_2<ConfigStore> hhProvider,
      a_2<Zone> zProvider, a_2<Logger> fProvider) {
    return new MainControllerFactory(contextProvider, sProvider, nProvider, qProvider, lProvider, kProvider, hProvider, eProvider, hhProvider, zProvider, fProvider);
  }

  /**
   * Parameter h2 receives the ConfigStore and h receives the AccountRepository. Keep this order
   * when adding arguments.
   */
  public static MainController newInstance(AppContext context, Session s, a_2<Settings> n, Scheduler q,
      ResourceLoader l, KSettings k, AccountRepository h, AccountEvents e, ConfigStore h2,
      Zone z, Logger f) {
    return new MainController(context, s, n, q, l, k, h, e, h2, z, f);
  }
}
