/*
 * Declares a final subclass of ComposeBase that adds no members.
 */
package unnamed;

public final class ComposeStub extends ComposeBase {}
