/*
 * Creates StorePresenter from the same four dependencies that StoreControllerFactory uses:
 * AppContext, FileStorage, Store and Logger. Each is resolved on every get call and passed to the
 * presenter constructor through newInstance.
 */
package di;

import dagger.internal.Factory;
import javax.inject.Provider;

import injection.factories.Store;

import logging.Logger;

import storage.FileStorage;

public final class StorePresenterFactory implements Factory<StorePresenter> {
  private final Provider<AppContext> contextProvider;

  private final Provider<FileStorage> dProvider;

  private final Provider<Store> sProvider;

  private final Provider<Logger> fProvider;

  public StorePresenterFactory(Provider<AppContext> contextProvider, Provider<FileStorage> dProvider,
      Provider<Store> sProvider, Provider<Logger> fProvider) {
    this.contextProvider = contextProvider;
    this.dProvider = dProvider;
    this.sProvider = sProvider;
    this.fProvider = fProvider;
  }

  /**
   * Each call returns a new presenter, and a provider that throws stops construction before
   * StorePresenter is created.
   */
  @Override
  public StorePresenter get() {
    return newInstance(contextProvider.get(), dProvider.get(), sProvider.get(), fProvider.get());
  }

  public static StorePresenterFactory create(Provider<AppContext> contextProvider,
      Provider<FileStorage> dProvider, Provider<Store> sProvider, Provider<Logger> fProvider) {
    return new StorePresenterFactory(contextProvider, dProvider, sProvider, fProvider);
  }

  /**
   * For callers that already hold the four objects and need no provider lookup.
   */
  public static StorePresenter newInstance(AppContext context, FileStorage d, Store s, Logger f) {
    return new StorePresenter(context, d, s, f);
  }
}
