// Stand-in for the AndroidX core helper that reads a package's signing signatures; nothing calls it through
// this type, so it declares nothing.
package unnamed;

public interface SignatureProvider {
}
