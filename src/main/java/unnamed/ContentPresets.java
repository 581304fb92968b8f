/*
 * Holds four shared TextDirectionHeuristic2 presets, built once at class load. Each pairs either
 * no algorithm or HeuristicAlgorithm.standard with the boolean flag set false or true.
 */
package unnamed;

public abstract class ContentPresets
{
    public static final TextDirectionHeuristic2 defaultPinned;
    public static final TextDirectionHeuristic2 defaultValue;
    public static final TextDirectionHeuristic2 empty;
    public static final TextDirectionHeuristic2 emptyPinned;
    
    static {
        empty = new TextDirectionHeuristic2((HeuristicAlgorithm)null, false);
        emptyPinned = new TextDirectionHeuristic2((HeuristicAlgorithm)null, true);
        final HeuristicAlgorithm algorithm = HeuristicAlgorithm.standard;
        defaultValue = new TextDirectionHeuristic2(algorithm, false);
        defaultPinned = new TextDirectionHeuristic2(algorithm, true);
    }
}
