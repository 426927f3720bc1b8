/*
 * Builds a Model for Dagger from Params and a Service, the types produced by ParamsFactory and
 * ServiceFactory. Each get() pulls both from their providers and returns a new Model.
 */
package injection.factories;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModelFactory implements Factory<Model> {
   private final Provider<Params> params;
   private final Provider<Service> service;

   public ModelFactory(Provider<Params> params, Provider<Service> service) {
      this.params = params;
      this.service = service;
   }

   public static ModelFactory create(Provider<Params> params, Provider<Service> service) {
      return new ModelFactory(params, service);
   }

   public static Model newInstance(Params params, Service service) {
      return new Model(params, service);
   }

   @Override
   public Model get() {
      return newInstance(this.params.get(), this.service.get());
   }
}
