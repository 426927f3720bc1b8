/*
 * Builds SessionController from six dependencies. The AppContext, AccountRepository, AccountEvents
 * and Logger are resolved on each get call, while the Session and Settings providers are passed on
 * unresolved. The signature of newInstance follows the same split, so the controller itself
 * decides when to get a Session or Settings.
 */
package di;

import dagger.internal.Factory;
import javax.inject.Provider;

import account.AccountEvents;
import account.AccountRepository;

import injection.factories.Session;
import injection.factories.Settings;

import logging.Logger;

public final class SessionControllerFactory implements Factory<SessionController> {
  private final Provider<AppContext> contextProvider;

  private final Provider<Session> sProvider;

  private final Provider<AccountRepository> hProvider;

  private final Provider<AccountEvents> eProvider;

  private final Provider<Settings> nProvider;

  private final Provider<Logger> fProvider;

  public SessionControllerFactory(Provider<AppContext> contextProvider, Provider<Session> sProvider,
      Provider<AccountRepository> hProvider, Provider<AccountEvents> eProvider,
      Provider<Settings> nProvider, Provider<Logger> fProvider) {
    this.contextProvider = contextProvider;
    this.sProvider = sProvider;
    this.hProvider = hProvider;
    this.eProvider = eProvider;
    this.nProvider = nProvider;
    this.fProvider = fProvider;
  }

  @Override
  public SessionController get() {
    // Session and settings providers are passed on, so both are resolved when needed.
    return newInstance(contextProvider.get(), sProvider, hProvider.get(), eProvider.get(), nProvider, fProvider.get());
  }

  /**
   * Only passes the six providers to the constructor, in the same order.
   */
  public static SessionControllerFactory create(Provider<AppContext> contextProvider,
      Provider<Session> sProvider, Provider<AccountRepository> hProvider,
      Provider<AccountEvents> eProvider, Provider<Settings> nProvider,
      Provider<Logger> fProvider) {
    return new SessionControllerFactory(contextProvider, sProvider, hProvider, eProvider, nProvider, fProvider);
  }

  /**
   * The two Provider parameters let the controller call get again and again. Whether that returns
   * the same Session or Settings each time depends on how those providers are scoped.
   */
  public static SessionController newInstance(AppContext context, Provider<Session> s, AccountRepository h, AccountEvents e,
      Provider<Settings> n, Logger f) {
    return new SessionController(context, s, h, e, n, f);
  }
}
