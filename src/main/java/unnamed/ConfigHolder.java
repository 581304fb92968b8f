/*
 * Holds one shared default ConfigValue, created once when the class loads.
 */
package unnamed;

public abstract class ConfigHolder {
	public static final ConfigValue defaultConfig = new ConfigValue(-1759434350, false, ConfigSource.instance);
}
