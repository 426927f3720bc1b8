package di;

import config.ConfigLoader;
import config.ConfigObserver;

import N5.a_2;

import preferences.Preferences;

/**
 * Builds a ConfigController from the context, config loader, config observer and preferences.
 */
public final class ConfigControllerFactory implements D5.c_2<ConfigController> {
  private final a_2<AppContext> contextProvider;

  private final a_2<ConfigLoader> qProvider;

  private final a_2<ConfigObserver> oProvider;

  private final a_2<Preferences> sProvider;

  public ConfigControllerFactory(a_2<AppContext> contextProvider, a_2<ConfigLoader> qProvider,
      a_2<ConfigObserver> oProvider, a_2<Preferences> sProvider) {
    this.contextProvider = contextProvider;
    this.qProvider = qProvider;
    this.oProvider = oProvider;
    this.sProvider = sProvider;
  }

  @Override
  public ConfigController get() {
    // All four providers are resolved on each call, in constructor order.
    return newInstance(contextProvider.get(), qProvider.get(), oProvider.get(), sProvider.get());
  }

  public static ConfigControllerFactory create(a_2<AppContext> contextProvider,
      a_2<ConfigLoader> qProvider, a_2<ConfigObserver> oProvider, a_2<Preferences> sProvider) {
    return new ConfigControllerFactory(contextProvider, qProvider, oProvider, sProvider);
  }

  /**
   * Direct construction with the same argument order as the constructor.
   */
  public static ConfigController newInstance(AppContext context, ConfigLoader q, ConfigObserver o, Preferences s) {
    return new ConfigController(context, q, o, s);
  }
}
