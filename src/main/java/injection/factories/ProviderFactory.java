package injection.factories;

import storage.Storage;

public final class ProviderFactory implements D5.c_2<Locator> {
   private final N5.a_2<Storage> storage;
   /**
    * Both providers have the same type, so the primary and fallback storage are told apart only by
    * position.
    */
   private final N5.a_2<Storage> fallbackStorage;

   public ProviderFactory(N5.a_2<Storage> storage, N5.a_2<Storage> fallbackStorage) {
      this.storage = storage;
      this.fallbackStorage = fallbackStorage;
   }

   public static ProviderFactory create(N5.a_2<Storage> storage, N5.a_2<Storage> fallbackStorage) {
      return new ProviderFactory(storage, fallbackStorage);
   }

   public static Locator newInstance(Storage storage, Storage fallbackStorage) {
      return new Locator(storage, fallbackStorage);
   }

   @Override
   public Locator get() {
      // Order matters: the first argument is the primary storage, the second the fallback.
      return newInstance(this.storage.get(), this.fallbackStorage.get());
   }
}
