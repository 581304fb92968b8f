// Stand-in for Compose runtime's MutableState.
package unnamed;

public class q11 {
    public Object value;
    public final u10 policy;

    public q11(Object value, u10 policy) {
        this.value = value;
        this.policy = policy;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Writes the field directly: the policy is ignored and no reader is told, unlike Compose,
     * whose state writes notify snapshot readers.
     */
    public void setValue(Object value) {
        this.value = value;
    }
}
