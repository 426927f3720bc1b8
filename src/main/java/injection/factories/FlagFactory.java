/*
 * Builds a Flag for Dagger from a boxed Boolean provider; each get() creates a new Flag from the
 * provider's current value.
 */
package injection.factories;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FlagFactory implements Factory<Flag> {
   private final Provider<Boolean> enabled;

   public FlagFactory(Provider<Boolean> enabled) {
      this.enabled = enabled;
   }

   public static FlagFactory create(Provider<Boolean> enabled) {
      return new FlagFactory(enabled);
   }

   public static Flag newInstance(boolean enabled) {
      return new Flag(enabled);
   }

   @Override
   public Flag get() {
      // booleanValue unboxes the provider's result; a null from the provider throws
      // NullPointerException here before any Flag is built.
      return newInstance(this.enabled.get().booleanValue());
   }
}
