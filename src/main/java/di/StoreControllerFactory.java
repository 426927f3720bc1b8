package di;

import N5.a_2;

import injection.factories.Store;

import logging.Logger;

import storage.FileStorage;

/**
 * Builds a StoreController from four providers. Every get() resolves all four providers again and
 * returns a new controller.
 */
public final class StoreControllerFactory implements D5.c_2<StoreController> {
  private final a_2<AppContext> contextProvider;

  private final a_2<FileStorage> dProvider;

  private final a_2<Store> sProvider;

  private final a_2<Logger> fProvider;

  public StoreControllerFactory(a_2<AppContext> contextProvider, a_2<FileStorage> dProvider,
      a_2<Store> sProvider, a_2<Logger> fProvider) {
    this.contextProvider = contextProvider;
    this.dProvider = dProvider;
    this.sProvider = sProvider;
    this.fProvider = fProvider;
  }

  @Override
  public StoreController get() {
    // Providers are resolved left to right in constructor order. Each call builds a fresh
    // controller.
    return newInstance(contextProvider.get(), dProvider.get(), sProvider.get(), fProvider.get());
  }

  public static StoreControllerFactory create(a_2<AppContext> contextProvider,
      a_2<FileStorage> dProvider, a_2<Store> sProvider, a_2<Logger> fProvider) {
    return new StoreControllerFactory(contextProvider, dProvider, sProvider, fProvider);
  }

  /**
   * Direct construction without providers, with the same argument order as the constructor.
   */
  public static StoreController newInstance(AppContext context, FileStorage d, Store s, Logger f) {
    return new StoreController(context, d, s, f);
  }
}
