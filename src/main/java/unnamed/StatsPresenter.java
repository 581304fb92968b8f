/*
 * Turns traffic snapshots and a location fix into a UiRenderModel. setLocation stores new input
 * under lock, marks an update pending, and starts publishLatest. publishLatest lets one thread
 * loop at a time: it copies state under the lock, builds the model outside it, and publishes only
 * if lastVersion did not move in between. buildUiState is a static, self-contained step that
 * formats totals, status and location labels and per-flow rows, and it builds company and app
 * groups through groupRows. The remaining static helpers normalize keys, sort names, format call
 * counts and add byte counts without overflow.
 */
package unnamed;

import android.os.Looper;

import com.draroza.ui.MainActivity;

import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Presenter for the main traffic screen: builds the UI state from engine snapshots
 * and hands it to the activity on the main thread.
 */
public final class StatsPresenter {
    /**
     * This comparator does every string-list sort in the class: app tags, sortedNames, endpoint
     * IPs and wildcard names. Groups and their entries use other comparators.
     */
    public static final Placeholder ALPHABETICAL = new Placeholder((byte) 11);
    /**
     * Formats a 24-hour time of day with seconds. The fixed US locale keeps the output independent
     * of the device locale.
     */
    public static final DateTimeFormatter TIME_FORMAT =
            DateTimeFormatter.ofPattern("HH:mm:ss", Locale.US);

    public final MainActivity activity;
    public final AccountingEngine engine;
    /**
     * publishLatest holds this lock only in short sections, never while building or handing off
     * the model.
     */
    public final Object lock = new Object();

    /**
     * In this class, snapshot, location, lastVersion, attached, updatePending and running are only
     * read or written while holding lock. The activity attaches the presenter in onStart (attached,
     * a new lastVersion per start) and detaches it in onStop.
     */
    public TrafficSnapshot snapshot;
    public LocationFix location;
    public long lastVersion;
    public boolean attached;
    public boolean updatePending;
    public boolean running;
    public boolean snapshotDelivered;
    public Unregistration unregistration;
    public DispatchTask dispatchTask;
    public boolean resumed;

    /**
     * A null engine fails fast. If Preconditions2.fail ever returns, the following throw null
     * still stops construction with a NullPointerException.
     */
    public StatsPresenter(AccountingEngine engine, MainActivity activity) {
        if (engine == null) {
            Preconditions2.fail("engine must not be null");
            throw null;
        }
        this.engine = engine;
        this.activity = activity;
    }

    /**
     * Stores the fix. Only when the presenter is attached and a snapshot already exists does it
     * mark an update pending and publish. Without a snapshot the fix is simply kept for the next
     * build.
     */
    public final void setLocation(LocationFix location) {
        boolean trigger;
        synchronized (lock) {
            this.location = location;
            trigger = attached && snapshot != null;
            if (trigger) {
                updatePending = true;
            }
        }

        // publishLatest is called after the synchronized block so that the build and the hand-off
        // do not run while lock is held.
        if (trigger) {
            publishLatest();
        }
    }

