package di;

import N5.a_2;

import database.Database;

import injection.factories.Keys;

import preferences.Preferences;

/**
 * Builds AppContext from five dependencies. Most other factories here take AppContext as their
 * first dependency.
 */
public final class AppContextFactory implements D5.c_2<AppContext> {
  private final a_2<StorageGateway> oProvider;

  private final a_2<Database> zProvider;

  private final a_2<Preferences> sProvider;

  private final a_2<SettingsHolder> yProvider;

  private final a_2<Keys> kProvider;

  public AppContextFactory(a_2<StorageGateway> oProvider, a_2<Database> zProvider,
      a_2<Preferences> sProvider, a_2<SettingsHolder> yProvider,
      a_2<Keys> kProvider) {
    this.oProvider = oProvider;
    this.zProvider = zProvider;
    this.sProvider = sProvider;
    this.yProvider = yProvider;
    this.kProvider = kProvider;
  }

  @Override
  public AppContext get() {
    // Each call resolves every provider and yields a new context unless the providers cache their
    // values.
    return newInstance(oProvider.get(), zProvider.get(), sProvider.get(), yProvider.get(), kProvider.get());
  }

  public static AppContextFactory create(a_2<StorageGateway> oProvider,
      a_2<Database> zProvider, a_2<Preferences> sProvider,
      a_2<SettingsHolder> yProvider, a_2<Keys> kProvider) {
    return new AppContextFactory(oProvider, zProvider, sProvider, yProvider, kProvider);
  }

  /**
   * Direct construction with the same argument order as the constructor.
   */
  public static AppContext newInstance(StorageGateway o, Database d, Preferences s, SettingsHolder y, Keys k) {
    return new AppContext(o, d, s, y, k);
  }
}
