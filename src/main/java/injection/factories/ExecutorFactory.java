/*
 * Builds an Executor for Dagger from a Dispatcher and an ExecutorService. create stores the two
 * providers, and each get() fetches both again and passes them to newInstance, so every call
 * returns a new Executor.
 */
package injection.factories;

import dagger.internal.Factory;
import javax.inject.Provider;

import core.Dispatcher;

import java.util.concurrent.ExecutorService;

public final class ExecutorFactory implements Factory<Executor> {
   private final Provider<Dispatcher> dispatcher;
   private final Provider<ExecutorService> executorService;

   public ExecutorFactory(Provider<Dispatcher> dispatcher, Provider<ExecutorService> executorService) {
      this.dispatcher = dispatcher;
      this.executorService = executorService;
   }

   public static ExecutorFactory create(Provider<Dispatcher> dispatcher, Provider<ExecutorService> executorService) {
      return new ExecutorFactory(dispatcher, executorService);
   }

   public static Executor newInstance(Dispatcher dispatcher, ExecutorService executorService) {
      return new Executor(dispatcher, executorService);
   }

   @Override
   public Executor get() {
      // The Dispatcher is fetched before the ExecutorService, matching the constructor's argument
      // order.
      return newInstance(this.dispatcher.get(), this.executorService.get());
   }
}
