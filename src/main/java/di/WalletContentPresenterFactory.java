package di;

import N5.a_2;

import content.ContentRepository;

import injection.factories.Wallet;

import logging.Logger;

/**
 * Builds a WalletContentPresenter with the same dependency set and order as
 * WalletContentControllerFactory.
 */
public final class WalletContentPresenterFactory implements D5.c_2<WalletContentPresenter> {
  private final a_2<AppContext> contextProvider;

  private final a_2<Wallet> wProvider;

  private final a_2<ContentRepository> eProvider;

  private final a_2<Logger> fProvider;

  public WalletContentPresenterFactory(a_2<AppContext> contextProvider, a_2<Wallet> wProvider,
      a_2<ContentRepository> eProvider, a_2<Logger> fProvider) {
    this.contextProvider = contextProvider;
    this.wProvider = wProvider;
    this.eProvider = eProvider;
    this.fProvider = fProvider;
  }

  @Override
  public WalletContentPresenter get() {
    // Each call resolves every provider and returns a new presenter.
    return newInstance(contextProvider.get(), wProvider.get(), eProvider.get(), fProvider.get());
  }

  public static WalletContentPresenterFactory create(a_2<AppContext> contextProvider,
      a_2<Wallet> wProvider, a_2<ContentRepository> eProvider, a_2<Logger> fProvider) {
    return new WalletContentPresenterFactory(contextProvider, wProvider, eProvider, fProvider);
  }

  /**
   * Direct construction with the same argument order as the constructor.
   */
  public static WalletContentPresenter newInstance(AppContext context, Wallet w, ContentRepository e, Logger f) {
    return new WalletContentPresenter(context, w, e, f);
  }
}
