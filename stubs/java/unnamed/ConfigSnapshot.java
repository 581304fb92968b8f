// Stand-in for the composable content a merged two-argument lambda (RiskSummaryContent kind 1) passes on with an
package unnamed;

// enabled flag. What R8 merged there is not known beyond its arguments.
public interface ConfigSnapshot extends ComposableFunction2 {
}