    /**
     * Drains pending updates on the calling thread. The running flag allows only one loop at a
     * time, so a second caller returns at once and its updatePending is picked up by the loop
     * already running.
     */
    public final void publishLatest() {
        synchronized (lock) {
            // Returns early if another thread is already looping, the presenter is detached,
            // nothing is pending, or no snapshot exists yet.
            if (running || !attached || !updatePending || snapshot == null) {
                return;
            }
            running = true;
        }

        // Set once the running flag has been cleared under the lock.
        boolean released = false;
        try {
            for (;;) {
                released = false;
                final TrafficSnapshot snap;
                final LocationFix loc;
                final long flushingVersion;

                // Copying state and clearing updatePending happen in one critical section. Any
                // update that arrives during the build sets the flag again, which causes another
                // iteration after this one publishes.
                synchronized (lock) {
                    if (!attached || !updatePending || snapshot == null) {
                        running = false;
                        released = true;
                        return;
                    }

                    updatePending = false;
                    snap = snapshot;
                    loc = location;
                    // Kept so that the check after the build can tell whether lastVersion changed
                    // while the lock was released.
                    flushingVersion = lastVersion;
                }

                // The engine's current snapshot, never older than the stored one, is rendered. A
                // null or failing read renders the stored snapshot instead of aborting.
                TrafficSnapshot snapshotToUse = snap;
                if (engine != null) {
                    try {
                        snapshotToUse = engine.currentSnapshot();
                        if (snapshotToUse == null) {
                            snapshotToUse = snap;
                        }
                    } catch (RuntimeException ignored) {
                        // Only a RuntimeException falls back to the stored snapshot. An Error
                        // propagates, and the finally block then clears running.
                        snapshotToUse = snap;
                    }
                }
                // The model is built without the lock held, so writers are not blocked while every
                // flow is formatted and grouped.
                final UiRenderModel uiState = buildUiState(snapshotToUse, loc);

                synchronized (lock) {
                    // Publish only if no newer version arrived while building.
                    if (!attached || lastVersion != flushingVersion) {
                        // Suppose flushingVersion is 3 and lastVersion became 4 during the build.
                        // If an update is still pending, this model is discarded and rebuilt from
                        // fresh state. If the presenter is detached or nothing is pending, the
                        // loop stops and the model is dropped.
                        if (attached && updatePending && snapshot != null) {
                            continue;
                        }

                        running = false;
                        released = true;
                        return;
                    }
                }

                try {
                    // On the main looper the state is applied directly. From any other thread a
                    // DispatchTask carrying the model is posted to the activity's main handler.
                    if (Preconditions.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        activity.applyUiState(uiState);
                    } else {
                        activity.mainHandler.post(new DispatchTask(activity, uiState, (byte) 7));
                    }
                } catch (RuntimeException ignored) {
                    // A failed hand-off is dropped; the loop then checks for newer updates.
                }
            }
        } finally {
            // This covers exits by exception. If a throwable escapes the loop, running is cleared
            // here so later calls are not locked out; every normal return has already cleared it
            // and set released.
            if (!released) {
                synchronized (lock) {
                    running = false;
                }
            }
        }
    }

