/*
 * Builds a Listener for Dagger from a Context and a Helper. The Helper is the type
 * SingletonFactory produces. Each get() fetches both from their providers and returns a new
 * Listener.
 */
package injection.factories;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class ListenerFactory implements Factory<Listener> {
   private final Provider<Context> context;
   private final Provider<Helper> helper;

   public ListenerFactory(Provider<Context> context, Provider<Helper> helper) {
      this.context = context;
      this.helper = helper;
   }

   public static ListenerFactory create(Provider<Context> context, Provider<Helper> helper) {
      return new ListenerFactory(context, helper);
   }

   public static Listener newInstance(Context context, Helper helper) {
      return new Listener(context, helper);
   }

   @Override
   public Listener get() {
      return newInstance(this.context.get(), this.helper.get());
   }
}
