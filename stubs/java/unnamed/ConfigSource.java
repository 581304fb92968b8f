// Stand-in for kotlin.jvm.functions.Function2 under the name ConfigSource (see BinaryFunction).
package unnamed;

public interface ConfigSource extends KeyHashSetter {
    /** The content lambdas of some composable singletons; what they held is not known, so they run nothing. */
    ComposableFunction2 instance = new ComposableFunction2() {
        @Override
        public Object invoke(Object composer, Object changed) {
            return EmptyResult.INSTANCE;
        }
    };
    ComposableFunction2 primaryContent = instance;
    ComposableFunction2 secondaryContent = instance;
}
