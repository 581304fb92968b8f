// Stand-in for kotlin.jvm.functions.Function1 under the name w80 (see ArgCallback).
package unnamed;

public interface w80 extends Painter {
}
