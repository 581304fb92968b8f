/*
 * Static lookup table from integer keys to integer codes, filled once when the class is loaded.
 */
package unnamed;

import android.util.SparseIntArray;

public abstract class KeyCodeMap {
    /**
     * SparseIntArray.get returns 0 for an absent key. Because no code below is 0, a result of 0
     * always means the key is not in the table.
     */
    public static final SparseIntArray keyToCode = new SparseIntArray();

    static {
        keyToCode.append(63, 8);
        keyToCode.append(64, 9);
        keyToCode.append(66, 10);
        keyToCode.append(67, 11);
        keyToCode.append(73, 12);
        keyToCode.append(72, 13);
        keyToCode.append(45, 14);
        keyToCode.append(44, 15);
        keyToCode.append(42, 16);
        keyToCode.append(46, 2);
        keyToCode.append(48, 3);
        keyToCode.append(47, 4);
        keyToCode.append(81, 49);
        keyToCode.append(82, 50);
        keyToCode.append(52, 5);
        keyToCode.append(53, 6);
        keyToCode.append(54, 7);
        // Key 0 is the only key below 39, and it maps to code 1.
        keyToCode.append(0, 1);
        keyToCode.append(68, 17);
        keyToCode.append(69, 18);
        keyToCode.append(51, 19);
        keyToCode.append(50, 20);
        keyToCode.append(85, 21);
        keyToCode.append(88, 22);
        keyToCode.append(86, 23);
        keyToCode.append(83, 24);
        keyToCode.append(87, 25);
        keyToCode.append(84, 26);
        keyToCode.append(59, 29);
        keyToCode.append(74, 30);
        keyToCode.append(49, 44);
        keyToCode.append(61, 45);
        keyToCode.append(76, 46);
        keyToCode.append(60, 47);
        keyToCode.append(75, 48);
        keyToCode.append(40, 27);
        keyToCode.append(39, 28);
        keyToCode.append(77, 31);
        keyToCode.append(55, 32);
        keyToCode.append(79, 33);
        keyToCode.append(78, 34);
        keyToCode.append(80, 35);
        keyToCode.append(57, 36);
        keyToCode.append(56, 37);
        keyToCode.append(58, 38);
        keyToCode.append(62, 39);
        keyToCode.append(71, 40);
        keyToCode.append(65, 41);
        keyToCode.append(43, 42);
        keyToCode.append(41, 43);
        keyToCode.append(70, 51);
    }
}
