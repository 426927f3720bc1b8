/*
 * Builds a Controller for Dagger from nineteen dependencies, each taken from its own provider.
 * create and the constructor only store the providers. Each get() then asks every provider once,
 * in constructor order, and passes the results to newInstance, which calls the Controller
 * constructor. No instance is cached, so every get() yields a new Controller whose parts are
 * shared only as far as their providers are scoped. The ServiceState it takes is the same type
 * that ServiceStateFactory produces and that ContextHubFactory also consumes.
 */
package injection.factories;

import dagger.internal.Factory;
import javax.inject.Provider;

import analytics.Analytics;
import di.Bus;
import di.Cache;
import di.Clock;
import di.Config;
import di.Gateway;
import di.Logger;
import di.Monitor;
import di.Pool;
import di.Queue;
import di.Registry;
import di.Resolver;
import di.Router;
import di.Scheduler;
import di.Tracker;
import di.Broker;
import handlers.Handler;
import sensors.Sensor;

public final class ControllerFactory implements Factory<Controller> {
   private final Provider<Bus> bus;
   private final Provider<Cache> cache;
   private final Provider<Logger> logger;
   private final Provider<Clock> clock;
   private final Provider<Tracker> tracker;
   private final Provider<Monitor> monitor;
   private final Provider<Sensor> sensor;
   private final Provider<Router> router;
   private final Provider<Handler> handler;
   private final Provider<Broker> broker;
   private final Provider<Pool> pool;
   private final Provider<Config> config;
   private final Provider<Queue> queue;
   private final Provider<Scheduler> scheduler;
   private final Provider<Gateway> gateway;
   private final Provider<Resolver> resolver;
   private final Provider<Analytics> analytics;
   private final Provider<Registry> registry;
   private final Provider<ServiceState> serviceState;

   /**
    * The parameter order starts with serviceState, unlike the field order; only this order matters
    * to callers, and create repeats it exactly.
    */
   public ControllerFactory(Provider<ServiceState> serviceState, Provider<Bus> bus, Provider<Cache> cache, Provider<Logger> logger, Provider<Clock> clock, Provider<Tracker> tracker, Provider<Monitor> monitor, Provider<Sensor> sensor, Provider<Router> router, Provider<Handler> handler, Provider<Broker> broker, Provider<Pool> pool, Provider<Config> config, Provider<Queue> queue, Provider<Scheduler> scheduler, Provider<Gateway> gateway, Provider<Resolver> resolver, Provider<Analytics> analytics, Provider<Registry> registry) {
      this.serviceState = serviceState;
      this.bus = bus;
      this.cache = cache;
      this.logger = logger;
      this.clock = clock;
      this.tracker = tracker;
      this.monitor = monitor;
      this.sensor = sensor;
      this.router = router;
      this.handler = handler;
      this.broker = broker;
      this.pool = pool;
      this.config = config;
      this.queue = queue;
      this.scheduler = scheduler;
      this.gateway = gateway;
      this.resolver = resolver;
      this.analytics = analytics;
      this.registry = registry;
   }

   /**
    * Code that wires this factory must pass the nineteen providers in this order, starting with
    * serviceState; all types differ, so a misplaced argument fails to compile.
    */
   public static ControllerFactory create(Provider<ServiceState> serviceState, Provider<Bus> bus, Provider<Cache> cache, Provider<Logger> logger, Provider<Clock> clock, Provider<Tracker> tracker, Provider<Monitor> monitor, Provider<Sensor> sensor, Provider<Router> router, Provider<Handler> handler, Provider<Broker> broker, Provider<Pool> pool, Provider<Config> config, Provider<Queue> queue, Provider<Scheduler> scheduler, Provider<Gateway> gateway, Provider<Resolver> resolver, Provider<Analytics> analytics, Provider<Registry> registry) {
      return new ControllerFactory(serviceState, bus, cache, logger, clock, tracker, monitor, sensor, router, handler, broker, pool, config, queue, scheduler, gateway, resolver, analytics, registry);
   }

   /**
    * The argument order must follow Controller's constructor; because every one of the nineteen
    * types is distinct, a swap is caught at compile time rather than silently routing one
    * dependency into another slot.
    */
   public static Controller newInstance(ServiceState serviceState, Bus bus, Cache cache, Logger logger, Clock clock, Tracker tracker, Monitor monitor, Sensor sensor, Router router, Handler handler, Broker broker, Pool pool, Config config, Queue queue, Scheduler scheduler, Gateway gateway, Resolver resolver, Analytics analytics, Registry registry) {
      return new Controller(serviceState, bus, cache, logger, clock, tracker, monitor, sensor, router, handler, broker, pool, config, queue, scheduler, gateway, resolver, analytics, registry);
   }

   @Override
   public Controller get() {
      // Providers are queried left to right; if one throws, the later providers are never asked
      // and no Controller is created.
      return newInstance(this.serviceState.get(), this.bus.get(), this.cache.get(), this.logger.get(), this.clock.get(), this.tracker.get(), this.monitor.get(), this.sensor.get(), this.router.get(), this.handler.get(), this.broker.get(), this.pool.get(), this.config.get(), this.queue.get(), this.scheduler.get(), this.gateway.get(), this.resolver.get(), this.analytics.get(), this.registry.get());
   }
}
