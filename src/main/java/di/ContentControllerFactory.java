/*
 * Produces a ContentController from an AppContext, a ContentCache and a ConfigReader. Each is
 * taken from its provider when get is called and passed unchanged to the constructor through
 * newInstance.
 */
package di;

import dagger.internal.Factory;
import javax.inject.Provider;

import config.ConfigReader;


import content.ContentCache;

public final class ContentControllerFactory implements Factory<ContentController> {
  private final Provider<AppContext> contextProvider;

  private final Provider<ContentCache> cProvider;

  private final Provider<ConfigReader> iProvider;

  public ContentControllerFactory(Provider<AppContext> contextProvider, Provider<ContentCache> cProvider,
      Provider<ConfigReader> iProvider) {
    this.contextProvider = contextProvider;
    this.cProvider = cProvider;
    this.iProvider = iProvider;
  }

  @Override
  public ContentController get() {
    return newInstance(contextProvider.get(), cProvider.get(), iProvider.get());
  }

  public static ContentControllerFactory create(Provider<AppContext> contextProvider,
      Provider<ContentCache> cProvider, Provider<ConfigReader> iProvider) {
    return new ContentControllerFactory(contextProvider, cProvider, iProvider);
  }

  /**
   * Takes resolved objects rather than providers, so the controller receives fixed instances and
   * cannot ask for them again later.
   */
  public static ContentController newInstance(AppContext context, ContentCache c, ConfigReader i) {
    return new ContentController(context, c, i);
  }
}
