package di;

import N5.a_2;

/**
 * Builds a SharedStateController from the context and the shared state.
 */
public final class SharedStateControllerFactory implements D5.c_2<SharedStateController> {
  private final a_2<AppContext> contextProvider;

  private final a_2<SharedState> i0Provider;

  public SharedStateControllerFactory(a_2<AppContext> contextProvider, a_2<SharedState> i0Provider) {
    this.contextProvider = contextProvider;
    this.i0Provider = i0Provider;
  }

  @Override
  public SharedStateController get() {
    // Whether both calls receive the same SharedState depends on how i0Provider is bound. This
    // factory does not cache it.
    return newInstance(contextProvider.get(), i0Provider.get());
  }

  public static SharedStateControllerFactory create(a_2<AppContext> contextProvider,
      a_2<SharedState> i0Provider) {
    return new SharedStateControllerFactory(contextProvider, i0Provider);
  }

  public static SharedStateController newInstance(AppContext context, SharedState i0) {
    return new SharedStateController(context, i0);
  }
}
