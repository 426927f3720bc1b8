/*
 * Produces SessionStateController from an AppContext, a Session, AccountEvents, KSettings and
 * SharedState, all resolved on each get call, plus the Settings provider passed on unresolved.
 * Unlike SessionControllerFactory, this factory resolves the Session once per get call, so each
 * controller holds one fixed Session instance.
 */
package di;

import dagger.internal.Factory;
import javax.inject.Provider;

import account.AccountEvents;

import injection.factories.Session;
import injection.factories.Settings;

public final class SessionStateControllerFactory implements Factory<SessionStateController> {
  private final Provider<AppContext> contextProvider;

  private final Provider<Session> sProvider;

  private final Provider<Settings> nProvider;

  private final Provider<AccountEvents> eProvider;

  private final Provider<KSettings> kProvider;

  /**
   * Supplies the SharedState passed as the last argument, since this factory never creates a
   * SharedState itself.
   */
  private final Provider<SharedState> i0Provider;

  public SessionStateControllerFactory(Provider<AppContext> contextProvider, Provider<Session> sProvider,
      Provider<Settings> nProvider, Provider<AccountEvents> eProvider, Provider<KSettings> kProvider,
      Provider<SharedState> i0Provider) {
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

  public static SessionStateControllerFactory create(Provider<AppContext> contextProvider,
      Provider<Session> sProvider, Provider<Settings> nProvider, Provider<AccountEvents> eProvider,
      Provider<KSettings> kProvider, Provider<SharedState> i0Provider) {
    return new SessionStateControllerFactory(contextProvider, sProvider, nProvider, eProvider, kProvider, i0Provider);
  }

  /**
   * Takes the SharedState as i0 and the Settings provider as n, and passes all six by position to
   * the SessionStateController constructor.
   */
  public static SessionStateController newInstance(AppContext context, Session s, Provider<Settings> n, AccountEvents e,
      KSettings k, SharedState i0) {
    return new SessionStateController(context, s, n, e, k, i0);
  }
}
