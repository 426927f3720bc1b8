package di;

import N5.a_2;

import injection.factories.Store;

import logging.Logger;

import storage.FileStorage;

/**
 * Builds a StorePresenter from the same four dependency types as StoreControllerFactory, in the
 * same order.
 */
public final class StorePresenterFactory implements D5.c_2<StorePresenter> {
  private final a_2<AppContext> contextProvider;

  private final a_2<FileStorage> dProvider;

  private final a_2<Store> sProvider;

  private final a_2<Logger> fProvider;

  public StorePresenterFactory(a_2<AppContext> contextProvider, a_2<FileStorage> dProvider,
      a_2<Store> sProvider, a_2<Logger> fProvider) {
    this.contextProvider = contextProvider;
    this.dProvider = dProvider;
    this.sProvider = sProvider;
    this.fProvider = fProvider;
  }

  @Override
  public StorePresenter get() {
    // Each call resolves all providers and returns a new presenter.
    return newInstance(contextProvider.get(), dProvider.get(), sProvider.get(), fProvider.get());
  }

  public static StorePresenterFactory create(a_2<AppContext> contextProvider,
      a_2<FileStorage> dProvider, a_2<Store> sProvider, a_2<Logger> fProvider) {
    return new StorePresenterFactory(contextProvider, dProvider, sProvider, fProvider);
  }

  /**
   * Direct construction with the same argument order as the constructor.
   */
  public static StorePresenter newInstance(AppContext context, FileStorage d, Store s, Logger f) {
    return new StorePresenter(context, d, s, f);
  }
}
