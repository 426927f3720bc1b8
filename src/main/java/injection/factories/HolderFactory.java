/*
 * Dagger factory for Resource with no dependencies: one shared factory instance, but each get()
 * returns a new Resource.
 */
package injection.factories;

import dagger.internal.Factory;

public final class HolderFactory implements Factory<Resource> {
   public static HolderFactory create() {
      return HolderFactory.Holder.INSTANCE;
   }

   public static Resource newInstance() {
      return new Resource();
   }

   @Override
   public Resource get() {
      return newInstance();
   }

   /**
    * The holder class is initialized only on first use of create, and JVM class initialization
    * runs once, so every caller gets the same factory.
    */
   private static final class Holder {
      private static final HolderFactory INSTANCE = new HolderFactory();
   }
}
