package di;

import config.ConfigReader;

import N5.a_2;

import content.ContentCache;

/**
 * Builds a ContentController from the context, content cache and config reader.
 */
public final class ContentControllerFactory implements D5.c_2<ContentController> {
  private final a_2<AppContext> contextProvider;

  private final a_2<ContentCache> cProvider;

  private final a_2<ConfigReader> iProvider;

  public ContentControllerFactory(a_2<AppContext> contextProvider, a_2<ContentCache> cProvider,
      a_2<ConfigReader> iProvider) {
    this.contextProvider = contextProvider;
    this.cProvider = cProvider;
    this.iProvider = iProvider;
  }

  @Override
  public ContentController get() {
    // All providers are resolved anew on each call.
    return newInstance(contextProvider.get(), cProvider.get(), iProvider.get());
  }

  public static ContentControllerFactory create(a_2<AppContext> contextProvider,
      a_2<ContentCache> cProvider, a_2<ConfigReader> iProvider) {
    return new ContentControllerFactory(contextProvider, cProvider, iProvider);
  }

  /**
   * Direct construction with the same argument order as the constructor.
   */
  public static ContentController newInstance(AppContext context, ContentCache c, ConfigReader i) {
    return new ContentController(context, c, i);
  }
}
