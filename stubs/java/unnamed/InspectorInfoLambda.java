// Stand-in for the inspector-info lambda of a modifier element (debug inspection; nothing inspects here).
package unnamed;

public interface InspectorInfoLambda extends ArgCallback {
}
