package di;

import N5.a_2;

import account.AccountEvents;
import account.AccountRepository;

import injection.factories.Session;
import injection.factories.Settings;

import logging.Logger;

/**
 * Builds a SessionController. The session and settings stay behind their providers, while the
 * context, repository, events and logger are resolved per call.
 */
public final class SessionControllerFactory implements D5.c_2<SessionController> {
  private final a_2<AppContext> contextProvider;

  private final a_2<Session> sProvider;

  private final a_2<AccountRepository> hProvider;

  private final a_2<AccountEvents> eProvider;

  private final a_2<Settings> nProvider;

  private final a_2<Logger> fProvider;

  public SessionControllerFactory(a_2<AppContext> contextProvider, a_2<Session> sProvider,
      a_2<AccountRepository> hProvider, a_2<AccountEvents> eProvider,
      a_2<Settings> nProvider, a_2<Logger> fProvider) {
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

  public static SessionControllerFactory create(a_2<AppContext> contextProvider,
      a_2<Session> sProvider, a_2<AccountRepository> hProvider,
      a_2<AccountEvents> eProvider, a_2<Settings> nProvider,
      a_2<Logger> fProvider) {
    return new SessionControllerFactory(contextProvider, sProvider, hProvider, eProvider, nProvider, fProvider);
  }

  /**
   * Both s and n are providers. The controller decides when they are resolved.
   */
  public static SessionController newInstance(AppContext context, a_2<Session> s, AccountRepository h, AccountEvents e,
      a_2<Settings> n, Logger f) {
    return new SessionController(context, s, h, e, n, f);
  }
}