    /**
     * A null snapshot is replaced by an empty default, so the rest of the method never handles
     * null state. The flow list falls back to an empty list in the same way. Both branches
     * construct the same model type; only the rows and groups differ.
     */
    public static UiRenderModel buildUiState(TrafficSnapshot snapshot, LocationFix location) {
        final TrafficSnapshot safeSnapshot =
                snapshot == null ? TrafficSnapshot.of(CaptureState.DEFAULT, 0L) : snapshot;

        // Negative counters are clamped before formatting. For example, sent -5 and received 100
        // give labels for 0 and 100, and a total of 100 from saturatingSum.
        final long totalSentBytes =
                Math.max(0L, safeSnapshot.sentBytes);
        final long totalReceivedBytes =
                Math.max(0L, safeSnapshot.receivedBytes);
        final long totalBytes =
                saturatingSum(totalSentBytes, totalReceivedBytes);

        final String sent =
                Preconditions.formatBytes(totalSentBytes);
        final String received =
                Preconditions.formatBytes(totalReceivedBytes);
        final String total =
                Preconditions.formatBytes(totalBytes);
        final String dns =
                Long.toString(Math.max(0L, safeSnapshot.dnsCount));
        final CaptureState captureState =
                safeSnapshot.status == null
                        ? CaptureState.DEFAULT
                        : safeSnapshot.status;
        // A zero code, or an ordinal other than 1, 2, 3, 5 or 6, keeps the idle label.
        String statusLabel = "\u25cb IDLE";
        if (captureState != null && captureState.code != 0) {
            switch (CommonOps.ordinal(captureState.code)) {
                case 1:
                    statusLabel = "Requesting VPN...";
                    break;
                case 2:
                    statusLabel = "Permission Denied";
                    break;
                case 3:
                    statusLabel = "\u25cf LIVE";
                    break;
                case 5:
                    statusLabel = "VPN Revoked";
                    break;
                case 6:
                    statusLabel = "Error";
                    break;
                default:
                    break;
            }
        }

        // The label prefers "city, region", then whichever of the two displayText returns
        // non-null, and otherwise the coordinates to two decimals. For example, 48.8566 and 2.3522
        // give "48.86, 2.35". Locale.US keeps the dot as the decimal separator.
        final String locationLabel;
        if (location == null) {
            locationLabel = "Locating your position...";
        } else {
            final GeoPoint point = location.point;
            final String city = LocationFix.displayText(location.city);
            final String region = LocationFix.displayText(location.region);

            final String label;
            if (city != null) {
                if (region != null) {
                    label = CommonOps.concat(city, ", ", region);
                } else {
                    label = city;
                }
            } else if (region != null) {
                label = region;
            } else {
                label =
                        String.format(Locale.US,
                                "%.2f, %.2f",
                                point.latitude,
                                point.longitude);
            }

            locationLabel = "From: " + label;
        }

        final List<FlowRecord> flowsForAggregation =
                safeSnapshot.flows == null ? Collections.emptyList() : safeSnapshot.flows;
        final UiRenderModel uiState;
        // With no flows, the rows and groups are empty lists. Pins, connections and the privacy
        // summary are still computed from the empty list and the totals.
        if (flowsForAggregation.isEmpty()) {
            final List<GroupRow> companyGroupedRows = Collections.emptyList();
            final List<GroupRow> appGroupedRows = Collections.emptyList();
            final List<FlowRow> rows = Collections.emptyList();
            final List mapPins = CornerRadius.indexPins(flowsForAggregation);
            final List connections =
                    CornerRadius.linksFor(location, mapPins);
            // This call receives the snapshot's own flows field, which may be null, together with
            // its unclamped counters. It does not receive the null-safe list or the clamped totals
            // used for the labels.
            final SessionPrivacySummary privacySummary = NetworkPrivacyAnalyzer.buildObservedSignals(
                    safeSnapshot.flows,
                    safeSnapshot.sentBytes,
                    safeSnapshot.receivedBytes,
                    safeSnapshot.dnsCount,
                    location);
            uiState = new UiRenderModel(sent,
                    received,
                    dns,
                    statusLabel,
                    locationLabel,
                    rows,
                    mapPins,
                    connections,
                    captureState,
                    location,
                    flowsForAggregation,
                    privacySummary.securityScore,
                    privacySummary.riskPostureLabel,
                    privacySummary.thirdPartyCount,
                    privacySummary.cnameCloakedCount,
                    total,
                    companyGroupedRows,
                    appGroupedRows);
        } else {
            final List<GroupRow> companyGroupedRows;
            final List<GroupRow> appGroupedRows;
            final List<FlowRow> rows;
            final int flowCount = flowsForAggregation.size();

            // The capacity is only a hint: null flows are skipped, so rows can end up shorter than
            // flowCount.
            rows = new ArrayList<>(flowCount);

            // Both maps are keyed by normalizeKey, so "Foo" and " foo " merge into one group. The
            // first flow for a key creates its accumulator.
            final HashMap<String, GroupAccumulator>
                    companyGroupAccumulators = new HashMap<>();
            final HashMap<String, GroupAccumulator>
                    appGroupAccumulators = new HashMap<>();

            for (int i = 0; i < flowCount; i++) {
                final FlowRecord flow = flowsForAggregation.get(i);
                if (flow == null) {
                    continue;
                }

                final Set<String> tags = flow.appNames;

                final String destination;
                final String destinationDetail;
                final DestinationAttribution attribution = flow.attribution;
                // Without attribution, the flow gets placeholder texts, and all such flows fall
                // into a single "unknown" company group.
                if (attribution != null) {
                    destination = attribution.getDisplayName();
                    destinationDetail = attribution.getDisplayLocation();
                } else {
                    destination = "Unknown";
                    destinationDetail = "Location unavailable";
                }

                final String flowSent =
                        Preconditions.formatBytes(flow.sentBytes);
                final String flowReceived =
                        Preconditions.formatBytes(flow.receivedBytes);
                final long callCountValue = flow.callCount;
                final String callSummary =
                        formatCallCount(callCountValue);
                final int trust =
                        CornerRadius.trustOf(destination);

                final String appLabel;
                // Null or blank tags are dropped after trimming. If nothing remains, the label is
                // the system placeholder. Trimmed duplicates are not removed here, unlike in
                // sortedNames.
                if (tags == null || tags.isEmpty()) {
                    appLabel = "System / Unknown app";
                } else {
                    final List<String> validTags =
                            new ArrayList<>(tags.size());
                    for (String tag : tags) {
                        if (tag == null) {
                            continue;
                        }
                        tag = tag.trim();
                        if (!tag.isEmpty()) {
                            validTags.add(tag);
                        }
                    }

                    if (validTags.isEmpty()) {
                        appLabel = "System / Unknown app";
                    } else {
                        // With valid tags sorted to [A, B, C, D], the label is "A, B +2". Two tags
                        // give "A, B", and one tag gives "A".
                        Collections.sort(validTags, ALPHABETICAL);

                        final int validTagCount = validTags.size();
                        final String primaryTag =
                                validTags.get(0);
                        if (validTagCount == 1) {
                            appLabel = primaryTag;
                        } else if (validTagCount == 2) {
                            appLabel = primaryTag
                                    + ", "
                                    + validTags.get(1);
                        } else {
                            appLabel = primaryTag
                                    + ", "
                                    + validTags.get(1)
                                    + " +"
                                    + (validTagCount - 2);
                        }
                    }
                }

                // A single assessment per flow is shared by the row and by every company and app
                // group the flow joins.
                final FlowAssessment diagnostics =
                        FlowDiagnostics.assess(flow, location);

                final long lastSeenMillis =
                        flow.lastSeenMillis;
                final String lastSeenLabel;
                // A non-positive timestamp gives an empty label. Otherwise the instant is
                // converted to the device's default zone and only the time of day is shown; the
                // date is dropped.
                if (lastSeenMillis <= 0L) {
                    lastSeenLabel = "";
                } else {
                    final LocalTime lastSeenTime =
                            Instant.ofEpochMilli(lastSeenMillis)
                                    .atZone(ZoneId.systemDefault())
                                    .toLocalTime();
                    lastSeenLabel =
                            TIME_FORMAT.format(lastSeenTime);
                }

                rows.add(new FlowRow(flow.key,
                        destination,
                        destinationDetail,
                        flowSent,
                        flowReceived,
                        callSummary,
                        callCountValue,
                        trust,
                        appLabel,
                        diagnostics.primaryLabel,
                        diagnostics.secondaryLabel,
                        lastSeenLabel,
                        diagnostics.badge,
                        diagnostics.badgeDetail));

                // The company key is the normalized destination, while the display destination is
                // passed on unchanged.
                final String companyLabel =
                        normalizeKey(destination, "Unknown");
                GroupAccumulator companyGroup =
                        companyGroupAccumulators.get(companyLabel);
                if (companyGroup == null) {
                    companyGroup = new GroupAccumulator(ColorMode.BY_COMPANY);
                    companyGroupAccumulators.put(companyLabel,
                            companyGroup);
                }
                // The last argument is the per-dimension name: the destination here, the app name
                // in the app groups below.
                companyGroup.add(flow, destination, destinationDetail, diagnostics, destination);

                // The label above names at most two apps, but here each distinct trimmed app name
                // adds the flow to its own group. A flow with three apps is therefore counted in
                // three app groups.
                final List<String> sortedTags =
                        sortedNames(tags);
                if (sortedTags.isEmpty()) {
                    // Flows with no usable app names share one group whose key is the lowercased
                    // placeholder text.
                    final String systemAppLabel =
                            "System / Unknown app";
                    final String appKey =
                            normalizeKey(systemAppLabel, systemAppLabel);
                    GroupAccumulator appGroup =
                            appGroupAccumulators.get(appKey);
                    if (appGroup == null) {
                        appGroup = new GroupAccumulator(ColorMode.BY_APP);
                        appGroupAccumulators.put(appKey, appGroup);
                    }
                    appGroup.add(flow, destination, destinationDetail, diagnostics, systemAppLabel);
                } else {
                    for (int tagIndex = 0; tagIndex < sortedTags.size(); tagIndex++) {
                        final String appName = sortedTags.get(tagIndex);
                        final String appKey = normalizeKey(appName, "System / Unknown app");
                        GroupAccumulator appGroup =
                                appGroupAccumulators.get(appKey);
                        if (appGroup == null) {
                            appGroup = new GroupAccumulator(ColorMode.BY_APP);
                            appGroupAccumulators.put(appKey, appGroup);
                        }
                        appGroup.add(flow, destination, destinationDetail, diagnostics, appName);
                    }
                }
            }

            // Both maps are turned into ordered, read-only row lists only after every flow has
            // been added.
            companyGroupedRows = groupRows(companyGroupAccumulators);
            appGroupedRows = groupRows(appGroupAccumulators);

            final List mapPins = CornerRadius.indexPins(flowsForAggregation);
            final List connections =
                    CornerRadius.linksFor(location, mapPins);
            // As in the empty branch, this receives the raw flows field and counters rather than
            // the clamped values.
            final SessionPrivacySummary privacySummary = NetworkPrivacyAnalyzer.buildObservedSignals(
                    safeSnapshot.flows,
                    safeSnapshot.sentBytes,
                    safeSnapshot.receivedBytes,
                    safeSnapshot.dnsCount,
                    location);
            uiState = new UiRenderModel(sent,
                    received,
                    dns,
                    statusLabel,
                    locationLabel,
                    rows,
                    mapPins,
                    connections,
                    captureState,
                    location,
                    flowsForAggregation,
                    privacySummary.securityScore,
                    privacySummary.riskPostureLabel,
                    privacySummary.thirdPartyCount,
                    privacySummary.cnameCloakedCount,
                    total,
                    companyGroupedRows,
                    appGroupedRows);
        }
        return uiState;
    }

