/*
 * Creates ConfigController instances by resolving the AppContext, ConfigLoader, ConfigObserver and
 * Preferences providers on each get call and passing the values to newInstance. create and the
 * public constructor are interchangeable ways to get the factory. newInstance skips providers
 * entirely, for callers that already hold the four objects.
 */
package di;

import dagger.internal.Factory;
import javax.inject.Provider;

import config.ConfigLoader;
import config.ConfigObserver;


import preferences.Preferences;

public final class ConfigControllerFactory implements Factory<ConfigController> {
  private final Provider<AppContext> contextProvider;

  private final Provider<ConfigLoader> qProvider;

  private final Provider<ConfigObserver> oProvider;

  private final Provider<Preferences> sProvider;

  public ConfigControllerFactory(Provider<AppContext> contextProvider, Provider<ConfigLoader> qProvider,
      Provider<ConfigObserver> oProvider, Provider<Preferences> sProvider) {
    this.contextProvider = contextProvider;
    this.qProvider = qProvider;
    this.oProvider = oProvider;
    this.sProvider = sProvider;
  }

  /**
   * Every call resolves all four providers again, so whether the controller shares its
   * dependencies with other objects depends only on how those providers are scoped.
   */
  @Override
  public ConfigController get() {
    return newInstance(contextProvider.get(), qProvider.get(), oProvider.get(), sProvider.get());
  }

  public static ConfigControllerFactory create(Provider<AppContext> contextProvider,
      Provider<ConfigLoader> qProvider, Provider<ConfigObserver> oProvider, Provider<Preferences> sProvider) {
    return new ConfigControllerFactory(contextProvider, qProvider, oProvider, sProvider);
  }

  public static ConfigController newInstance(AppContext context, ConfigLoader q, ConfigObserver o, Preferences s) {
    return new ConfigController(context, q, o, s);
  }
}
