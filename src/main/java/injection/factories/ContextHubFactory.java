package injection.factories;

import android.content.Context;

import events.EventHub;

public final class ContextHubFactory implements D5.c_2<ContextHub> {
   private final N5.a_2<Context> context;
   private final N5.a_2<EventHub> eventHub;
   private final N5.a_2<ServiceState> serviceState;

   /**
    * Providers are stored, not resolved, so nothing is created until get is called.
    */
   public ContextHubFactory(N5.a_2<Context> context, N5.a_2<EventHub> eventHub, N5.a_2<ServiceState> serviceState) {
      this.context = context;
      this.eventHub = eventHub;
      this.serviceState = serviceState;
   }

   public static ContextHubFactory create(N5.a_2<Context> context, N5.a_2<EventHub> eventHub, N5.a_2<ServiceState> serviceState) {
      return new ContextHubFactory(context, eventHub, serviceState);
   }

   public static ContextHub newInstance(Context context, EventHub eventHub, ServiceState serviceState) {
      return new ContextHub(context, eventHub, serviceState);
   }

   @Override
   public ContextHub get() {
      // Each get returns a new ContextHub; any sharing depends on the providers passed in.
      return newInstance(this.context.get(), this.eventHub.get(), this.serviceState.get());
   }
}
