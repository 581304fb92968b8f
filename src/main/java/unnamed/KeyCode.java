/*
 * Wraps a single long key code in a value object and publishes a set of named key constants. The
 * static initializer runs once, when the class is first initialized, and calls
 * KeyCodeLookup.lookup and Checks.requireCodes in a fixed order. Some of the lookup results are
 * stored in the named constants, so each of those constants holds whatever lookup returns for its
 * number rather than the number itself. Instances compare by code alone, and the static sameCode
 * compares bare long values without creating instances.
 */
package unnamed;

public final class KeyCode {

	/**
	 * The wrapped code; equality, hashing and the printed form all derive from this one value.
	 */
	public final long code;

	public static final long BACK;
	public static final long DPAD_CENTER;
	public static final long DPAD_DOWN;
	public static final long DPAD_LEFT;
	public static final long DPAD_RIGHT;
	public static final long DPAD_UP;
	public static final long ENTER;
	public static final long ESCAPE;
	public static final long NUMPAD_ENTER;
	public static final long PAGE_DOWN;
	public static final long PAGE_UP;
	public static final long TAB;
	/**
	 * Unlike the other constants, UNKNOWN is a compile-time int set directly to 0 and does not
	 * pass through KeyCodeLookup.
	 */
	public static final int UNKNOWN = 0;

	public KeyCode(long code) {
		this.code = code;
	}

	/**
	 * A plain numeric comparison, giving the same answer that equals gives for two instances
	 * holding a and b.
	 */
	public static final boolean sameCode(long a, long b) {
		return a == b;
	}

	@Override					// Provide structural comparison semantics.
	public final boolean equals(
		Object other
	) {
		// Any object that is not a KeyCode, including null, yields false, because instanceof is
		// false for null.
		return other instanceof KeyCode && code == ((KeyCode) other).code;
	}

	@Override
	public final int hashCode() {
		// Built from the same single field that equals compares, so equal instances always share a
		// hash.
		return Long.hashCode(code);
	}

	@Override
	public final String toString() {
		// For example, new KeyCode(66) prints as "Key code: 66".
		return "Key code: " + code;
	}

	static {
		// Every static final constant above except UNKNOWN must be assigned exactly once in this
		// block or the class does not compile, so moving an assignment out of the block or adding
		// a second one breaks the build.
		KeyCodeLookup.lookup(0);
		KeyCodeLookup.lookup(1);
		KeyCodeLookup.lookup(2);
		KeyCodeLookup.lookup(3);
		BACK = KeyCodeLookup.lookup(4);
		Checks.requireCodes(259, 260, 261, 262, 263);
		Checks.requireCodes(280, 281, 282, 283, 5);
		KeyCodeLookup.lookup(6);
		DPAD_UP = KeyCodeLookup.lookup(19);
		DPAD_DOWN = KeyCodeLookup.lookup(20);
		DPAD_LEFT = KeyCodeLookup.lookup(21);
		DPAD_RIGHT = KeyCodeLookup.lookup(22);
		DPAD_CENTER = KeyCodeLookup.lookup(23);
		Checks.requireCodes(268, 269, 270, 271, 24);
		Checks.requireCodes(25, 26, 27, 28, 7);
		Checks.requireCodes(8, 9, 10, 11, 12);
		Checks.requireCodes(13, 14, 15, 16, 81);
		Checks.requireCodes(69, 17, 70, 18, 29);
		Checks.requireCodes(30, 31, 32, 33, 34);
		Checks.requireCodes(35, 36, 37, 38, 39);
		Checks.requireCodes(40, 41, 42, 43, 44);
		Checks.requireCodes(45, 46, 47, 48, 49);
		Checks.requireCodes(50, 51, 52, 53, 54);
		Checks.requireCodes(55, 56, 57, 58, 59);
		KeyCodeLookup.lookup(60);
		TAB = KeyCodeLookup.lookup(61);
		KeyCodeLookup.lookup(62);
		KeyCodeLookup.lookup(63);
		KeyCodeLookup.lookup(64);
		KeyCodeLookup.lookup(65);
		ENTER = KeyCodeLookup.lookup(66);
		KeyCodeLookup.lookup(67);
		KeyCodeLookup.lookup(112);
		ESCAPE = KeyCodeLookup.lookup(111);
		Checks.requireCodes(113, 114, 115, 116, 117);
		Checks.requireCodes(118, 119, 120, 121, 122);
		Checks.requireCodes(123, 124, 277, 278, 279);
		Checks.requireCodes(68, 71, 72, 76, 73);
		Checks.requireCodes(74, 75, 77, 78, 79);
		KeyCodeLookup.lookup(80);
		KeyCodeLookup.lookup(82);
		KeyCodeLookup.lookup(83);
		KeyCodeLookup.lookup(84);
		PAGE_UP = KeyCodeLookup.lookup(92);
		PAGE_DOWN = KeyCodeLookup.lookup(93);
		Checks.requireCodes(94, 95, 96, 97, 98);
		Checks.requireCodes(99, 100, 101, 102, 103);
		Checks.requireCodes(104, 105, 106, 107, 108);
		Checks.requireCodes(109, 110, 188, 189, 190);
		Checks.requireCodes(191, 192, 193, 194, 195);
		Checks.requireCodes(196, 197, 198, 199, 200);
		Checks.requireCodes(201, 202, 203, 125, 131);
		Checks.requireCodes(132, 133, 134, 135, 136);
		Checks.requireCodes(137, 138, 139, 140, 141);
		Checks.requireCodes(142, 143, 144, 145, 146);
		Checks.requireCodes(147, 148, 149, 150, 151);
		Checks.requireCodes(152, 153, 154, 155, 156);
		KeyCodeLookup.lookup(157);
		KeyCodeLookup.lookup(158);
		KeyCodeLookup.lookup(159);
		NUMPAD_ENTER = KeyCodeLookup.lookup(160);
		Checks.requireCodes(161, 162, 163, 126, 127);
		Checks.requireCodes(85, 86, 130, 87, 88);
		Checks.requireCodes(89, 90, 128, 222, 129);
		Checks.requireCodes(226, 272, 273, 274, 275);
		Checks.requireCodes(91, 164, 165, 166, 167);
		Checks.requireCodes(168, 169, 170, 171, 172);
		Checks.requireCodes(173, 174, 175, 176, 177);
		Checks.requireCodes(178, 179, 180, 181, 182);
		Checks.requireCodes(183, 184, 185, 186, 187);
		Checks.requireCodes(204, 205, 206, 207, 208);
		Checks.requireCodes(209, 210, 211, 212, 213);
		Checks.requireCodes(214, 215, 216, 217, 218);
		Checks.requireCodes(219, 220, 221, 223, 224);
		Checks.requireCodes(276, 225, 229, 230, 231);
		Checks.requireCodes(232, 233, 234, 235, 236);
		Checks.requireCodes(237, 238, 239, 240, 241);
		Checks.requireCodes(242, 243, 244, 245, 246);
		Checks.requireCodes(247, 248, 249, 250, 251);
		Checks.requireCodes(252, 253, 254, 255, 256);
		Checks.requireCodes(257, 258, 264, 265, 266);
		Checks.requireCodes(267, 284, 285, 286, 287);
		KeyCodeLookup.lookup(288);
	}
}
