/*
 * Creates WalletContentPresenter from the same AppContext, Wallet, ContentRepository and Logger
 * dependencies that WalletContentControllerFactory takes. Each provider is resolved on every get
 * call, and the values are passed by position through newInstance to the presenter constructor.
 */
package di;

import dagger.internal.Factory;
import javax.inject.Provider;

import content.ContentRepository;

import injection.factories.Wallet;

import logging.Logger;

public final class WalletContentPresenterFactory implements Factory<WalletContentPresenter> {
  private final Provider<AppContext> contextProvider;

  private final Provider<Wallet> wProvider;

  private final Provider<ContentRepository> eProvider;

  private final Provider<Logger> fProvider;

  public WalletContentPresenterFactory(Provider<AppContext> contextProvider, Provider<Wallet> wProvider,
      Provider<ContentRepository> eProvider, Provider<Logger> fProvider) {
    this.contextProvider = contextProvider;
    this.wProvider = wProvider;
    this.eProvider = eProvider;
    this.fProvider = fProvider;
  }

  /**
   * No presenter is reused: each call builds a new one, and whether the four dependencies are
   * shared depends only on their providers.
   */
  @Override
  public WalletContentPresenter get() {
    return newInstance(contextProvider.get(), wProvider.get(), eProvider.get(), fProvider.get());
  }

  public static WalletContentPresenterFactory create(Provider<AppContext> contextProvider,
      Provider<Wallet> wProvider, Provider<ContentRepository> eProvider, Provider<Logger> fProvider) {
    return new WalletContentPresenterFactory(contextProvider, wProvider, eProvider, fProvider);
  }

  /**
   * Callers with resolved objects can build the presenter without a factory.
   */
  public static WalletContentPresenter newInstance(AppContext context, Wallet w, ContentRepository e, Logger f) {
    return new WalletContentPresenter(context, w, e, f);
  }
}
