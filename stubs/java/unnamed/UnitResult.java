// Stand-in for kotlin.Unit under the name UnitResult (see EmptyResult).
package unnamed;

public interface UnitResult extends UnitValue {
    EmptyResult instance = EmptyResult.INSTANCE;
}
