// Stand-in for RowColumnParentData: the weight a row or column child asked for.
package unnamed;

public final class WeightInfo {
    public float weight;
}
