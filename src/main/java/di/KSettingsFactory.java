package di;

import config.ConfigReader;
import config.ConfigStore;

import N5.a_2;

/**
 * Builds KSettings from the config reader, config store, platform state and three Boolean flags.
 */
public final class KSettingsFactory implements D5.c_2<KSettings> {
  private final a_2<ConfigReader> iProvider;

  private final a_2<ConfigStore> hProvider;

  private final a_2<PlatformState> cProvider;

  private final a_2<Boolean> flagProvider;

  private final a_2<Boolean> orBatteryProvider;

  private final a_2<Boolean> fooProvider;

  public KSettingsFactory(a_2<ConfigReader> iProvider,
      a_2<ConfigStore> hProvider, a_2<PlatformState> cProvider,
      a_2<Boolean> flagProvider, a_2<Boolean> orBatteryProvider,
      a_2<Boolean> fooProvider) {
    this.iProvider = iProvider;
    this.hProvider = hProvider;
    this.cProvider = cProvider;
    this.flagProvider = flagProvider;
    this.orBatteryProvider = orBatteryProvider;
    this.fooProvider = fooProvider;
  }

  @Override
  public KSettings get() {
    // The three Boolean values are unboxed in order (flag, orBattery, foo). A null from any of
    // them throws NullPointerException.
    return newInstance(iProvider.get(), hProvider.get(), cProvider.get(), flagProvider.get(), orBatteryProvider.get(), fooProvider.get());
  }

  public static KSettingsFactory create(a_2<ConfigReader> iProvider,
      a_2<ConfigStore> hProvider, a_2<PlatformState> cProvider,
      a_2<Boolean> flagProvider, a_2<Boolean> orBatteryProvider,
      a_2<Boolean> fooProvider) {
    return new KSettingsFactory(iProvider, hProvider, cProvider, flagProvider, orBatteryProvider, fooProvider);
  }

  /**
   * The three booleans have the same type, so swapping their positions compiles silently. Keep the
   * order flag, orBattery, foo.
   */
  public static KSettings newInstance(ConfigReader i, ConfigStore h, PlatformState c, boolean flag,
      boolean orBattery, boolean foo) {
    return new KSettings(i, h, c, flag, orBattery, foo);
  }
}
