package unnamed;

/** A count the privacy breakdown adds its findings to, one per category and one per severity. */
public final class CategoryCounts {
    public int count;
}
