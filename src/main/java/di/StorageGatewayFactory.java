package di;

import N5.a_2;

import storage.FileStorage;

/**
 * Builds a StorageGateway over the file storage resolved at each call.
 */
public final class StorageGatewayFactory implements D5.c_2<StorageGateway> {
  private final a_2<FileStorage> dProvider;

  public StorageGatewayFactory(a_2<FileStorage> dProvider) {
    this.dProvider = dProvider;
  }

  @Override
  public StorageGateway get() {
    return newInstance(dProvider.get());
  }

  public static StorageGatewayFactory create(a_2<FileStorage> dProvider) {
    return new StorageGatewayFactory(dProvider);
  }

  /**
   * Direct construction with the same argument order as the constructor.
   */
  public static StorageGateway newInstance(FileStorage d) {
    return new StorageGateway(d);
  }
}
