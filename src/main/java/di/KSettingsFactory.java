/*
 * Assembles KSettings from a ConfigReader, a ConfigStore, a PlatformState and three Boolean
 * providers. All six are resolved on each get call and passed by position to newInstance. The
 * three booleans share one type, so only their position tells them apart.
 */
package di;

import dagger.internal.Factory;
import javax.inject.Provider;

import config.ConfigReader;
import config.ConfigStore;


public final class KSettingsFactory implements Factory<KSettings> {
  private final Provider<ConfigReader> iProvider;

  private final Provider<ConfigStore> hProvider;

  private final Provider<PlatformState> cProvider;

  private final Provider<Boolean> flagProvider;

  private final Provider<Boolean> orBatteryProvider;

  private final Provider<Boolean> fooProvider;

  public KSettingsFactory(Provider<ConfigReader> iProvider,
      Provider<ConfigStore> hProvider, Provider<PlatformState> cProvider,
      Provider<Boolean> flagProvider, Provider<Boolean> orBatteryProvider,
      Provider<Boolean> fooProvider) {
    this.iProvider = iProvider;
    this.hProvider = hProvider;
    this.cProvider = cProvider;
    this.flagProvider = flagProvider;
    this.orBatteryProvider = orBatteryProvider;
    this.fooProvider = fooProvider;
  }

  /**
   * Each Boolean from a provider is unboxed into a boolean parameter of newInstance, so a provider
   * that returns null throws NullPointerException here.
   */
  @Override
  public KSettings get() {
    return newInstance(iProvider.get(), hProvider.get(), cProvider.get(), flagProvider.get(), orBatteryProvider.get(), fooProvider.get());
  }

  public static KSettingsFactory create(Provider<ConfigReader> iProvider,
      Provider<ConfigStore> hProvider, Provider<PlatformState> cProvider,
      Provider<Boolean> flagProvider, Provider<Boolean> orBatteryProvider,
      Provider<Boolean> fooProvider) {
    return new KSettingsFactory(iProvider, hProvider, cProvider, flagProvider, orBatteryProvider, fooProvider);
  }

  /**
   * flag, orBattery and foo must keep this order in every call, because swapping two of them still
   * compiles and silently changes the KSettings that is built.
   */
  public static KSettings newInstance(ConfigReader i, ConfigStore h, PlatformState c, boolean flag,
      boolean orBattery, boolean foo) {
    return new KSettings(i, h, c, flag, orBattery, foo);
  }
}
