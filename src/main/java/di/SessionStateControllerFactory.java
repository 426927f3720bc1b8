package di;

import N5.a_2;

import account.AccountEvents;

import injection.factories.Session;
import injection.factories.Settings;

/**
 * Builds a SessionStateController from six dependencies. Settings are passed as a provider, and
 * the rest are resolved per call.
 */
public final class SessionStateControllerFactory implements D5.c_2<SessionStateController> {
  private final a_2<AppContext> contextProvider;

  private final a_2<Session> sProvider;

  private final a_2<Settings> nProvider;

  private final a_2<AccountEvents> eProvider;

  private final a_2<KSettings> kProvider;

  private final a_2<SharedState> i0Provider;

  public SessionStateControllerFactory(a_2<AppContext> contextProvider, a_2<Session> sProvider,
      a_2<Settings> nProvider, a_2<AccountEvents> eProvider, a_2<KSettings> kProvider,
      a_2<SharedState> i0Provider) {
    this.contextProvider = contextProvider;
    this.sProvider = sProvider;
    this.nProvider = nProvider;
    this.eProvider = eProvider;
    this.kProvider = kProvider;
    this.i0Provider = i0Provider;
  }

  @Override
  public SessionStateController get() {
    // The settings provider itself is passed on, so settings are resolved when needed.
    return newInstance(contextProvider.get(), sProvider.get(), nProvider, eProvider.get(), kProvider.get(), i0Provider.get());
  }

  public static SessionStateControllerFactory create(a_2<AppContext> contextProvider,
      a_2<Session> sProvider, a_2<Settings> nProvider, a_2<AccountEvents> eProvider,
      a_2<KSettings> kProvider, a_2<SharedState> i0Provider) {
    return new SessionStateControllerFactory(contextProvider, sProvider, nProvider, eProvider, kProvider, i0Provider);
  }

  /**
   * The third parameter is the settings provider, not a resolved value.
   */
  public static SessionStateController newInstance(AppContext context, Session s, a_2<Settings> n, AccountEvents e,
      KSettings k, SharedState i0) {
    return new SessionStateController(context, s, n, e, k, i0);
  }
}
