// Stand-in for the Compose runtime's ComposableLambdaImpl under the name ConfigValue (see ComposableLambdaImpl).
package unnamed;

public class ConfigValue extends ComposableLambdaImpl {
    public ConfigValue(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
