package di;

import N5.a_2;

import injection.factories.Wallet;

import storage.FileStorage;

/**
 * Builds a WalletStorageController from the context, wallet, file storage and a flag.
 */
public final class WalletStorageControllerFactory implements D5.c_2<WalletStorageController> {
  private final a_2<AppContext> contextProvider;

  private final a_2<Wallet> wProvider;

  private final a_2<FileStorage> dProvider;

  private final a_2<Boolean> flagProvider;

  public WalletStorageControllerFactory(a_2<AppContext> contextProvider, a_2<Wallet> wProvider,
      a_2<FileStorage> dProvider, a_2<Boolean> flagProvider) {
    this.contextProvider = contextProvider;
    this.wProvider = wProvider;
    this.dProvider = dProvider;
    this.flagProvider = flagProvider;
  }

  @Override
  public WalletStorageController get() {
    // flagProvider.get() is unboxed to a boolean, so a null value throws NullPointerException.
    return newInstance(contextProvider.get(), wProvider.get(), dProvider.get(), flagProvider.get());
  }

  public static WalletStorageControllerFactory create(a_2<AppContext> contextProvider,
      a_2<Wallet> wProvider, a_2<FileStorage> dProvider,
      a_2<Boolean> flagProvider) {
    return new WalletStorageControllerFactory(contextProvider, wProvider, dProvider, flagProvider);
  }

  /**
   * Direct construction with the same argument order as the constructor.
   */
  public static WalletStorageController newInstance(AppContext context, Wallet w, FileStorage d, boolean flag) {
    return new WalletStorageController(context, w, d, flag);
  }
}
