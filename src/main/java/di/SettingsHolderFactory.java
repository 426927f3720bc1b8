package di;

import N5.a_2;

/**
 * Builds a SettingsHolder around a KSettings resolved at call time.
 */
public final class SettingsHolderFactory implements D5.c_2<SettingsHolder> {
  private final a_2<KSettings> kProvider;

  public SettingsHolderFactory(a_2<KSettings> kProvider) {
    this.kProvider = kProvider;
  }

  @Override
  public SettingsHolder get() {
    return newInstance(kProvider.get());
  }

  public static SettingsHolderFactory create(a_2<KSettings> kProvider) {
    return new SettingsHolderFactory(kProvider);
  }

  /**
   * Direct construction with the same argument order as the constructor.
   */
  public static SettingsHolder newInstance(KSettings k) {
    return new SettingsHolder(k);
  }
}
