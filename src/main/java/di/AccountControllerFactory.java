package di;

import N5.a_2;

import account.AccountEvents;
import account.AccountRepository;

import injection.factories.Settings;

/**
 * Builds an AccountController. Settings stay behind their provider, while the other dependencies
 * are resolved on every get().
 */
public final class AccountControllerFactory implements D5.c_2<AccountController> {
  private final a_2<AppContext> contextProvider;

  private final a_2<AccountRepository> hProvider;

  private final a_2<AccountEvents> eProvider;

  private final a_2<Settings> nProvider;

  public AccountControllerFactory(a_2<AppContext> contextProvider, a_2<AccountRepository> hProvider,
      a_2<AccountEvents> eProvider, a_2<Settings> nProvider) {
    this.contextProvider = contextProvider;
    this.hProvider = hProvider;
    this.eProvider = eProvider;
    this.nProvider = nProvider;
  }

  @Override
  public AccountController get() {
    // The settings provider itself is passed on, so settings are resolved when needed.
    return newInstance(contextProvider.get(), hProvider.get(), eProvider.get(), nProvider);
  }

  public static AccountControllerFactory create(a_2<AppContext> contextProvider,
      a_2<AccountRepository> hProvider, a_2<AccountEvents> eProvider, a_2<Settings> nProvider) {
    return new AccountControllerFactory(contextProvider, hProvider, eProvider, nProvider);
  }

  /**
   * Takes the settings provider rather than a Settings value. Callers must pass the provider
   * itself.
   */
  public static AccountController newInstance(AppContext context, AccountRepository h, AccountEvents e,
      a_2<Settings> n) {
    return new AccountController(context, h, e, n);
  }
}
