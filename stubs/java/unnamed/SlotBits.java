// Stand-in for the Compose runtime's bitsForSlot: a parameter's three changed bits moved to its slot.
package unnamed;

public final class SlotBits {
    public static int bitsForSlot(int bits, int slot) {
        return bits << (slot * 3 + 1);
    }
}
