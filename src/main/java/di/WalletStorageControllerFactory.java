/*
 * Builds WalletStorageController from an AppContext, a Wallet, a FileStorage and a Boolean flag,
 * all resolved on each get call and passed through newInstance. The flag is unboxed, so the
 * controller sees a fixed primitive chosen when it is built.
 */
package di;

import dagger.internal.Factory;
import javax.inject.Provider;

import injection.factories.Wallet;

import storage.FileStorage;

public final class WalletStorageControllerFactory implements Factory<WalletStorageController> {
  private final Provider<AppContext> contextProvider;

  private final Provider<Wallet> wProvider;

  private final Provider<FileStorage> dProvider;

  /**
   * Read on every get call of the factory, so a change in this provider's value affects only
   * controllers built afterwards.
   */
  private final Provider<Boolean> flagProvider;

  public WalletStorageControllerFactory(Provider<AppContext> contextProvider, Provider<Wallet> wProvider,
      Provider<FileStorage> dProvider, Provider<Boolean> flagProvider) {
    this.contextProvider = contextProvider;
    this.wProvider = wProvider;
    this.dProvider = dProvider;
    this.flagProvider = flagProvider;
  }

  /**
   * A null from the Boolean provider throws NullPointerException during unboxing, before the
   * controller constructor runs.
   */
  @Override
  public WalletStorageController get() {
    return newInstance(contextProvider.get(), wProvider.get(), dProvider.get(), flagProvider.get());
  }

  public static WalletStorageControllerFactory create(Provider<AppContext> contextProvider,
      Provider<Wallet> wProvider, Provider<FileStorage> dProvider,
      Provider<Boolean> flagProvider) {
    return new WalletStorageControllerFactory(contextProvider, wProvider, dProvider, flagProvider);
  }

  public static WalletStorageController newInstance(AppContext context, Wallet w, FileStorage d, boolean flag) {
    return new WalletStorageController(context, w, d, flag);
  }
}
