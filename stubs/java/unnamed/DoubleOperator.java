// Stand-in for a second colour-space function interface the identity transfer function also implements.
package unnamed;

public interface DoubleOperator {
}
