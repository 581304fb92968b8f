/*
 * Declares a final subclass of Preconditions that has no members and inherits everything
 * unchanged.
 */
package unnamed;

public final class ArrangementStub extends Preconditions {}
