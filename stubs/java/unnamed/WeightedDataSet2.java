// Stand-in for kotlin's generateSequence, mapNotNull and firstOrNull read under the name WeightedDataSet2 (see SequenceUtils).
package unnamed;

public final class WeightedDataSet2 {
    public static Iterable generateSequence(Object seed, java.util.function.Function next) {
        return SequenceUtils.generate(seed, next);
    }

    public static Iterable filterByType(Iterable source, java.util.function.Function transform) {
        return SequenceUtils.map(source, transform);
    }

    public static Object firstOrNull(Iterable source) {
        return SequenceUtils.firstOrNull(source);
    }
}
