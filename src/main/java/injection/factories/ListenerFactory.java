package injection.factories;

import android.content.Context;

public final class ListenerFactory implements D5.c_2<Listener> {
   private final N5.a_2<Context> context;
   private final N5.a_2<Helper> helper;

   public ListenerFactory(N5.a_2<Context> context, N5.a_2<Helper> helper) {
      this.context = context;
      this.helper = helper;
   }

   public static ListenerFactory create(N5.a_2<Context> context, N5.a_2<Helper> helper) {
      return new ListenerFactory(context, helper);
   }

   public static Listener newInstance(Context context, Helper helper) {
      return new Listener(context, helper);
   }

   @Override
   public Listener get() {
      // A new Listener on each call, with context and helper taken from their providers.
      return newInstance(this.context.get(), this.helper.get());
   }
}
