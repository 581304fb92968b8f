// Stand-in for androidx.compose.foundation.layout.Arrangement under the name ArrangementSpec (see Arrangement).
package unnamed;

public interface ArrangementSpec extends Arrangement {
}
