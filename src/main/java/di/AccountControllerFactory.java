/*
 * Builds AccountController objects for Dagger. get resolves the context, repository and events
 * providers at call time and hands them to newInstance, together with the Settings provider, which
 * is not resolved here. newInstance calls the controller constructor. Each get call returns a new
 * controller, and the factory keeps no state beyond its four final providers.
 */
package di;

import dagger.internal.Factory;
import javax.inject.Provider;

import account.AccountEvents;
import account.AccountRepository;

import injection.factories.Settings;

public final class AccountControllerFactory implements Factory<AccountController> {
  private final Provider<AppContext> contextProvider;

  private final Provider<AccountRepository> hProvider;

  private final Provider<AccountEvents> eProvider;

  private final Provider<Settings> nProvider;

  public AccountControllerFactory(Provider<AppContext> contextProvider, Provider<AccountRepository> hProvider,
      Provider<AccountEvents> eProvider, Provider<Settings> nProvider) {
    this.contextProvider = contextProvider;
    this.hProvider = hProvider;
    this.eProvider = eProvider;
    this.nProvider = nProvider;
  }

  /**
   * Java evaluates these arguments left to right, so the AppContext provider runs before the
   * repository and events providers.
   */
  @Override
  public AccountController get() {
    // The settings provider itself is passed on, so settings are resolved when needed.
    return newInstance(contextProvider.get(), hProvider.get(), eProvider.get(), nProvider);
  }

  public static AccountControllerFactory create(Provider<AppContext> contextProvider,
      Provider<AccountRepository> hProvider, Provider<AccountEvents> eProvider, Provider<Settings> nProvider) {
    return new AccountControllerFactory(contextProvider, hProvider, eProvider, nProvider);
  }

  public static AccountController newInstance(AppContext context, AccountRepository h, AccountEvents e,
      Provider<Settings> n) {
    return new AccountController(context, h, e, n);
  }
}
