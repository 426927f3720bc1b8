/*
 * Builds AppContext from five dependencies. get resolves every provider in parameter order and
 * passes the results to newInstance, which calls the AppContext constructor directly. Nothing is
 * cached, so each get call yields a new AppContext and calls get on all five providers again.
 */
package di;

import dagger.internal.Factory;
import javax.inject.Provider;

import database.Database;

import injection.factories.Keys;

import preferences.Preferences;

public final class AppContextFactory implements Factory<AppContext> {
  private final Provider<StorageGateway> oProvider;

  private final Provider<Database> zProvider;

  private final Provider<Preferences> sProvider;

  private final Provider<SettingsHolder> yProvider;

  private final Provider<Keys> kProvider;

  public AppContextFactory(Provider<StorageGateway> oProvider, Provider<Database> zProvider,
      Provider<Preferences> sProvider, Provider<SettingsHolder> yProvider,
      Provider<Keys> kProvider) {
    this.oProvider = oProvider;
    this.zProvider = zProvider;
    this.sProvider = sProvider;
    this.yProvider = yProvider;
    this.kProvider = kProvider;
  }

  @Override
  public AppContext get() {
    return newInstance(oProvider.get(), zProvider.get(), sProvider.get(), yProvider.get(), kProvider.get());
  }

  public static AppContextFactory create(Provider<StorageGateway> oProvider,
      Provider<Database> zProvider, Provider<Preferences> sProvider,
      Provider<SettingsHolder> yProvider, Provider<Keys> kProvider) {
    return new AppContextFactory(oProvider, zProvider, sProvider, yProvider, kProvider);
  }

  /**
   * The five parameter types all differ, so putting them in another order fails to compile instead
   * of silently swapping values.
   */
  public static AppContext newInstance(StorageGateway o, Database d, Preferences s, SettingsHolder y, Keys k) {
    return new AppContext(o, d, s, y, k);
  }
}
