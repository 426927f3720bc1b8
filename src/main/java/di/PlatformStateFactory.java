/*
 * Creates PlatformState with the PlatformService held behind a Dagger Lazy and two booleans read
 * from their providers on each get call. The Lazy holds off calling the PlatformService provider
 * until the state first asks for the service.
 */
package di;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

import platform.PlatformService;

public final class PlatformStateFactory implements Factory<PlatformState> {
  private final Provider<PlatformService> hdProvider;

  private final Provider<Boolean> flagProvider;

  private final Provider<Boolean> orBatteryProvider;

  public PlatformStateFactory(Provider<PlatformService> hdProvider, Provider<Boolean> flagProvider,
      Provider<Boolean> orBatteryProvider) {
    this.hdProvider = hdProvider;
    this.flagProvider = flagProvider;
    this.orBatteryProvider = orBatteryProvider;
  }

  /**
   * DoubleCheck.lazy caches its first result, so one PlatformState calls the service provider at
   * most once. Each get builds a new Lazy, so separate PlatformState objects do not share that
   * cache.
   */
  @Override
  public PlatformState get() {
    // The service is wrapped lazily, so it is only created on first use.
    return newInstance(DoubleCheck.lazy(hdProvider), flagProvider.get(), orBatteryProvider.get());
  }

  public static PlatformStateFactory create(Provider<PlatformService> hdProvider,
      Provider<Boolean> flagProvider, Provider<Boolean> orBatteryProvider) {
    return new PlatformStateFactory(hdProvider, flagProvider, orBatteryProvider);
  }

  public static PlatformState newInstance(Lazy<PlatformService> hd, boolean flag,
      boolean orBattery) {
    return new PlatformState(hd, flag, orBattery);
  }
}
