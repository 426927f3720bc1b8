/*
 * Dagger factory for Params with no dependencies: one shared factory instance via a lazy holder,
 * while each get() returns a new Params.
 */
package injection.factories;

import dagger.internal.Factory;

public final class ParamsFactory implements Factory<Params> {
   public static ParamsFactory create() {
      return ParamsFactory.Holder.INSTANCE;
   }

   public static Params newInstance() {
      return new Params();
   }

   @Override
   public Params get() {
      return newInstance();
   }

   private static final class Holder {
      private static final ParamsFactory INSTANCE = new ParamsFactory();
   }
}
