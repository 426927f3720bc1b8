package injection.factories;

public final class ModelFactory implements D5.c_2<Model> {
   private final N5.a_2<Params> params;
   private final N5.a_2<Service> service;

   public ModelFactory(N5.a_2<Params> params, N5.a_2<Service> service) {
      this.params = params;
      this.service = service;
   }

   public static ModelFactory create(N5.a_2<Params> params, N5.a_2<Service> service) {
      return new ModelFactory(params, service);
   }

   public static Model newInstance(Params params, Service service) {
      return new Model(params, service);
   }

   @Override
   public Model get() {
      // A new Model on each call, with Params and Service taken from their providers.
      return newInstance(this.params.get(), this.service.get());
   }
}
