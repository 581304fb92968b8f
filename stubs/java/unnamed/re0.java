// Stand-in for kotlinx.coroutines.Job (minified name).
package unnamed;

public interface re0 {
}
