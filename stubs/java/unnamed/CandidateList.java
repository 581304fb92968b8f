// Stand-in for the list the scroll capture fills with scrollable candidates.
package unnamed;

import java.util.ArrayList;

public final class CandidateList extends ArrayList<ScrollCaptureCandidate> {
}
