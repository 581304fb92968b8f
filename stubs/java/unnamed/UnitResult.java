// Stand-in for kotlin.Unit under the name UnitResult (see fw1).
package unnamed;

public interface UnitResult extends UnitValue {
    EmptyResult instance = EmptyResult.INSTANCE;
}
