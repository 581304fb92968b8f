// Stand-in for androidx.compose.foundation.BorderStroke under the name BorderSpec (see StrokeStyle).
package unnamed;

public interface BorderSpec {
}
