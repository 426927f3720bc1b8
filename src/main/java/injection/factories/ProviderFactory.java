/*
 * Builds a Locator for Dagger from two Storage instances, a primary and a fallback, each taken
 * from its own provider. Each get() asks both providers and returns a new Locator.
 */
package injection.factories;

import dagger.internal.Factory;
import javax.inject.Provider;

import storage.Storage;

public final class ProviderFactory implements Factory<Locator> {
   private final Provider<Storage> storage;
   private final Provider<Storage> fallbackStorage;

   public ProviderFactory(Provider<Storage> storage, Provider<Storage> fallbackStorage) {
      this.storage = storage;
      this.fallbackStorage = fallbackStorage;
   }

   public static ProviderFactory create(Provider<Storage> storage, Provider<Storage> fallbackStorage) {
      return new ProviderFactory(storage, fallbackStorage);
   }

   public static Locator newInstance(Storage storage, Storage fallbackStorage) {
      return new Locator(storage, fallbackStorage);
   }

   @Override
   public Locator get() {
      // Both providers have the same type, so the compiler cannot catch a swap; the primary must
      // stay first and the fallback second, matching Locator's constructor.
      return newInstance(this.storage.get(), this.fallbackStorage.get());
   }
}
