package di;

import config.ConfigStore;

import N5.a_2;

import content.ContentCache;

import logging.Logger;

import metrics.MetricsRecorder;

/**
 * Builds a MetricsController from six providers, including a Boolean provider.
 */
public final class MetricsControllerFactory implements D5.c_2<MetricsController> {
  private final a_2<AppContext> contextProvider;

  private final a_2<ConfigStore> hProvider;

  private final a_2<MetricsRecorder> aProvider;

  private final a_2<ContentCache> cProvider;

  private final a_2<Logger> fProvider;

  private final a_2<Boolean> booleanProvider;

  public MetricsControllerFactory(a_2<AppContext> contextProvider, a_2<ConfigStore> hProvider,
      a_2<MetricsRecorder> aProvider, a_2<ContentCache> cProvider, a_2<Logger> fProvider,
      a_2<Boolean> booleanProvider) {
    this.contextProvider = contextProvider;
    this.hProvider = hProvider;
    this.aProvider = aProvider;
    this.cProvider = cProvider;
    this.fProvider = fProvider;
    this.booleanProvider = booleanProvider;
  }

  @Override
  public MetricsController get() {
    // The Boolean is auto-unboxed before newInstance is called. A provider returning null throws
    // NullPointerException here.
    return newInstance(contextProvider.get(), hProvider.get(), aProvider.get(), cProvider.get(), fProvider.get(), booleanProvider.get());
  }

  public static MetricsControllerFactory create(a_2<AppContext> contextProvider,
      a_2<ConfigStore> hProvider, a_2<MetricsRecorder> aProvider, a_2<ContentCache> cProvider,
      a_2<Logger> fProvider, a_2<Boolean> booleanProvider) {
    return new MetricsControllerFactory(contextProvider, hProvider, aProvider, cProvider, fProvider, booleanProvider);
  }

  /**
   * The final primitive boolean is taken as given, so no null check is needed inside.
   */
  public static MetricsController newInstance(AppContext context, ConfigStore h, MetricsRecorder a, ContentCache c, Logger f,
      boolean _boolean) {
    return new MetricsController(context, h, a, c, f, _boolean);
  }
}
