// Stand-in for the Compose runtime's MutableIntState: an int state (written only; nothing reads it back here).
package unnamed;

public interface IntSlot {
    void setValue(int value);
}
