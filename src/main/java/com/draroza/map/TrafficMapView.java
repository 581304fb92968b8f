/*
 * Renders an interactive map on an Android View: tiles, the user's position, one marker per
 * destination company, animated curved routes from the user to each marker (direct, chained or
 * through traceroute hops), and text labels. Data arrives through setDestinations,
 * setUserLocation, setRouterHops and setMapHopMode. Each of these rebuilds lookup maps, sets
 * layoutDirty and requests a redraw. onDraw advances any camera animation, rebuilds tiles, pin
 * placement, colors, curves and labels only when layoutDirty is set or the size changed, then
 * draws the layers in a fixed order. The tile loader lives from attach to detach, and
 * pinAnimator's maps are changed only while holding its lock.
 */
package com.draroza.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

import java.io.File;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionException;

import unnamed.AnimationCore;
import unnamed.AttributionListener;
import unnamed.AttributionUpdateTask;
import unnamed.CameraPosition;
import unnamed.CandidateComparator;
import unnamed.CdnProvider;
import unnamed.Checks;
import unnamed.ColorMode;
import unnamed.ContainerFactory;
import unnamed.CornerRadius;
import unnamed.Destination;
import unnamed.DestinationAttribution;
import unnamed.DiskCache;
import unnamed.GeoPoint;
import unnamed.GestureListener;
import unnamed.HopCandidate;
import unnamed.HopMode;
import unnamed.PingOutputParser;
import unnamed.HopWaypoint;
import unnamed.LabelRect;
import unnamed.LinkRecord;
import unnamed.LocationFix;
import unnamed.MapOptions;
import unnamed.MapColors;
import unnamed.MapLink;
import unnamed.MapProjection;
import unnamed.PacketRouter;
import unnamed.ParentTile;
import unnamed.Pin;
import unnamed.PinAnimationState;
import unnamed.PinComparator;
import unnamed.PinDrawable;
import unnamed.PinPriority;
import unnamed.PinProjection;
import unnamed.PinStatusResolver;
import unnamed.PinTimes;
import unnamed.PointD;
import unnamed.Preconditions2;
import unnamed.ProjectedPin;
import unnamed.RouteCurve;
import unnamed.RouteLeg;
import unnamed.SaturatingLongAdder;
import unnamed.ScaleListener;
import unnamed.TileFetchTask;
import unnamed.MapTileProvider;
import unnamed.TileKey;
import unnamed.TileLoader;
import unnamed.TileSource;
import unnamed.TileUrlFormatter;

public class TrafficMapView extends View {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Supplies the text paint, rects, path and stroke and fill paints that drawLabels borrows to
     * draw company icon badges, plus drawCircleBadge. Its paint colors and sizes are reset before
     * every use, so no badge depends on the one drawn before it.
     */
    public PacketRouter markerIcons;
    /**
     * Null before initTileCache runs and again after onDetachedFromWindow closes the loader.
     * onAttachedToWindow builds a fresh one, and drawTiles draws outline rectangles whenever this
     * is null.
     */
    public TileLoader tileCache;
    /**
     * Volatile because the listener can be set from another thread. setAttributionText reads it
     * once per change and posts the update to the view's thread.
     */
    public volatile AttributionListener attributionListener;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    public Paint tilePaint;
    public Paint tileFallbackPaint;
    public Paint gridPaint;
    public Paint pointPaint;
    public Paint routeCasingPaint;
    public Paint routeLinePaint;
    public Paint routeHighlightPaint;
    public Paint routeGlowPaint;
    public Paint particlePaint;
    public Paint arrowPaint;
    public Paint arrowOutlinePaint;
    public Paint markerDotPaint;
    public Paint whiteDotPaint;
    /**
     * Current view of the world. centerX and centerY are in world units where 0..1 spans the map:
     * onDraw wraps centerX modulo 1 and clampCameraLatitude keeps centerY inside that range. Every
     * change to it must be followed by layoutDirty = true, or stale projections keep being drawn.
     */
    public CameraPosition camera;
    public Paint endpointGlowPaint;
    /**
     * Where the running camera animation began. It is null, together with animTargetCamera,
     * whenever animationStartMillis holds Long.MIN_VALUE.
     */
    public CameraPosition animStartCamera;
    public Paint diamondFillPaint;
    /**
     * Where the running camera animation ends. animateTo chains new animations from this value
     * rather than from camera, so quick successive zooms add up instead of restarting from a
     * half-way position.
     */
    public CameraPosition animTargetCamera;
    public Paint diamondStrokePaint;
    public Paint diamondRingPaint;
    public Paint pulsePaint;
    /**
     * Last fix passed to setUserLocation, or null. Besides the projected user point it feeds
     * PinStatusResolver in rebuildDestinationIndex, so pin tiers change when it changes.
     */
    public LocationFix userLocation;
    public Paint pulseStrokePaint;
    public Paint highlightRingPaint;
    public Paint pinPaint;
    public Paint labelFillPaint;
    public Paint labelShadowPaint;
    public Paint labelBorderPaint;
    public Paint haloPaint;
    /**
     * Screen position of userLocation, recomputed in every layout pass. It is null when there is
     * no fix, and direct routes are built only when it is set.
     */
    public PointD userPoint;
    public Paint trailPaint;
    public Paint labelAccentPaint;
    public Paint labelTextPaint;
    public Typeface regularTypeface;
    public Typeface boldTypeface;
    /**
     * Pixels per density-independent unit. initPaints sets it and falls back to 1 when the display
     * metrics are missing or not positive. Every dp size in the drawing code is multiplied by it.
     */
    public float density = 1.0F;
    /**
     * Uptime millisecond at which the camera animation began. Long.MIN_VALUE means no animation is
     * running, and onDraw, scheduleAnimationFrame and animateTo all test for that value.
     */
    public long animationStartMillis = Long.MIN_VALUE;
    /**
     * Length of the current camera animation. animateCameraTo never sets it below 120 ms.
     */
    public long animationDurationMillis = 650L;
    /**
     * Replaced as a whole by setDestinations, never changed in place, so a list handed out earlier
     * stays stable.
     */
    public List<Destination> destinations;
    /**
     * Built from destinations by CornerRadius.indexPins. Every per-key map and animation entry is
     * kept in step with the keys found here.
     */
    public List<Pin> pins;
    public List<MapLink> links;
    /**
     * Per company key, the PinPriority with the highest ordinal among that company's attributed
     * destinations. fitCameraToPins, setDestinations and onDraw treat its key set as the set of
     * live keys.
     */
    public final HashMap<String, PinPriority> tierByKey;
    /**
     * Per company key, the original spelling of the tag with the largest summed active time. In
     * BY_APP color mode this label replaces the company name when choosing a palette color.
     */
    public final HashMap<String, String> displayNameByKey;
    /**
     * Per company key, the upper-cased country code its destinations agree on. It holds an empty
     * string once two destinations of the same key report different countries, and fitCameraToPins
     * treats that as not matching the user's country.
     */
    public final HashMap<String, String> countryByKey;
    /**
     * Per company key, the earliest positive firstSeenMillis among its destinations. Non-positive
     * times are ignored.
     */
    public final HashMap<String, Long> firstSeenByKey;
    /**
     * Per company key, the index in destinations of the first destination that produced that key.
     */
    public final HashMap<String, Integer> indexByKey;
    /**
     * Uptime millisecond at which each key's reveal animation starts. scheduleReveals staggers
     * these values, so some lie in the future. routeFadeAlpha, drawRoutes and isPinRevealing all
     * measure elapsed time from them.
     */
    public final HashMap<String, Long> revealStartByKey;
    /**
     * Maps each destination's own key to the company key it was grouped under.
     */
    public final HashMap<String, String> companyKeyByDestination;
    /**
     * Keys whose routes and markers pulse together with highlightStartMillis. isHighlightActive
     * empties this set once 1800 ms have passed.
     */
    public final HashSet<String> highlightedKeys;
    /**
     * An empty set means every pin is visible. Otherwise only pins whose key is in the set are
     * drawn, labelled, routed and used for fitting the camera.
     */
    public final HashSet<String> activeFilterKeys;
    /**
     * Uptime millisecond when the highlight began, or Long.MIN_VALUE when no highlight is running.
     */
    public long highlightStartMillis;
    /**
     * While true, the data setters and onSizeChanged leave the camera alone instead of refitting
     * it to the pins.
     */
    public boolean interacting;
    /**
     * Set when a fit was requested before the view had a size. onSizeChanged honours it even while
     * interacting is true.
     */
    public boolean pendingSizeFit;
    /**
     * Cleared on every ACTION_DOWN. If it is still false at ACTION_UP, onTouchEvent performs a
     * click.
     */
    public boolean gestureHandled;
    /**
     * When true, onDraw skips drawLabels. Layout still computes the label boxes.
     */
    public boolean compactPipMode;
    /**
     * When false, every pin and leg uses one fixed color triple instead of a palette color chosen
     * from its label.
     */
    public boolean useCategoryColors;
    public ColorMode colorMode;
    /**
     * DIRECT draws one curve from the user to each pin. The other modes draw animatedRoutes legs
     * built by buildChainedLegs or buildRouterLegs.
     */
    public HopMode hopMode;
    /** Router-hop waypoints, keyed by the destination key they describe. */
    public Map<String, List<HopWaypoint>> routerHops;
    /**
     * Holds reveal alphas, trail fractions, pulse timestamps and the last event counts per key.
     * Its pulses, lastCounts and lastRevealMillis are read and written only inside synchronized
     * (animator.lock).
     */
    public final PinAnimationState pinAnimator;
    /**
     * Start of the full-screen pulse drawn by drawPulse, or Long.MIN_VALUE when none is running.
     */
    public long pulseStartMillis;
    /**
     * Tile loads counted by loaders already closed on detach. getLoadedTileCount adds the live
     * loader's count, so the total keeps growing across detach and attach.
     */
    public int retiredTileCount;
    /**
     * Volatile because setAttributionText may run off the main thread while
     * getActiveAttributionText reads it.
     */
    public volatile String attributionText;
    /**
     * Holds the corner ornament strokes built by addCornerOrnament. It is rebuilt only when the
     * view size changes.
     */
    public final Path ornamentPath;
    /**
     * Exactly 56 floats: 4 corners times 7 points times an x and a y. addPoint drops any point
     * that would not fit.
     */
    public final float[] pointCoords;
    /**
     * Number of floats written into pointCoords, not the number of points. It is passed directly
     * as the count to drawPoints.
     */
    public int pointCount;
    public final Path segmentPath;
    public final Path trailPath;
    public final Path arrowPath;
    public final Path diamondPath;
    /**
     * Reused for each tile's destination rectangle so drawTiles does not allocate per frame.
     */
    public final Rect tileDestRect;
    public final Rect subtileSrcRect;
    public final RectF labelRect;
    /**
     * Trail fractions that drawRoute reads. drawRoutes fills it directly from the animator.
     * drawAnimatedRoutes fills it with values rescaled from rawTrailFractions, and it never writes
     * more entries than it read, so the two arrays of four stay in step.
     */
    public final float[] scaledTrailFractions;
    public final float[] rawTrailFractions;
    /**
     * Six floats (start, control and end x,y) that CornerRadius.evaluateCurve writes, and that
     * drawRoute passes straight to moveTo and quadTo.
     */
    public final float[] quadCoords;
    /**
     * An x,y pair that CornerRadius.evaluateDot writes for the reveal tip and for each trail dot.
     */
    public final float[] pointBuffer;
    public final ArrayList<PinProjection> pinLayoutInputs;
    /**
     * One curve per entry of pinLayouts, in the same order, so an index into one is an index into
     * the other. drawRoutes relies on that.
     */
    public final ArrayList<RouteCurve> primaryRoutes;
    /**
     * Parallel to primaryRoutes. An entry is non-null only when the route crosses the
     * anti-meridian and a second copy must be drawn.
     */
    public final ArrayList<RouteCurve> secondaryRoutes;
    /**
     * One record per leg in hop modes, rebuilt in every layout pass. routeFadeAlpha uses each
     * record's index and count to stagger the legs of one pin.
     */
    public final ArrayList<LinkRecord> animatedRoutes;
    public final ArrayList<Pin> hopPins;
    /**
     * Screen position of each pin by key. projectRoutePoint uses it to snap a leg's final end
     * exactly onto the drawn marker.
     */
    public final HashMap<String, PointD> hopCoordsByKey;
    public final HashMap<String, GeoPoint> hopLocationsByKey;
    public final HashMap<String, Pin> hopPinsByKey;
    /**
     * Label boxes already accepted, each inflated by 2 dp. Later labels must not overlap any of
     * them.
     */
    public final ArrayList<LabelRect> placedLabelBoxes;
    /**
     * Small squares around the user dot and each on-screen visible pin. Label placement first
     * tries to avoid these and later ignores them if that fails.
     */
    public final ArrayList<LabelRect> markerBoxes;
    /**
     * Corners kept clear for on-map controls. Filled only when the view is at least 240 by 160 dp.
     */
    public final ArrayList<LabelRect> reservedBoxes;
    /**
     * Lower-cased company names already labelled in the first pass, so two pins of the same
     * company get only one label there.
     */
    public final HashSet<String> usedLabelNames;
    public final HashSet<String> usedLabelKeys;
    public final ArrayList<PinDrawable> labels;
    public final ArrayList<GeoPoint> routerPoints;
    /**
     * Indexed like pinLayouts. These arrays only grow, starting at 16 entries, and readers fall
     * back to fixed defaults for an index past their length.
     */
    public int[] nameHashes;
    public int[] keyHashes;
    public PinPriority[] tierLevels;
    /**
     * Per pin layout index, the route, glow and spark colors chosen in the layout pass.
     */
    public int[] lineColors;
    public int[] fillColors;
    public int[] outlineColors;
    /**
     * Label metrics set by layoutLabels and read by drawLabels. drawLabels therefore depends on at
     * least one layout pass having run first.
     */
    public float labelLeftInset;
    public float labelTextHeight;
    public float labelTextAscent;
    public float iconSize;
    public float iconInset;
    public float labelGap;
    /**
     * Set whenever camera, data, filters or mode change. onDraw rebuilds every derived screen
     * structure while it is set, then clears it.
     */
    public boolean layoutDirty;
    /**
     * Size used by the last layout pass. A different size forces a new layout pass even when
     * layoutDirty is clear.
     */
    public int lastViewWidth;
    public int lastViewHeight;
    /**
     * Size for which ornamentPath and pointCoords were built. It is tracked apart from lastViewWidth
     * because the ornament depends only on size, not on the camera.
     */
    public int lastLayoutWidth;
    public int lastLayoutHeight;
    /**
     * Tiles covering the viewport in the last layout pass. Each entry carries its wrapped grid
     * address and its unwrapped screen position.
     */
    public List<TileKey> visibleTiles;
    /**
     * Pin placement from the last layout pass, with markers possibly moved off their geographic
     * anchors. Routes, labels and pin drawing all index into it.
     */
    public List<ProjectedPin> pinLayouts;

    /**
     * All three constructors run the same field setup and end with initPaints. Any new field needs
     * the same value in each of them, or views inflated from XML and views built in code will
     * differ.
     */
    public TrafficMapView(Context context) {
        super(context);
        this.destinations = Collections.emptyList();
        this.pins = Collections.emptyList();
        this.links = Collections.emptyList();
        this.tierByKey = new HashMap<String, PinPriority>();
        this.displayNameByKey = new HashMap<String, String>();
        this.countryByKey = new HashMap<String, String>();
        this.firstSeenByKey = new HashMap<String, Long>();
        this.indexByKey = new HashMap<String, Integer>();
        this.revealStartByKey = new HashMap<String, Long>();
        this.companyKeyByDestination = new HashMap<String, String>();
        this.highlightedKeys = new HashSet<String>();
        this.activeFilterKeys = new HashSet<String>();
        this.highlightStartMillis = Long.MIN_VALUE;
        this.interacting = false;
        // Starts true so the first moment the view has a size triggers a camera fit, whichever of
        // onSizeChanged or relayoutIfSized comes first.
        this.pendingSizeFit = true;
        this.gestureHandled = false;
        this.compactPipMode = false;
        this.useCategoryColors = true;
        this.colorMode = ColorMode.BY_COMPANY;
        this.hopMode = HopMode.DIRECT;
        this.routerHops = Collections.emptyMap();
        this.pinAnimator = new PinAnimationState();
        this.pulseStartMillis = Long.MIN_VALUE;
        this.retiredTileCount = 0;
        // Default attribution shown until the tile loader created in initTileCache supplies its
        // own text.
        this.attributionText = "\u00a9 Esri";
        this.ornamentPath = new Path();
        this.pointCoords = new float[56];
        this.pointCount = 0;
        this.segmentPath = new Path();
        this.trailPath = new Path();
        this.arrowPath = new Path();
        this.diamondPath = new Path();
        this.tileDestRect = new Rect();
        this.subtileSrcRect = new Rect();
        this.labelRect = new RectF();
        this.scaledTrailFractions = new float[4];
        this.rawTrailFractions = new float[4];
        this.quadCoords = new float[6];
        this.pointBuffer = new float[2];
        this.pinLayoutInputs = new ArrayList<PinProjection>();
        this.primaryRoutes = new ArrayList<RouteCurve>();
        this.secondaryRoutes = new ArrayList<RouteCurve>();
        this.animatedRoutes = new ArrayList<LinkRecord>();
        this.hopPins = new ArrayList<Pin>();
        this.hopCoordsByKey = new HashMap<String, PointD>();
        this.hopLocationsByKey = new HashMap<String, GeoPoint>();
        this.hopPinsByKey = new HashMap<String, Pin>();
        this.placedLabelBoxes = new ArrayList<LabelRect>();
        this.markerBoxes = new ArrayList<LabelRect>();
        this.reservedBoxes = new ArrayList<LabelRect>();
        this.usedLabelNames = new HashSet<String>();
        this.usedLabelKeys = new HashSet<String>();
        this.labels = new ArrayList<PinDrawable>();
        this.routerPoints = new ArrayList<GeoPoint>();
        this.nameHashes = new int[16];
        this.keyHashes = new int[16];
        this.tierLevels = new PinPriority[16];
        this.lineColors = new int[16];
        this.fillColors = new int[16];
        this.outlineColors = new int[16];
        this.labelLeftInset = 0.0F;
        this.labelTextHeight = 0.0F;
        this.labelTextAscent = 0.0F;
        this.iconSize = 0.0F;
        this.iconInset = 0.0F;
        this.labelGap = 0.0F;
        this.layoutDirty = true;
        this.lastViewWidth = -1;
        this.lastViewHeight = -1;
        this.lastLayoutWidth = -1;
        this.lastLayoutHeight = -1;
        this.visibleTiles = Collections.emptyList();
        this.pinLayouts = Collections.emptyList();
        // Runs last because initTileCache, called from it, reads tileCache and compares against
        // attributionText. Both fields must already hold their initial values.
        this.initPaints(context);
    }

