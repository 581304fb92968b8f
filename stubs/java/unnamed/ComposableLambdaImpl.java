// Stand-in for the Compose runtime's ComposableLambdaImpl: ComposableLambdaHolder under the name the
// activity and the sheet use. ConfigValue extends it; the composable-lambda factories make ConfigValues.
package unnamed;

public class ComposableLambdaImpl extends ComposableLambdaHolder {
    public ComposableLambdaImpl(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
