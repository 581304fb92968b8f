// Stand-in for InspectableValueKt.NoInspectorInfo: the inspector info of an element that gives none.
package unnamed;

public final class InspectableValues {
    public static final InspectorInfoLambda noInspectorInfo = new InspectorInfoLambda() {
        @Override
        public Object invoke(Object info) {
            return EmptyResult.INSTANCE;
        }
    };
}
