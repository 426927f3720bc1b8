package di;

import N5.a_2;

import content.ContentRepository;

import injection.factories.Wallet;

import logging.Logger;

/**
 * Builds a WalletContentController. Every get() resolves all four providers anew.
 */
public final class WalletContentControllerFactory implements D5.c_2<WalletContentController> {
  private final a_2<AppContext> contextProvider;

  private final a_2<Wallet> wProvider;

  private final a_2<ContentRepository> eProvider;

  private final a_2<Logger> fProvider;

  public WalletContentControllerFactory(a_2<AppContext> contextProvider, a_2<Wallet> wProvider,
      a_2<ContentRepository> eProvider, a_2<Logger> fProvider) {
    this.contextProvider = contextProvider;
    this.wProvider = wProvider;
    this.eProvider = eProvider;
    this.fProvider = fProvider;
  }

  @Override
  public WalletContentController get() {
    // Argument order must match newInstance: context, wallet, content repository, logger.
    return newInstance(contextProvider.get(), wProvider.get(), eProvider.get(), fProvider.get());
  }

  public static WalletContentControllerFactory create(a_2<AppContext> contextProvider,
      a_2<Wallet> wProvider, a_2<ContentRepository> eProvider, a_2<Logger> fProvider) {
    return new WalletContentControllerFactory(contextProvider, wProvider, eProvider, fProvider);
  }

  /**
   * Direct construction with the same argument order as the constructor.
   */
  public static WalletContentController newInstance(AppContext context, Wallet w, ContentRepository e, Logger f) {
    return new WalletContentController(context, w, e, f);
  }
}
