/*
 * Growable list of objects backed by an array that starts with 16 slots. It supports append, find
 * and remove. equals and toString look only at the first size slots, so spare capacity never
 * affects them.
 */
package unnamed;

import java.util.Arrays;

public final class ObjectArrayList {
    /**
     * Slots from size upward are null whenever they have held an item that was later removed.
     */
    public Object[] elements;
    public int size;
    
    public ObjectArrayList() {
        this.elements = new Object[16];
    }
    
    public final void add(final Object o) {
        final int n = this.size + 1;
        Object[] elements;
        if ((elements = this.elements).length < n) {
            // Grows to the larger of the needed count and 1.5 times the current length: a full
            // 16-slot array becomes 24.
            elements = Arrays.copyOf(elements, Math.max(n, elements.length * 3 / 2));
            this.elements = elements;
        }
        elements[this.size++] = o;
    }
    
    /**
     * Returns the first match, using == for null and equals otherwise, or -1 when absent.
     */
    public final int indexOf(final Object o) {
        final Object[] elements = this.elements;
        int i = 0;
        if (o == null) {
            for (int size = this.size; i < size; ++i) {
                if (elements[i] == null) {
                    return i;
                }
            }
        }
        else {
            for (int size2 = this.size; i < size2; ++i) {
                if (o.equals(elements[i])) {
                    return i;
                }
            }
        }
        return -1;
    }
    
    /**
     * Removing an absent item does nothing. Otherwise the later items shift down one slot and the
     * old last slot is cleared: from size 4, removing index 1 moves items 2 and 3 to 1 and 2 and
     * nulls slot 3.
     */
    public final void remove(final ListItem item) {
        final int index = this.indexOf(item);
        if (index >= 0) {
            if (index >= 0) {
                final int size = this.size;
                if (index < size) {
                    final Object[] elements = this.elements;
                    final Object removed = elements[index];
                    if (index != size - 1) {
                        ArrayHelpers.copyInto(elements, elements, index, index + 1, size);
                    }
                    elements[--this.size] = null;
                    return;
                }
            }
            Failures.indexOutOfBounds(index, this.size - 1, " must be in 0..", "Index ");
        }
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Equal only to another ObjectArrayList of the same size whose items match pairwise
        // through Preconditions.areEqual; two empty lists are equal.
        if (o instanceof ObjectArrayList) {
            final ObjectArrayList list = (ObjectArrayList)o;
            if (list.size == this.size) {
                final Object[] elements = this.elements;
                final Object[] elements2 = list.elements;
                final IndexRange range = KeyCodeLookup.until(0, this.size);
                int index = range.first;
                final int last = range.last;
                if (index <= last) {
                    while (Preconditions.areEqual(elements[index], elements2[index])) {
                        if (index == last) {
                            return true;
                        }
                        ++index;
                    }
                    return false;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        final Object[] elements = this.elements;
        final int size = this.size;
        int n = 0;
        // Sums 31 times each item's hash, with null as 0, so item order does not change the
        // result.
        for (int i = 0; i < size; ++i) {
            final Object o = elements[i];
            n += 31 * ((o != null) ? o.hashCode() : 0);
        }
        return n;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("[");
        final Object[] elements = this.elements;
        final int size = this.size;
        int n = 0;
        while (true) {
            if (n < size) {
                final Object o = elements[n];
                if (n != -1) {
                    if (n != 0) {
                        sb.append(", ");
                    }
                    // Produces "[a, b]"; a list that contains itself prints "(this)" for that
                    // item.
                    sb.append(o == this ? "(this)" : (CharSequence)String.valueOf(o));
                    ++n;
                    continue;
                }
                sb.append("...");
            }
            else {
                sb.append("]");
            }
            return sb.toString();
        }
    }
}
