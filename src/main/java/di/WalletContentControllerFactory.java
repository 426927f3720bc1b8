/*
 * Builds WalletContentController from an AppContext, a Wallet, a ContentRepository and a Logger,
 * resolved in that order on every get call and passed to newInstance. The controller receives
 * fixed instances, not providers, so it cannot get a different Wallet later.
 */
package di;

import dagger.internal.Factory;
import javax.inject.Provider;

import content.ContentRepository;

import injection.factories.Wallet;

import logging.Logger;

public final class WalletContentControllerFactory implements Factory<WalletContentController> {
  private final Provider<AppContext> contextProvider;

  private final Provider<Wallet> wProvider;

  private final Provider<ContentRepository> eProvider;

  private final Provider<Logger> fProvider;

  public WalletContentControllerFactory(Provider<AppContext> contextProvider, Provider<Wallet> wProvider,
      Provider<ContentRepository> eProvider, Provider<Logger> fProvider) {
    this.contextProvider = contextProvider;
    this.wProvider = wProvider;
    this.eProvider = eProvider;
    this.fProvider = fProvider;
  }

  /**
   * Arguments are evaluated left to right, so the AppContext provider runs first and the Logger
   * provider last.
   */
  @Override
  public WalletContentController get() {
    return newInstance(contextProvider.get(), wProvider.get(), eProvider.get(), fProvider.get());
  }

  public static WalletContentControllerFactory create(Provider<AppContext> contextProvider,
      Provider<Wallet> wProvider, Provider<ContentRepository> eProvider, Provider<Logger> fProvider) {
    return new WalletContentControllerFactory(contextProvider, wProvider, eProvider, fProvider);
  }

  /**
   * Takes resolved objects, for building the controller directly without any provider.
   */
  public static WalletContentController newInstance(AppContext context, Wallet w, ContentRepository e, Logger f) {
    return new WalletContentController(context, w, e, f);
  }
}
