// Stand-in for kotlin.Unit under the name UnitValue (see fw1).
package unnamed;

public interface UnitValue extends fw1 {
    EmptyResult INSTANCE = EmptyResult.INSTANCE;
}
