/*
 * Wraps the AppContext provider: each get call fetches a context and builds a new ContextView
 * around it through newInstance.
 */
package di;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextViewFactory implements Factory<ContextView> {
  private final Provider<AppContext> contextProvider;

  public ContextViewFactory(Provider<AppContext> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextView get() {
    return newInstance(contextProvider.get());
  }

  public static ContextViewFactory create(Provider<AppContext> contextProvider) {
    return new ContextViewFactory(contextProvider);
  }

  /**
   * Callers that already hold an AppContext can use this directly without creating a factory.
   */
  public static ContextView newInstance(AppContext context) {
    return new ContextView(context);
  }
}
