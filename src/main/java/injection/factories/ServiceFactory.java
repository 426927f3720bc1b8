/*
 * Builds a Service for Dagger from a Hub, a Session, a Store and Settings. create stores the four
 * providers; each get() fetches all four in constructor order and returns a new Service.
 * ModelFactory consumes this type, so every Model built through its providers may trigger a fresh
 * Service.
 */
package injection.factories;

import dagger.internal.Factory;
import javax.inject.Provider;

import core.Hub;
import core.Session;
import core.Store;
import di.Settings;

public final class ServiceFactory implements Factory<Service> {
   private final Provider<Hub> hub;
   private final Provider<Session> session;
   private final Provider<Store> store;
   private final Provider<Settings> settings;

   public ServiceFactory(Provider<Hub> hub, Provider<Session> session, Provider<Store> store, Provider<Settings> settings) {
      this.hub = hub;
      this.session = session;
      this.store = store;
      this.settings = settings;
   }

   public static ServiceFactory create(Provider<Hub> hub, Provider<Session> session, Provider<Store> store, Provider<Settings> settings) {
      return new ServiceFactory(hub, session, store, settings);
   }

   public static Service newInstance(Hub hub, Session session, Store store, Settings settings) {
      return new Service(hub, session, store, settings);
   }

   @Override
   public Service get() {
      // The providers are queried in constructor order; if one throws, the later ones are skipped
      // and no Service exists.
      return newInstance(this.hub.get(), this.session.get(), this.store.get(), this.settings.get());
   }
}
