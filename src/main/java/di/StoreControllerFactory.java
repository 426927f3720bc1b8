/*
 * Builds StoreController from an AppContext, a FileStorage, a Store and a Logger. Each provider is
 * resolved in that order on every get call, and the results are passed by position to newInstance.
 */
package di;

import dagger.internal.Factory;
import javax.inject.Provider;

import injection.factories.Store;

import logging.Logger;

import storage.FileStorage;

public final class StoreControllerFactory implements Factory<StoreController> {
  private final Provider<AppContext> contextProvider;

  private final Provider<FileStorage> dProvider;

  private final Provider<Store> sProvider;

  private final Provider<Logger> fProvider;

  public StoreControllerFactory(Provider<AppContext> contextProvider, Provider<FileStorage> dProvider,
      Provider<Store> sProvider, Provider<Logger> fProvider) {
    this.contextProvider = contextProvider;
    this.dProvider = dProvider;
    this.sProvider = sProvider;
    this.fProvider = fProvider;
  }

  /**
   * No instance is cached, so two get calls give two separate controllers.
   */
  @Override
  public StoreController get() {
    return newInstance(contextProvider.get(), dProvider.get(), sProvider.get(), fProvider.get());
  }

  public static StoreControllerFactory create(Provider<AppContext> contextProvider,
      Provider<FileStorage> dProvider, Provider<Store> sProvider, Provider<Logger> fProvider) {
    return new StoreControllerFactory(contextProvider, dProvider, sProvider, fProvider);
  }

  /**
   * The four parameter types are distinct, so passing them in the wrong order fails to compile
   * instead of mixing up dependencies.
   */
  public static StoreController newInstance(AppContext context, FileStorage d, Store s, Logger f) {
    return new StoreController(context, d, s, f);
  }
}