    /**
     * Trims and lowercases with Locale.ROOT, so keys do not change with the device language. For
     * null or blank input the fallback is used untrimmed and must be non-null. For example, (" Foo
     * Bar ", "x") gives "foo bar", and (null, "Unknown") gives "unknown".
     */
    public static String normalizeKey(String value, String fallback) {
        if (value == null || value.trim().isEmpty()) {
            value = fallback;
        } else {
            value = value.trim();
        }
        return value.toLowerCase(Locale.ROOT);
    }


    /**
     * A negative current maximum means there is none yet, so the candidate wins. Otherwise more
     * bytes win, and a tie goes to the path that sorts first. (10,"a",10,"b") gives true, and
     * (10,"b",10,"a") gives false. On a tie with a non-null current path, candidatePath must be
     * non-null.
     */
    public static boolean isPreferred(long candidateBytes, String candidatePath, long currentMaxBytes, String currentMaxPath) {
        if (currentMaxBytes < 0L) {
            return true;
        }
        return candidateBytes != currentMaxBytes
                ? candidateBytes > currentMaxBytes
                : currentMaxPath == null || candidatePath.compareTo(currentMaxPath) < 0;
    }

    /**
     * Returns a new sorted list of distinct, trimmed, non-blank names, or the shared empty list if
     * none remain.
     */
    public static List<String> sortedNames(Set<String> set) {
        if (set == null || set.isEmpty()) {
            return Collections.emptyList();
        }

        // Trimming happens before insertion, so "a" and "a " collapse into one entry. The first
        // spelling seen is kept.
        final Set<String> unique =
                new LinkedHashSet<>(set.size());
        for (String value : set) {
            if (value == null) {
                continue;
            }

            value = value.trim();
            if (!value.isEmpty()) {
                unique.add(value);
            }
        }

        if (unique.isEmpty()) {
            return Collections.emptyList();
        }

        final List<String> sorted =
                new ArrayList<>(unique);
        Collections.sort(sorted, ALPHABETICAL);
        return sorted;
    }

