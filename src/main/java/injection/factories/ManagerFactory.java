/*
 * Builds a Manager for Dagger from a ContextHub and a Controller, the types that ContextHubFactory
 * and ControllerFactory produce. Each get() asks both providers again, which may in turn build
 * fresh instances, and returns a new Manager.
 */
package injection.factories;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ManagerFactory implements Factory<Manager> {
   private final Provider<ContextHub> contextHub;
   private final Provider<Controller> controller;

   public ManagerFactory(Provider<ContextHub> contextHub, Provider<Controller> controller) {
      this.contextHub = contextHub;
      this.controller = controller;
   }

   public static ManagerFactory create(Provider<ContextHub> contextHub, Provider<Controller> controller) {
      return new ManagerFactory(contextHub, controller);
   }

   public static Manager newInstance(ContextHub contextHub, Controller controller) {
      return new Manager(contextHub, controller);
   }

   @Override
   public Manager get() {
      return newInstance(this.contextHub.get(), this.controller.get());
   }
}
