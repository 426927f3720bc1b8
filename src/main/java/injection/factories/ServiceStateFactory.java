/*
 * Dagger factory for ServiceState with no dependencies; both ContextHubFactory and
 * ControllerFactory take this type. Each get() makes a new ServiceState, so any sharing depends on
 * scoping.
 */
package injection.factories;

import dagger.internal.Factory;

public final class ServiceStateFactory implements Factory<ServiceState> {
   public static ServiceStateFactory create() {
      return ServiceStateFactory.Holder.INSTANCE;
   }

   public static ServiceState newInstance() {
      return new ServiceState();
   }

   @Override
   public ServiceState get() {
      return newInstance();
   }

   private static final class Holder {
      private static final ServiceStateFactory INSTANCE = new ServiceStateFactory();
   }
}
