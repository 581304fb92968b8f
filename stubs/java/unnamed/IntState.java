// Stand-in for the Compose runtime's IntState: an int state's value.
package unnamed;

public interface IntState {
    int getIntValue();
}
