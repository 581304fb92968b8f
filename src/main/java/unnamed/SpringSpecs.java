/*
 * Holds one shared spring spec, built once from fixed parameters.
 */
package unnamed;

public abstract class SpringSpecs {
    public static final AnimationFactory defaultSpring = AnimationSpecs.spring(300, DefaultCurves.STANDARD, 2);
}
