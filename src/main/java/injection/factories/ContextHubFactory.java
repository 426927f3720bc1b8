/*
 * Builds a ContextHub for Dagger from a Context, an EventHub and a ServiceState, passed to its
 * constructor in that order. create only stores the three providers; each get() asks all three
 * again and returns a new ContextHub, so whether the parts are shared depends on how those
 * providers are scoped.
 */
package injection.factories;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import events.EventHub;

public final class ContextHubFactory implements Factory<ContextHub> {
   private final Provider<Context> context;
   private final Provider<EventHub> eventHub;
   private final Provider<ServiceState> serviceState;

   public ContextHubFactory(Provider<Context> context, Provider<EventHub> eventHub, Provider<ServiceState> serviceState) {
      this.context = context;
      this.eventHub = eventHub;
      this.serviceState = serviceState;
   }

   public static ContextHubFactory create(Provider<Context> context, Provider<EventHub> eventHub, Provider<ServiceState> serviceState) {
      return new ContextHubFactory(context, eventHub, serviceState);
   }

   /**
    * Callers that already hold the three parts can build a ContextHub here without providers;
    * get() goes through this same method, so both paths construct it the same way.
    */
   public static ContextHub newInstance(Context context, EventHub eventHub, ServiceState serviceState) {
      return new ContextHub(context, eventHub, serviceState);
   }

   @Override
   public ContextHub get() {
      return newInstance(this.context.get(), this.eventHub.get(), this.serviceState.get());
   }
}
