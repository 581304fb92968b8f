// Stand-in for the Compose runtime's ComposableLambda marker interface.
package unnamed;

public interface ComposableLambdaMarker {
}
