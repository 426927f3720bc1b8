/*
 * Builds a new SettingsHolder around a KSettings taken from its provider on each get call.
 * newInstance does the same for a KSettings the caller already holds.
 */
package di;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsHolderFactory implements Factory<SettingsHolder> {
  private final Provider<KSettings> kProvider;

  public SettingsHolderFactory(Provider<KSettings> kProvider) {
    this.kProvider = kProvider;
  }

  @Override
  public SettingsHolder get() {
    return newInstance(kProvider.get());
  }

  public static SettingsHolderFactory create(Provider<KSettings> kProvider) {
    return new SettingsHolderFactory(kProvider);
  }

  public static SettingsHolder newInstance(KSettings k) {
    return new SettingsHolder(k);
  }
}
