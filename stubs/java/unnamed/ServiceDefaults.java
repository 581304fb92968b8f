// Stand-in for autoSaver(): the Saver that saves and restores a value as it is.
package unnamed;

public final class ServiceDefaults {
    public static final SystemServices INSTANCE = new SystemServices((byte) 0);

    static {
        INSTANCE.save = new BinaryFunction() {
            @Override
            public Object invoke(Object scope, Object value) {
                return value;
            }
        };
        INSTANCE.restore = new UnaryFunction() {
            @Override
            public Object invoke(Object value) {
                return value;
            }
        };
    }
}
