// Stand-in for Compose's MutableState as rememberLatestValue writes it.
package unnamed;

public interface MutableStateHolder {
    Object getValue();

    void setValue(Object value);
}
