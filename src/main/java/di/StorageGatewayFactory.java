/*
 * Wraps the FileStorage provider: each get call resolves a FileStorage and builds a new
 * StorageGateway around it through newInstance.
 */
package di;

import dagger.internal.Factory;
import javax.inject.Provider;

import storage.FileStorage;

public final class StorageGatewayFactory implements Factory<StorageGateway> {
  private final Provider<FileStorage> dProvider;

  public StorageGatewayFactory(Provider<FileStorage> dProvider) {
    this.dProvider = dProvider;
  }

  @Override
  public StorageGateway get() {
    return newInstance(dProvider.get());
  }

  public static StorageGatewayFactory create(Provider<FileStorage> dProvider) {
    return new StorageGatewayFactory(dProvider);
  }

  /**
   * Can be used directly when a FileStorage is already at hand.
   */
  public static StorageGateway newInstance(FileStorage d) {
    return new StorageGateway(d);
  }
}
