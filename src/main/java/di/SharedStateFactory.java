/*
 * Has no dependencies, so create hands out one shared factory, while each get call still builds a
 * new SharedState.
 */
package di;

import dagger.internal.Factory;

public final class SharedStateFactory implements Factory<SharedState> {
  @Override
  public SharedState get() {
    return newInstance();
  }

  public static SharedStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SharedState newInstance() {
    return new SharedState();
  }

  // Holds the single factory instance, created on first access.
  private static final class InstanceHolder {
    /**
     * Set up when the holder class is loaded, which the JVM makes thread-safe.
     */
    private static final SharedStateFactory INSTANCE = new SharedStateFactory();
  }
}
