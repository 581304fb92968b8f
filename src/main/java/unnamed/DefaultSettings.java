/*
 * Builds the default provider spec once at class load, after classifying the base default.
 */
package unnamed;

public abstract class DefaultSettings {
    public static final ProviderSpec defaultSpec;

    static {
        CharClassifier.classify(LocalProviderDefault.defaultPreset);
        defaultSpec = new ProviderSpec(LocalProviderDefault.defaultPreset, (byte) 1);
    }
}
