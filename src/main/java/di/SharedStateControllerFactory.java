/*
 * Pairs an AppContext with a SharedState, both resolved on each get call, to build a new
 * SharedStateController through newInstance.
 */
package di;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SharedStateControllerFactory implements Factory<SharedStateController> {
  private final Provider<AppContext> contextProvider;

  private final Provider<SharedState> i0Provider;

  public SharedStateControllerFactory(Provider<AppContext> contextProvider, Provider<SharedState> i0Provider) {
    this.contextProvider = contextProvider;
    this.i0Provider = i0Provider;
  }

  /**
   * This factory fetches the SharedState afresh on every call, so whether these controllers see
   * the same SharedState as other consumers depends only on how its provider is scoped.
   */
  @Override
  public SharedStateController get() {
    return newInstance(contextProvider.get(), i0Provider.get());
  }

  public static SharedStateControllerFactory create(Provider<AppContext> contextProvider,
      Provider<SharedState> i0Provider) {
    return new SharedStateControllerFactory(contextProvider, i0Provider);
  }

  public static SharedStateController newInstance(AppContext context, SharedState i0) {
    return new SharedStateController(context, i0);
  }
}
