package injection.factories;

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

/**
 * Factory that builds a Controller from nineteen providers, one per constructor argument.
 */
public final class ControllerFactory implements D5.c_2<Controller> {
   private final N5.a_2<Bus> bus;
   private final N5.a_2<Cache> cache;
   private final N5.a_2<Logger> logger;
   private final N5.a_2<Clock> clock;
   private final N5.a_2<Tracker> tracker;
   private final N5.a_2<Monitor> monitor;
   private final N5.a_2<Sensor> sensor;
   private final N5.a_2<Router> router;
   private final N5.a_2<Handler> handler;
   private final N5.a_2<Broker> broker;
   private final N5.a_2<Pool> pool;
   private final N5.a_2<Config> config;
   private final N5.a_2<Queue> queue;
   private final N5.a_2<Scheduler> scheduler;
   private final N5.a_2<Gateway> gateway;
   private final N5.a_2<Resolver> resolver;
   private final N5.a_2<Analytics> analytics;
   private final N5.a_2<Registry> registry;
   private final N5.a_2<ServiceState> serviceState;

   /**
    * Constructor order differs from field order: serviceState comes first here, and create,
    * newInstance and get all follow this same order.
    */
   public ControllerFactory(N5.a_2<ServiceState> serviceState, N5.a_2<Bus> bus, N5.a_2<Cache> cache, N5.a_2<Logger> logger, N5.a_2<Clock> clock, N5.a_2<Tracker> tracker, N5.a_2<Monitor> monitor, N5.a_2<Sensor> sensor, N5.a_2<Router> router, N5.a_2<Handler> handler, N5.a_2<Broker> broker, N5.a_2<Pool> pool, N5.a_2<Config> config, N5.a_2<Queue> queue, N5.a_2<Scheduler> scheduler, N5.a_2<Gateway> gateway, N5.a_2<Resolver> resolver, N5.a_2<Analytics> analytics, N5.a_2<Registry> registry) {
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

   public static ControllerFactory create(N5.a_2<ServiceState> serviceState, N5.a_2<Bus> bus, N5.a_2<Cache> cache, N5.a_2<Logger> logger, N5.a_2<Clock> clock, N5.a_2<Tracker> tracker, N5.a_2<Monitor> monitor, N5.a_2<Sensor> sensor, N5.a_2<Router> router, N5.a_2<Handler> handler, N5.a_2<Broker> broker, N5.a_2<Pool> pool, N5.a_2<Config> config, N5.a_2<Queue> queue, N5.a_2<Scheduler> scheduler, N5.a_2<Gateway> gateway, N5.a_2<Resolver> resolver, N5.a_2<Analytics> analytics, N5.a_2<Registry> registry) {
      return new ControllerFactory(serviceState, bus, cache, logger, clock, tracker, monitor, sensor, router, handler, broker, pool, config, queue, scheduler, gateway, resolver, analytics, registry);
   }

   public static Controller newInstance(ServiceState serviceState, Bus bus, Cache cache, Logger logger, Clock clock, Tracker tracker, Monitor monitor, Sensor sensor, Router router, Handler handler, Broker broker, Pool pool, Config config, Queue queue, Scheduler scheduler, Gateway gateway, Resolver resolver, Analytics analytics, Registry registry) {
      // Argument order must match the Controller constructor exactly; several types are distinct,
      // but a reordering of same-typed values would not be caught by the compiler.
      return new Controller(serviceState, bus, cache, logger, clock, tracker, monitor, sensor, router, handler, broker, pool, config, queue, scheduler, gateway, resolver, analytics, registry);
   }

   @Override
   public Controller get() {
      // Every provider is asked for a value on each call, so each get builds a new Controller with
      // whatever those providers return at that moment.
      return newInstance(this.serviceState.get(), this.bus.get(), this.cache.get(), this.logger.get(), this.clock.get(), this.tracker.get(), this.monitor.get(), this.sensor.get(), this.router.get(), this.handler.get(), this.broker.get(), this.pool.get(), this.config.get(), this.queue.get(), this.scheduler.get(), this.gateway.get(), this.resolver.get(), this.analytics.get(), this.registry.get());
   }
}
