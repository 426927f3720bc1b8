package di;

import N5.a_2;

/**
 * Builds a ContextView from the application context alone.
 */
public final class ContextViewFactory implements D5.c_2<ContextView> {
  private final a_2<AppContext> contextProvider;

  public ContextViewFactory(a_2<AppContext> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextView get() {
    // A new view is built on every call.
    return newInstance(contextProvider.get());
  }

  public static ContextViewFactory create(a_2<AppContext> contextProvider) {
    return new ContextViewFactory(contextProvider);
  }

  public static ContextView newInstance(AppContext context) {
    return new ContextView(context);
  }
}
