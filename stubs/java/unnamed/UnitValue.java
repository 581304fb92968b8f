// Stand-in for kotlin.Unit under the name UnitValue (see EmptyResult).
package unnamed;

public interface UnitValue {
    EmptyResult INSTANCE = EmptyResult.INSTANCE;
}
