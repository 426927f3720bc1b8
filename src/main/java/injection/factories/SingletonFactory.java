/*
 * Dagger factory for Helper with no dependencies. Only the factory is single; each get() still
 * returns a new Helper.
 */
package injection.factories;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<Helper> {
   public static SingletonFactory create() {
      return SingletonFactory.Holder.INSTANCE;
   }

   public static Helper newInstance() {
      return new Helper();
   }

   @Override
   public Helper get() {
      return newInstance();
   }

   private static final class Holder {
      private static final SingletonFactory INSTANCE = new SingletonFactory();
   }
}
