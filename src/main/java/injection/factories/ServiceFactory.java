package injection.factories;

import core.Hub;
import core.Session;
import core.Store;
import di.Settings;

/**
 * Factory that resolves its four providers on each get and builds a new Service.
 */
public final class ServiceFactory implements D5.c_2<Service> {
   private final N5.a_2<Hub> hub;
   private final N5.a_2<Session> session;
   private final N5.a_2<Store> store;
   private final N5.a_2<Settings> settings;

   public ServiceFactory(N5.a_2<Hub> hub, N5.a_2<Session> session, N5.a_2<Store> store, N5.a_2<Settings> settings) {
      this.hub = hub;
      this.session = session;
      this.store = store;
      this.settings = settings;
   }

   public static ServiceFactory create(N5.a_2<Hub> hub, N5.a_2<Session> session, N5.a_2<Store> store, N5.a_2<Settings> settings) {
      return new ServiceFactory(hub, session, store, settings);
   }

   public static Service newInstance(Hub hub, Session session, Store store, Settings settings) {
      return new Service(hub, session, store, settings);
   }

   @Override
   public Service get() {
      // Provider values are fetched in constructor order: hub, session, store, settings.
      return newInstance(this.hub.get(), this.session.get(), this.store.get(), this.settings.get());
   }
}
