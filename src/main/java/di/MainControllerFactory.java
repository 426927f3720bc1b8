/*
 * Wires MainController, which has the widest set of dependencies among these factories. Eleven
 * providers are stored: on each get call ten are resolved, and the Settings provider is passed on
 * without being resolved. The values and that provider go to newInstance, whose parameter order
 * matches the MainController constructor. Each get call builds a new controller.
 */
package di;

import dagger.internal.Factory;
import javax.inject.Provider;

import account.AccountEvents;
import account.AccountRepository;

import config.ConfigStore;

import injection.factories.Session;
import injection.factories.Settings;
import injection.factories.Zone;

import logging.Logger;

import resources.ResourceLoader;

import scheduling.Scheduler;

public final class MainControllerFactory implements Factory<MainController> {
  private final Provider<AppContext> contextProvider;

  private final Provider<Session> sProvider;

  private final Provider<Settings> nProvider;

  private final Provider<Scheduler> qProvider;

  private final Provider<ResourceLoader> lProvider;

  private final Provider<KSettings> kProvider;

  private final Provider<AccountRepository> hProvider;

  private final Provider<AccountEvents> eProvider;

  /**
   * The ConfigStore provider, whose value reaches newInstance as h2 and becomes the ninth
   * MainController constructor argument.
   */
  private final Provider<ConfigStore> hhProvider;

  private final Provider<Zone> zProvider;

  private final Provider<Logger> fProvider;

  public MainControllerFactory(Provider<AppContext> contextProvider, Provider<Session> sProvider,
      Provider<Settings> nProvider, Provider<Scheduler> qProvider, Provider<ResourceLoader> lProvider,
      Provider<KSettings> kProvider, Provider<AccountRepository> hProvider, Provider<AccountEvents> eProvider,
      Provider<ConfigStore> hhProvider, Provider<Zone> zProvider,
      Provider<Logger> fProvider) {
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

  /**
   * Arguments are evaluated left to right, so providers run in the order context, Session,
   * Scheduler, ResourceLoader, KSettings, AccountRepository, AccountEvents, ConfigStore, Zone,
   * Logger. If one of them throws, the later ones never run and no controller is built.
   */
  @Override
  public MainController get() {
    // The settings provider itself is passed on, so settings are resolved when needed.
    return newInstance(contextProvider.get(), sProvider.get(), nProvider, qProvider.get(), lProvider.get(), kProvider.get(), hProvider.get(), eProvider.get(), hhProvider.get(), zProvider.get(), fProvider.get());
  }

  /**
   * Takes the same eleven providers in the same order as the constructor and only passes them on.
   */
  public static MainControllerFactory create(Provider<AppContext> contextProvider,
      Provider<Session> sProvider, Provider<Settings> nProvider,
      Provider<Scheduler> qProvider, Provider<ResourceLoader> lProvider,
      Provider<KSettings> kProvider, Provider<AccountRepository> hProvider,
      Provider<AccountEvents> eProvider, Provider<ConfigStore> hhProvider,
      Provider<Zone> zProvider, Provider<Logger> fProvider) {
    return new MainControllerFactory(contextProvider, sProvider, nProvider, qProvider, lProvider, kProvider, hProvider, eProvider, hhProvider, zProvider, fProvider);
  }

  /**
   * Callers must pass a Provider<Settings> here rather than a Settings object, while every other
   * dependency is an already resolved instance.
   */
  public static MainController newInstance(AppContext context, Session s, Provider<Settings> n, Scheduler q,
      ResourceLoader l, KSettings k, AccountRepository h, AccountEvents e, ConfigStore h2,
      Zone z, Logger f) {
    return new MainController(context, s, n, q, l, k, h, e, h2, z, f);
  }
}
