package injection.factories;

public final class FlagFactory implements D5.c_2<Flag> {
   private final N5.a_2<Boolean> enabled;

   public FlagFactory(N5.a_2<Boolean> enabled) {
      this.enabled = enabled;
   }

   public static FlagFactory create(N5.a_2<Boolean> enabled) {
      return new FlagFactory(enabled);
   }

   public static Flag newInstance(boolean enabled) {
      return new Flag(enabled);
   }

   @Override
   public Flag get() {
      // Unboxing throws if the provider yields a null Boolean.
      return newInstance(this.enabled.get().booleanValue());
   }
}
