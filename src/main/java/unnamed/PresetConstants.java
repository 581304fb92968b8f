/*
 * Builds two shared ComposableLambdaImpl instances once at class load. Each wraps one ConfigSource
 * content value with a fixed integer and a false flag.
 */
package unnamed;

public abstract class PresetConstants {
  public static final ComposableLambdaImpl primaryPreset = new ComposableLambdaImpl(954879418, false, ConfigSource.primaryContent);
  public static final ComposableLambdaImpl secondaryPreset = new ComposableLambdaImpl(1918065384, false, ConfigSource.secondaryContent);
}