    /**
     * Same setup as the one-argument constructor; keep the three in step.
     */
    public TrafficMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.destinations = Collections.emptyList();
        this.pins = Collections.emptyList();
        this.links = Collections.emptyList();
        this.tierByKey = new HashMap<String, PinPriority>();
        this.displayNameByKey = new HashMap<String, String>();
        this.countryByKey = new HashMap<String, String>();
        this.firstSeenByKey = new HashMap<String, Long>();
        this.indexByKey = new HashMap<String, Integer>();
        this.revealStartByKey = new HashMap<String, Long>();
        this.companyKeyByDestination = new HashMap<String, String>();
        this.highlightedKeys = new HashSet<String>();
        this.activeFilterKeys = new HashSet<String>();
        this.highlightStartMillis = Long.MIN_VALUE;
        this.interacting = false;
        this.pendingSizeFit = true;
        this.gestureHandled = false;
        this.compactPipMode = false;
        this.useCategoryColors = true;
        this.colorMode = ColorMode.BY_COMPANY;
        this.hopMode = HopMode.DIRECT;
        this.routerHops = Collections.emptyMap();
        this.pinAnimator = new PinAnimationState();
        this.pulseStartMillis = Long.MIN_VALUE;
        this.retiredTileCount = 0;
        this.attributionText = "\u00a9 Esri";
        this.ornamentPath = new Path();
        this.pointCoords = new float[56];
        this.pointCount = 0;
        this.segmentPath = new Path();
        this.trailPath = new Path();
        this.arrowPath = new Path();
        this.diamondPath = new Path();
        this.tileDestRect = new Rect();
        this.subtileSrcRect = new Rect();
        this.labelRect = new RectF();
        this.scaledTrailFractions = new float[4];
        this.rawTrailFractions = new float[4];
        this.quadCoords = new float[6];
        this.pointBuffer = new float[2];
        this.pinLayoutInputs = new ArrayList<PinProjection>();
        this.primaryRoutes = new ArrayList<RouteCurve>();
        this.secondaryRoutes = new ArrayList<RouteCurve>();
        this.animatedRoutes = new ArrayList<LinkRecord>();
        this.hopPins = new ArrayList<Pin>();
        this.hopCoordsByKey = new HashMap<String, PointD>();
        this.hopLocationsByKey = new HashMap<String, GeoPoint>();
        this.hopPinsByKey = new HashMap<String, Pin>();
        this.placedLabelBoxes = new ArrayList<LabelRect>();
        this.markerBoxes = new ArrayList<LabelRect>();
        this.reservedBoxes = new ArrayList<LabelRect>();
        this.usedLabelNames = new HashSet<String>();
        this.usedLabelKeys = new HashSet<String>();
        this.labels = new ArrayList<PinDrawable>();
        this.routerPoints = new ArrayList<GeoPoint>();
        this.nameHashes = new int[16];
        this.keyHashes = new int[16];
        this.tierLevels = new PinPriority[16];
        this.lineColors = new int[16];
        this.fillColors = new int[16];
        this.outlineColors = new int[16];
        this.labelLeftInset = 0.0F;
        this.labelTextHeight = 0.0F;
        this.labelTextAscent = 0.0F;
        this.iconSize = 0.0F;
        this.iconInset = 0.0F;
        this.labelGap = 0.0F;
        this.layoutDirty = true;
        this.lastViewWidth = -1;
        this.lastViewHeight = -1;
        this.lastLayoutWidth = -1;
        this.lastLayoutHeight = -1;
        this.visibleTiles = Collections.emptyList();
        this.pinLayouts = Collections.emptyList();
        this.initPaints(context);
    }

    /**
     * Same setup as the one-argument constructor; keep the three in step.
     */
    public TrafficMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.destinations = Collections.emptyList();
        this.pins = Collections.emptyList();
        this.links = Collections.emptyList();
        this.tierByKey = new HashMap<String, PinPriority>();
        this.displayNameByKey = new HashMap<String, String>();
        this.countryByKey = new HashMap<String, String>();
        this.firstSeenByKey = new HashMap<String, Long>();
        this.indexByKey = new HashMap<String, Integer>();
        this.revealStartByKey = new HashMap<String, Long>();
        this.companyKeyByDestination = new HashMap<String, String>();
        this.highlightedKeys = new HashSet<String>();
        this.activeFilterKeys = new HashSet<String>();
        this.highlightStartMillis = Long.MIN_VALUE;
        this.interacting = false;
        this.pendingSizeFit = true;
        this.gestureHandled = false;
        this.compactPipMode = false;
        this.useCategoryColors = true;
        this.colorMode = ColorMode.BY_COMPANY;
        this.hopMode = HopMode.DIRECT;
        this.routerHops = Collections.emptyMap();
        this.pinAnimator = new PinAnimationState();
        this.pulseStartMillis = Long.MIN_VALUE;
        this.retiredTileCount = 0;
        this.attributionText = "\u00a9 Esri";
        this.ornamentPath = new Path();
        this.pointCoords = new float[56];
        this.pointCount = 0;
        this.segmentPath = new Path();
        this.trailPath = new Path();
        this.arrowPath = new Path();
        this.diamondPath = new Path();
        this.tileDestRect = new Rect();
        this.subtileSrcRect = new Rect();
        this.labelRect = new RectF();
        this.scaledTrailFractions = new float[4];
        this.rawTrailFractions = new float[4];
        this.quadCoords = new float[6];
        this.pointBuffer = new float[2];
        this.pinLayoutInputs = new ArrayList<PinProjection>();
        this.primaryRoutes = new ArrayList<RouteCurve>();
        this.secondaryRoutes = new ArrayList<RouteCurve>();
        this.animatedRoutes = new ArrayList<LinkRecord>();
        this.hopPins = new ArrayList<Pin>();
        this.hopCoordsByKey = new HashMap<String, PointD>();
        this.hopLocationsByKey = new HashMap<String, GeoPoint>();
        this.hopPinsByKey = new HashMap<String, Pin>();
        this.placedLabelBoxes = new ArrayList<LabelRect>();
        this.markerBoxes = new ArrayList<LabelRect>();
        this.reservedBoxes = new ArrayList<LabelRect>();
        this.usedLabelNames = new HashSet<String>();
        this.usedLabelKeys = new HashSet<String>();
        this.labels = new ArrayList<PinDrawable>();
        this.routerPoints = new ArrayList<GeoPoint>();
        this.nameHashes = new int[16];
        this.keyHashes = new int[16];
        this.tierLevels = new PinPriority[16];
        this.lineColors = new int[16];
        this.fillColors = new int[16];
        this.outlineColors = new int[16];
        this.labelLeftInset = 0.0F;
        this.labelTextHeight = 0.0F;
        this.labelTextAscent = 0.0F;
        this.iconSize = 0.0F;
        this.iconInset = 0.0F;
        this.labelGap = 0.0F;
        this.layoutDirty = true;
        this.lastViewWidth = -1;
        this.lastViewHeight = -1;
        this.lastLayoutWidth = -1;
        this.lastLayoutHeight = -1;
        this.visibleTiles = Collections.emptyList();
        this.pinLayouts = Collections.emptyList();
        this.initPaints(context);
    }

    /**
     * Two points match when both latitude and longitude differ by less than 1e-6 degrees. A null
     * on either side never matches. For example, 10.0000004 and 10.0000010 match, because they
     * differ by 6e-7.
     */
    public static boolean sameLocation(GeoPoint first, GeoPoint second) {
        return first != null && second != null && Math.abs(first.latitude - second.latitude) < 1e-06
                && Math.abs(first.longitude - second.longitude) < 1e-06;
    }

    /**
     * Keeps arrowheads between 12% and 88% along a route so they never sit on the end markers. For
     * example, 0.05 becomes 0.12, 0.95 becomes 0.88, and 0.5 is returned unchanged.
     */
    public static float clampFraction(float value) {
        if (value < 0.12F) {
            return 0.12F;
        }
        if (value > 0.88F) {
            return 0.88F;
        }
        return value;
    }

    /**
     * Returns a new box grown by amount on every side and leaves the input untouched. Only the
     * collision copy is inflated; the drawn label keeps its own box.
     */
    public static LabelRect inflateBox(LabelRect rect, double amount) {
        return new LabelRect(rect.left - amount, rect.top - amount, rect.right + amount, rect.bottom + amount);
    }

    /**
     * Legs of one pin reveal one after another, each taking 650 ms, and leg n starts n*650 ms
     * after the key's reveal start, with an ease-out cubic curve. For example, index 2, start 1000
     * and now 2600 give elapsed 300, inverse 0.538 and alpha 1 - 0.156 = 0.844. A null record or a
     * key with no reveal start gives 1; a leg not yet started gives 0.
     */
    public final float routeFadeAlpha(LinkRecord record, long now) {
        float alpha = 1.0F;
        if (record != null) {
            Long start = this.revealStartByKey.get(record.key);
            if (start != null) {
                long startMillis = start;
                long elapsed = now - (record.index * 650L + startMillis);
                if (elapsed <= 0L) {
                    return 0.0F;
                }
                if (elapsed < 650L) {
                    float inverse = 1.0F - elapsed / 650.0F;
                    alpha = 1.0F - inverse * inverse * inverse;
                }
            }
        }
        return alpha;
    }

    /**
     * Builds every Paint once so drawing never allocates them. Widths and sizes are in dp
     * multiplied by density.
     */
    public final void initPaints(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float resolvedDensity;
        if (metrics == null || !((resolvedDensity = metrics.density) > 0.0F)) {
            resolvedDensity = 1.0F;
        }
        this.density = resolvedDensity;
        // Gives camera a value before any size is known. 1080 by 1080 is only a placeholder, and
        // fitCameraToPins replaces it once real dimensions exist.
        this.camera = MapProjection.computeCameraForPoints(Collections.EMPTY_LIST, 1080, 1080, resolvedDensity);
        this.tilePaint = new Paint();
        this.tilePaint.setFilterBitmap(true);
        this.tilePaint.setAntiAlias(false);
        // The tile paint gets a clone of the shared color matrix, so later edits to
        // MapColors.colorMatrix do not reach this filter.
        this.tilePaint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(MapColors.colorMatrix.clone())));
        this.tileFallbackPaint = new Paint();
        this.tileFallbackPaint.setStyle(Paint.Style.STROKE);
        this.tileFallbackPaint.setColor(-15719354);
        this.tileFallbackPaint.setStrokeWidth(Math.max(1.0F, this.density));
        this.tileFallbackPaint.setAntiAlias(false);
        this.gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.gridPaint.setColor(MapColors.withAlpha(-13055745, 26));
        this.gridPaint.setStrokeWidth(this.density * 0.85F);
        this.pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.pointPaint.setStyle(Paint.Style.STROKE);
        this.pointPaint.setStrokeCap(Paint.Cap.ROUND);
        this.pointPaint.setColor(MapColors.withAlpha(-13055745, 44));
        this.pointPaint.setStrokeWidth(this.density * 2.4F);
        this.routeCasingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.routeCasingPaint.setStyle(Paint.Style.STROKE);
        this.routeCasingPaint.setColor(-1727854056);
        this.routeCasingPaint.setStrokeCap(Paint.Cap.ROUND);
        this.routeCasingPaint.setStrokeJoin(Paint.Join.ROUND);
        this.routeLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.routeLinePaint.setStyle(Paint.Style.STROKE);
        this.routeLinePaint.setStrokeCap(Paint.Cap.ROUND);
        this.routeLinePaint.setStrokeJoin(Paint.Join.ROUND);
        this.routeHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.routeHighlightPaint.setStyle(Paint.Style.STROKE);
        this.routeHighlightPaint.setStrokeCap(Paint.Cap.ROUND);
        this.routeHighlightPaint.setStrokeJoin(Paint.Join.ROUND);
        this.routeGlowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.routeGlowPaint.setStyle(Paint.Style.STROKE);
        this.routeGlowPaint.setStrokeCap(Paint.Cap.ROUND);
        this.routeGlowPaint.setStrokeJoin(Paint.Join.ROUND);
        this.particlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.particlePaint.setStyle(Paint.Style.FILL);
        this.arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arrowPaint.setStyle(Paint.Style.STROKE);
        this.arrowPaint.setStrokeCap(Paint.Cap.ROUND);
        this.arrowPaint.setStrokeJoin(Paint.Join.ROUND);
        this.arrowPaint.setStrokeWidth(this.density * 2.0F);
        this.arrowOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arrowOutlinePaint.setStyle(Paint.Style.STROKE);
        this.arrowOutlinePaint.setStrokeCap(Paint.Cap.ROUND);
        this.arrowOutlinePaint.setStrokeJoin(Paint.Join.ROUND);
        this.arrowOutlinePaint.setStrokeWidth(this.density * 1.0F);
        this.markerDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.markerDotPaint.setStyle(Paint.Style.FILL);
        this.whiteDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.whiteDotPaint.setStyle(Paint.Style.FILL);
        this.whiteDotPaint.setColor(-1);
        this.endpointGlowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.endpointGlowPaint.setStyle(Paint.Style.FILL);
        this.diamondFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.diamondFillPaint.setStyle(Paint.Style.FILL);
        this.diamondStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.diamondStrokePaint.setStyle(Paint.Style.STROKE);
        this.diamondStrokePaint.setStrokeJoin(Paint.Join.MITER);
        this.diamondStrokePaint.setStrokeWidth(this.density * 1.05F);
        this.diamondRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.diamondRingPaint.setStyle(Paint.Style.STROKE);
        this.diamondRingPaint.setStrokeWidth(this.density * 1.4F);
        this.pulsePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.pulsePaint.setStyle(Paint.Style.STROKE);
        this.pulseStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.pulseStrokePaint.setStyle(Paint.Style.STROKE);
        this.highlightRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.highlightRingPaint.setStyle(Paint.Style.STROKE);
        this.pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.pinPaint.setStyle(Paint.Style.STROKE);
        this.pinPaint.setStrokeCap(Paint.Cap.ROUND);
        this.pinPaint.setStrokeJoin(Paint.Join.ROUND);
        this.labelFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelFillPaint.setStyle(Paint.Style.FILL);
        this.labelShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelShadowPaint.setStyle(Paint.Style.FILL);
        // The blur makes the label shadow a soft halo 5 dp wide around the box.
        this.labelShadowPaint.setMaskFilter(new BlurMaskFilter(this.density * 5.0F, BlurMaskFilter.Blur.NORMAL));
        this.labelBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelBorderPaint.setStyle(Paint.Style.STROKE);
        this.labelBorderPaint.setColor(1519441663);
        this.labelBorderPaint.setStrokeWidth(this.density * 0.85F);
        this.haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.haloPaint.setStyle(Paint.Style.STROKE);
        this.haloPaint.setStrokeCap(Paint.Cap.ROUND);
        this.haloPaint.setStrokeWidth(this.density * 3.6F);
        this.trailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.trailPaint.setStyle(Paint.Style.STROKE);
        this.trailPaint.setStrokeCap(Paint.Cap.ROUND);
        this.trailPaint.setStrokeWidth(this.density * 1.5F);
        this.labelAccentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelAccentPaint.setStyle(Paint.Style.FILL);
        this.regularTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        this.boldTypeface = Typeface.create("sans-serif-medium", Typeface.BOLD);
        this.labelTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelTextPaint.setTypeface(this.regularTypeface);
        // The size is in sp, so the user's font scale applies. The result is
        // capped at 1.15 times the 9 dp size. For example, density 3 with font scale 1.3 gives
        // 35.1 px from the sp value but a cap of 31.05 px, so 31.05 is used.
        float spTextPx = metrics != null ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9.0F, metrics) : this.density * 9.0F;
        float maxTextPx = this.density * 9.0F * 1.15F;
        this.labelTextPaint.setTextSize(Math.min(spTextPx, maxTextPx));
        this.markerIcons = new PacketRouter((byte) 1);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        this.gestureDetector = new GestureDetector(context, new GestureListener(this));
        // Layout previews run in edit mode, where creating executors and disk caches is skipped.
        // Tiles then draw as outlines.
        if (!this.isInEditMode()) {
            this.initTileCache(context);
        }
    }

    /**
     * View.invalidate may be called only on the UI thread, so other threads go through
     * postInvalidate. The data setters can therefore be called from any thread that can reach this
     * view.
     */
    public final void invalidateSafely() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.invalidate();
            return;
        }
        this.postInvalidate();
    }

    /**
     * Reports whether the highlight window of 1800 ms is open. As a side effect it clears the keys
     * and the start time once the window has passed, or when the start lies in the future, so
     * later calls return false cheaply.
     */
    public final boolean isHighlightActive(long now) {
        if (this.highlightStartMillis != Long.MIN_VALUE) {
            HashSet<String> keys = this.highlightedKeys;
            if (!keys.isEmpty()) {
                long elapsed = now - this.highlightStartMillis;
                if (elapsed >= 0L && elapsed < 1800L) {
                    return true;
                }
                keys.clear();
                this.highlightStartMillis = Long.MIN_VALUE;
            }
        }
        return false;
    }

    /**
     * True while any reveal is still running, which keeps onDraw requesting frames. In hop modes a
     * leg's reveal ends (index + 1) * 650 ms after its key's start. A pin's direct reveal takes
     * 1200 ms, and only visible pins count.
     */
    public final boolean isPinRevealing(long now) {
        HashMap<String, Long> starts = this.revealStartByKey;
        if (!starts.isEmpty()) {
            if (this.hopMode != HopMode.DIRECT) {
                ArrayList<LinkRecord> routes = this.animatedRoutes;
                if (!routes.isEmpty()) {
                    for (int i = 0; i < routes.size(); i++) {
                        LinkRecord link = routes.get(i);
                        Long start = starts.get(link.key);
                        if (start != null) {
                            long startMillis = start;
                            // For example, leg index 1 with start 5000 keeps the animation alive
                            // until 5000 + 2 * 650 = 6300.
                            if ((link.index + 1L) * 650L + startMillis > now) {
                                return true;
                            }
                        }
                    }
                }
            }
            for (int i = 0; i < this.pins.size(); i++) {
                Pin pin = this.pins.get(i);
                if (this.isPinVisible(pin)) {
                    Long start = starts.get(pin.key);
                    if (start != null && start + 1200L > now) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * A point counts as on screen within a 24 dp margin around the view, so markers half off an
     * edge still get boxes and labels. For example, with density 2 and width 1080, x may range
     * from -48 to 1128.
     */
    public final boolean isOnScreen(PointD point, int width, int height) {
        double margin = this.density * 24.0;
        double x = point.x;
        double minEdge = -margin;
        if (x >= minEdge && x <= width + margin) {
            double y = point.y;
            if (y >= minEdge && y <= height + margin) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty filter shows everything, including a null pin. With a filter set, a null pin is
     * hidden.
     */
    public final boolean isPinVisible(Pin pin) {
        HashSet<String> filters = this.activeFilterKeys;
        return filters.isEmpty() || pin != null && filters.contains(pin.key);
    }

    /**
     * The full-screen pulse lasts 1200 ms. Like isHighlightActive, this resets the start field
     * once the pulse has expired.
     */
    public final boolean isPulseActive(long now) {
        long start = this.pulseStartMillis;
        if (start == Long.MIN_VALUE) {
            return false;
        }
        long elapsed = now - start;
        if (elapsed >= 0L && elapsed < 1200L) {
            return true;
        }
        this.pulseStartMillis = Long.MIN_VALUE;
        return false;
    }

    /**
     * Ignores null, empty or unchanged text. The field is updated even with no listener, but the
     * listener is only notified through a task posted to the view's thread.
     */
    public final void setAttributionText(String value) {
        if (value != null && value.length() != 0 && !value.equals(this.attributionText)) {
            this.attributionText = value;
            if (this.attributionListener != null) {
                this.post(new AttributionUpdateTask(this, value, (byte) 10));
            }
        }
    }

    /**
     * Rebuilds every per-company lookup from destinations. Only destinations with attribution
     * status 2 and coordinates take part, grouped by CornerRadius.companyKey. It must run whenever
     * destinations or userLocation change, because the priority comes from PinStatusResolver with
     * the current userLocation.
     */
    public final void rebuildDestinationIndex() {
        this.tierByKey.clear();
        this.displayNameByKey.clear();
        this.countryByKey.clear();
        this.firstSeenByKey.clear();
        this.indexByKey.clear();
        this.companyKeyByDestination.clear();
        // With no destinations, all maps are left empty, so every pin falls back to
        // PinPriority.LOW and its company name.
        if (this.destinations.isEmpty()) {
            return;
        }
        HashMap<String, Map<String, Long>> tagTotals = new HashMap<String, Map<String, Long>>();
        HashMap<String, Map<String, String>> tagLabels = new HashMap<String, Map<String, String>>();
        for (int i = 0; i < this.destinations.size(); i++) {
            Destination destination = this.destinations.get(i);
            if (destination != null) {
                DestinationAttribution attribution = destination.attribution;
                if (attribution != null && attribution.status == 2 && attribution.hasCoordinates()) {
                    String key = CornerRadius.companyKey(attribution);
                    if (key != null) {
                        // Keeps the index of the first destination under this key; later
                        // duplicates do not overwrite it.
                        if (!this.indexByKey.containsKey(key)) {
                            this.indexByKey.put(key, i);
                        }
                        long firstSeen = destination.firstSeenMillis;
                        if (firstSeen > 0L) {
                            Long existing = this.firstSeenByKey.get(key);
                            if (existing == null || firstSeen < existing) {
                                this.firstSeenByKey.put(key, firstSeen);
                            }
                        }
                        this.companyKeyByDestination.put(destination.key, key);
                        PinPriority tier = PinStatusResolver.resolve(destination, this.userLocation).priority;
                        PinPriority currentTier = this.tierByKey.get(key);
                        // Keeps the most severe tier across a company's destinations: a higher
                        // ordinal replaces a lower one, never the reverse.
                        if (currentTier == null || tier.ordinal() > currentTier.ordinal()) {
                            this.tierByKey.put(key, tier);
                        }
                        String country = attribution.countryCode;
                        String trimmedCountry;
                        String normalizedCountry;
                        // Country codes are trimmed and upper-cased so " us" and "US" agree. The
                        // first code seen is stored, and any later different code turns the entry
                        // into an empty string that marks a conflict.
                        if (country != null && !(trimmedCountry = country.trim()).isEmpty()) {
                            normalizedCountry = trimmedCountry.toUpperCase(Locale.ROOT);
                        } else {
                            normalizedCountry = null;
                        }
                        if (normalizedCountry != null) {
                            String current = this.countryByKey.get(key);
                            if (current == null) {
                                this.countryByKey.put(key, normalizedCountry);
                            } else if (!current.equals(normalizedCountry)) {
                                this.countryByKey.put(key, "");
                            }
                        }
                        Set<String> tags = destination.tags;
                        if (tags != null && !tags.isEmpty()) {
                            // Each tag of this destination is weighted by its active time, with
                            // negative times counted as 0. The same weight goes to every usable
                            // tag it carries.
                            long usage = destination.activeMillis();
                            long weight = Math.max(0L, usage);
                            Map<String, Long> totals = tagTotals.get(key);
                            Map<String, String> labels = tagLabels.get(key);
                            for (String tag : tags) {
                                if (tag != null) {
                                    String trimmed = tag.trim();
                                    // Blank tags and placeholder names such as unknown,
                                    // unattributed or resolving are skipped, so they can never
                                    // become a company's display name.
                                    if (!trimmed.isEmpty() && (!"unknown".equalsIgnoreCase(trimmed)
                                            && !"unknown app".equalsIgnoreCase(trimmed)
                                            && !"unattributed".equalsIgnoreCase(trimmed)
                                            && !"resolving...".equalsIgnoreCase(trimmed)
                                            && !"resolving\u2026".equalsIgnoreCase(trimmed))) {
                                        String label = tag.trim();
                                        // Tags are summed case-insensitively, but the spelling
                                        // first seen is kept for display. For example, Maps
                                        // followed by maps gives one total under maps, displayed
                                        // as Maps.
                                        String normalized = label.toLowerCase(Locale.ROOT);
                                        if (totals == null) {
                                            totals = new HashMap<String, Long>();
                                            labels = new HashMap<String, String>();
                                            tagTotals.put(key, totals);
                                            tagLabels.put(key, labels);
                                        }
                                        Long existingTotal = totals.get(normalized);
                                        long nextTotal;
                                        if (existingTotal == null) {
                                            nextTotal = weight;
                                        } else {
                                            nextTotal = existingTotal;
                                            // A total that is still zero is replaced by the new
                                            // weight rather than added to, which gives the same
                                            // result because weight is never negative.
                                            if (nextTotal <= 0L) {
                                                nextTotal = Math.max(0L, usage);
                                            } else if (weight > 0L) {
                                                // Saturates at Long.MAX_VALUE instead of wrapping
                                                // around. For example, a total of MAX - 10 plus a
                                                // weight of 20 stays at MAX.
                                                if (Long.MAX_VALUE - nextTotal < weight) {
                                                    nextTotal = Long.MAX_VALUE;
                                                } else {
                                                    nextTotal += weight;
                                                }
                                            }
                                        }
                                        totals.put(normalized, nextTotal);
                                        if (!labels.containsKey(normalized)) {
                                            labels.put(normalized, label);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        for (Map.Entry<String, Map<String, Long>> entry : tagTotals.entrySet()) {
            String key = entry.getKey();
            Map<String, Long> totals = entry.getValue();
            Map<String, String> labels = tagLabels.get(key);
            long bestTotal = -1L;
            String winner = null;
            for (Map.Entry<String, Long> totalEntry : totals.entrySet()) {
                String normalized = totalEntry.getKey();
                long total = totalEntry.getValue();
                // The highest total wins, and ties go to the alphabetically smaller normalized
                // tag, so the result does not depend on HashMap order. For example, chat at 500
                // and maps at 500 gives chat.
                if (winner == null || total > bestTotal || total == bestTotal && normalized.compareTo(winner) < 0) {
                    winner = normalized;
                    bestTotal = total;
                }
            }
            if (winner != null && labels != null) {
                String displayName = labels.get(winner);
                if (displayName != null) {
                    this.displayNameByKey.put(key, displayName);
                }
            }
        }
    }

    /**
     * Stores one x,y pair and silently drops it when pointCoords is full. Four corners of seven
     * points fill the 56 floats exactly.
     */
    public final void addPoint(float x, float y) {
        if (this.pointCount + 2 <= this.pointCoords.length) {
            this.pointCoords[this.pointCount++] = x;
            this.pointCoords[this.pointCount++] = y;
        }
    }

    /**
     * Finds the screen point a route leg should start or end at. It snaps, in order: to the user
     * point when the location is the user's fix; to a pin's stored position when pinKey is given
     * and the location matches it; with matchPins, to the first pin layout at that location; and
     * otherwise to a fresh projection. Snapping makes legs meet markers that the layout moved away
     * from their anchors.
     */
    public final PointD projectRoutePoint(GeoPoint location, String pinKey, boolean matchPins, int width, int height) {
        LocationFix current = this.userLocation;
        if (current != null && sameLocation(location, current.location)) {
            return this.userPoint;
        }
        if (pinKey != null) {
            GeoPoint pinLocation = this.hopLocationsByKey.get(pinKey);
            PointD pinPoint = this.hopCoordsByKey.get(pinKey);
            if (pinLocation != null && pinPoint != null && sameLocation(location, pinLocation)) {
                return pinPoint;
            }
        }
        if (matchPins) {
            for (int i = 0; i < this.pinLayouts.size(); i++) {
                ProjectedPin projected = this.pinLayouts.get(i);
                if (sameLocation(location, projected.pin.location)) {
                    return projected.position;
                }
            }
        }
        return MapProjection.projectToScreen(location, this.camera, width, height, this.density);
    }

    /**
     * Asks for the next frame only while the view is attached and both it and its window are
     * VISIBLE, and something is animating. The test mirrors the one at the end of onDraw.
     * isPulseActive and isHighlightActive also expire their state here.
     */
    public final void scheduleAnimationFrame() {
        if (this.isAttachedToWindow() && this.getVisibility() == View.VISIBLE && this.getWindowVisibility() == View.VISIBLE) {
            long now = SystemClock.uptimeMillis();
            if (this.pinAnimator.isSettling(now) || this.isPinRevealing(now)
                    || this.animationStartMillis != Long.MIN_VALUE && this.animTargetCamera != null
                    || this.isPulseActive(now) || this.isHighlightActive(now)) {
                this.postInvalidateOnAnimation();
            }
        }
    }

    /**
     * Collects every non-empty pin key and restarts its reveal from now. It assumes pin keys are
     * never null.
     */
    public final void refreshRevealKeys(long now) {
        if (this.pins.isEmpty()) {
            return;
        }
        ArrayList<String> keys = new ArrayList<String>(this.pins.size());
        for (int i = 0; i < this.pins.size(); i++) {
            String key = this.pins.get(i).key;
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        this.scheduleReveals(keys, now);
    }

    /**
     * Restarts the reveal of every pin, replays its pulses, and redraws. It does nothing without
     * pins.
     */
    public final void replayAnimations() {
        if (!this.pins.isEmpty()) {
            long now = SystemClock.uptimeMillis();
            this.refreshRevealKeys(now);
            this.pinAnimator.replayPulses(this.pins, now);
            this.invalidateSafely();
        }
    }

    /**
     * Stores staggered reveal start times for the given keys, overwriting any earlier start. Keys
     * are deduplicated in first-seen order, null or empty keys are dropped, and the rest are
     * ordered by PinComparator.
     */
    public final void scheduleReveals(AbstractCollection<String> keys, long startMillis) {
        if (keys != null && !keys.isEmpty()) {
            LinkedHashSet<String> deduped = new LinkedHashSet<String>(keys.size());
            for (String key : keys) {
                if (key != null && !key.isEmpty()) {
                    deduped.add(key);
                }
            }
            if (!deduped.isEmpty()) {
                ArrayList<String> ordered = new ArrayList<String>(deduped);
                if (ordered.size() > 1) {
                    Collections.sort(ordered, new PinComparator(this, (byte) 4));
                }
                int count = ordered.size();
                // The step is at most 220 ms and spreads the whole set over at most 2400 ms. For
                // example, 5 keys give step min(220, 600) = 220 and delays 0 to 880; 20 keys give
                // step min(220, 126) = 126 and a last delay of 2394.
                long step = count > 1 ? Math.min(220L, 2400L / Math.max(1, count - 1)) : 0L;
                for (int index = 0; index < count; index++) {
                    long delay = Math.min(2400L, index * step);
                    String key = ordered.get(index);
                    Long start = delay + startMillis;
                    this.revealStartByKey.put(key, start);
                }
            }
        }
    }

    /**
     * Draws one corner ornament: 9 strokes into ornamentPath and 7 dots into pointCoords. The mirror
     * flags move the origin to the right or bottom edge and flip the direction, so four calls
     * cover all corners. For example, at width 1000 the top-left call puts midOneX at 130 and
     * midTwoX at 240.
     */
    public final void addCornerOrnament(float width, float height, boolean mirrorX, boolean mirrorY) {
        float originY = 0.0F;
        float originX;
        if (mirrorX) {
            originX = width;
        } else {
            originX = 0.0F;
        }
        if (mirrorY) {
            originY = height;
        }
        float directionY = 1.0F;
        float directionX;
        if (mirrorX) {
            directionX = -1.0F;
        } else {
            directionX = 1.0F;
        }
        if (mirrorY) {
            directionY = -1.0F;
        }
        float midOneX = 0.13F * width * directionX + originX;
        float midTwoX = 0.24F * width * directionX + originX;
        float midOneY = 0.14F * height * directionY + originY;
        float tipOneX = 0.08F * width * directionX + originX;
        float tipOneY = 0.09F * height * directionY + originY;
        float tipTwoX = 0.17F * width * directionX + originX;
        float tipTwoY = 0.06F * height * directionY + originY;
        float farX = width * 0.04F * directionX + originX;
        float farY = height * 0.23F * directionY + originY;
        this.addLinePath(originX, originY, tipOneX, tipOneY);
        this.addLinePath(midOneX, originY, tipOneX, tipOneY);
        this.addLinePath(midOneX, originY, tipTwoX, tipTwoY);
        this.addLinePath(midTwoX, originY, tipTwoX, tipTwoY);
        this.addLinePath(originX, midOneY, tipOneX, tipOneY);
        this.addLinePath(tipOneX, tipOneY, tipTwoX, tipTwoY);
        this.addLinePath(originX, midOneY, farX, farY);
        this.addLinePath(tipOneX, tipOneY, farX, farY);
        this.addLinePath(tipTwoX, tipTwoY, farX, farY);
        this.addPoint(originX, originY);
        this.addPoint(midOneX, originY);
        this.addPoint(midTwoX, originY);
        this.addPoint(originX, midOneY);
        this.addPoint(tipOneX, tipOneY);
        this.addPoint(tipTwoX, tipTwoY);
        this.addPoint(farX, farY);
    }

    /**
     * Adds one separate segment to ornamentPath. Every segment starts with moveTo, so no two segments
     * are joined.
     */
    public final void addLinePath(float startX, float startY, float endX, float endY) {
        this.ornamentPath.moveTo(startX, startY);
        this.ornamentPath.lineTo(endX, endY);
    }

    /**
     * Moves the camera to target, animated when the view is sized and attached and instantly
     * otherwise. A target within 0.0001 world units in both axes and 0.02 zoom levels is applied
     * directly, which avoids starting a tiny animation that would only keep requesting frames.
     */
    public final void animateCameraTo(CameraPosition target, long durationMillis) {
        if (target == null) {
            return;
        }
        int width = this.getWidth();
        int height = this.getHeight();
        if (width > 0 && height > 0 && this.isAttachedToWindow()) {
            if (this.camera != null) {
                // getShortestXDelta gives the horizontal distance across the wrapping world, so a move
                // across the anti-meridian counts as short.
                double dx = Math.abs(MapProjection.getShortestXDelta(target.centerX, this.camera.centerX));
                double dy = Math.abs(target.centerY - this.camera.centerY);
                double dz = Math.abs(target.zoom - this.camera.zoom);
                if (dx < 0.0001 && dy < 0.0001 && dz < 0.02) {
                    this.camera = target;
                    this.resetAnimation();
                    this.layoutDirty = true;
                    return;
                }
            }
            // With no current camera the animation starts at the target itself, which amounts to a
            // jump.
            this.animStartCamera = this.camera == null ? target : this.camera;
            this.animTargetCamera = target;
            // Durations below 120 ms are raised to 120 ms.
            this.animationDurationMillis = Math.max(120L, durationMillis);
            this.animationStartMillis = SystemClock.uptimeMillis();
            this.layoutDirty = true;
            return;
        }
        this.camera = target;
        this.resetAnimation();
        this.layoutDirty = true;
    }

    /**
     * Drops the pin filter and highlight, ends interaction, and refits the camera to all pins
     * right away if the view has a size.
     */
    @Override
    public final void clearFocus() {
        this.activeFilterKeys.clear();
        this.highlightedKeys.clear();
        this.highlightStartMillis = Long.MIN_VALUE;
        this.interacting = false;
        this.layoutDirty = true;
        this.relayoutIfSized();
        this.invalidateSafely();
    }

    /**
     * Animates for 320 ms to the camera that MapProjection.computeCameraForZoomAt builds for the
     * given coordinates and zoom, clamped in latitude. It starts from the running animation's
     * target, if any, so repeated pinch or double-tap steps build on each other. Without a size it
     * jumps instead.
     */
    public final void animateTo(double centerX, double centerY, double zoom) {
        int width = this.getWidth();
        int height = this.getHeight();
        if (width > 0 && height > 0) {
            CameraPosition from = this.animationStartMillis != Long.MIN_VALUE && this.animTargetCamera != null
                    ? this.animTargetCamera : this.camera;
            this.animateCameraTo(this.clampCameraLatitude(
                    MapProjection.computeCameraForZoomAt(from, zoom, centerX, centerY, width, height, this.density),
                    height), 320L);
            return;
        }
        this.jumpTo(centerX, centerY, zoom);
    }

    /**
     * Keeps the visible area inside the world vertically. Half the view height is converted to
     * world units. If that half is at least 0.5, the whole world height fits and the center is
     * pinned to 0.5; otherwise centerY is clamped to the range from the half-height to 1 minus it.
     * For example, a 1000 px view at a world scale of 4000 px gives half 0.125, so centerY 0.05
     * becomes 0.125.
     */
    public final CameraPosition clampCameraLatitude(CameraPosition candidate, int viewHeight) {
        if (viewHeight > 0) {
            double zoom = candidate.zoom;
            double centerY = candidate.centerY;
            double visibleHalfHeight = viewHeight * 0.5 / MapProjection.zoomToScale(zoom, this.density);
            double clampedY = !(visibleHalfHeight >= 0.5)
                    ? Math.max(visibleHalfHeight, Math.min(1.0 - visibleHalfHeight, centerY)) : 0.5;
            // A new CameraPosition is made only when the value actually changed; otherwise the
            // same instance is returned.
            if (Double.compare(clampedY, centerY) != 0) {
                return new CameraPosition(candidate.centerX, clampedY, candidate.zoom);
            }
        }
        return candidate;
    }

    /**
     * Sets the camera immediately, with no animation, to the zoom computed around the given point
     * and clamped in latitude.
     */
    public final void jumpTo(double centerX, double centerY, double zoom) {
        int width = this.getWidth();
        int height = this.getHeight();
        if (width > 0 && height > 0) {
            this.camera = this.clampCameraLatitude(MapProjection.computeCameraForZoomAt(this.camera, zoom, centerX, centerY,
                    width, height, this.density), height);
            this.layoutDirty = true;
            return;
        }
        double clampedZoom = Math.max(1.0, Math.min(16.0, zoom));
        this.camera = new CameraPosition(this.camera.centerX, this.camera.centerY, clampedZoom);
        this.layoutDirty = true;
    }

    /**
     * Fits the camera to the pins now if the view has a size. Otherwise it sets pendingSizeFit so
     * onSizeChanged performs the fit later.
     */
    public final void relayoutIfSized() {
        int width = this.getWidth();
        int height = this.getHeight();
        if (width > 0 && height > 0) {
            this.pendingSizeFit = false;
            this.fitCameraToPins(width, height);
            return;
        }
        this.pendingSizeFit = true;
    }

    public String getActiveAttributionText() {
        return this.attributionText;
    }

    public List<MapLink> getCurrentLinks() {
        return this.links;
    }

    public List<Pin> getCurrentPins() {
        return this.pins;
    }

    /**
     * Adds the loads of loaders closed on earlier detaches to the live loader's atomic count.
     */
    public int getLoadedTileCount() {
        TileLoader loader = this.tileCache;
        return this.retiredTileCount + (loader != null ? loader.loadCount.get() : 0);
    }

    /**
     * Cancels any camera animation in place, without moving the camera; onTouchEvent relies on
     * this so a touch freezes the view where it is.
     */
    public final void resetAnimation() {
        this.animationStartMillis = Long.MIN_VALUE;
        this.animStartCamera = null;
        this.animTargetCamera = null;
    }

    /**
     * Returns a box for a label beside the anchor, or null when no free spot exists. Width is the
     * measured text plus leading space: the icon inset, size and gap plus the inset with an icon,
     * or twice the inset without. For example, at density 2 the icon version adds 8 + 23 + 8 + 11
     * = 50 px.
     */
    public final LabelRect placeLabel(PointD anchor, String text, boolean hasIcon, float labelHeight, int width,
            int height, double padding) {
        float leadingWidth = hasIcon ? this.iconInset + this.iconSize + this.labelGap + this.labelLeftInset
                : 2.0F * this.labelLeftInset;
        float labelWidth = this.labelTextPaint.measureText(text) + leadingWidth;
        double anchorX = anchor.x;
        double anchorY = anchor.y;
        double anchorRadius = 7.0 * this.density;
        LabelRect placed = MapProjection.findBestLabelPosition(anchorX, anchorY, anchorRadius, labelWidth, labelHeight,
                width, height, padding, this.placedLabelBoxes, this.markerBoxes, this.reservedBoxes);
        // A candidate is accepted only with zero overlap with earlier labels and reserved corners.
        // Overlapping other markers is tolerated only in the second attempt.
        if (placed != null && MapProjection.computeOverlapArea(placed, this.placedLabelBoxes) == 0.0
                && MapProjection.computeOverlapArea(placed, this.reservedBoxes) == 0.0) {
            return placed;
        }
        // The second attempt passes an empty marker list, so the label may cover markers but still
        // not other labels or reserved corners.
        if (this.markerBoxes != null && !this.markerBoxes.isEmpty()) {
            LabelRect fallback = MapProjection.findBestLabelPosition(anchorX, anchorY, anchorRadius, labelWidth,
                    labelHeight, width, height, padding, this.placedLabelBoxes, Collections.EMPTY_LIST,
                    this.reservedBoxes);
            if (fallback != null && MapProjection.computeOverlapArea(fallback, this.placedLabelBoxes) == 0.0
                    && MapProjection.computeOverlapArea(fallback, this.reservedBoxes) == 0.0) {
                return fallback;
            }
        }
        return null;
    }

    /**
     * Rebuilds the full label set for this frame. The steps run in order: clear; add marker boxes;
     * reserve the corners; measure text; place the "You" label; first pass, one label per company
     * name; second pass, remaining pins by key. Both passes share a cap of 7 labels, and the "You"
     * label is not counted. Each accepted box is added inflated by 2 dp, so later labels keep a
     * gap.
     */
    public final void layoutLabels(PointD userPoint, List<ProjectedPin> pinsToLabel, int width, int height) {
        this.placedLabelBoxes.clear();
        this.markerBoxes.clear();
        this.reservedBoxes.clear();
        this.usedLabelNames.clear();
        this.usedLabelKeys.clear();
        this.labels.clear();
        double userBoxPadding = 7.0 * this.density;
        double pinBoxPadding = this.density * 5.5;
        if (userPoint != null && this.isOnScreen(userPoint, width, height)) {
            this.markerBoxes.add(new LabelRect(userPoint.x - userBoxPadding, userPoint.y - userBoxPadding,
                    userPoint.x + userBoxPadding, userPoint.y + userBoxPadding));
        }
        for (int index = 0; index < pinsToLabel.size(); index++) {
            ProjectedPin projected = pinsToLabel.get(index);
            if (this.isPinVisible(projected.pin)) {
                PointD position = projected.position;
                if (this.isOnScreen(position, width, height)) {
                    this.markerBoxes.add(new LabelRect(position.x - pinBoxPadding, position.y - pinBoxPadding,
                            position.x + pinBoxPadding, position.y + pinBoxPadding));
                }
            }
        }
        double viewWidth = width;
        double viewHeight = height;
        // Keep the corners used by on-map controls free of labels.
        if (viewWidth >= 240.0 * this.density && viewHeight >= 160.0 * this.density) {
            this.reservedBoxes.add(new LabelRect(0.0, 0.0, this.density * 44.0, this.density * 44.0));
            this.reservedBoxes.add(new LabelRect(viewWidth - 56.0 * this.density, 0.0, viewWidth, this.density * 146.0));
            this.reservedBoxes.add(new LabelRect(0.0, viewHeight - 30.0 * this.density, this.density * 138.0, viewHeight));
            this.reservedBoxes.add(new LabelRect(viewWidth - 196.0 * this.density, viewHeight - this.density * 32.0,
                    viewWidth, viewHeight));
        }
        this.labelTextPaint.setTypeface(this.regularTypeface);
        Paint.FontMetrics fontMetrics = this.labelTextPaint.getFontMetrics();
        float descent = fontMetrics.descent;
        float ascent = fontMetrics.ascent;
        // Text height is descent minus ascent. ascent is negative in Android font metrics, so this
        // is the full line height.
        float textHeight = this.labelTextHeight = descent - ascent;
        this.labelTextAscent = ascent;
        float scale = this.density;
        this.labelLeftInset = 5.5F * scale;
        float icon = this.iconSize = 11.5F * scale;
        this.labelGap = this.iconInset = 4.0F * scale;
        // A label is tall enough for the text plus 2.5 dp padding above and below, or for the icon
        // plus 3 dp, whichever is larger. For example, at density 2 with 24 px text: max(10 + 24,
        // 6 + 23) = 34 px.
        float labelHeight = Math.max(2.5F * scale * 2.0F + textHeight, scale * 3.0F + icon);
        double labelPadding = this.density * 6.0;
        double labelGapSize = this.density * 2.0;
        CdnProvider genericProvider = CdnProvider.GENERIC;
        // The "You" label is measured in bold and the paint is switched back afterwards. Its width
        // includes 5 dp for the accent bar that drawLabels draws for bold labels.
        if (userPoint != null && this.isOnScreen(userPoint, width, height)) {
            this.labelTextPaint.setTypeface(this.boldTypeface);
            float selfDotWidth = this.density * 5.0F;
            float selfTextWidth = this.labelTextPaint.measureText("You");
            float selfLabelWidth = this.labelLeftInset * 2.0F + selfTextWidth + selfDotWidth;
            this.labelTextPaint.setTypeface(this.regularTypeface);
            double selfWidth = selfLabelWidth;
            double selfHeight = labelHeight;
            LabelRect movedSelfBox = MapProjection.findBestLabelPosition(userPoint.x, userPoint.y,
                    this.density * 9.5, selfWidth, selfHeight, viewWidth, (double) height, labelPadding,
                    this.placedLabelBoxes, this.markerBoxes, this.reservedBoxes);
            LabelRect selectedSelfBox;
            // The "You" label is kept even if it overlaps a reserved corner, unlike pin labels. A
            // second try that ignores markers replaces it only if that try overlaps the reserved
            // corners strictly less.
            if (movedSelfBox == null || !(MapProjection.computeOverlapArea(movedSelfBox, this.reservedBoxes) > 0.0)
                    || (selectedSelfBox = MapProjection.findBestLabelPosition(userPoint.x, userPoint.y,
                            this.density * 9.5, selfWidth, selfHeight, viewWidth, (double) height, labelPadding,
                            this.placedLabelBoxes, Collections.EMPTY_LIST, this.reservedBoxes)) == null
                    || !(MapProjection.computeOverlapArea(selectedSelfBox, this.reservedBoxes)
                            < MapProjection.computeOverlapArea(movedSelfBox, this.reservedBoxes))) {
                selectedSelfBox = movedSelfBox;
            }
            if (selectedSelfBox != null) {
                this.placedLabelBoxes.add(inflateBox(selectedSelfBox, labelGapSize));
                this.labels.add(new PinDrawable(selectedSelfBox, "You", -1726594701, -13044993, -1, true, false,
                        genericProvider, ""));
            }
        }
        int labelCount = 0;
        // First pass: in pin order, each company name gets at most one label. Earlier pins
        // therefore win the limited slots.
        for (int index = 0; index < pinsToLabel.size() && labelCount < 7; index++) {
            ProjectedPin projected = pinsToLabel.get(index);
            Pin pin = projected.pin;
            if (this.isPinVisible(pin)) {
                PointD position = projected.position;
                if (this.isOnScreen(position, width, height)) {
                    String rawName = pin.companyName;
                    String trimmed = rawName.trim();
                    String normalizedName;
                    // Blank names are grouped under one name, so all unnamed pins share a single
                    // label slot in this pass.
                    if (trimmed.isEmpty()) {
                        normalizedName = "unknown";
                    } else {
                        normalizedName = trimmed.toLowerCase(Locale.ROOT);
                    }
                    if (!this.usedLabelNames.contains(normalizedName)) {
                        String text = CornerRadius.labelFor(pin);
                        if (text.length() != 0) {
                            // Known names get an icon, which changes the label width, so this is
                            // decided before placeLabel measures.
                            boolean hasIcon = PacketRouter.isKnownName(rawName);
                            LabelRect box = this.placeLabel(position, text, hasIcon, labelHeight, width, height,
                                    labelPadding);
                            if (box != null) {
                                // Pins past the end of lineColors use the fixed default color.
                                int dotColor = index < this.lineColors.length ? this.lineColors[index] : -8530948;
                                CdnProvider provider;
                                if (hasIcon) {
                                    provider = PacketRouter.detectProvider(rawName);
                                } else {
                                    provider = genericProvider;
                                }
                                // Icon text is needed only when the name is known but maps to the
                                // generic provider. drawLabels then draws the abbreviation inside
                                // a tinted circle.
                                String iconText = hasIcon && provider == genericProvider
                                        ? PacketRouter.abbreviate(rawName) : "";
                                this.usedLabelNames.add(normalizedName);
                                this.usedLabelKeys.add(pin.key);
                                this.placedLabelBoxes.add(inflateBox(box, labelGapSize));
                                this.labels.add(new PinDrawable(box, text, -1894238110, dotColor, -983553, false,
                                        hasIcon, provider, iconText));
                                labelCount++;
                            }
                        }
                    }
                }
            }
        }
        // Second pass: fills any slots left with pins not yet labelled, matched by key. Pins
        // skipped earlier because their company name was already used get a label here if space
        // remains.
        for (int index = 0; index < pinsToLabel.size() && labelCount < 7; index++) {
            ProjectedPin projected = pinsToLabel.get(index);
            Pin pin = projected.pin;
            String pinKey = pin.key;
            if (this.isPinVisible(pin)) {
                String rawName = pin.companyName;
                if (!this.usedLabelKeys.contains(pinKey)) {
                    PointD position = projected.position;
                    if (this.isOnScreen(position, width, height)) {
                        String text = CornerRadius.labelFor(pin);
                        if (text.length() != 0) {
                            boolean hasIcon = PacketRouter.isKnownName(rawName);
                            LabelRect box = this.placeLabel(position, text, hasIcon, labelHeight, width, height,
                                    labelPadding);
                            if (box != null) {
                                int dotColor = index < this.lineColors.length ? this.lineColors[index] : -8530948;
                                CdnProvider provider;
                                if (hasIcon) {
                                    provider = PacketRouter.detectProvider(rawName);
                                } else {
                                    provider = genericProvider;
                                }
                                String iconText = hasIcon && provider == genericProvider
                                        ? PacketRouter.abbreviate(rawName) : "";
                                this.usedLabelKeys.add(pinKey);
                                this.placedLabelBoxes.add(inflateBox(box, labelGapSize));
                                this.labels.add(new PinDrawable(box, text, -1894238110, dotColor, -983553, false,
                                        hasIcon, provider, iconText));
                                labelCount++;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws one open arrowhead at fraction t along the quadratic curve. The position uses the
     * Bézier form (1-t)^2*start + 2(1-t)t*control + t^2*end, and the direction vector from
     * Checks.bezierTangent is normalized. The tip is pushed 35% of the arrow length ahead so the arrow
     * points forward from that spot.
     */
    public final void drawRouteArrow(Canvas canvas, float startX, float startY, float controlX, float controlY,
            float endX, float endY, float fraction, int glowColor, int arrowColor, float alphaScale, float emphasis) {
        float inverse = 1.0F - fraction;
        float inverseSquared = inverse * inverse;
        float twiceInverse = inverse * 2.0F;
        float cross = twiceInverse * fraction;
        float fractionSquared = fraction * fraction;
        float routeX = fractionSquared * endX + (cross * controlX + inverseSquared * startX);
        float routeY = fractionSquared * endY + (cross * controlY + inverseSquared * startY);
        float twiceFraction = fraction * 2.0F;
        float tangentX = Checks.bezierTangent(endX, controlX, twiceFraction, (controlX - startX) * twiceInverse);
        float tangentY = Checks.bezierTangent(endY, controlY, twiceFraction, (controlY - startY) * twiceInverse);
        float tangentLength = (float) Math.hypot(tangentX, tangentY);
        // A direction with almost no length would divide by near zero when normalized, so no arrow
        // is drawn there.
        if (tangentLength < 0.001F) {
            return;
        }
        float unitX = tangentX / tangentLength;
        float unitY = tangentY / tangentLength;
        // Arrow size grows with emphasis. For example, at density 2 and emphasis 1: length (0.5 +
        // 3.1) * 2 = 7.2 px, half width 5.6 px, and a lead of 2.52 px.
        float length = (0.5F * emphasis + 3.1F) * this.density;
        float halfWidth = (0.4F * emphasis + 2.4F) * this.density;
        float lead = 0.35F * length;
        float tipX = unitX * lead + routeX;
        float tipY = lead * unitY + routeY;
        float baseX = tipX - unitX * length;
        float baseY = tipY - unitY * length;
        Path path = this.arrowPath;
        path.reset();
        float normalX = -unitY * halfWidth;
        float normalY = unitX * halfWidth;
        path.moveTo(baseX + normalX, baseY + normalY);
        path.lineTo(tipX, tipY);
        path.lineTo(baseX - normalX, baseY - normalY);
        // The same open path is stroked twice: a wider glow in glowColor, then a thin outline on
        // top. Alpha grows with emphasis and is scaled by alphaScale, so arrows further back are
        // fainter.
        int glowAlpha = Math.round((75.0F * emphasis + 115.0F) * alphaScale);
        int arrowAlpha = Math.round((45.0F * emphasis + 210.0F) * alphaScale);
        this.arrowPaint.setColor(MapColors.withAlpha(glowColor, glowAlpha));
        canvas.drawPath(path, this.arrowPaint);
        this.arrowOutlinePaint.setColor(MapColors.withAlpha(arrowColor, arrowAlpha));
        canvas.drawPath(path, this.arrowOutlinePaint);
    }

    /**
     * Draws every label from the labels list built by layoutLabels, using the metrics it stored.
     * For each label: blurred shadow, rounded fill, border, then an accent bar for bold labels or
     * an icon badge for icon labels, then the text. Nothing is measured here, so labels drawn
     * before any layout pass would use zero metrics.
     */
    public final void drawLabels(Canvas canvas) {
        for (int index = 0; index < this.labels.size(); index++) {
            PinDrawable label = this.labels.get(index);
            float leftInset = this.labelLeftInset;
            float textHeight = this.labelTextHeight;
            float textAscent = this.labelTextAscent;
            LabelRect rect = label.rect;
            int dotColor = label.dotColor;
            float left = (float) rect.left;
            float top = (float) rect.top;
            float right = (float) rect.right;
            float bottom = (float) rect.bottom;
            float cornerRadius = this.density * 5.5F;
            RectF bounds = this.labelRect;
            bounds.set(left, top, right, bottom);
            int accentColor = label.accentColor;
            this.labelShadowPaint.setColor(MapColors.withAlpha(accentColor, 115));
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, this.labelShadowPaint);
            this.labelFillPaint.setColor(accentColor);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, this.labelFillPaint);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, this.labelBorderPaint);
            float textX = leftInset + left;
            boolean bold = label.bold;
            // Bold marks the "You" label: a thin bar in its dot color is drawn at the left, and
            // the text is moved 5 dp right to clear it.
            if (bold) {
                float scale = this.density;
                float barLeft = 3.5F * scale + left;
                float barInset = 3.0F * scale;
                bounds.set(barLeft, barInset + top, scale * 2.2F + barLeft, bottom - barInset);
                this.labelAccentPaint.setColor(dotColor);
                float barRadius = this.density * 1.1F;
                canvas.drawRoundRect(bounds, barRadius, barRadius, this.labelAccentPaint);
                textX += this.density * 5.0F;
            } else if (label.hasIcon) {
                PacketRouter icons = this.markerIcons;
                if (icons != null) {
                    float iconLeft = this.iconInset + left;
                    float size = this.iconSize;
                    float r = size * 0.5F;
                    float cx = iconLeft + r;
                    float cy = (top + bottom) * 0.5F;
                    CdnProvider provider = label.provider;
                    String iconText = label.iconText;
                    Paint textPaint = (Paint) icons.tracker;
                    RectF iconRect = (RectF) icons.sessionCount;
                    RectF arcRect = (RectF) icons.buffer;
                    Path iconPath = (Path) icons.sessions;
                    Paint strokePaint = (Paint) icons.config;
                    Paint fillPaint = (Paint) icons.delegate;
                    // Each provider ordinal draws its own fixed badge into a circle of radius r at
                    // the icon slot, using only icons' reusable paints, rects and path. Every case
                    // sets its own colors and widths before drawing, so the cases do not depend on
                    // each other's state.
                    if (!(size <= 0.0F)) {
                        switch (provider.ordinal()) {
                            case 0: {
                                fillPaint.setColor(-460036);
                                canvas.drawCircle(cx, cy, r, fillPaint);
                                float arcRadius = r * 0.56F;
                                arcRect.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
                                strokePaint.setStrokeWidth(r * 0.28F);
                                strokePaint.setStrokeCap(Paint.Cap.BUTT);
                                strokePaint.setColor(-1424587);
                                canvas.drawArc(arcRect, 200.0F, 118.0F, false, strokePaint);
                                strokePaint.setColor(-279547);
                                canvas.drawArc(arcRect, 130.0F, 75.0F, false, strokePaint);
                                strokePaint.setColor(-13326253);
                                canvas.drawArc(arcRect, 45.0F, 90.0F, false, strokePaint);
                                strokePaint.setColor(-12417548);
                                canvas.drawArc(arcRect, -8.0F, 60.0F, false, strokePaint);
                                strokePaint.setStrokeCap(Paint.Cap.ROUND);
                                canvas.drawLine(cx, cy, arcRadius * 0.96F + cx, cy, strokePaint);
                                break;
                            }
                            case 1: {
                                icons.drawDot(canvas, cx, cy, r, -15261133, 1728026880);
                                textPaint.setColor(-1);
                                textPaint.setTextSize(r * 1.18F);
                                Paint.FontMetrics metrics = textPaint.getFontMetrics();
                                canvas.drawText("a", cx, cy - r * 0.14F - (metrics.ascent + metrics.descent) * 0.5F,
                                        textPaint);
                                strokePaint.setColor(-26368);
                                strokePaint.setStrokeWidth(Math.max(1.2F, r * 0.17F));
                                strokePaint.setStrokeCap(Paint.Cap.ROUND);
                                arcRect.set(cx - r * 0.54F, r * 0.08F + cy, r * 0.5F + cx, r * 0.56F + cy);
                                canvas.drawArc(arcRect, 22.0F, 134.0F, false, strokePaint);
                                float tipX = r * 0.52F + cx;
                                float tipY = r * 0.4F + cy;
                                iconPath.reset();
                                float barb = r * 0.18F;
                                iconPath.moveTo(tipX - barb, tipY - r * 0.06F);
                                iconPath.lineTo(tipX, tipY);
                                iconPath.lineTo(tipX - 0.05F * r, tipY + barb);
                                canvas.drawPath(iconPath, strokePaint);
                                break;
                            }
                            case 2: {
                                icons.drawDot(canvas, cx, cy, r, -15063752, 1727234080);
                                fillPaint.setColor(-819168);
                                float halfWidth = r * 0.58F;
                                float lift = r * 0.04F;
                                iconRect.set(cx - halfWidth, cy + lift, halfWidth + cx, r * 0.42F + cy);
                                float corner = r * 0.22F;
                                canvas.drawRoundRect(iconRect, corner, corner, fillPaint);
                                canvas.drawCircle(cx - r * 0.3F, r * 0.14F + cy, r * 0.26F, fillPaint);
                                canvas.drawCircle(r * 0.02F + cx, cy - lift, 0.35F * r, fillPaint);
                                fillPaint.setColor(-348865);
                                canvas.drawCircle(r * 0.36F + cx, r * 0.18F + cy, corner, fillPaint);
                                break;
                            }
                            case 3: {
                                icons.drawDot(canvas, cx, cy, r, -55251, 1442840575);
                                fillPaint.setColor(-1);
                                float barLeft = cx - r * 0.34F;
                                float halfHeight = r * 0.48F;
                                float barTop = cy - halfHeight;
                                iconRect.set(barLeft, barTop, r * 0.22F + barLeft, halfHeight + cy);
                                float corner = r * 0.06F;
                                canvas.drawRoundRect(iconRect, corner, corner, fillPaint);
                                float barOffset = r * 0.26F;
                                iconRect.set(barLeft, barTop, 0.44F * r + cx, cy - barOffset);
                                canvas.drawRoundRect(iconRect, corner, corner, fillPaint);
                                iconRect.set(barLeft, cy - r * 0.08F, cx + barOffset, r * 0.12F + cy);
                                canvas.drawRoundRect(iconRect, corner, corner, fillPaint);
                                break;
                            }
                            case 4: {
                                icons.drawDot(canvas, cx, cy, r, -15195080, 1150591928);
                                float half = r * 0.5F;
                                float gap = Math.max(0.8F, r * 0.09F) * 0.5F;
                                float side = half - gap;
                                fillPaint.setColor(-896990);
                                float squareLeft = cx - half;
                                float squareTop = cy - half;
                                float innerRight = squareLeft + side;
                                float innerBottom = squareTop + side;
                                canvas.drawRect(squareLeft, squareTop, innerRight, innerBottom, fillPaint);
                                fillPaint.setColor(-8406528);
                                float rightStart = cx + gap;
                                float squareRight = cx + half;
                                canvas.drawRect(rightStart, squareTop, squareRight, innerBottom, fillPaint);
                                fillPaint.setColor(-16734993);
                                float bottomStart = cy + gap;
                                float squareBottom = cy + half;
                                canvas.drawRect(squareLeft, bottomStart, innerRight, squareBottom, fillPaint);
                                fillPaint.setColor(-18176);
                                canvas.drawRect(rightStart, bottomStart, squareRight, squareBottom, fillPaint);
                                break;
                            }
                            case 5: {
                                fillPaint.setColor(-16743941);
                                canvas.drawCircle(cx, cy, r, fillPaint);
                                strokePaint.setColor(-1);
                                strokePaint.setStrokeWidth(Math.max(1.3F, r * 0.2F));
                                strokePaint.setStrokeCap(Paint.Cap.ROUND);
                                iconPath.reset();
                                float reach = 0.55F * r;
                                float leftX = cx - reach;
                                float startY = r * 0.14F + cy;
                                iconPath.moveTo(leftX, startY);
                                float bend = r * 0.42F;
                                float upperY = cy - bend;
                                float pull = r * 0.12F;
                                float innerLeft = cx - pull;
                                iconPath.cubicTo(leftX, upperY, innerLeft, upperY, cx, cy);
                                float innerRightX = cx + pull;
                                float lowerY = cy + bend;
                                float rightX = cx + reach;
                                iconPath.cubicTo(innerRightX, lowerY, rightX, lowerY, rightX, cy - r * 0.08F);
                                iconPath.cubicTo(rightX, upperY, innerRightX, upperY, cx, cy);
                                iconPath.cubicTo(innerLeft, lowerY, leftX, lowerY, leftX, startY);
                                canvas.drawPath(iconPath, strokePaint);
                                break;
                            }
                            case 6: {
                                fillPaint.setColor(-15173646);
                                canvas.drawCircle(cx, cy, r, fillPaint);
                                textPaint.setColor(-1);
                                textPaint.setTextSize(1.48F * r);
                                Paint.FontMetrics metrics = textPaint.getFontMetrics();
                                canvas.drawText("f", r * 0.04F + cx,
                                        r * 0.1F + cy - (metrics.ascent + metrics.descent) * 0.5F, textPaint);
                                break;
                            }
                            case 7: {
                                fillPaint.setColor(-14536374);
                                canvas.drawCircle(cx, cy, r, fillPaint);
                                strokePaint.setColor(-3418655);
                                strokePaint.setStrokeWidth(Math.max(0.8F, r * 0.1F));
                                canvas.drawCircle(cx, cy, r - strokePaint.getStrokeWidth() * 0.5F, strokePaint);
                                fillPaint.setColor(-1);
                                iconPath.reset();
                                float topY = cy - r * 0.24F;
                                iconPath.moveTo(cx, topY);
                                float spreadNear = r * 0.36F;
                                float spreadFar = r * 0.52F;
                                float narrow = r * 0.06F;
                                float shoulder = r * 0.28F;
                                float shoulderY = 0.44F * r + cy;
                                float midY = cy + narrow;
                                float crownY = cy - r * 0.34F;
                                iconPath.cubicTo(cx + spreadNear, crownY, cx + spreadFar, midY, cx + shoulder, shoulderY);
                                float tail = r * 0.16F;
                                float baseY = r * 0.56F + cy;
                                float bottomY = r * 0.48F + cy;
                                iconPath.cubicTo(cx + tail, baseY, cx + narrow, bottomY, cx, bottomY);
                                iconPath.cubicTo(cx - narrow, bottomY, cx - tail, baseY, cx - shoulder, shoulderY);
                                iconPath.cubicTo(cx - spreadFar, midY, cx - spreadNear, crownY, cx, topY);
                                iconPath.close();
                                canvas.drawPath(iconPath, fillPaint);
                                iconPath.reset();
                                float stemX = cx - r * 0.02F;
                                float stemY = cy - r * 0.32F;
                                iconPath.moveTo(stemX, stemY);
                                iconPath.quadTo(r * 0.04F + cx, cy - 0.62F * r, r * 0.26F + cx, cy - r * 0.58F);
                                iconPath.quadTo(r * 0.2F + cx, crownY, stemX, stemY);
                                iconPath.close();
                                canvas.drawPath(iconPath, fillPaint);
                                break;
                            }
                            case 8: {
                                icons.drawDot(canvas, cx, cy, r, -16773476, 1720047615);
                                strokePaint.setColor(-8005633);
                                strokePaint.setStrokeWidth(Math.max(1.3F, r * 0.2F));
                                strokePaint.setStrokeCap(Paint.Cap.ROUND);
                                iconPath.reset();
                                float arm = r * 0.48F;
                                iconPath.moveTo(cx - arm, cy - r * 0.26F);
                                float drop = r * 0.3F;
                                float lowY = cy + drop;
                                iconPath.lineTo(cx - r * 0.16F, lowY);
                                float joinX = r * 0.02F + cx;
                                iconPath.lineTo(joinX, cy);
                                canvas.drawPath(iconPath, strokePaint);
                                strokePaint.setColor(-1);
                                iconPath.reset();
                                iconPath.moveTo(joinX, lowY);
                                iconPath.lineTo(arm + cx, cy - drop);
                                canvas.drawPath(iconPath, strokePaint);
                                break;
                            }
                            case 9: {
                                fillPaint.setColor(-16737314);
                                canvas.drawCircle(cx, cy, r, fillPaint);
                                strokePaint.setColor(-1);
                                strokePaint.setStrokeWidth(Math.max(1.2F, r * 0.19F));
                                strokePaint.setStrokeCap(Paint.Cap.ROUND);
                                float halfWidth = r * 0.52F;
                                arcRect.set(cx - halfWidth, cy - r * 0.48F, halfWidth + cx, r * 0.56F + cy);
                                canvas.drawArc(arcRect, 145.0F, 165.0F, false, strokePaint);
                                strokePaint.setColor(-6559745);
                                strokePaint.setStrokeWidth(Math.max(1.0F, r * 0.15F));
                                arcRect.set(cx - r * 0.26F, cy - r * 0.24F, r * 0.34F + cx, r * 0.36F + cy);
                                canvas.drawArc(arcRect, 155.0F, 150.0F, false, strokePaint);
                                break;
                            }
                            case 10: {
                                fillPaint.setColor(-14407377);
                                canvas.drawCircle(cx, cy, r, fillPaint);
                                strokePaint.setColor(-1711276033);
                                float ring = r * 0.1F;
                                strokePaint.setStrokeWidth(Math.max(0.8F, ring));
                                canvas.drawCircle(cx, cy, r - strokePaint.getStrokeWidth() * 0.5F, strokePaint);
                                fillPaint.setColor(-1);
                                iconPath.reset();
                                float ear = r * 0.42F;
                                float leftX = cx - ear;
                                float earY = cy - ring;
                                iconPath.moveTo(leftX, earY);
                                float tipSpread = r * 0.36F;
                                float tipY = cy - r * 0.5F;
                                iconPath.lineTo(cx - tipSpread, tipY);
                                float browSpread = r * 0.14F;
                                float browY = cy - r * 0.3F;
                                iconPath.lineTo(cx - browSpread, browY);
                                iconPath.lineTo(cx + browSpread, browY);
                                iconPath.lineTo(cx + tipSpread, tipY);
                                iconPath.lineTo(cx + ear, earY);
                                float cheek = 0.46F * r;
                                float cheekY = r * 0.32F + cy;
                                float jaw = r * 0.16F;
                                float jawY = cy + tipSpread;
                                iconPath.quadTo(cx + cheek, cheekY, cx + jaw, jawY);
                                float chin = r * 0.18F;
                                float chinY = r * 0.66F + cy;
                                iconPath.lineTo(cx + chin, chinY);
                                iconPath.lineTo(cx - chin, chinY);
                                iconPath.lineTo(cx - jaw, jawY);
                                iconPath.quadTo(cx - cheek, cheekY, leftX, earY);
                                iconPath.close();
                                canvas.drawPath(iconPath, fillPaint);
                                break;
                            }
                            case 11: {
                                icons.drawDot(canvas, cx, cy, r, -524288, 1442840575);
                                strokePaint.setColor(-1);
                                strokePaint.setStrokeWidth(Math.max(1.3F, r * 0.22F));
                                float halfWidth = r * 0.52F;
                                float halfHeight = r * 0.26F;
                                arcRect.set(cx - halfWidth, cy - halfHeight, halfWidth + cx, cy + halfHeight);
                                canvas.drawRoundRect(arcRect, halfHeight, halfHeight, strokePaint);
                                break;
                            }
                            case 12: {
                                fillPaint.setColor(-15461356);
                                canvas.drawCircle(cx, cy, r, fillPaint);
                                strokePaint.setColor(-1998255852);
                                strokePaint.setStrokeWidth(Math.max(0.8F, r * 0.1F));
                                canvas.drawCircle(cx, cy, r - strokePaint.getStrokeWidth() * 0.5F, strokePaint);
                                float barWidth = 0.22F * r;
                                float halfSpan = 0.4F * r;
                                float leftX = cx - halfSpan;
                                float rightX = cx + halfSpan;
                                float halfHeight = r * 0.48F;
                                float topY = cy - halfHeight;
                                float bottomY = halfHeight + cy;
                                fillPaint.setColor(-1767148);
                                float leftInner = leftX + barWidth;
                                canvas.drawRect(leftX, topY, leftInner, bottomY, fillPaint);
                                float rightInner = rightX - barWidth;
                                canvas.drawRect(rightInner, topY, rightX, bottomY, fillPaint);
                                fillPaint.setColor(-54730);
                                iconPath.reset();
                                iconPath.moveTo(leftX, topY);
                                iconPath.lineTo(leftInner, topY);
                                iconPath.lineTo(rightX, bottomY);
                                iconPath.lineTo(rightInner, bottomY);
                                iconPath.close();
                                canvas.drawPath(iconPath, fillPaint);
                                break;
                            }
                            // Unknown providers get a circle tinted with the label's dot color:
                            // the RGB is kept and the alpha replaced (0x38 for the fill, 0xd8 for
                            // the ring). A "?" is drawn when no abbreviation exists.
                            default: {
                                int rgb = dotColor & 0xffffff;
                                fillPaint.setColor(rgb | 0x38000000);
                                canvas.drawCircle(cx, cy, r, fillPaint);
                                strokePaint.setColor(rgb | 0xd8000000);
                                strokePaint.setStrokeWidth(Math.max(0.9F, 0.13F * r));
                                canvas.drawCircle(cx, cy, r - strokePaint.getStrokeWidth() * 0.5F, strokePaint);
                                if (iconText == null || iconText.isEmpty()) {
                                    iconText = "?";
                                }
                                textPaint.setColor(-1);
                                // Text of two or more characters is drawn smaller, at 0.92 r
                                // instead of 1.12 r, so it stays inside the circle.
                                textPaint.setTextSize(r * (iconText.length() > 1 ? 0.92F : 1.12F));
                                Paint.FontMetrics metrics = textPaint.getFontMetrics();
                                canvas.drawText(iconText, cx, cy - (metrics.ascent + metrics.descent) * 0.5F,
                                        textPaint);
                                break;
                            }
                        }
                    }
                    // The text starts after the icon slot whether or not a badge was drawn, so
                    // icon labels keep the width placeLabel reserved.
                    float iconEnd = left + this.iconInset + this.iconSize;
                    textX = this.labelGap + iconEnd;
                }
            }
            // Typeface and color are set for every label because bold and regular labels are mixed
            // in one list.
            this.labelTextPaint.setTypeface(bold ? this.boldTypeface : this.regularTypeface);
            this.labelTextPaint.setColor(label.textColor);
            // Centers the text line vertically: top plus half the spare height, minus the negative
            // ascent, gives the baseline. For example, top 100, bottom 134, text height 24 and
            // ascent -19 give 100 + 5 + 19 = 124.
            canvas.drawText(label.text, textX, (bottom - top - textHeight) * 0.5F + top - textAscent,
                    this.labelTextPaint);
        }
    }

    /**
     * Draws direct routes from the user to pins, last index first, so earlier pins end up on top.
     * onDraw calls it twice: once with emphasized false for quiet routes and then with true for
     * active ones, so highlighted routes always cover plain ones. The caller's routeCount never
     * exceeds primaryRoutes.size().
     */
    public final void drawRoutes(Canvas canvas, List<ProjectedPin> projectedPins, int routeCount, long now,
            boolean emphasized) {
        for (int index = routeCount - 1; index >= 0; index--) {
            Pin pin = projectedPins.get(index).pin;
            if (this.isPinVisible(pin)) {
                String pinKey = pin.key;
                Long revealStart = this.revealStartByKey.get(pinKey);
                float overlayAmount = 0.0F;
                float routeAmount;
                if (revealStart != null) {
                    long elapsed = now - revealStart;
                    if (elapsed <= 0L) {
                        routeAmount = 0.0F;
                    } else if (elapsed < 1200L) {
                        float inverse = 1.0F - elapsed / 1200.0F;
                        routeAmount = 1.0F - inverse * inverse * inverse;
                    } else {
                        routeAmount = 1.0F;
                    }
                } else {
                    routeAmount = 1.0F;
                }
                if (!(routeAmount <= 0.005F)) {
                    PinAnimationState animator = this.pinAnimator;
                    float revealAlpha = animator.revealAlpha(pinKey, now);
                    float pulseAmount = this.pulseAlpha(pinKey, now);
                    // Any route still revealing counts as fully emphasized, so it is drawn in the
                    // active pass.
                    if (routeAmount < 0.999F) {
                        overlayAmount = 1.0F;
                    }
                    float emphasis = Math.max(overlayAmount, Math.max(revealAlpha, pulseAmount));
                    boolean active = emphasis > 0.01F;
                    if (active == emphasized) {
                        float ageFactor = CornerRadius.ageFactor(pin.lastSeenMillis);
                        float scale = this.density;
                        // Width is 0.75 dp or 0.48 dp times the age factor, whichever is larger,
                        // widened up to 30% by a pulse. For example, density 2, age factor 3 and
                        // no pulse give max(1.5, 2.88) = 2.88 px.
                        float routeWidth = (pulseAmount * 0.3F + 1.0F)
                                * Math.max(scale * 0.75F, ageFactor * scale * 0.48F);
                        int lineColor = index < this.lineColors.length ? this.lineColors[index] : -8530948;
                        int fillColor;
                        if (index < this.fillColors.length) {
                            fillColor = this.fillColors[index];
                        } else {
                            fillColor = -13058568;
                        }
                        int outlineColor;
                        if (index < this.outlineColors.length) {
                            outlineColor = this.outlineColors[index];
                        } else {
                            outlineColor = -4528387;
                        }
                        // The key's hash seeds the particle pattern, so the same pin keeps the
                        // same particles from frame to frame.
                        int seed = index < this.keyHashes.length ? this.keyHashes[index] : index * 31;
                        int trailCount;
                        if (active) {
                            // Only active routes get moving travellers; quiet routes pass 0 and
                            // drawRoute draws none.
                            trailCount = animator.trailFractions(pinKey, now, this.scaledTrailFractions);
                        } else {
                            trailCount = 0;
                        }
                        RouteCurve primaryRoute = this.primaryRoutes.get(index);
                        if (primaryRoute != null) {
                            this.drawRoute(canvas, primaryRoute, routeWidth, lineColor, fillColor, outlineColor, seed,
                                    emphasis, routeAmount, trailCount);
                        }
                        if (index < this.secondaryRoutes.size()) {
                            RouteCurve secondaryRoute = this.secondaryRoutes.get(index);
                            if (secondaryRoute != null) {
                                // The wrapped copy uses a different seed so its particles do not
                                // line up with the primary copy.
                                this.drawRoute(canvas, secondaryRoute, routeWidth, lineColor, fillColor, outlineColor,
                                        seed ^ 0x5a5a5a5a, emphasis, routeAmount, trailCount);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws hop endpoint diamonds first (in hop modes only), then every visible pin marker in
     * reverse order. The diamonds are drawn first so the pin markers cover any that coincide.
     */
    public final void drawPins(Canvas canvas, List<ProjectedPin> projectedPins, long now) {
        if (this.hopMode != HopMode.DIRECT) {
            ArrayList<LinkRecord> routes = this.animatedRoutes;
            for (int i = 0; i < routes.size(); i++) {
                LinkRecord record = routes.get(i);
                boolean isHop = record.isHop;
                RouteCurve primaryCurve = record.primaryCurve;
                if (isHop) {
                    float progress = this.routeFadeAlpha(record, now);
                    // Hop endpoints appear only in the last 15% of their leg's fade-in, mapped
                    // onto 0..1. For example, progress 0.91 gives (0.91 - 0.85) / 0.15 = 0.4. A
                    // fully revealed leg gives exactly 1.
                    if (!(progress < 0.85F)) {
                        float reveal;
                        if (progress >= 0.999F) {
                            reveal = 1.0F;
                        } else {
                            reveal = Math.min(1.0F, (progress - 0.85F) / 0.15F);
                        }
                        RouteCurve secondaryCurve = record.secondaryCurve;
                        if (secondaryCurve != null) {
                            PointD secondaryEnd = secondaryCurve.end;
                            this.drawRouteEndpoint(canvas, (float) secondaryEnd.x, (float) secondaryEnd.y, record, reveal);
                            PointD primaryEnd = primaryCurve.end;
                            this.drawRouteEndpoint(canvas, (float) primaryEnd.x, (float) primaryEnd.y, record, reveal);
                        } else {
                            PointD primaryEnd = primaryCurve.end;
                            this.drawRouteEndpoint(canvas, (float) primaryEnd.x, (float) primaryEnd.y, record, reveal);
                        }
                    }
                }
            }
        }
        for (int index = projectedPins.size() - 1; index >= 0; index--) {
            ProjectedPin projected = projectedPins.get(index);
            Pin pin = projected.pin;
            if (this.isPinVisible(pin)) {
                PointD position = projected.position;
                float x = (float) position.x;
                float y = (float) position.y;
                float revealAmount = this.pinAnimator.revealAlpha(pin.key, now);
                float pulseAmount = this.pulseAlpha(pin.key, now);
                float emphasis = Math.max(revealAmount, pulseAmount);
                int lineColor;
                if (index < this.lineColors.length) {
                    lineColor = this.lineColors[index];
                } else {
                    lineColor = -8530948;
                }
                int fillColor;
                if (index < this.fillColors.length) {
                    fillColor = this.fillColors[index];
                } else {
                    fillColor = -13058568;
                }
                int outlineColor = index < this.outlineColors.length ? this.outlineColors[index] : -4528387;
                PinAnimationState animator = this.pinAnimator;
                String key = pin.key;
                float ringProgress;
                // The animator's pulse timestamps are also changed by the data setters, so they
                // are read under its lock. Entries with nothing left after pruning are removed.
                synchronized (animator.lock) {
                    PinTimes times = animator.pulses.get(key);
                    ringProgress = -1.0F;
                    if (times != null) {
                        times.prune(now);
                        if (times.count == 0) {
                            animator.pulses.remove(key);
                        } else {
                            long nearest = Long.MAX_VALUE;
                            for (int t = 0; t < times.count; t++) {
                                long age = now - times.timestamps[t];
                                // A late ring shows for pulses aged 1450 to 2050 ms, and the
                                // youngest such pulse drives it. For example, age 1750 gives
                                // progress 0.5: stroke 1.15 dp, alpha round(230 * 0.25) = 58,
                                // radius 10.25 dp.
                                if (age >= 1450L && age < 2050L && age < nearest) {
                                    nearest = age;
                                }
                            }
                            if (nearest != Long.MAX_VALUE) {
                                ringProgress = (nearest - 1450L) / 600.0F;
                            }
                        }
                    }
                }
                if (ringProgress >= 0.0F) {
                    float inverse = 1.0F - ringProgress;
                    this.pulsePaint.setStrokeWidth((1.5F - 0.7F * ringProgress) * this.density);
                    this.pulsePaint.setColor(MapColors.withAlpha(lineColor, Math.round(230.0F * inverse * inverse)));
                    canvas.drawCircle(x, y, this.density * (ringProgress * 9.5F + 5.5F), this.pulsePaint);
                }
                // The highlight or pulse ring blends the line color toward white and grows to 11.5
                // dp at full pulse.
                if (pulseAmount > 0.01F) {
                    this.pulsePaint.setStrokeWidth((0.8F * pulseAmount + 1.6F) * this.density);
                    this.pulsePaint.setColor(MapColors.withAlpha(MapColors.blendColor(lineColor, 0.45F * pulseAmount, -1),
                            Math.round(220.0F * pulseAmount)));
                    canvas.drawCircle(x, y, (pulseAmount * 3.5F + 8.0F) * this.density, this.pulsePaint);
                }
                // Markers are drawn at 56% size, growing to 70% while pulsing.
                this.drawPinMarker(canvas, x, y, lineColor, fillColor, outlineColor, pulseAmount * 0.14F + 0.56F,
                        emphasis, false);
            }
        }
    }

    /**
     * Rebuilds the tile loader that the last detach closed, then redraws so missing tiles are
     * requested.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!this.isInEditMode()) {
            this.initTileCache(this.getContext());
            this.invalidateSafely();
        }
    }

    /**
     * Shuts the tile loader down and drops it. Its load count is first carried into
     * retiredTileCount. compareAndSet makes sure the shutdown runs once even if the loader was
     * closed elsewhere. Clearing the listener keeps late completions from reaching this view.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TileLoader loader = this.tileCache;
        if (loader != null) {
            int retired = this.retiredTileCount;
            this.retiredTileCount = loader.loadCount.get() + retired;
            TileLoader closing = this.tileCache;
            if (closing.cancelled.compareAndSet(false, true)) {
                closing.listener = null;
                closing.executor.shutdownNow();
                closing.loadingTiles.clear();
                closing.failedUntil.clear();
                closing.memoryCache.evictAll();
            }
            this.tileCache = null;
        }
    }

    /**
     * One frame: advance the camera animation; rebuild the layout if it is dirty or the size
     * changed; draw background, tiles, corner ornament, routes (quiet then active), pins, user
     * marker, pulse and labels; then request another frame while anything is still animating.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        int[] outlinePalette = MapColors.outlinePalette;
        int[] fillPalette = MapColors.fillPalette;
        int[] linePalette = MapColors.linePalette;
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        long animationStart = this.animationStartMillis;
        // Interpolates the camera with an ease-in-out cubic. For example, progress 0.25 gives 4 *
        // 0.25^3 = 0.0625, and progress 0.75 gives 1 - 0.5^3 / 2 = 0.9375. Once elapsed reaches
        // the duration, the target is applied exactly and the animation is cleared.
        if (animationStart != Long.MIN_VALUE && this.animStartCamera != null) {
            CameraPosition target = this.animTargetCamera;
            if (target != null) {
                long elapsed = now - animationStart;
                long duration = this.animationDurationMillis;
                if (elapsed >= duration) {
                    this.camera = target;
                    this.resetAnimation();
                    this.layoutDirty = true;
                } else if (elapsed > 0L) {
                    double progress = (double) elapsed / duration;
                    double eased;
                    if (progress < 0.5) {
                        eased = 4.0 * progress * progress * progress;
                    } else {
                        eased = 1.0 - Math.pow(progress * -2.0 + 2.0, 3.0) * 0.5;
                    }
                    // X moves along the shorter way around the world, and the double modulo brings
                    // the result back into 0..1, even from negative values. For example, -0.1
                    // becomes 0.9.
                    double deltaX = MapProjection.getShortestXDelta(this.animTargetCamera.centerX, this.animStartCamera.centerX);
                    CameraPosition from = this.animStartCamera;
                    double interpolatedX = ((deltaX * eased + from.centerX) % 1.0 + 1.0) % 1.0;
                    double fromY = from.centerY;
                    CameraPosition to = this.animTargetCamera;
                    double interpolatedY = (to.centerY - fromY) * eased + fromY;
                    double fromZoom = from.zoom;
                    double interpolatedZoom = (to.zoom - fromZoom) * eased + fromZoom;
                    CameraPosition interpolated = new CameraPosition(interpolatedX, interpolatedY, interpolatedZoom);
                    // Each interpolated frame is clamped in latitude again, because zooming out
                    // mid-animation can expose space above or below the world.
                    this.camera = this.clampCameraLatitude(interpolated, this.getHeight());
                    this.layoutDirty = true;
                }
            }
        }
        if (this.layoutDirty || width != this.lastViewWidth || height != this.lastViewHeight) {
            CameraPosition currentCamera = this.camera;
            float scale = this.density;
            if (currentCamera == null) {
                // A missing camera abandons the whole draw rather than drawing with stale
                // projections.
                Preconditions2.fail("camera must not be null");
                return;
            }
            MapProjection.requireValidDensity(scale);
            List<TileKey> tiles;
            if (width > 0 && height > 0) {
                // Tiles come from the integer zoom just below the camera zoom, clamped to 0..16,
                // and are stretched for the fraction. For example, zoom 3.5 uses the 8 by 8 grid
                // of level 3 with tiles 2^0.5 = 1.414 times the base size.
                double zoom = currentCamera.zoom;
                int tileZoom = Math.max(0, Math.min(16, (int) Math.floor(zoom)));
                int tileCount = 1 << tileZoom;
                double baseTileSize = MapProjection.getZoomBaseScale(scale);
                double tileSize = Math.pow(2.0, zoom - tileZoom) * baseTileSize;
                double centerX = MapProjection.fractionalPart(currentCamera.centerX);
                double worldTiles = tileCount;
                double centerTileX = centerX * worldTiles;
                double centerTileY = currentCamera.centerY * worldTiles;
                double halfWidth = width * 0.5;
                double halfTilesX = halfWidth / tileSize;
                double halfHeight = height * 0.5;
                double halfTilesY = halfHeight / tileSize;
                double minTileX = centerTileX - halfTilesX;
                double maxTileX = centerTileX + halfTilesX;
                double minTileY = centerTileY - halfTilesY;
                double maxTileY = centerTileY + halfTilesY;
                // When the viewport lies entirely above or below the world, no tiles are listed
                // and only the background shows.
                if (!(maxTileY <= 0.0) && !(minTileY >= worldTiles)) {
                    int firstColumn = (int) Math.floor(minTileX);
                    int lastColumn = Math.max(firstColumn, (int) Math.ceil(maxTileX) - 1);
                    int row = Math.max(0, (int) Math.floor(minTileY));
                    int mask = tileCount - 1;
                    int lastRow = Math.min(mask, Math.max(row, (int) Math.ceil(maxTileY) - 1));
                    ArrayList<TileKey> keys = new ArrayList<TileKey>((lastColumn - firstColumn + 1) * (lastRow - row + 1));
                    for (; row <= lastRow; row++) {
                        double top = (row - centerTileY) * tileSize + halfHeight;
                        for (int column = firstColumn; column <= lastColumn; column++) {
                            // Columns may be negative or past the grid. The mask wraps the grid
                            // address while the screen position uses the unwrapped column, so the
                            // world repeats sideways. For example, column -1 at level 3 loads tile
                            // 7 and draws it left of column 0. Rows are clamped instead, because
                            // the map does not wrap vertically.
                            keys.add(new TileKey(tileZoom, column & mask, row,
                                    (column - centerTileX) * tileSize + halfWidth, top, tileSize));
                        }
                    }
                    tiles = Collections.unmodifiableList(keys);
                } else {
                    tiles = Collections.emptyList();
                }
            } else {
                tiles = Collections.emptyList();
            }
            this.visibleTiles = tiles;
            // The corner ornament depends only on size, so it is rebuilt only when the size
            // changes, and only for views at least 64 px on each side.
            if (width != this.lastLayoutWidth || height != this.lastLayoutHeight) {
                this.ornamentPath.reset();
                this.pointCount = 0;
                if (width >= 64 && height >= 64) {
                    float viewWidth = width;
                    float viewHeight = height;
                    this.addCornerOrnament(viewWidth, viewHeight, false, false);
                    this.addCornerOrnament(viewWidth, viewHeight, true, false);
                    this.addCornerOrnament(viewWidth, viewHeight, false, true);
                    this.addCornerOrnament(viewWidth, viewHeight, true, true);
                }
                this.lastLayoutWidth = width;
                this.lastLayoutHeight = height;
            }
            LocationFix location = this.userLocation;
            this.userPoint = location != null
                    ? MapProjection.projectToScreen(location.location, this.camera, width, height, this.density)
                    : null;
            ArrayList<PinProjection> inputs = this.pinLayoutInputs;
            inputs.clear();
            for (int i = 0; i < this.pins.size(); i++) {
                Pin pin = this.pins.get(i);
                if (this.isPinVisible(pin)) {
                    PointD projectedPosition = MapProjection.projectToScreen(pin.location, this.camera, width,
                            height, this.density);
                    inputs.add(new PinProjection(pin, projectedPosition));
                }
            }
            PointD user = this.userPoint;
            float layoutDensity = this.density;
            double[] oddAngles = CornerRadius.oddRingAngles;
            List<ProjectedPin> layouts;
            // Pins too close to the user or to each other are moved out onto rings around their anchor.
            if (inputs != null && !inputs.isEmpty()) {
                double layoutScale = 1.0;
                if (!Float.isNaN(layoutDensity) && !Float.isInfinite(layoutDensity) && !(layoutDensity <= 0.0F)) {
                    layoutScale = layoutDensity;
                }
                double userClearance = 34.0 * layoutScale;
                double minSpacing = 30.0 * layoutScale;
                double baseRadius = 38.0 * layoutScale;
                double ringStep = layoutScale * 32.0;
                ArrayList<PointD> placed = new ArrayList<PointD>(inputs.size());
                ArrayList<ProjectedPin> result = new ArrayList<ProjectedPin>(inputs.size());
                for (int i = 0; i < inputs.size(); i++) {
                    PinProjection projection = inputs.get(i);
                    if (projection != null) {
                        Pin pin = projection.pin;
                        PointD anchor = projection.position;
                        // Pins too close to the user circle the user rather than their own anchor,
                        // so they fan out around the user marker.
                        boolean nearUser = user != null && CornerRadius.distance(anchor, user) < userClearance;
                        boolean crowded = false;
                        for (int j = 0; j < placed.size(); j++) {
                            if (CornerRadius.distance(anchor, placed.get(j)) < minSpacing) {
                                crowded = true;
                                break;
                            }
                        }
                        PointD origin;
                        if (!nearUser) {
                            if (!crowded) {
                                result.add(new ProjectedPin(pin, anchor, anchor, false));
                                placed.add(anchor);
                                continue;
                            }
                            origin = anchor;
                        } else {
                            origin = user;
                        }
                        PointD chosen = null;
                        for (int ring = 0; ring < 4 && chosen == null; ring++) {
                            double radius = ring * ringStep + baseRadius;
                            double[] angles;
                            // Even and odd rings use different angle tables, so candidates on
                            // neighbouring rings are offset rather than lying on the same rays.
                            if (ring % 2 == 0) {
                                angles = CornerRadius.evenRingAngles;
                            } else {
                                angles = oddAngles;
                            }
                            search:
                            for (int a = 0; a < angles.length; a++) {
                                double radians = Math.toRadians(angles[a]);
                                double candidateX = Math.cos(radians) * radius + origin.x;
                                double candidateY = Math.sin(radians) * radius + origin.y;
                                PointD candidate = new PointD(candidateX, candidateY);
                                if (user == null || CornerRadius.distance(candidate, user) >= userClearance) {
                                    for (int j = 0; j < placed.size(); j++) {
                                        if (CornerRadius.distance(candidate, placed.get(j)) < minSpacing) {
                                            continue search;
                                        }
                                    }
                                    chosen = candidate;
                                    break;
                                }
                            }
                        }
                        if (chosen == null) {
                            // If every ring is blocked, the spot on the outermost ring with the
                            // largest distance to the user and to all placed pins is used. This
                            // reads the first 8 entries of oddRingAngles, which must therefore
                            // hold at least 8 angles.
                            double radius = ringStep * 3.0 + baseRadius;
                            double bestClearance = -1.0;
                            for (int a = 0; a < 8; a++) {
                                double radians = Math.toRadians(oddAngles[a]);
                                double candidateX = Math.cos(radians) * radius + origin.x;
                                double candidateY = Math.sin(radians) * radius + origin.y;
                                PointD candidate = new PointD(candidateX, candidateY);
                                double clearance = Double.POSITIVE_INFINITY;
                                if (user != null) {
                                    clearance = Math.min(Double.POSITIVE_INFINITY, CornerRadius.distance(candidate, user));
                                }
                                for (int j = 0; j < placed.size(); j++) {
                                    clearance = Math.min(clearance, CornerRadius.distance(candidate, placed.get(j)));
                                }
                                if (clearance > bestClearance) {
                                    bestClearance = clearance;
                                    chosen = candidate;
                                }
                            }
                        }
                        result.add(new ProjectedPin(pin, anchor, chosen, true));
                        // The moved position, not the anchor, is recorded, so later pins keep
                        // clear of where this marker is actually drawn.
                        placed.add(chosen);
                    }
                }
                layouts = Collections.unmodifiableList(result);
            } else {
                layouts = Collections.emptyList();
            }
            this.pinLayouts = layouts;
            int pinCount = layouts.size();
            // The per-index arrays only grow and are replaced in groups, so nameHashes, keyHashes
            // and tierLevels always have the same length, as do the three color arrays.
            if (this.nameHashes.length < pinCount) {
                this.nameHashes = new int[pinCount];
                this.keyHashes = new int[pinCount];
                this.tierLevels = new PinPriority[pinCount];
            }
            if (this.lineColors.length < pinCount) {
                this.lineColors = new int[pinCount];
                this.fillColors = new int[pinCount];
                this.outlineColors = new int[pinCount];
            }
            ColorMode byApp = ColorMode.BY_APP;
            for (int i = 0; i < pinCount; i++) {
                Pin pin = this.pinLayouts.get(i).pin;
                String colorLabel = pin.companyName;
                String key = pin.key;
                this.nameHashes[i] = MapColors.stableHash(colorLabel);
                this.keyHashes[i] = key.hashCode();
                PinPriority priority = this.tierByKey.get(key);
                if (priority == null) {
                    priority = PinPriority.LOW;
                }
                this.tierLevels[i] = priority;
                // With category colors off, every pin uses one fixed color triple; otherwise one
                // palette index taken from the label picks all three colors.
                if (!this.useCategoryColors) {
                    this.lineColors[i] = -8530948;
                    this.fillColors[i] = -13058568;
                    this.outlineColors[i] = -4528387;
                } else {
                    // BY_APP colors a pin by its dominant app tag when it has one and by its
                    // company name otherwise. That way all pins of one app share a color.
                    if (this.colorMode == byApp) {
                        String appName = this.displayNameByKey.get(key);
                        if (appName != null && !appName.isEmpty()) {
                            colorLabel = appName;
                        }
                    }
                    this.lineColors[i] = linePalette[MapColors.paletteIndex(colorLabel)];
                    this.fillColors[i] = fillPalette[MapColors.paletteIndex(colorLabel)];
                    this.outlineColors[i] = outlinePalette[MapColors.paletteIndex(colorLabel)];
                }
            }
            this.primaryRoutes.clear();
            this.secondaryRoutes.clear();
            // Builds direct curves from the user to every pin layout. If a pin is more than half a
            // world width away horizontally, the route would cross the screen the long way. Two
            // copies are built instead: the primary to the pin shifted one world width, and the
            // secondary from the user shifted the other way. For example, world width 2048, user x
            // 100 and pin x 1900 give delta 1800 > 1024 and offset -2048. The primary then ends at
            // -148 and the secondary runs from 2148 to 1900.
            if (this.userPoint != null && !this.pinLayouts.isEmpty()) {
                double worldWidth = MapProjection.zoomToScale(this.camera.zoom, this.density);
                double antiMeridianThreshold = worldWidth * 0.5;
                for (int index = 0; index < this.pinLayouts.size(); index++) {
                    PointD pinPosition = this.pinLayouts.get(index).position;
                    double deltaX = pinPosition.x - this.userPoint.x;
                    if (Math.abs(deltaX) > antiMeridianThreshold) {
                        double offset;
                        if (deltaX > 0.0) {
                            offset = -worldWidth;
                        } else {
                            offset = worldWidth;
                        }
                        PointD shiftedPinPosition = new PointD(pinPosition.x + offset, pinPosition.y);
                        this.primaryRoutes.add(CornerRadius.makeCurve(this.userPoint, shiftedPinPosition, index, this.density));
                        PointD shiftedUserPosition = new PointD(this.userPoint.x - offset, this.userPoint.y);
                        this.secondaryRoutes.add(CornerRadius.makeCurve(shiftedUserPosition, pinPosition, index, this.density));
                    } else {
                        this.primaryRoutes.add(CornerRadius.makeCurve(this.userPoint, pinPosition, index, this.density));
                        this.secondaryRoutes.add(null);
                    }
                }
            }
            this.animatedRoutes.clear();
            // In hop modes the per-pin lookup maps are filled first, because projectRoutePoint
            // reads them while the leg end points are resolved.
            if (this.hopMode != HopMode.DIRECT && this.userPoint != null && !this.pinLayouts.isEmpty()) {
                ArrayList<Pin> hopPinList = this.hopPins;
                hopPinList.clear();
                this.hopCoordsByKey.clear();
                this.hopLocationsByKey.clear();
                this.hopPinsByKey.clear();
                for (int i = 0; i < this.pinLayouts.size(); i++) {
                    ProjectedPin projected = this.pinLayouts.get(i);
                    Pin pin = projected.pin;
                    hopPinList.add(pin);
                    String key = pin.key;
                    this.hopCoordsByKey.put(key, projected.position);
                    this.hopLocationsByKey.put(key, pin.location);
                    this.hopPinsByKey.put(key, pin);
                }
                boolean labelByApp = this.colorMode == byApp;
                LocationFix fix = this.userLocation;
                List<Destination> allDestinations = this.destinations;
                List legs;
                if (this.hopMode == HopMode.CHAINED_APP_HOPS) {
                    legs = this.buildChainedLegs(fix, allDestinations, hopPinList, labelByApp);
                } else {
                    legs = this.buildRouterLegs(fix, allDestinations, hopPinList, labelByApp);
                }
                if (!legs.isEmpty()) {
                    double worldWidth = MapProjection.zoomToScale(this.camera.zoom, this.density);
                    double antiMeridianThreshold = 0.5 * worldWidth;
                    for (int index = 0; index < legs.size(); index++) {
                        RouteLeg leg = (RouteLeg) legs.get(index);
                        GeoPoint fromLocation = leg.from;
                        String pinKey = leg.pinKey;
                        String label = leg.label;
                        // Leg starts may snap onto any pin, so a chained leg begins at the marker
                        // the previous leg ended on. Leg ends snap by key only for a final leg
                        // (not a hop), so router waypoints stay at their own projected positions.
                        PointD fromPoint = this.projectRoutePoint(fromLocation, null, true, width, height);
                        PointD toPoint = this.projectRoutePoint(leg.to, leg.isHop ? null : pinKey, false, width, height);
                        double deltaX = toPoint.x - fromPoint.x;
                        RouteCurve secondaryCurve;
                        RouteCurve primaryCurve;
                        // The same anti-meridian splitting as for direct routes, applied to each
                        // leg.
                        if (Math.abs(deltaX) > antiMeridianThreshold) {
                            double offset;
                            if (deltaX > 0.0) {
                                offset = -worldWidth;
                            } else {
                                offset = worldWidth;
                            }
                            primaryCurve = CornerRadius.makeCurve(fromPoint, new PointD(toPoint.x + offset, toPoint.y),
                                    index, this.density);
                            secondaryCurve = CornerRadius.makeCurve(new PointD(fromPoint.x - offset, fromPoint.y),
                                    toPoint, index, this.density);
                        } else {
                            primaryCurve = CornerRadius.makeCurve(fromPoint, toPoint, index, this.density);
                            secondaryCurve = null;
                        }
                        int lineColor;
                        int fillColor;
                        int outlineColor;
                        if (!this.useCategoryColors) {
                            lineColor = -8530948;
                            fillColor = -13058568;
                            outlineColor = -4528387;
                        } else {
                            // A leg's color comes from its label, so in BY_APP chained mode all
                            // legs of one app tag share a color.
                            lineColor = linePalette[MapColors.paletteIndex(label)];
                            fillColor = fillPalette[MapColors.paletteIndex(label)];
                            outlineColor = outlinePalette[MapColors.paletteIndex(label)];
                        }
                        Pin sourcePin = this.hopPinsByKey.get(pinKey);
                        float ageFactor = CornerRadius.ageFactor(sourcePin != null ? sourcePin.lastSeenMillis : 0L);
                        float legScale = this.density;
                        float widthScale = Math.max(legScale * 0.75F, ageFactor * legScale * 0.48F);
                        // Each leg of a pin gets a different particle seed: the key hash times 31
                        // plus the leg index.
                        int keySeed = pinKey.hashCode() * 31;
                        int legIndex = leg.index;
                        int legCount = leg.count;
                        boolean isHop = leg.isHop;
                        this.animatedRoutes.add(new LinkRecord(primaryCurve, secondaryCurve, pinKey, lineColor,
                                fillColor, outlineColor, keySeed + legIndex, widthScale, legIndex, legCount, isHop));
                    }
                }
            }
            // Labels are placed last because they must avoid the final marker positions and the
            // user point computed above.
            this.layoutLabels(this.userPoint, this.pinLayouts, width, height);
            this.lastViewWidth = width;
            this.lastViewHeight = height;
            this.layoutDirty = false;
        }
        PointD userProjectedPoint = this.userPoint;
        List<ProjectedPin> projectedPins = this.pinLayouts;
        // Background first, then tiles, then the ornament; later layers cover earlier ones, so
        // this order sets what is on top.
        canvas.drawColor(-16380385);
        this.drawTiles(canvas);
        if (this.pointCount > 0) {
            canvas.drawPath(this.ornamentPath, this.gridPaint);
            canvas.drawPoints(this.pointCoords, 0, this.pointCount, this.pointPaint);
        }
        // Routes are drawn only when there is both a user point and at least one pin, matching the
        // conditions under which the curves were built.
        if (userProjectedPoint != null && !projectedPins.isEmpty()) {
            if (this.hopMode != HopMode.DIRECT) {
                this.drawAnimatedRoutes(canvas, now, false);
                this.drawAnimatedRoutes(canvas, now, true);
            } else {
                // routeCount keeps drawRoutes within the shorter of the two lists, since
                // primaryRoutes is empty when the user point was missing during layout.
                int routeCount = Math.min(projectedPins.size(), this.primaryRoutes.size());
                this.drawRoutes(canvas, projectedPins, routeCount, now, false);
                this.drawRoutes(canvas, projectedPins, routeCount, now, true);
            }
        }
        this.drawPins(canvas, projectedPins, now);
        if (userProjectedPoint != null) {
            this.drawUserLocation(canvas, userProjectedPoint, now);
        }
        if (this.isPulseActive(now)) {
            this.drawPulse(canvas, userProjectedPoint, width, height, now);
        }
        if (!this.compactPipMode) {
            this.drawLabels(canvas);
        }
        // Keeps requesting frames only while something animates and the view can be seen. Once
        // everything settles, drawing stops until new data or input arrives.
        if ((this.pinAnimator.isSettling(now) || this.isPinRevealing(now)
                || this.animationStartMillis != Long.MIN_VALUE && this.animTargetCamera != null
                || this.isPulseActive(now) || this.isHighlightActive(now))
                && this.isAttachedToWindow() && this.getVisibility() == View.VISIBLE && this.getWindowVisibility() == View.VISIBLE) {
            this.postInvalidateOnAnimation();
        }
    }

    /**
     * Chains the pins that share an app tag into one path from the user, ordered so that a destination whose
     * sources match another's targets comes before it.
     */
    private List buildChainedLegs(LocationFix fix, List<Destination> allDestinations, List<Pin> hopPinList,
            boolean labelByApp) {
        // Returns an empty list when there is no fix, no destinations or no pins, because every
        // chain starts at the user's location.
        if (fix == null || allDestinations == null || allDestinations.isEmpty() || hopPinList == null
                || hopPinList.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        HashMap<String, Pin> pinsByKey = new HashMap<String, Pin>(hopPinList.size() << 1);
        for (int i = 0; i < hopPinList.size(); i++) {
            Pin pin = hopPinList.get(i);
            if (pin != null) {
                pinsByKey.put(pin.key, pin);
            }
        }
        if (pinsByKey.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        // Insertion-ordered, so tags are chained in the order they first appear among
        // destinations. A destination with several usable tags is added to every one of their
        // groups.
        LinkedHashMap candidatesByTag = new LinkedHashMap();
        HashMap<String, String> tagLabels = new HashMap<String, String>();
        for (int i = 0; i < allDestinations.size(); i++) {
            Destination destination = allDestinations.get(i);
            if (destination != null) {
                DestinationAttribution attribution = destination.attribution;
                if (attribution != null && (attribution.status == 2 && attribution.hasCoordinates())) {
                    String companyKey = CornerRadius.companyKey(attribution);
                    Pin pin;
                    if (companyKey != null) {
                        pin = pinsByKey.get(companyKey);
                    } else {
                        pin = null;
                    }
                    if (pin != null) {
                        HopCandidate candidate = new HopCandidate(destination, pin, i);
                        Set<String> tags = destination.tags;
                        boolean tagged = false;
                        if (tags != null && !tags.isEmpty()) {
                            for (String tag : tags) {
                                if (PingOutputParser.isKnownAppName(tag)) {
                                    String trimmed = tag.trim();
                                    String normalized = trimmed.toLowerCase(Locale.ROOT);
                                    tagLabels.putIfAbsent(normalized, trimmed);
                                    ((List) candidatesByTag.computeIfAbsent(normalized, new ContainerFactory((byte) 0)))
                                            .add(candidate);
                                    tagged = true;
                                }
                            }
                        }
                        // Destinations without a usable tag are collected under "_default". Their
                        // legs are always labelled with the company name.
                        if (!tagged) {
                            tagLabels.putIfAbsent("_default", "_default");
                            ((List) candidatesByTag.computeIfAbsent("_default", new ContainerFactory((byte) 1)))
                                    .add(candidate);
                        }
                    }
                }
            }
        }
        if (candidatesByTag.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        GeoPoint origin = fix.location;
        ArrayList<RouteLeg> legList = new ArrayList<RouteLeg>();
        HashSet<String> seenLegs = new HashSet<String>();
        for (Map.Entry entry : (Set<Map.Entry>) candidatesByTag.entrySet()) {
            String tagKey = (String) entry.getKey();
            String tagLabel = tagLabels.get(tagKey);
            boolean isDefault = "_default".equals(tagKey);
            List ordered = (List) entry.getValue();
            if (ordered.size() > 1) {
                ArrayList sorted = new ArrayList(ordered);
                // Candidates are first put in CandidateComparator order, which is the fallback
                // order whenever no dependency applies.
                Collections.sort(sorted, new CandidateComparator((byte) 14));
                int count = sorted.size();
                ArrayList<Set> sources = new ArrayList<Set>(count);
                ArrayList<Set> targets = new ArrayList<Set>(count);
                for (int i = 0; i < count; i++) {
                    Destination destination = ((HopCandidate) sorted.get(i)).destination;
                    sources.add(PingOutputParser.normalizeHostnames(destination.sourceIds));
                    targets.add(PingOutputParser.normalizeHostnames(destination.targetIds));
                }
                ArrayList<List<Integer>> edges = new ArrayList<List<Integer>>(count);
                int[] inDegree = new int[count];
                for (int i = 0; i < count; i++) {
                    edges.add(new ArrayList<Integer>());
                }
                boolean hasEdges = false;
                for (int from = 0; from < count; from++) {
                    Set fromSet = sources.get(from);
                    if (!fromSet.isEmpty()) {
                        // Adds an edge from one candidate to another when any of its source ids
                        // appears among the other's target ids, and counts the edge into the
                        // other's in-degree. For example, if A's sources are {x} and B's targets
                        // include x, the edge A to B is added.
                        for (int to = 0; to < count; to++) {
                            if (from != to) {
                                Set toSet = targets.get(to);
                                if (!fromSet.isEmpty() && !toSet.isEmpty()) {
                                    for (Object id : fromSet) {
                                        if (toSet.contains(id)) {
                                            edges.get(from).add(Integer.valueOf(to));
                                            inDegree[to]++;
                                            hasEdges = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (!hasEdges) {
                    ordered = sorted;
                } else {
                    // Topological sort: candidates with no incoming edges are taken first. The
                    // priority queue always takes the smallest index in comparator order among the
                    // ready ones, so the result is deterministic.
                    PriorityQueue<Integer> queue = new PriorityQueue<Integer>();
                    for (int i = 0; i < count; i++) {
                        if (inDegree[i] == 0) {
                            queue.add(i);
                        }
                    }
                    ArrayList<HopCandidate> topological = new ArrayList<HopCandidate>(count);
                    boolean[] emitted = new boolean[count];
                    while (!queue.isEmpty()) {
                        int next = queue.poll();
                        emitted[next] = true;
                        topological.add((HopCandidate) sorted.get(next));
                        List<Integer> outgoing = edges.get(next);
                        for (int i = 0; i < outgoing.size(); i++) {
                            Integer target = outgoing.get(i);
                            if (--inDegree[target.intValue()] == 0) {
                                queue.add(target);
                            }
                        }
                    }
                    // Candidates left in a cycle never reach in-degree zero. They are appended in
                    // comparator order, so no candidate is dropped.
                    if (topological.size() < count) {
                        for (int i = 0; i < count; i++) {
                            if (!emitted[i]) {
                                topological.add((HopCandidate) sorted.get(i));
                            }
                        }
                    }
                    ordered = topological;
                }
            }
            ArrayList<Pin> chain = new ArrayList<Pin>();
            Pin previousPin = null;
            // A chain holds at most 16 pins. A pin is skipped when it has the same key as the one
            // before it or lies within 0.0001 degrees of it, since such a leg would have no
            // length.
            for (int i = 0; i < ordered.size() && chain.size() < 16; i++) {
                Pin pin = ((HopCandidate) ordered.get(i)).pin;
                if (previousPin != null && (previousPin.key.equals(pin.key)
                        || PingOutputParser.isClose(previousPin.location, pin.location, 0.0001))) {
                    continue;
                }
                chain.add(pin);
                previousPin = pin;
            }
            if (!chain.isEmpty()) {
                int chainSize = chain.size();
                GeoPoint from = origin;
                int i = 0;
                while (i < chainSize) {
                    Pin pin = chain.get(i);
                    GeoPoint to = pin.location;
                    String label;
                    // In BY_APP mode legs of a real tag carry the tag's display spelling;
                    // otherwise they carry the pin's company name.
                    if (labelByApp && !isDefault) {
                        label = tagLabel;
                    } else {
                        label = pin.companyName;
                    }
                    String normalizedLabel;
                    if (label != null) {
                        normalizedLabel = label.trim().toLowerCase(Locale.ROOT);
                    } else {
                        normalizedLabel = "";
                    }
                    // The key uses coordinates at four decimals and the normalized label,
                    // formatted with Locale.US so the decimal point is stable. Identical legs
                    // reached through several tags are drawn only once.
                    if (seenLegs.add(String.format(Locale.US, "%.4f,%.4f->%.4f,%.4f|%s",
                            Double.valueOf(from.latitude), Double.valueOf(from.longitude),
                            Double.valueOf(to.latitude), Double.valueOf(to.longitude), normalizedLabel))) {
                        // Each chain numbers its legs from 0, so routeFadeAlpha staggers the legs
                        // within a chain while separate chains reveal side by side.
                        legList.add(new RouteLeg(from, to, pin.key, label, null, false, i, chainSize));
                    }
                    i++;
                    from = to;
                }
            }
        }
        return legList.isEmpty() ? Collections.EMPTY_LIST : Collections.unmodifiableList(legList);
    }

    /** Builds one leg per pin, routed through the traceroute hops of the busiest matching destination. */
    private List buildRouterLegs(LocationFix fix, List<Destination> allDestinations, List<Pin> hopPinList,
            boolean labelByApp) {
        // Waypoints come from routerHops, which holds only non-empty, unmodifiable lists.
        Map hopsByDestination = this.routerHops;
        if (fix == null || hopPinList == null || hopPinList.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        HashMap<String, String> appLabels = new HashMap<String, String>();
        HashMap destinationsByKey = new HashMap();
        if (allDestinations != null && !allDestinations.isEmpty()) {
            HashMap tagTotals = new HashMap();
            HashMap tagNames = new HashMap();
            for (int i = 0; i < allDestinations.size(); i++) {
                Destination destination = allDestinations.get(i);
                if (destination != null) {
                    DestinationAttribution attribution = destination.attribution;
                    if (attribution != null && (attribution.status == 2 && attribution.hasCoordinates())) {
                        String companyKey = CornerRadius.companyKey(attribution);
                        if (companyKey != null) {
                            ((List) destinationsByKey.computeIfAbsent(companyKey, new ContainerFactory((byte) 2)))
                                    .add(destination);
                            Set<String> tags = destination.tags;
                            if (tags != null && !tags.isEmpty()) {
                                // The dominant app tag per company key is chosen as in
                                // rebuildDestinationIndex: totals of active time per normalized
                                // tag, merged with SaturatingLongAdder. The highest total wins,
                                // and ties go to the smaller tag.
                                long weight = Math.max(0L, destination.activeMillis());
                                Map totals = (Map) tagTotals.computeIfAbsent(companyKey, new ContainerFactory((byte) 3));
                                Map names = (Map) tagNames.computeIfAbsent(companyKey, new ContainerFactory((byte) 4));
                                for (String tag : tags) {
                                    if (PingOutputParser.isKnownAppName(tag)) {
                                        String trimmed = tag.trim();
                                        String normalized = trimmed.toLowerCase(Locale.ROOT);
                                        totals.merge(normalized, weight, new SaturatingLongAdder());
                                        names.putIfAbsent(normalized, trimmed);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            for (Map.Entry entry : (Set<Map.Entry>) tagTotals.entrySet()) {
                String companyKey = (String) entry.getKey();
                Map totals = (Map) entry.getValue();
                Map names = (Map) tagNames.get(companyKey);
                String winner = null;
                long bestTotal = -1L;
                for (Map.Entry totalEntry : (Set<Map.Entry>) totals.entrySet()) {
                    String normalized = (String) totalEntry.getKey();
                    long total = (Long) totalEntry.getValue();
                    if (winner == null || total > bestTotal || total == bestTotal && normalized.compareTo(winner) < 0) {
                        winner = normalized;
                        bestTotal = total;
                    }
                }
                if (winner != null && names != null) {
                    String name = (String) names.get(winner);
                    if (name != null) {
                        appLabels.put(companyKey, name);
                    }
                }
            }
        }
        GeoPoint origin = fix.location;
        ArrayList<RouteLeg> legList = new ArrayList<RouteLeg>();
        for (int i = 0; i < hopPinList.size(); i++) {
            Pin pin = hopPinList.get(i);
            if (pin != null) {
                String pinKey = pin.key;
                GeoPoint target = pin.location;
                String label = appLabels.get(pinKey);
                // The app label is used only in BY_APP mode and only when one was found; otherwise
                // the company name is used.
                if (!labelByApp || label == null || label.isEmpty()) {
                    label = pin.companyName;
                }
                List candidates = (List) destinationsByKey.get(pinKey);
                List bestHops;
                if (candidates != null && !candidates.isEmpty() && hopsByDestination != null
                        && !hopsByDestination.isEmpty()) {
                    bestHops = Collections.EMPTY_LIST;
                    String bestKey = null;
                    long bestUsage = -1L;
                    for (int j = 0; j < candidates.size(); j++) {
                        Destination destination = (Destination) candidates.get(j);
                        String destinationKey = destination.key;
                        List waypoints = (List) hopsByDestination.get(destinationKey);
                        if (waypoints != null && !waypoints.isEmpty()) {
                            ArrayList<HopWaypoint> usable = new ArrayList<HopWaypoint>();
                            GeoPoint previous = origin;
                            for (int k = 0; k < waypoints.size(); k++) {
                                HopWaypoint waypoint = (HopWaypoint) waypoints.get(k);
                                if (waypoint != null) {
                                    GeoPoint coordinates = waypoint.coordinates;
                                    // A waypoint is used only with coordinates and a host that
                                    // PingOutputParser.isPublicIpv4Address accepts. It must also be at least
                                    // 0.05 degrees (as PingOutputParser.isClose measures) from the
                                    // origin, the previous kept waypoint and the pin, so
                                    // near-duplicate points do not make zero-length legs.
                                    if (coordinates != null && PingOutputParser.isPublicIpv4Address(waypoint.ip)
                                            && (!PingOutputParser.isClose(coordinates, origin, 0.05)
                                                    && !PingOutputParser.isClose(coordinates, previous, 0.05)
                                                    && !PingOutputParser.isClose(coordinates, target, 0.05))) {
                                        usable.add(waypoint);
                                        previous = coordinates;
                                    }
                                }
                            }
                            if (!usable.isEmpty()) {
                                long usage = destination.activeMillis();
                                // Among this company's destinations that have usable hops, the one
                                // with the most active time wins, and ties go to the smaller
                                // destination key.
                                if (bestHops.isEmpty() || usage > bestUsage
                                        || usage == bestUsage && (bestKey == null || destinationKey.compareTo(bestKey) < 0)) {
                                    bestKey = destinationKey;
                                    bestUsage = usage;
                                    bestHops = usable;
                                }
                            }
                        }
                    }
                } else {
                    bestHops = Collections.EMPTY_LIST;
                }
                if (bestHops.isEmpty()) {
                    // A pin without usable hops gets one leg straight from the user, index 0 of 1.
                    legList.add(new RouteLeg(origin, target, pinKey, label, null, false, 0, 1));
                } else {
                    int hopCount = bestHops.size();
                    // n hops give n + 1 legs numbered 0 to n, the last leading from the final hop
                    // to the pin. For example, 3 hops give legs 0, 1 and 2 to the hops and leg 3
                    // to the pin, each with count 4.
                    int legCount = hopCount + 1;
                    GeoPoint from = origin;
                    int k = 0;
                    while (k < bestHops.size()) {
                        HopWaypoint waypoint = (HopWaypoint) bestHops.get(k);
                        GeoPoint coordinates = waypoint.coordinates;
                        String hopLabel = waypoint.label;
                        if (hopLabel == null) {
                            hopLabel = waypoint.ip;
                        }
                        legList.add(new RouteLeg(from, coordinates, pinKey, label, hopLabel, true, k, legCount));
                        k++;
                        from = coordinates;
                    }
                    legList.add(new RouteLeg(from, target, pinKey, label, null, false, hopCount, legCount));
                }
            }
        }
        return legList.isEmpty() ? Collections.EMPTY_LIST : Collections.unmodifiableList(legList);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits the camera on every real size change unless the user is interacting, in which
        // case only a pending fit is honoured.
        if (w > 0 && h > 0 && (this.pendingSizeFit || !this.interacting)) {
            this.pendingSizeFit = false;
            this.fitCameraToPins(w, h);
        }
    }

    /**
     * Always returns true so the view keeps receiving the rest of the gesture.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        int action = event.getActionMasked();
        // ACTION_DOWN stops any camera animation where it is and asks the parent not to
        // intercept, so scrolling containers do not take over drags.
        if (action == MotionEvent.ACTION_DOWN) {
            this.gestureHandled = false;
            this.resetAnimation();
            ViewParent parent = this.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        // The scale detector sees each event before the gesture detector, so a pinch is processed
        // before the same event's scroll or tap.
        this.scaleDetector.onTouchEvent(event);
        this.gestureDetector.onTouchEvent(event);
        // ACTION_UP counts as a click only if nothing during the gesture set gestureHandled.
        if (action == MotionEvent.ACTION_UP && !this.gestureHandled) {
            super.performClick();
        }
        return true;
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            this.scheduleAnimationFrame();
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            this.scheduleAnimationFrame();
        }
    }

    /**
     * Draws a layered marker at x,y: three glow circles, optional highlight rings, a diamond with
     * a stroke, a ring and a white center dot. scale multiplies every radius, and alpha raises
     * both opacity and size. For example, scale 0.56, alpha 0 and density 2 give an outer glow
     * radius of 14.5 * 0.56 * 2 = 16.24 px.
     */
    public final void drawPinMarker(Canvas canvas, float x, float y, int lineColor, int fillColor, int outlineColor,
            float scale, float alpha, boolean userMarker) {
        this.endpointGlowPaint.setColor(MapColors.withAlpha(fillColor, Math.round(44.0F * alpha + 40.0F)));
        canvas.drawCircle(x, y, (3.5F * alpha + 14.5F) * scale * this.density, this.endpointGlowPaint);
        this.endpointGlowPaint.setColor(MapColors.withAlpha(fillColor, Math.round(56.0F * alpha + 86.0F)));
        canvas.drawCircle(x, y, (2.0F * alpha + 9.8F) * scale * this.density, this.endpointGlowPaint);
        this.endpointGlowPaint.setColor(MapColors.withAlpha(lineColor, Math.round(65.0F * alpha + 150.0F)));
        canvas.drawCircle(x, y, (0.9F * alpha + 6.0F) * scale * this.density, this.endpointGlowPaint);
        // Only the user marker passes true, which adds two fixed rings at 9.5 and 13 dp around it.
        if (userMarker) {
            this.highlightRingPaint.setStrokeWidth(this.density * 0.75F);
            this.highlightRingPaint.setColor(MapColors.withAlpha(fillColor, 105));
            canvas.drawCircle(x, y, this.density * 13.0F, this.highlightRingPaint);
            this.highlightRingPaint.setStrokeWidth(this.density * 1.05F);
            this.highlightRingPaint.setColor(MapColors.withAlpha(lineColor, 205));
            canvas.drawCircle(x, y, this.density * 9.5F, this.highlightRingPaint);
        }
        float diamond = (alpha * 1.0F + 8.0F) * scale * this.density;
        Path path = this.diamondPath;
        path.reset();
        path.moveTo(x, y - diamond);
        path.lineTo(x + diamond, y);
        path.lineTo(x, y + diamond);
        path.lineTo(x - diamond, y);
        path.close();
        this.diamondFillPaint.setColor(MapColors.withAlpha(lineColor, Math.round(36.0F * alpha + 48.0F)));
        canvas.drawPath(path, this.diamondFillPaint);
        this.diamondStrokePaint.setStrokeWidth(this.density * 0.85F);
        this.diamondStrokePaint.setColor(MapColors.withAlpha(outlineColor, Math.round(alpha * 55.0F + 195.0F)));
        canvas.drawPath(path, this.diamondStrokePaint);
        this.diamondRingPaint.setStrokeWidth(this.density * 1.0F);
        this.diamondRingPaint.setColor(MapColors.withAlpha(outlineColor, 238));
        canvas.drawCircle(x, y, 4.4F * scale * this.density, this.diamondRingPaint);
        canvas.drawCircle(x, y, scale * 3.0F * this.density, this.whiteDotPaint);
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * Draws hop-mode legs the same way drawRoutes draws direct routes. Records are drawn last
     * first, and each is drawn in either the quiet or the active pass according to its emphasis.
     * Emphasis is 1 while the leg is still fading in, and otherwise the larger of reveal and
     * pulse.
     */
    public final void drawAnimatedRoutes(Canvas canvas, long now, boolean emphasized) {
        ArrayList<LinkRecord> routes = this.animatedRoutes;
        for (int index = routes.size() - 1; index >= 0; index--) {
            LinkRecord record = routes.get(index);
            float progress = this.routeFadeAlpha(record, now);
            if (!(progress <= 0.005F)) {
                String routeKey = record.key;
                int legCount = record.count;
                PinAnimationState animator = this.pinAnimator;
                float revealAlpha = animator.revealAlpha(routeKey, now);
                float pulseAmount = this.pulseAlpha(routeKey, now);
                float emphasis = Math.max(progress < 0.999F ? 1.0F : 0.0F, Math.max(revealAlpha, pulseAmount));
                boolean active = emphasis > 0.01F;
                if (active == emphasized) {
                    float routeWidth = (pulseAmount * 0.3F + 1.0F) * record.widthScale;
                    int trailCount;
                    if (active && legCount > 0) {
                        float[] rawFractions = this.rawTrailFractions;
                        int rawCount = animator.trailFractions(routeKey, now, rawFractions);
                        int legIndex = record.index;
                        float count = legCount;
                        // Travellers move along a pin's whole path from 0 to 1, and leg i of n
                        // covers [i/n, (i+1)/n]. For example, with n = 4 and i = 1 the range is
                        // 0.25 to 0.5, so a traveller at 0.3 shows on this leg at (0.3 - 0.25) /
                        // 0.25 = 0.2. A traveller exactly on a boundary shows on both neighbouring
                        // legs.
                        float segmentStart = legIndex / count;
                        float segmentEnd = (legIndex + 1) / count;
                        float segmentSpan = Math.max(0.0001F, segmentEnd - segmentStart);
                        trailCount = 0;
                        // Keep only the travellers inside this leg, rescaled to the leg's own 0..1 range.
                        for (int i = 0; i < rawCount; i++) {
                            float fraction = rawFractions[i];
                            if (fraction >= segmentStart && fraction <= segmentEnd) {
                                this.scaledTrailFractions[trailCount] = (fraction - segmentStart) / segmentSpan;
                                trailCount++;
                            }
                        }
                    } else {
                        trailCount = 0;
                    }
                    this.drawRoute(canvas, record.primaryCurve, routeWidth, record.lineColor, record.fillColor,
                            record.outlineColor, record.hashSeed, emphasis, progress, trailCount);
                    RouteCurve secondaryCurve = record.secondaryCurve;
                    if (secondaryCurve != null) {
                        this.drawRoute(canvas, secondaryCurve, routeWidth, record.lineColor, record.fillColor,
                                record.outlineColor, record.hashSeed ^ 0x5a5a5a5a, emphasis, progress, trailCount);
                    }
                }
            }
        }
    }

    /**
     * Marks the end of a hop leg with a glow, a small diamond and a white dot. Every alpha scales
     * with amount, so the marker fades in with the leg.
     */
    public final void drawRouteEndpoint(Canvas canvas, float x, float y, LinkRecord record, float amount) {
        int ringColor = MapColors.blendColor(record.lineColor, 0.45F, -12186);
        int highlightColor = MapColors.blendColor(-6489345, 0.35F, -6232);
        this.endpointGlowPaint.setColor(MapColors.withAlpha(record.fillColor, Math.round(68.0F * amount)));
        canvas.drawCircle(x, y, this.density * 5.4F, this.endpointGlowPaint);
        float radius = this.density * 3.7F;
        Path path = this.diamondPath;
        path.reset();
        path.moveTo(x, y - radius);
        path.lineTo(x + radius, y);
        path.lineTo(x, y + radius);
        path.lineTo(x - radius, y);
        path.close();
        this.diamondFillPaint.setColor(MapColors.withAlpha(ringColor, Math.round(135.0F * amount)));
        canvas.drawPath(path, this.diamondFillPaint);
        this.diamondStrokePaint.setStrokeWidth(this.density * 0.95F);
        this.diamondStrokePaint.setColor(MapColors.withAlpha(highlightColor, Math.round(225.0F * amount)));
        canvas.drawPath(path, this.diamondStrokePaint);
        this.endpointGlowPaint.setColor(MapColors.withAlpha(-1, Math.round(amount * 230.0F)));
        canvas.drawCircle(x, y, this.density * 1.25F, this.endpointGlowPaint);
    }

    /**
     * Draws one curve with everything on it: stacked strokes, drifting particles, up to three
     * arrowheads, a dot at the reveal tip while it is growing, and the moving travellers. progress
     * below 0.999 means partly revealed: only the curve up to that fraction (at least 0.02) is
     * stroked, and particles, arrows and travellers past it are hidden.
     */
    public final void drawRoute(Canvas canvas, RouteCurve route, float routeWidth, int lineColor, int glowColor,
            int sparkColor, int seed, float emphasis, float progress, int trailCount) {
        // Emphasis is clamped to 0..1, with NaN counted as 0, and up to 72% of it blends the line
        // color toward white, so active routes look brighter.
        int mutedLineColor = MapColors.blendColor(lineColor,
                (!Float.isNaN(emphasis) && !(emphasis <= 0.0F) ? emphasis >= 1.0F ? 1.0F : emphasis : 0.0F) * 0.72F,
                -1);
        boolean partialReveal = progress < 0.999F;
        double visibleFraction;
        if (partialReveal) {
            visibleFraction = Math.max(0.02, progress);
        } else {
            visibleFraction = 1.0;
        }
        Path path = this.segmentPath;
        path.reset();
        float[] quad = this.quadCoords;
        if (partialReveal) {
            // CornerRadius.evaluateCurve writes the control points of the curve cut at
            // visibleFraction into quad, so the path ends exactly at the reveal tip.
            CornerRadius.evaluateCurve(route, visibleFraction, quad);
            path.moveTo(quad[0], quad[1]);
            path.quadTo(quad[2], quad[3], quad[4], quad[5]);
        } else {
            PointD routeStart = route.start;
            path.moveTo((float) routeStart.x, (float) routeStart.y);
            PointD routeControl = route.control;
            float controlPointX = (float) routeControl.x;
            float controlPointY = (float) routeControl.y;
            PointD routeEnd = route.end;
            path.quadTo(controlPointX, controlPointY, (float) routeEnd.x, (float) routeEnd.y);
        }
        // Five strokes from widest to narrowest: casing, two glow layers, the colored line, and a
        // thin white core on top.
        this.routeCasingPaint.setStrokeWidth(this.density * 1.0F + routeWidth);
        canvas.drawPath(path, this.routeCasingPaint);
        this.routeHighlightPaint.setStrokeWidth((emphasis * 2.0F + 2.6F) * this.density + routeWidth);
        this.routeHighlightPaint.setColor(MapColors.withAlpha(glowColor, Math.round(56.0F * emphasis + 36.0F)));
        canvas.drawPath(path, this.routeHighlightPaint);
        this.routeHighlightPaint.setStrokeWidth((emphasis * 1.0F + 1.2F) * this.density + routeWidth);
        this.routeHighlightPaint.setColor(MapColors.withAlpha(glowColor, Math.round(86.0F * emphasis + 82.0F)));
        canvas.drawPath(path, this.routeHighlightPaint);
        this.routeLinePaint.setStrokeWidth(Math.max(this.density * 0.7F, (0.22F * emphasis + 0.78F) * routeWidth));
        this.routeLinePaint.setColor(mutedLineColor);
        canvas.drawPath(path, this.routeLinePaint);
        this.routeGlowPaint.setStrokeWidth(Math.max(this.density * 0.55F, (0.14F * emphasis + 0.3F) * routeWidth));
        this.routeGlowPaint.setColor(MapColors.withAlpha(-1, Math.round(153.0F * emphasis + 92.0F)));
        canvas.drawPath(path, this.routeGlowPaint);
        float limit = (float) visibleFraction;
        PointD start = route.start;
        PointD end = route.end;
        PointD control = route.control;
        float startX = (float) start.x;
        float startY = (float) start.y;
        float controlX = (float) control.x;
        float controlY = (float) control.y;
        float endX = (float) end.x;
        float endY = (float) end.y;
        float dx = endX - startX;
        float dy = endY - startY;
        float particleMinLength = this.density * 18.0F;
        float[] trail = this.scaledTrailFractions;
        // Routes shorter than 18 dp get no particles, since 18 particles would overlap on them.
        if (!(dy * dy + dx * dx < particleMinLength * particleMinLength)) {
            float leadFraction;
            if (trailCount > 0) {
                leadFraction = Math.min(trail[0], limit);
            } else {
                leadFraction = -1.0F;
            }
            // Particles are pushed ahead by up to 45% of the lead traveller's position, or by a
            // small amount tied to emphasis, so they seem to drift along the route.
            float spread = trailCount > 0 ? leadFraction * 0.45F : emphasis > 0.01F ? (1.0F - emphasis) * 0.32F : 0.0F;
            // Particles drift along the curve from a per-route seed and brighten near the lead traveller.
            for (int particle = 0; particle < 18; particle++) {
                int seedA = MapColors.mixBits(seed, particle);
                int seedB = MapColors.mixBits(seed ^ 0x517cc1b7, particle);
                float sideRandom = (seedB & 0xffffff) / 1.6777216E07F;
                // Each particle has a fixed slot spread evenly over 6% to 94% of the curve, plus a
                // jitter of up to ±2.2% from its seed, plus the shared push. For example, particle
                // 0 with no push and no jitter gets travel 0.0344.
                float travel = (0.44F * sideRandom + 0.78F) * spread + (((seedA & 0xffffff) / 1.6777216E07F * 2.0F - 1.0F)
                        * 0.022F + ((particle + 0.5F) / 18.0F * 0.88F + 0.06F) - 0.05F);
                // Wraps the travel into [0, 0.9) and shifts it to [0.05, 0.95), so particles that
                // pass the end come back near the start. Continuing the example, 0.0344 becomes
                // 0.0844.
                float fraction = travel - (float) Math.floor(travel / 0.9F) * 0.9F + 0.05F;
                if (!(fraction > limit)) {
                    float inverse = 1.0F - fraction;
                    float inverseSquared = inverse * inverse;
                    float twiceInverse = inverse * 2.0F;
                    float cross = twiceInverse * fraction;
                    float fractionSquared = fraction * fraction;
                    float curveX = fractionSquared * endX + (cross * controlX + inverseSquared * startX);
                    float curveY = fractionSquared * endY + (cross * controlY + inverseSquared * startY);
                    float twiceFraction = fraction * 2.0F;
                    float tangentX = Checks.bezierTangent(endX, controlX, twiceFraction, (controlX - startX) * twiceInverse);
                    float tangentY = Checks.bezierTangent(endY, controlY, twiceFraction, (controlY - startY) * twiceInverse);
                    float tangentLength = (float) Math.hypot(tangentX, tangentY);
                    if (!(tangentLength < 0.001F)) {
                        float normalX = -tangentY / tangentLength;
                        float normalY = tangentX / tangentLength;
                        float sideValue = sideRandom * 2.0F - 1.0F;
                        float side = sideValue >= 0.0F ? 1.0F : -1.0F;
                        float sideMagnitude = Math.abs(sideValue);
                        float edgeFade;
                        // Particles fade in over 5% to 16% of the curve and out over 84% to 95%.
                        // Continuing the example, 0.0844 gives (0.0844 - 0.05) / 0.11 = 0.31.
                        if (!(fraction <= 0.05F) && !(fraction >= 0.95F)) {
                            if (fraction < 0.16F) {
                                edgeFade = (fraction - 0.05F) / 0.11F;
                            } else if (!(fraction > 0.84F)) {
                                edgeFade = 1.0F;
                            } else {
                                edgeFade = (0.95F - fraction) / 0.11F;
                            }
                        } else {
                            edgeFade = 0.0F;
                        }
                        // Each particle sits on a fixed side of the curve, set by its seed, at a
                        // distance of 1.2 to 3.8 dp (more with emphasis). The distance shrinks
                        // toward the ends so particles meet the curve near the markers.
                        float offset = (edgeFade * 0.55F + 0.45F) * ((emphasis * 0.7F + 2.6F) * sideMagnitude + 1.2F)
                                * side * this.density;
                        float particleX = normalX * offset + curveX;
                        float particleY = offset * normalY + curveY;
                        float brightness = ((seedA ^ seedB) & 0xffffff) / 1.6777216E07F;
                        float distanceToLead;
                        float trailBoost;
                        // Particles within 0.16 of the lead traveller grow and brighten in a
                        // linear falloff, so the traveller trails a bright cloud.
                        if (leadFraction >= 0.0F && (distanceToLead = Math.abs(fraction - leadFraction)) < 0.16F) {
                            trailBoost = 1.0F - distanceToLead / 0.16F;
                        } else {
                            trailBoost = 0.0F;
                        }
                        float radiusScale = trailBoost * 0.25F + (0.18F * emphasis + (brightness * 0.65F + 0.62F));
                        float particleRadius = this.density * radiusScale;
                        int particleAlpha = Math.min(255, Math.round((65.0F * trailBoost + (78.0F * emphasis
                                + (74.0F * brightness + 84.0F))) * edgeFade));
                        // Particles too faint to see are skipped. Bright or boosted ones also get
                        // a larger halo at a third of their alpha.
                        if (particleAlpha > 8) {
                            if (brightness > 0.58F || trailBoost > 0.25F) {
                                this.particlePaint.setColor(MapColors.withAlpha(glowColor, particleAlpha / 3));
                                canvas.drawCircle(particleX, particleY, 2.1F * particleRadius, this.particlePaint);
                            }
                            int particleColor = trailBoost > 0.55F
                                    ? MapColors.blendColor(sparkColor, trailBoost * 0.65F, -1) : sparkColor;
                            this.particlePaint.setColor(MapColors.withAlpha(particleColor, particleAlpha));
                            canvas.drawCircle(particleX, particleY, particleRadius, this.particlePaint);
                        }
                    }
                }
            }
        }
        float arrowMinLength = this.density * 28.0F;
        // Arrowheads are drawn only on routes of at least 28 dp that are at least 16% revealed.
        if (!(dy * dy + dx * dx < arrowMinLength * arrowMinLength) && !(limit < 0.16F)) {
            float firstArrow;
            float secondArrow;
            float thirdArrow;
            // While revealing, the three arrows follow just behind the tip. When fully shown, they
            // sit 2 to 10% behind the lead traveller, or 4 to 12% ahead of it while it is still
            // near the start. Otherwise they sit at 52 to 60%. For example, lead 0.5 gives 0.40,
            // 0.44 and 0.48.
            if (limit < 0.999F) {
                firstArrow = clampFraction(limit - 0.1F);
                secondArrow = clampFraction(limit - 0.06F);
                thirdArrow = clampFraction(limit - 0.02F);
            } else if (trailCount > 0) {
                float lead = trail[0];
                if (lead >= 0.24F) {
                    firstArrow = clampFraction(lead - 0.1F);
                    secondArrow = clampFraction(lead - 0.06F);
                    thirdArrow = clampFraction(lead - 0.02F);
                } else {
                    firstArrow = clampFraction(0.04F + lead);
                    secondArrow = clampFraction(lead + 0.08F);
                    thirdArrow = clampFraction(lead + 0.12F);
                }
            } else {
                firstArrow = 0.52F;
                secondArrow = 0.56F;
                thirdArrow = 0.6F;
            }
            int arrowColor = MapColors.blendColor(mutedLineColor, emphasis * 0.45F + 0.35F, -1);
            // Arrows beyond the revealed part are skipped. The alpha scale rises from back to
            // front (0.72, 0.88, 1.0), so the front arrow is strongest.
            if (firstArrow <= limit) {
                this.drawRouteArrow(canvas, startX, startY, controlX, controlY, endX, endY, firstArrow, glowColor,
                        arrowColor, 0.72F, emphasis);
            }
            if (secondArrow <= limit) {
                this.drawRouteArrow(canvas, startX, startY, controlX, controlY, endX, endY, secondArrow, glowColor,
                        arrowColor, 0.88F, emphasis);
            }
            if (thirdArrow <= limit) {
                this.drawRouteArrow(canvas, startX, startY, controlX, controlY, endX, endY, thirdArrow, glowColor,
                        arrowColor, 1.0F, emphasis);
            }
        }
        float[] dot = this.pointBuffer;
        if (partialReveal) {
            CornerRadius.evaluateDot(route, visibleFraction, dot);
            float tipX = dot[0];
            float tipY = dot[1];
            this.markerDotPaint.setColor(MapColors.withAlpha(glowColor, 140));
            canvas.drawCircle(tipX, tipY, this.density * 5.8F, this.markerDotPaint);
            this.markerDotPaint.setColor(MapColors.withAlpha(sparkColor, 240));
            canvas.drawCircle(tipX, tipY, this.density * 3.0F, this.markerDotPaint);
            this.markerDotPaint.setColor(-1);
            canvas.drawCircle(tipX, tipY, this.density * 1.6F, this.markerDotPaint);
        }
        // Each traveller strokes the curve up to its position and draws a three-layer dot at the
        // end. It fades in over the first 8% and out over the last 12%, and is capped at the
        // reveal tip while the route is still growing.
        for (int trailIndex = 0; trailIndex < trailCount; trailIndex++) {
            float trailFraction = trail[trailIndex];
            if (partialReveal) {
                trailFraction = Math.min(trailFraction, limit);
            }
            float trailFade;
            if (!Float.isNaN(trailFraction) && !(trailFraction <= 0.0F) && !(trailFraction >= 1.0F)) {
                if (trailFraction < 0.08F) {
                    trailFade = trailFraction / 0.08F;
                } else if (trailFraction > 0.88F) {
                    trailFade = (1.0F - trailFraction) / 0.12F;
                } else {
                    trailFade = 1.0F;
                }
            } else {
                trailFade = 0.0F;
            }
            if (!(trailFade <= 0.01F)) {
                // Below 2% the tail would be a near-zero sub-curve, so only the dot is drawn.
                if (trailFraction > 0.02F) {
                    CornerRadius.evaluateCurve(route, trailFraction, quad);
                    Path trailSegment = this.trailPath;
                    trailSegment.reset();
                    trailSegment.moveTo(quad[0], quad[1]);
                    trailSegment.quadTo(quad[2], quad[3], quad[4], quad[5]);
                    this.routeHighlightPaint.setStrokeWidth(this.density * 2.4F + routeWidth);
                    this.routeHighlightPaint.setColor(MapColors.withAlpha(glowColor, Math.round(130.0F * trailFade)));
                    canvas.drawPath(trailSegment, this.routeHighlightPaint);
                    this.routeLinePaint.setStrokeWidth(this.density * 0.9F + routeWidth);
                    this.routeLinePaint.setColor(MapColors.withAlpha(lineColor, Math.round(215.0F * trailFade)));
                    canvas.drawPath(trailSegment, this.routeLinePaint);
                    this.routeGlowPaint.setStrokeWidth(Math.max(this.density * 0.95F, routeWidth * 0.45F));
                    this.routeGlowPaint.setColor(MapColors.withAlpha(-1, Math.round(235.0F * trailFade)));
                    canvas.drawPath(trailSegment, this.routeGlowPaint);
                }
                CornerRadius.evaluateDot(route, trailFraction, dot);
                float trailDotX = dot[0];
                float trailDotY = dot[1];
                this.markerDotPaint.setColor(MapColors.withAlpha(glowColor, Math.round(110.0F * trailFade)));
                canvas.drawCircle(trailDotX, trailDotY, this.density * 5.4F, this.markerDotPaint);
                this.markerDotPaint.setColor(MapColors.withAlpha(sparkColor, Math.round(230.0F * trailFade)));
                canvas.drawCircle(trailDotX, trailDotY, this.density * 2.8F, this.markerDotPaint);
                this.markerDotPaint.setColor(MapColors.withAlpha(-1, Math.round(trailFade * 255.0F)));
                canvas.drawCircle(trailDotX, trailDotY, this.density * 1.5F, this.markerDotPaint);
            }
        }
    }

    /**
     * Switching modes changes how much of the view the labels may use, so the layout is rebuilt
     * and the camera refitted unless the user is interacting.
     */
    public void setCompactPipMode(boolean compact) {
        if (this.compactPipMode != compact) {
            this.compactPipMode = compact;
            this.layoutDirty = true;
            if (this.getWidth() > 0 && this.getHeight() > 0 && !this.interacting) {
                this.fitCameraToPins(this.getWidth(), this.getHeight());
            }
            this.invalidateSafely();
        }
    }

    /**
     * Takes a private copy of the list so later changes by the caller cannot alter the map. It
     * then rebuilds pins, the company index and links in that order, since each step reads the one
     * before.
     */
    public void setDestinations(List<Destination> newDestinations) {
        List<Destination> copy;
        if (newDestinations != null && !newDestinations.isEmpty()) {
            copy = new ArrayList<Destination>(newDestinations);
        } else {
            copy = Collections.emptyList();
        }
        this.destinations = copy;
        this.pins = CornerRadius.indexPins(copy);
        this.rebuildDestinationIndex();
        this.links = CornerRadius.linksFor(this.userLocation, this.pins);
        this.layoutDirty = true;
        // With no pins, every animation, highlight and filter entry is dropped, so stale keys
        // cannot come back if the same keys return.
        if (this.pins.isEmpty()) {
            PinAnimationState animator = this.pinAnimator;
            synchronized (animator.lock) {
                animator.lastCounts.clear();
                animator.pulses.clear();
                animator.lastRevealMillis = Long.MIN_VALUE;
            }
            this.highlightedKeys.clear();
            this.activeFilterKeys.clear();
            this.revealStartByKey.clear();
            this.highlightStartMillis = Long.MIN_VALUE;
        } else {
            long now = SystemClock.uptimeMillis();
            PinAnimationState animator = this.pinAnimator;
            List<Pin> currentPins = this.pins;
            synchronized (animator.lock) {
                if (currentPins != null && !currentPins.isEmpty()) {
                    HashSet<String> liveKeys = new HashSet<String>(currentPins.size() << 1);
                    boolean added = false;
                    for (int i = 0; i < currentPins.size(); i++) {
                        Pin pin = currentPins.get(i);
                        if (pin != null) {
                            String key = pin.key;
                            liveKeys.add(key);
                            // Pulses fire for events added since the last update. A key seen for
                            // the first time has no previous count, so all its events count. Each
                            // batch fires at most three pulses 140 ms apart. For example, a count
                            // going from 5 to 9 fires pulses at now, now + 140 and now + 280.
                            long newEvents = Math.max(0L, pin.eventCount);
                            Long previous = animator.lastCounts.put(key, newEvents);
                            if (previous != null) {
                                newEvents -= previous;
                            }
                            // Each batch of new events fires up to three staggered pulses.
                            if (newEvents > 0L) {
                                int pulseCount = (int) Math.min(newEvents, 3L);
                                for (int p = 0; p < pulseCount; p++) {
                                    animator.addPulse(key, p * 140L + now, now);
                                }
                                added = true;
                            }
                        }
                    }
                    if (added) {
                        animator.lastRevealMillis = now;
                    }
                    // Counts and pulses of keys no longer present are removed, so a key that
                    // returns later starts counting from zero.
                    Iterator iterator = animator.lastCounts.keySet().iterator();
                    while (iterator.hasNext()) {
                        if (!liveKeys.contains(iterator.next())) {
                            iterator.remove();
                        }
                    }
                    Iterator pulseIterator = animator.pulses.keySet().iterator();
                    while (pulseIterator.hasNext()) {
                        if (!liveKeys.contains(pulseIterator.next())) {
                            pulseIterator.remove();
                        }
                    }
                } else {
                    animator.lastCounts.clear();
                    animator.pulses.clear();
                    animator.lastRevealMillis = Long.MIN_VALUE;
                }
            }
            // Reveal starts are kept only for keys that rebuildDestinationIndex placed in
            // tierByKey. Pins whose key has no start, including every new pin, get a staggered
            // reveal.
            this.revealStartByKey.keySet().retainAll(this.tierByKey.keySet());
            ArrayList<String> newKeys = new ArrayList<String>();
            for (int i = 0; i < this.pins.size(); i++) {
                String key = this.pins.get(i).key;
                if (!key.isEmpty() && !this.revealStartByKey.containsKey(key)) {
                    newKeys.add(key);
                }
            }
            if (!newKeys.isEmpty()) {
                this.scheduleReveals(newKeys, now);
            }
            // Highlights and filters are trimmed to keys still present. A highlight with no keys
            // left is ended.
            if (!this.highlightedKeys.isEmpty()) {
                this.highlightedKeys.retainAll(this.tierByKey.keySet());
                if (this.highlightedKeys.isEmpty()) {
                    this.highlightStartMillis = Long.MIN_VALUE;
                }
            }
            if (!this.activeFilterKeys.isEmpty()) {
                this.activeFilterKeys.retainAll(this.tierByKey.keySet());
            }
        }
        if (!this.interacting) {
            this.relayoutIfSized();
        }
        this.invalidateSafely();
    }

    /**
     * A null mode is treated as DIRECT. Changing mode replays reveals and pulses so the new route
     * style animates in, and refits the camera because router mode adds hop points to the fit.
     */
    public void setMapHopMode(HopMode mode) {
        if (mode == null) {
            mode = HopMode.DIRECT;
        }
        if (this.hopMode == mode) {
            return;
        }
        this.hopMode = mode;
        this.layoutDirty = true;
        if (!this.pins.isEmpty()) {
            long now = SystemClock.uptimeMillis();
            this.refreshRevealKeys(now);
            this.pinAnimator.replayPulses(this.pins, now);
        }
        if (!this.interacting) {
            this.relayoutIfSized();
        }
        this.invalidateSafely();
    }

    public void setOnAttributionChangedListener(AttributionListener listener) {
        this.attributionListener = listener;
    }

    /**
     * Keeps an unmodifiable copy of each non-empty waypoint list and drops null keys and empty
     * lists. Map equality skips all work when nothing changed. A redraw happens only in
     * ROUTER_TRACEROUTE_HOPS mode, the only mode that reads these hops.
     */
    public void setRouterHops(Map<String, List<HopWaypoint>> hops) {
        Map<String, List<HopWaypoint>> nextHops;
        if (hops != null && !hops.isEmpty()) {
            HashMap<String, List<HopWaypoint>> copy = new HashMap<String, List<HopWaypoint>>(hops.size());
            for (Map.Entry<String, List<HopWaypoint>> entry : hops.entrySet()) {
                String key = entry.getKey();
                List<HopWaypoint> value = entry.getValue();
                if (key != null && value != null && !value.isEmpty()) {
                    copy.put(key, Collections.unmodifiableList(new ArrayList<HopWaypoint>(value)));
                }
            }
            if (copy.isEmpty()) {
                nextHops = Collections.emptyMap();
            } else {
                nextHops = Collections.unmodifiableMap(copy);
            }
        } else {
            nextHops = Collections.emptyMap();
        }
        if (!nextHops.equals(this.routerHops)) {
            this.routerHops = nextHops;
            if (this.hopMode == HopMode.ROUTER_TRACEROUTE_HOPS) {
                this.layoutDirty = true;
                if (!this.interacting) {
                    this.relayoutIfSized();
                }
                this.invalidateSafely();
            }
        }
    }

    /**
     * The company index is rebuilt because pin tiers depend on the user's location. On the first
     * fix only, pins that already have events pulse once, unless the animator is still settling
     * from earlier pulses.
     */
    public void setUserLocation(LocationFix location) {
        LocationFix previous = this.userLocation;
        boolean firstLocation = previous == null && location != null;
        this.userLocation = location;
        this.rebuildDestinationIndex();
        this.links = CornerRadius.linksFor(this.userLocation, this.pins);
        this.layoutDirty = true;
        if (firstLocation && !this.pins.isEmpty()) {
            long now = SystemClock.uptimeMillis();
            if (!this.pinAnimator.isSettling(now)) {
                PinAnimationState animator = this.pinAnimator;
                List<Pin> currentPins = this.pins;
                synchronized (animator.lock) {
                    if (currentPins != null && !currentPins.isEmpty()) {
                        boolean added = false;
                        for (int i = 0; i < currentPins.size(); i++) {
                            Pin pin = currentPins.get(i);
                            if (pin != null) {
                                String key = pin.key;
                                if (pin.eventCount > 0L) {
                                    animator.addPulse(key, now, now);
                                    added = true;
                                }
                            }
                        }
                        if (added) {
                            animator.lastRevealMillis = now;
                        }
                    }
                }
            }
        }
        if (!this.interacting) {
            this.relayoutIfSized();
        }
        this.invalidateSafely();
    }

    /**
     * Draws an expanding ring from the user point, or from the view center when there is none. A
     * second, later ring starts after 16% of the 1200 ms. For example, progress 0.5 gives the
     * first ring alpha round(0.125 * 200) = 25 and a radius of 75% of the maximum, which is 62% of
     * the view diagonal.
     */
    public final void drawPulse(Canvas canvas, PointD center, int width, int height, long now) {
        long elapsed = now - this.pulseStartMillis;
        if (elapsed >= 0L && elapsed < 1200L) {
            float centerX;
            float centerY;
            if (center != null) {
                centerX = (float) center.x;
                centerY = (float) center.y;
            } else {
                centerX = width * 0.5F;
                centerY = 0.5F * height;
            }
            float maxRadius = (float) Math.hypot(width, height) * 0.62F;
            float progress = elapsed / 1200.0F;
            float inverse = 1.0F - progress;
            float inverseSquared = inverse * inverse;
            this.pulseStrokePaint.setStrokeWidth((1.0F - 0.45F * progress) * 3.2F * this.density);
            this.pulseStrokePaint.setColor(MapColors.withAlpha(-11077889, Math.round(inverseSquared * inverse * 200.0F)));
            canvas.drawCircle(centerX, centerY, Math.max(this.density * 12.0F, (1.0F - inverseSquared) * maxRadius),
                    this.pulseStrokePaint);
            if (progress > 0.16F) {
                float lateProgress = Math.min(1.0F, (progress - 0.16F) / 0.84F);
                float lateInverse = 1.0F - lateProgress;
                float lateInverseSquared = lateInverse * lateInverse;
                this.pulseStrokePaint.setStrokeWidth((1.0F - lateProgress * 0.35F) * 2.0F * this.density);
                this.pulseStrokePaint.setColor(MapColors.withAlpha(-3109633, Math.round(lateInverseSquared * 150.0F)));
                canvas.drawCircle(centerX, centerY,
                        Math.max(this.density * 10.0F, (1.0F - lateInverseSquared) * maxRadius * 0.82F),
                        this.pulseStrokePaint);
            }
        }
    }

    /**
     * Draws each visible tile from the fastest source available: a cached bitmap; otherwise a
     * scaled-up part of a cached ancestor; otherwise an outline. Missing tiles are requested along
     * the way. Destination rectangles are rounded outward to whole pixels so neighbouring tiles
     * overlap rather than leave gaps.
     */
    public final void drawTiles(Canvas canvas) {
        List<TileKey> tiles = this.visibleTiles;
        TileLoader loader = this.tileCache;
        for (int tileIndex = 0; tileIndex < tiles.size(); tileIndex++) {
            TileKey tile = tiles.get(tileIndex);
            double left = tile.left;
            double size = tile.size;
            double top = tile.top;
            int leftPx = (int) Math.floor(left);
            int topPx = (int) Math.floor(top);
            int rightPx = (int) Math.ceil(tile.left + size);
            int bottomPx = (int) Math.ceil(top + size);
            Rect destination = this.tileDestRect;
            destination.set(leftPx, topPx, rightPx, bottomPx);
            if (loader == null) {
                canvas.drawRect(destination, this.tileFallbackPaint);
            } else {
                int zoom = tile.zoom;
                int x = tile.x;
                int y = tile.y;
                ConcurrentHashMap<String, Long> retryAfter = loader.failedUntil;
                ConcurrentHashMap.KeySetView pendingKeys = loader.loadingTiles;
                boolean validTile = MapTileProvider.isValidTileCoordinate(zoom, x, y);
                ParentTile parentTile = null;
                Bitmap bitmap = null;
                if (validTile) {
                    bitmap = loader.getCachedTile(zoom, x, y);
                    if (bitmap == null && !loader.cancelled.get()) {
                        // Tile keys take the form zoom/x/y, shared with retryAfter and
                        // pendingKeys.
                        String key = zoom + "/" + x + "/" + y;
                        Long retryAt = retryAfter.get(key);
                        boolean waiting = false;
                        if (retryAt != null) {
                            // Retry times are compared with wall-clock time, not uptime. An
                            // expired entry is removed only if it still holds the value read here.
                            if (System.currentTimeMillis() < retryAt) {
                                waiting = true;
                            } else {
                                retryAfter.remove(key, retryAt);
                            }
                        }
                        // At most 64 fetches wait at once. pendingKeys.add returning false means
                        // this tile is already being fetched, so nothing is queued twice.
                        if (!waiting && pendingKeys.size() < 64 && pendingKeys.add(key)) {
                            try {
                                loader.executor.execute(new TileFetchTask(loader, zoom, x, y, key));
                            } catch (RejectedExecutionException e) {
                                pendingKeys.remove(key);
                            }
                        }
                    }
                }
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, null, destination, this.tilePaint);
                } else {
                    if (MapTileProvider.isValidTileCoordinate(zoom, x, y) && zoom > 0) {
                        // Fall back to a scaled-up piece of a cached ancestor tile.
                        int maxLevels = Math.min(3, zoom);
                        for (int levels = 1; levels <= maxLevels; levels++) {
                            int parentX = x >> levels;
                            int parentY = y >> levels;
                            Bitmap parentBitmap = loader.getCachedTile(zoom - levels, parentX, parentY);
                            if (parentBitmap != null) {
                                int childSize = 256 >> levels;
                                int srcLeft = (x - (parentX << levels)) * childSize;
                                int srcTop = (y - (parentY << levels)) * childSize;
                                parentTile = new ParentTile(parentBitmap, srcLeft, srcTop, srcLeft + childSize,
                                        srcTop + childSize);
                                break;
                            }
                        }
                    }
                    if (parentTile != null) {
                        Rect source = this.subtileSrcRect;
                        source.set(parentTile.srcLeft, parentTile.srcTop, parentTile.srcRight, parentTile.srcBottom);
                        canvas.drawBitmap(parentTile.bitmap, source, destination, this.tilePaint);
                    } else {
                        canvas.drawRect(destination, this.tileFallbackPaint);
                    }
                }
            }
        }
    }

    /**
     * Draws the user marker, with a ring that expands whenever new pulses were added. The ring
     * runs from lastRevealMillis for 550 ms. A start up to 280 ms in the future waits without
     * drawing; outside that window the time is cleared under the lock. The marker's emphasis goes
     * from 1 down to 0.35 as the ring finishes.
     */
    public final void drawUserLocation(Canvas canvas, PointD point, long now) {
        float centerX = (float) point.x;
        float centerY = (float) point.y;
        PinAnimationState animator = this.pinAnimator;
        float pulseProgress;
        synchronized (animator.lock) {
            long lastReveal = animator.lastRevealMillis;
            pulseProgress = -1.0F;
            if (lastReveal != Long.MIN_VALUE) {
                long elapsed = now - lastReveal;
                if (elapsed >= -280L && elapsed < 550L) {
                    if (elapsed >= 0L) {
                        pulseProgress = elapsed / 550.0F;
                    }
                } else {
                    animator.lastRevealMillis = Long.MIN_VALUE;
                }
            }
        }
        float ringAlpha = 0.0F;
        if (pulseProgress >= 0.0F) {
            float inverse = 1.0F - pulseProgress;
            this.pulsePaint.setStrokeWidth((1.6F - 0.7F * pulseProgress) * this.density);
            this.pulsePaint.setColor(MapColors.withAlpha(-13044993, Math.round(225.0F * inverse * inverse)));
            canvas.drawCircle(centerX, centerY, (11.5F * pulseProgress + 7.5F) * this.density, this.pulsePaint);
            ringAlpha = 1.0F - pulseProgress;
        }
        this.drawPinMarker(canvas, centerX, centerY, -13044993, -16725761, -6489345, 0.76F, ringAlpha * 0.65F + 0.35F,
                true);
    }

    /**
     * Creates the tile loader unless a live one exists, so onAttachedToWindow and initPaints can
     * both call it. Disk tiles go in a folder under the application's cache directory, and memory
     * caching is disabled when no cache directory can be found.
     */
    public final void initTileCache(Context context) {
        TileLoader current = this.tileCache;
        if (current != null && !current.cancelled.get()) {
            return;
        }
        AnimationCore onTileLoaded = new AnimationCore(this, (byte) 23);
        TileSource source = new TileSource(MapTileProvider.providers, new TileUrlFormatter((byte) 28));
        File cacheFolder = null;
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            File cacheDir;
            if (applicationContext != null) {
                cacheDir = applicationContext.getCacheDir();
            } else {
                cacheDir = context.getCacheDir();
            }
            if (cacheDir != null) {
                cacheFolder = new File(cacheDir, "map_tiles_clean_v2");
            }
        }
        DiskCache diskCache = new DiskCache(cacheFolder);
        // The memory cache gets an eighth of the maximum heap, clamped to 4 to 16 MiB. For
        // example, a 256 MiB heap gives 32 MiB, so 16 MiB is used.
        int memoryCacheBytes = (int) Math.max(4194304L, Math.min(16777216L, Runtime.getRuntime().maxMemory() / 8L));
        MapOptions options = new MapOptions((byte) 4);
        // The new loader is stored first and its attribution passed on after, so listeners learn
        // the text of the loader now in use.
        this.setAttributionText((this.tileCache = new TileLoader(source, diskCache, memoryCacheBytes, options,
                onTileLoaded)).attribution);
    }

    /**
     * Fits the camera around the user's fix, every visible pin and, in router mode, the hop
     * waypoints of visible companies. It then limits the zoom and animates there over 650 ms.
     */
    public final void fitCameraToPins(int width, int height) {
        ArrayList<GeoPoint> points = this.routerPoints;
        points.clear();
        LocationFix current = this.userLocation;
        if (current != null) {
            points.add(current.location);
        }
        int visiblePinCount = 0;
        for (int i = 0; i < this.pins.size(); i++) {
            Pin pin = this.pins.get(i);
            if (this.isPinVisible(pin)) {
                points.add(pin.location);
                visiblePinCount++;
            }
        }
        if (this.hopMode == HopMode.ROUTER_TRACEROUTE_HOPS && !this.routerHops.isEmpty()) {
            for (int i = 0; i < this.destinations.size(); i++) {
                Destination destination = this.destinations.get(i);
                if (destination != null) {
                    String destinationKey = destination.key;
                    DestinationAttribution attribution = destination.attribution;
                    if (attribution != null && attribution.status == 2 && attribution.hasCoordinates()) {
                        String companyKey = CornerRadius.companyKey(attribution);
                        if (companyKey != null) {
                            HashSet<String> filters = this.activeFilterKeys;
                            if (filters.isEmpty() || filters.contains(companyKey)) {
                                List<HopWaypoint> hops = this.routerHops.get(destinationKey);
                                if (hops != null) {
                                    for (int j = 0; j < hops.size(); j++) {
                                        HopWaypoint waypoint = hops.get(j);
                                        if (waypoint != null) {
                                            GeoPoint coordinates = waypoint.coordinates;
                                            if (coordinates != null) {
                                                points.add(coordinates);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        CameraPosition fitted = MapProjection.computeCameraForPoints(points, width, height, this.density);
        double fittedZoom = fitted.zoom;
        double desiredZoom;
        // A single point would otherwise zoom in without limit, so the zoom is held at or above
        // 5.8.
        if (points.size() == 1) {
            desiredZoom = Math.max(fittedZoom, 5.8);
        } else if (points.size() >= 2) {
            LocationFix fix = this.userLocation;
            String userCountry = null;
            if (fix != null) {
                String detail = fix.detail;
                if (detail != null) {
                    String trimmed = detail.trim();
                    if (!trimmed.isEmpty()) {
                        userCountry = trimmed.toUpperCase(Locale.ROOT);
                    }
                }
            }
            // The user's fix country code (detail), trimmed and upper-cased, is compared with each
            // visible pin's country in countryByKey. Any missing, conflicting or different country clears
            // sameCountry.
            boolean sameCountry = userCountry != null && visiblePinCount > 0;
            if (sameCountry) {
                for (int i = 0; i < this.pins.size(); i++) {
                    Pin pin = this.pins.get(i);
                    if (this.isPinVisible(pin)) {
                        String pinCountry = this.countryByKey.get(pin.key);
                        if (pinCountry == null || pinCountry.isEmpty() || !userCountry.equals(pinCountry)) {
                            sameCountry = false;
                            break;
                        }
                    }
                }
            }
            // The zoom cap of 7.6 applies when fittedZoom exceeds 7.8 and either all pins share
            // the user's country or all points lie within 0.04 world units on both axes. Widely
            // spread points in different countries keep the fitted zoom.
            boolean capZoom = true;
            if (!sameCountry && points.size() >= 2) {
                int count = points.size();
                double[] xValues = new double[count];
                double maxY = 0.0;
                double minY = 1.0;
                for (int i = 0; i < count; i++) {
                    GeoPoint point = points.get(i);
                    xValues[i] = MapProjection.lonToWorldX(point.longitude);
                    double y = MapProjection.latToMercatorY(point.latitude);
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
                Arrays.sort(xValues);
                int last = count - 1;
                // Widest empty gap around the wrapping world, including the one across the anti-meridian.
                double horizontalGap = 1.0 - xValues[last] + xValues[0];
                for (int i = 0; i < last; i++) {
                    double gap = xValues[i + 1] - xValues[i];
                    if (gap > horizontalGap) {
                        horizontalGap = gap;
                    }
                }
                double horizontalSpan = Math.max(0.0, 1.0 - horizontalGap);
                double verticalSpan = Math.max(0.0, maxY - minY);
                if (!(horizontalSpan < 0.04) || !(verticalSpan < 0.04)) {
                    capZoom = false;
                }
            }
            if (capZoom && fittedZoom > 7.8) {
                desiredZoom = 7.6;
            } else {
                desiredZoom = fittedZoom;
            }
        } else {
            desiredZoom = fittedZoom;
        }
        this.animateCameraTo(this.clampCameraLatitude(Double.compare(desiredZoom, fittedZoom) != 0
                ? new CameraPosition(fitted.centerX, fitted.centerY, desiredZoom) : fitted, height), 650L);
    }

    /**
     * Gives a highlighted key full strength for 1200 ms, then fades it quadratically to zero at
     * 1800 ms, where isHighlightActive ends the highlight. For example, 1500 ms gives fade 0.5 and
     * returns 0.25. Keys that are not highlighted get 0.
     */
    public final float pulseAlpha(String key, long now) {
        if (this.isHighlightActive(now) && this.highlightedKeys.contains(key)) {
            long elapsed = now - this.highlightStartMillis;
            if (elapsed <= 1200L) {
                return 1.0F;
            }
            float fade = 1.0F - (elapsed - 1200L) / 600.0F;
            return Math.max(0.0F, Math.min(1.0F, fade * fade));
        }
        return 0.0F;
    }
}
