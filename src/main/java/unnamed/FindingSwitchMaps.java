package unnamed;

/**
 * The slots the privacy summary picks by a finding's category and severity ordinal (Checks.ordinalOf):
 * category 1 security, 2 data volume, 3 compliance and severity 1 low, 2 medium, 3 high keep their
 * order.
 */
public final class FindingSwitchMaps {
    public static final int[] categoryMap = {1, 2, 3};
    public static final int[] severityMap = {1, 2, 3};
}
