// Stand-in for kotlin.Unit. UnitValue, UnitResult and EmptyResult are the same under other names;
// EmptyResult.INSTANCE is the one object.
package unnamed;

public interface fw1 {
    EmptyResult a = EmptyResult.INSTANCE;
}
