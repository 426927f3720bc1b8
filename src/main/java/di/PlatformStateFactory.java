package di;

import N5.a_2;

import platform.PlatformService;

/**
 * Builds PlatformState with a lazily wrapped PlatformService and two Boolean flags.
 */
public final class PlatformStateFactory implements D5.c_2<PlatformState> {
  private final a_2<PlatformService> hdProvider;

  private final a_2<Boolean> flagProvider;

  private final a_2<Boolean> orBatteryProvider;

  public PlatformStateFactory(a_2<PlatformService> hdProvider, a_2<Boolean> flagProvider,
      a_2<Boolean> orBatteryProvider) {
    this.hdProvider = hdProvider;
    this.flagProvider = flagProvider;
    this.orBatteryProvider = orBatteryProvider;
  }

  @Override
  public PlatformState get() {
    // The service is wrapped lazily, so it is only created on first use.
    return newInstance(D5.b_2.a(hdProvider), flagProvider.get(), orBatteryProvider.get());
  }

  public static PlatformStateFactory create(a_2<PlatformService> hdProvider,
      a_2<Boolean> flagProvider, a_2<Boolean> orBatteryProvider) {
    return new PlatformStateFactory(hdProvider, flagProvider, orBatteryProvider);
  }

  /**
   * Takes the lazy wrapper rather than a PlatformService, so the service is not resolved during
   * construction.
   */
  public static PlatformState newInstance(C5.a_2<PlatformService> hd, boolean flag,
      boolean orBattery) {
    return new PlatformState(hd, flag, orBattery);
  }
}
