// Stand-in for the interaction state a link keeps: bits of focused (2), hovered (1) and pressed (4).
package unnamed;

// Nothing is hovered, focused or pressed here, so the bits stay 0.
public final class InteractionTracker {
    public final IntState flags = new IntState() {
        @Override
        public int getIntValue() {
            return 0;
        }
    };
}
