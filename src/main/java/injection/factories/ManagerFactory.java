package injection.factories;

public final class ManagerFactory implements D5.c_2<Manager> {
   private final N5.a_2<ContextHub> contextHub;
   private final N5.a_2<Controller> controller;

   public ManagerFactory(N5.a_2<ContextHub> contextHub, N5.a_2<Controller> controller) {
      this.contextHub = contextHub;
      this.controller = controller;
   }

   public static ManagerFactory create(N5.a_2<ContextHub> contextHub, N5.a_2<Controller> controller) {
      return new ManagerFactory(contextHub, controller);
   }

   public static Manager newInstance(ContextHub contextHub, Controller controller) {
      return new Manager(contextHub, controller);
   }

   @Override
   public Manager get() {
      // A new Manager on each call; contextHub and controller are resolved from their providers
      // every time.
      return newInstance(this.contextHub.get(), this.controller.get());
   }
}
