package injection.factories;

import core.Dispatcher;

import java.util.concurrent.ExecutorService;

/**
 * Pairs a Dispatcher with an ExecutorService; both come from providers at get time.
 */
public final class ExecutorFactory implements D5.c_2<Executor> {
   private final N5.a_2<Dispatcher> dispatcher;
   private final N5.a_2<ExecutorService> executorService;

   public ExecutorFactory(N5.a_2<Dispatcher> dispatcher, N5.a_2<ExecutorService> executorService) {
      this.dispatcher = dispatcher;
      this.executorService = executorService;
   }

   public static ExecutorFactory create(N5.a_2<Dispatcher> dispatcher, N5.a_2<ExecutorService> executorService) {
      return new ExecutorFactory(dispatcher, executorService);
   }

   public static Executor newInstance(Dispatcher dispatcher, ExecutorService executorService) {
      return new Executor(dispatcher, executorService);
   }

   @Override
   public Executor get() {
      // A new Executor on each call; whether the ExecutorService is shared depends on its
      // provider.
      return newInstance(this.dispatcher.get(), this.executorService.get());
   }
}