    /**
     * Sorts the groups with one comparator and each group's entries with another. It then derives
     * detail lines, subtitle, byte and call totals and the last-seen label from each accumulator.
     */
    public static List<GroupRow> groupRows(HashMap<String, GroupAccumulator> groups) {
        if (groups.isEmpty()) {
            return Collections.emptyList();
        }

        final List<GroupAccumulator> sortedGroups = new ArrayList<>(groups.values());
        Collections.sort(sortedGroups, new Placeholder((byte) 12));

        final List<GroupRow> grouped = new ArrayList<>(sortedGroups.size());
        for (int i = 0; i < sortedGroups.size(); i++) {
            GroupAccumulator group = sortedGroups.get(i);

            List<GroupEntry> flows = group.entries;
            final Set<String> scopeTargetKeys = group.locations;
            final ColorMode dimension = group.dimension;
            // The accumulator's own entries list is sorted in place, so the accumulator passed in
            // is modified.
            Collections.sort(flows, new Placeholder((byte) 13));
            List<GroupEntry> sortedFlows = flows;

            final List<String> detailUsages = new ArrayList<>(sortedFlows.size());
            final Set<String> representativeTargetKeys = new LinkedHashSet<>(sortedFlows.size());
            final List<String> flowDetailLines = new ArrayList<>(sortedFlows.size());
            for (int flowIndex = 0; flowIndex < sortedFlows.size(); flowIndex++) {
                GroupEntry flow = sortedFlows.get(flowIndex);
                final String detailTargetKey = flow.targetKey;
                final String targetDisplayText = flow.displayText;
                final long detailSentBytes = flow.sentBytes;
                final long detailReceivedBytes = flow.receivedBytes;
                final String detailUsageTag = flow.usageTag;
                // Only the first entry for each target key, in sorted order, adds that key to
                // detailUsages. Every entry still gets its own detail line.
                if (representativeTargetKeys.add(detailTargetKey)) {
                    detailUsages.add(detailTargetKey);
                }
                final String line;
                // A company line reads "display (key) · ↑ sent / ↓ received". An app line puts
                // "usageTag · " in front of the same text.
                if (dimension == ColorMode.BY_COMPANY) {
                    StringBuilder detail = new StringBuilder(targetDisplayText)
                            .append(" (").append(detailTargetKey).append(") · ");
                    detail.append("↑ ")
                            .append(Preconditions.formatBytes(detailSentBytes))
                            .append(" / ↓ ")
                            .append(Preconditions.formatBytes(detailReceivedBytes));
                    line = detail.toString();
                } else {
                    StringBuilder detail = new StringBuilder(detailUsageTag)
                            .append(" · ");
                    detail.append(targetDisplayText)
                            .append(" (")
                            .append(detailTargetKey)
                            .append(") · ");
                    detail.append("↑ ")
                            .append(Preconditions.formatBytes(detailSentBytes))
                            .append(" / ↓ ")
                            .append(Preconditions.formatBytes(detailReceivedBytes));
                    line = detail.toString();
                }
                flowDetailLines.add(line);
            }

            final String subtitle;
            // With zero location keys, the subtitle is the fallback location or a placeholder.
            // With one key, it is the primary location. A company with three keys reads "primary ·
            // +2 cities", and one extra key reads "+1 city". An app shows a count such as "3
            // regions".
            if (scopeTargetKeys.isEmpty()) {
                subtitle = group.fallbackLocation != null ? group.fallbackLocation : "Location unavailable";
            } else if (scopeTargetKeys.size() == 1) {
                subtitle = group.primaryLocation;
            } else if (dimension == ColorMode.BY_COMPANY) {
                final int additionalLocations = scopeTargetKeys.size() - 1;
                subtitle = group.primaryLocation
                        + " · +"
                        + additionalLocations
                        + (additionalLocations == 1 ? " city" : " cities");
            } else {
                subtitle = scopeTargetKeys.size()
                        + " regions";
            }

            LinkedHashSet<String> resolvedEndpointIps = group.endpointIps;
            final List<String> sortedResolvedEndpointIps = new ArrayList<>(resolvedEndpointIps);
            // Sorts a copy, leaving the accumulator's sets untouched.
            Collections.sort(sortedResolvedEndpointIps, ALPHABETICAL);

            LinkedHashSet<String> wildcardNames = group.wildcardNames;
            final List<String> sortedWildcardNames = new ArrayList<>(wildcardNames);
            Collections.sort(sortedWildcardNames, ALPHABETICAL);

            final String primaryLabel = group.label == null ? "Unknown" : group.label;
            final String keyPrefix = group.dimension == ColorMode.BY_COMPANY ? "company:" : "app:";
            final String companyOrAppLabel = primaryLabel;
            // A null label becomes "Unknown", and the prefix keeps a company and an app with the
            // same label from sharing a key.
            final String groupKey = keyPrefix + companyOrAppLabel;
            // saturatingSum keeps the combined total from wrapping negative when both counters are
            // huge.
            final String combinedBytes = Preconditions.formatBytes(saturatingSum(group.sentBytes, group.receivedBytes));
            final String sentBytes = Preconditions.formatBytes(group.sentBytes);
            final String receivedBytes = Preconditions.formatBytes(group.receivedBytes);
            final long callAttempts = group.callCount;
            final String callSummary = formatCallCount(callAttempts);
            final ProviderSummary resolverProviderSummary = group.providerSummary;
            final String securityConfigurationSummary = group.securityConfiguration;

            final long lastSeenMillis = group.lastSeenMillis;
            final String lastSeenLabel;
            if (lastSeenMillis <= 0L) {
                lastSeenLabel = "";
            } else {
                final Instant lastSeenInstant = Instant.ofEpochMilli(lastSeenMillis);
                final LocalTime lastSeenTime = lastSeenInstant.atZone(ZoneId.systemDefault()).toLocalTime();
                lastSeenLabel = TIME_FORMAT.format(lastSeenTime);
            }

            final int trustLevel = CornerRadius.trustOf(companyOrAppLabel);
            final GroupRow row = new GroupRow(groupKey, dimension, companyOrAppLabel, subtitle, combinedBytes, sentBytes, receivedBytes, callAttempts, callSummary, resolverProviderSummary, securityConfigurationSummary, lastSeenLabel, sortedResolvedEndpointIps, detailUsages, flowDetailLines, sortedWildcardNames, trustLevel);
            grouped.add(row);
        }
        // Only the outer list is read-only; the lists inside each row are the plain lists built
        // above.
        return Collections.unmodifiableList(grouped);
    }

    /**
     * A negative count prints as "0 calls", and only exactly one is singular. For example, 1 gives
     * "1 call", 0 gives "0 calls" and 5 gives "5 calls".
     */
    public static String formatCallCount(long callCount) {
        callCount = Math.max(0L, callCount);
        if (callCount == 1L) {
            return "1 call";
        }
        return Long.toString(callCount) + " calls";
    }

    /**
     * Treats negatives as zero and caps at Long.MAX_VALUE instead of wrapping. (-3, 7) gives 7,
     * (5, -1) gives 5, and (Long.MAX_VALUE - 1, 5) gives Long.MAX_VALUE.
     */
    public static long saturatingSum(long first, long second) {
        if (first <= 0L) {
            return Math.max(0L, second);
        }

        if (second <= 0L) {
            return first;
        }

        // This check comes before the addition because first + second would overflow to a negative
        // value. Both values are positive here, so MAX_VALUE - first cannot overflow itself.
        if (Long.MAX_VALUE - first < second) {
            return Long.MAX_VALUE;
        }

        return first + second;
    }

}
