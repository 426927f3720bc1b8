/*
 * Builds MetricsController from an AppContext, a ConfigStore, a MetricsRecorder, a ContentCache, a
 * Logger and a Boolean. All six providers are resolved on each get call and passed to newInstance.
 * The Boolean is unboxed on the way, so the controller receives a primitive fixed when it is
 * built, not a value it can read again later.
 */
package di;

import dagger.internal.Factory;
import javax.inject.Provider;

import config.ConfigStore;


import content.ContentCache;

import logging.Logger;

import metrics.MetricsRecorder;

public final class MetricsControllerFactory implements Factory<MetricsController> {
  private final Provider<AppContext> contextProvider;

  private final Provider<ConfigStore> hProvider;

  private final Provider<MetricsRecorder> aProvider;

  private final Provider<ContentCache> cProvider;

  private final Provider<Logger> fProvider;

  /**
   * This is the only primitive-valued dependency, so a null from this provider makes get throw
   * NullPointerException during unboxing.
   */
  private final Provider<Boolean> booleanProvider;

  public MetricsControllerFactory(Provider<AppContext> contextProvider, Provider<ConfigStore> hProvider,
      Provider<MetricsRecorder> aProvider, Provider<ContentCache> cProvider, Provider<Logger> fProvider,
      Provider<Boolean> booleanProvider) {
    this.contextProvider = contextProvider;
    this.hProvider = hProvider;
    this.aProvider = aProvider;
    this.cProvider = cProvider;
    this.fProvider = fProvider;
    this.booleanProvider = booleanProvider;
  }

  @Override
  public MetricsController get() {
    return newInstance(contextProvider.get(), hProvider.get(), aProvider.get(), cProvider.get(), fProvider.get(), booleanProvider.get());
  }

  public static MetricsControllerFactory create(Provider<AppContext> contextProvider,
      Provider<ConfigStore> hProvider, Provider<MetricsRecorder> aProvider, Provider<ContentCache> cProvider,
      Provider<Logger> fProvider, Provider<Boolean> booleanProvider) {
    return new MetricsControllerFactory(contextProvider, hProvider, aProvider, cProvider, fProvider, booleanProvider);
  }

  /**
   * Callers with a plain boolean can build the controller here without any providers.
   */
  public static MetricsController newInstance(AppContext context, ConfigStore h, MetricsRecorder a, ContentCache c, Logger f,
      boolean _boolean) {
    return new MetricsController(context, h, a, c, f, _boolean);
  }
}
