/*
 * Groups static helpers with an abstract listener whose subclasses receive a loaded Typeface and
 * status codes. The map helpers turn longitude and latitude into a unit world square that wraps
 * horizontally, and turn zoom into pixels per world unit through getZoomBaseScale. These combine
 * to fit a camera to points, zoom about a focus point and project points to the screen, while
 * label placement scores candidate rectangles by weighted overlap from computeOverlapArea. Other
 * helpers walk layout coordinates and semantics nodes, update composer-remembered values, read
 * Android colour attributes and unlink a key from a shared linked map by compare-and-set. The
 * class's own mutable static state is the layout-suppression flag and the tracing reflection
 * cache, each written only by the method that reads it.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public abstract class FontListener {
	public abstract void onTypefaceLoaded(Typeface typeface, boolean cachedCall);
	public abstract void onStatusChanged(int status);

	/**
	 * Returns false by default, and the base getValueOrThrow always throws IllegalStateException,
	 * so a subclass that intercepts has to override both.
	 */
	public boolean shouldIntercept(InterceptContext context) {
		return false;
	}

	public Object getValueOrThrow(final InterceptContext context) {
		throw new IllegalStateException("");
	}

	// Returns the first local child whose kind set contains the mask, stopping at a layout node (kind bit 2).
	public static final ModifierNode findMatchingNode(final NodeDelegate rootNode, final int mask) {
		// If the first child's aggregateChildKindSet shares no bit with the mask, null comes back
		// without walking the chain at all.
		final ModifierNode firstChild = ((ModifierNode) rootNode).node.child;
		if (firstChild == null || (firstChild.aggregateChildKindSet & mask) == 0) {
			return null;
		}
		// Walks the child links and tests bit 2 before the mask, so a node carrying bit 2 stops
		// the search even when it also matches. Example: mask 4 over kind sets 1 then 6 gives
		// null, because 6 has bit 2 set.
		for (ModifierNode child = firstChild; child != null; child = child.child) {
			final int kindSet = child.kindSet;
			if ((kindSet & 0x2) != 0x0) {
				return null;
			}
			if ((kindSet & mask) != 0x0) {
				return child;
			}
		}
		return null;
	}

	public static final int VERSION_CODE;

	/**
	 * Filled by isTraceEnabled on its first successful reflective lookup; while isTagEnabledMethod
	 * is null, that method tries Trace.isEnabled first.
	 */
	public static long traceTagApp;
	public static java.lang.reflect.Method isTagEnabledMethod;
	/**
	 * Starts true and is cleared by setLayoutSuppressed after the first NoSuchMethodError below Q,
	 * so later calls on that device skip the attempt.
	 */
	public static boolean suppressLayoutAvailable;

	static {
		VERSION_CODE = 66305;
		suppressLayoutAvailable = true;
	}

	/**
	 * With no theme, the raw attributes are read from res without any style resolution; with a
	 * theme, they are resolved with no default style attribute and no default style resource (both
	 * 0).
	 */
	public static android.content.res.TypedArray obtainStyledAttributes(android.content.res.Resources res, final android.content.res.Resources.Theme theme, final android.util.AttributeSet set, final int[] attrs) {
		if (theme == null) {
			return res.obtainAttributes(set, attrs);
		}
		return theme.obtainStyledAttributes(set, attrs, 0x0, 0x0);
	}

	/**
	 * Base pixels per world unit at zoom 0: 256 times density*0.75 clamped to [1, 2]. Example:
	 * density 2.0 gives 1.5 and 384; density 1.0 gives 0.75, clamped to 1, so 256; density 3.0
	 * gives 2.25, clamped to 2, so 512.
	 */
	public static double getZoomBaseScale(final float density) {
		requireValidDensity(density);
		final double scaledDensity = (density * 0.75);
		final double clampedDensity = clamp(scaledDensity, 1.0, 2.0);
		return (256.0 * clampedDensity);
	}

	/**
	 * Throws IllegalArgumentException carrying the parameter name for NaN or either infinity; the
	 * map helpers call this or requireValidDensity before any arithmetic.
	 */
	public static void requireFinite(final double value, final String name) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			final StringBuilder builder = new StringBuilder(name);
			final String message = builder.append(" must be finite, got: ").append(value).toString();
			throw new IllegalArgumentException(message);
		}
		return;
	}

	/**
	 * Float form of requireFinite with a fixed parameter name. Zero and negative densities pass;
	 * getZoomBaseScale then clamps them up to a base of 256.
	 */
	public static void requireValidDensity(final float density) {
		if (Float.isNaN(density) || Float.isInfinite(density)) {
			final String message = "displayDensity must be finite, got: " + density;
			throw new IllegalArgumentException(message);
		}
		return;
	}

	/** updateIfChanged under the name the screens call. */
	public static final void applySetter(final GroupComposer composer, final BinaryFunction block, final Object value) {
		updateIfChanged(composer, block, value);
	}

	/**
	 * When not inserting and the remembered slot already equals value, nothing is written or
	 * applied. While inserting the comparison is skipped, so the value is always stored and then
	 * applied with block.
	 */
	public static final void updateIfChanged(final GroupComposer composer, final BinaryFunction block, final Object value) {
		if (!composer.inserting) {
			Object remembered = composer.rememberedValue();
			if (ObjectChecks.areEqual(remembered, value)) {
				return;
			}
		}
		composer.updateRememberedValue(value);
		composer.apply(value, block);
		return;
	}

	/**
	 * Signed horizontal distance from origin to target on a world that wraps at 1.0: both are
	 * reduced to [0, 1) and the difference folded into [-0.5, 0.5]. Example: target 0.9, origin
	 * 0.1 gives 0.8, folded to -0.2, the shorter way across the seam.
	 */
	public static double getShortestXDelta(final double targetX, final double originX) {
		requireFinite(targetX, "targetNormX");
		requireFinite(originX, "originNormX");
		final double target = fractionalPart(targetX);
		final double origin = fractionalPart(originX);
		double delta = (target - origin);
		if (delta > 0.5) {
			delta = (delta - 1.0);
		} else if (delta < -0.5) {
			delta = (delta + 1.0);
		}
		// Returns positive zero for a negative-zero delta, so callers never receive -0.0.
		if (delta == 0.0) {
			return 0.0;
		}
		return delta;
	}

	/**
	 * From Q on, the call is made directly; below Q it is attempted until the first
	 * NoSuchMethodError, after which the static flag keeps every later call from trying again.
	 */
	public static void setLayoutSuppressed(final android.view.ViewGroup group, final boolean suppress) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			ViewGroupCompatApi.suppressLayout(group, suppress);
		} else if (suppressLayoutAvailable) {
			try {
				ViewGroupCompatApi.suppressLayout(group, suppress);
			} catch (final NoSuchMethodError e) {
				suppressLayoutAvailable = false;
			}
		}
		return;
	}

	/**
	 * Decodes a packed int: the low byte is the strategy, the next byte the strictness and the
	 * third the word break; any other code prints Invalid and the top byte is ignored. Example:
	 * 0x010302 gives HighQuality, Normal and None.
	 */
	public static String toLineBreakString(final int lineBreak) {
		final StringBuilder builder = new StringBuilder("LineBreak(strategy=");
		final int strategy = lineBreak & 0xff;
		final String strategyName = (strategy == 0x1 ? "Strategy.Simple" : (strategy == 0x2 ? "Strategy.HighQuality" : (strategy == 0x3 ? "Strategy.Balanced" : (strategy == 0x0 ? "Strategy.Unspecified" : "Invalid"))));
		builder.append(strategyName).append(", strictness=");
		final int strictness = (lineBreak >> 0x8) & 0xff;
		final String strictnessName = (strictness == 0x1 ? "Strictness.None" : (strictness == 0x2 ? "Strictness.Loose" : (strictness == 0x3 ? "Strictness.Normal" : (strictness == 0x4 ? "Strictness.Strict" : (strictness == 0x0 ? "Strictness.Unspecified" : "Invalid")))));
		builder.append(strictnessName).append(", wordBreak=");
		final int wordBreak = (lineBreak >> 0x10) & 0xff;
		final String wordBreakName = (wordBreak == 0x1 ? "WordBreak.None" : (wordBreak == 0x2 ? "WordBreak.Phrase" : (wordBreak == 0x0 ? "WordBreak.Unspecified" : "Invalid")));
		return builder.append(wordBreakName).append(')').toString();
	}

	/**
	 * Sums the intersection area of rect with each non-null rect in the list; edges that only
	 * touch give zero width and add nothing. Overlaps are not merged, so an area covered by two
	 * others counts twice. Example: 0..10 square against 5..15 square adds 25.
	 */
	public static double computeOverlapArea(final LabelRect rect, final List others) {
		if (rect != null && others != null && !others.isEmpty()) {
			double totalArea = 0.0;
			for (int index = 0; index < others.size(); index += 1) {
				final LabelRect other = (LabelRect) others.get(index);
				if (other != null) {
					final double minRight = Math.min(rect.right, other.right);
					final double maxLeft = Math.max(rect.left, other.left);
					final double overlapWidth = (minRight - maxLeft);
					final double minBottom = Math.min(rect.bottom, other.bottom);
					final double maxTop = Math.max(rect.top, other.top);
					final double overlapHeight = (minBottom - maxTop);
					if (overlapWidth > 0.0 && overlapHeight > 0.0) {
						totalArea = totalArea + (overlapWidth * overlapHeight);
					}
				}
			}
			return totalArea;
		} else {
			return 0.0;
		}
	}

	// Depth-first walk that reports visible, enabled nodes which can scroll vertically.
	public static final void collectScrollableNodes(final SemanticsTreeNode parent, final int depth, final CandidateList candidates) {
		// An explicit stack takes each level's child list; popping from the end visits later
		// siblings first.
		final NodeVector stack = new NodeVector(new SemanticsTreeNode[0x10]);
		List children = parent.getChildren(false, false);
		outer: while (true) {
			// Each outer pass pushes one child list; a qualifying node that is not a candidate
			// sends its own children here through continue outer, while pending siblings stay on
			// the stack.
			stack.insertAt(stack.size, children);
			while (stack.isNotEmpty()) {
				final SemanticsTreeNode node = (SemanticsTreeNode) stack.removeAt(stack.size - 0x1);
				final boolean visible = SemanticsUtils.isVisibleToUser(node);
				final SemanticsConfig config = node.config;
				final LinkedHashMap props = config.props;
				// Invisible or disabled nodes are dropped together with their whole subtree.
				if (visible && !props.containsKey(SemanticsPropertyKeys.DISABLED)) {
					final LayoutCoordinator coordinator = node.getCoordinator();
					if (coordinator == null) {
						SemanticsUtils.failState("Expected semantics node to have a coordinator.");
						throw null;
					}
					final PixelBounds bounds = RectConversions.toIntBounds(getTransformedBounds(coordinator));
					// Bounds that collapse to zero area after clipping also prune the subtree.
					if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
						final SemanticsKey scrollKey = SemanticsActionKeys.SCROLL_BY_OFFSET;
						final BinaryFunction scrollAction = (BinaryFunction) config.props.get(scrollKey);
						final ScrollRange range = (ScrollRange) props.get(SemanticsPropertyKeys.VERTICAL_SCROLL_RANGE);
						// A candidate needs the scroll-by-offset action and a vertical range whose
						// provider currently reports a value above zero. Its subtree is walked by
						// recursion at depth+1 instead of on this stack, so only nested candidates
						// raise the depth; other ancestors keep it.
						if (scrollAction != null && range != null && ((Number) range.provider.get()).floatValue() > 0.0f) {
							final int childDepth = (depth + 0x1);
							candidates.add(new ScrollCaptureCandidate(node, childDepth, bounds, coordinator));
							collectScrollableNodes(node, childDepth, candidates);
							continue;
						}
						children = node.getChildren(false, false);
						continue outer;
					}
				}
			}
			return;
		}
	}

	/**
	 * Pixels per world unit: the base scale doubles with each zoom level. Example: zoom 3 at
	 * density 2 gives 8 * 384 = 3072. A negative zoom goes to Preconditions2.failRange, and if
	 * that returns the scale is 0.
	 */
	public static double zoomToScale(final double zoom, final float density) {
		requireFinite(zoom, "zoom");
		if (zoom < 0.0) {
			Preconditions2.failRange(zoom, "zoom must be >= 0.0, got: ");
			return 0.0;
		}
		final double baseScale = getZoomBaseScale(density);
		final double power = java.lang.Math.pow(2.0, zoom);
		return (power * baseScale);
	}

	/**
	 * Positive fractional part in [0, 1); Java's % keeps the dividend's sign, so negatives are
	 * shifted up by one. Example: -0.25 gives -0.25, then 0.75. The last check turns -0.0, and a
	 * 1.0 produced when a tiny negative is rounded after adding one, into 0.0.
	 */
	public static double fractionalPart(final double value) {
		double fraction = (value % 1.0);
		if (fraction < 0.0) {
			fraction = (fraction + 1.0);
		}
		if (!(fraction >= 1.0) && fraction != 0.0) {
			return fraction;
		}
		return 0.0;
	}

	// Zooms while keeping the world point under the focus position fixed on screen.
	public static CameraPosition computeCameraForZoomAt(final CameraPosition camera, final double targetZoom, final double focusX, final double focusY, final int viewWidth, final int viewHeight, final float density) {
		if (camera == null) {
			Preconditions2.failWith("camera must not be null");
			return null;
		}
		requireFinite(targetZoom, "targetZoom");
		requireFinite(focusX, "focusScreenX");
		requireFinite(focusY, "focusScreenY");
		// The target zoom is clamped to [1, 16] before use; the camera's current zoom is used as
		// it is.
		final double zoom = clamp(targetZoom, 1.0, 16.0);
		final double currentScale = zoomToScale(camera.zoom, density);
		final double targetScale = zoomToScale(zoom, density);
		final double offsetX = (focusX - viewWidth * 0.5);
		final double offsetY = (focusY - viewHeight * 0.5);
		// The focus offset from the view centre divided by the current scale finds the world point
		// under the focus; subtracting that offset at the target scale keeps the point under the
		// focus. Example: offset 100 px, scale 1000 to 2000: point c+0.1, new centre c+0.05.
		final double focusWorldX = (offsetX / currentScale + camera.centerX);
		final double focusWorldY = (offsetY / currentScale + camera.centerY);
		// X wraps across the world seam, while Y is clamped to [0, 1] because the projection does
		// not wrap vertically.
		final double centerX = fractionalPart(focusWorldX - offsetX / targetScale);
		final double centerY = clamp(focusWorldY - offsetY / targetScale, 0.0, 1.0);
		return new CameraPosition(centerX, centerY, zoom);
	}

	/**
	 * World offsets from the camera centre are multiplied by the scale and shifted by half the
	 * view size, so the camera centre lands mid-view. X uses the shortest wrapped delta, so a
	 * point across the seam appears on the nearer side; Y is not wrapped.
	 */
	public static PointD projectToScreen(final GeoPoint point, final CameraPosition camera, final int viewWidth, final int viewHeight, final float density) {
		if (point == null) {
			Preconditions2.failWith("point must not be null");
			return null;
		}
		if (camera == null) {
			Preconditions2.failWith("camera must not be null");
			return null;
		}
		requireValidDensity(density);
		final double scale = zoomToScale(camera.zoom, density);
		final double worldX = lonToWorldX(point.longitude);
		final double worldY = latToMercatorY(point.latitude);
		final double deltaX = getShortestXDelta(worldX, camera.centerX);
		final double deltaY = worldY - camera.centerY;
		return new PointD(deltaX * scale + viewWidth * 0.5, deltaY * scale + viewHeight * 0.5);
	}

	/**
	 * The first float's raw bits fill the high 32 bits and the second's the low 32; the mask keeps
	 * a second value with its sign bit set from sign-extending over the high half. halfSize reads
	 * this same layout.
	 */
	public static final long packTwoFloats(final float first, final float second) {
		final int firstBits = Float.floatToRawIntBits(first);
		final long high = ((long) firstBits << 0x20);
		final int secondBits = Float.floatToRawIntBits(second);
		final long low = ((long) secondBits & 0xffffffffL);
		return (high | low);
	}

	/**
	 * Builds a change mask with a bit pair per parameter (provider 0x4/0x2, host 0x20/0x10, index
	 * 0x100/0x80, key 0x800/0x400) merged with the caller's changedFlags.
	 */
	public static final void renderWithContent(final ItemProvider provider, final Object host, final int index, final Object key, final GroupComposer composer, final int changedFlags) {
		composer.startRestartGroup(1439843069);
		final int providerBits = (composer.changed(provider) ? 0x4 : 0x2);
		final int flagsWithProvider = (providerBits | changedFlags);
		final int hostBits = (composer.changed(host) ? 0x20 : 0x10);
		final int flagsWithHost = (hostBits | flagsWithProvider);
		final int indexBits = (composer.changedInt(index) ? 0x100 : 0x80);
		final int flagsWithIndex = (indexBits | flagsWithHost);
		final int keyBits = (composer.changed(key) ? 0x800 : 0x400);
		final int flags = (keyBits | flagsWithIndex);
		// Only bit 0 and the low bit of each pair are tested: the body is skipped when all four
		// low bits are set, from these checks or from changedFlags, bit 0 is clear, and the
		// composer reports it is skipping.
		final boolean unchanged = ((flags & 0x493) == 0x492);
		if (!unchanged || !composer.getSkipping()) {
			((ContentHost) host).render(key, ComposableLambdas.rememberLambda(980966366, new ItemContentLambda(index, provider, key), composer), composer, 0x30);
		} else {
			composer.skipToGroupEnd();
		}
		// A returned restart scope gets a LambdaBody holding the original arguments and
		// changedFlags.
		final ZebraToken scope = composer.endRestartGroup();
		if (scope != null) {
			scope.block = new LambdaBody(provider, host, index, key, changedFlags);
		}
		return;
	}

	/**
	 * With a parent, the parent's localBoundingBoxOf gives the box with clipping on; a root
	 * reports its own size at the origin, each half read as an integer.
	 */
	public static final FloatBounds getBoundingRect(final LayoutCoords coordinates) {
		final LayoutCoords parent = coordinates.getParent();
		if (parent != null) {
			return parent.localBoundingBoxOf(coordinates, true);
		}
		final float width = (float) ((int) (coordinates.getSize() >> 0x20));
		final float height = (float) ((int) (coordinates.getSize() & 0xffffffffL));
		return new FloatBounds(0.0f, 0.0f, width, height);
	}

	// Bounds clipped to the root and mapped to window coordinates.
	public static final FloatBounds getTransformedBounds(final LayoutCoordinator coordinator) {
		// Size halves are read here as integers cast to float, not as float bits as in
		// packTwoFloats.
		final LayoutCoords root = findRootCoordinates(coordinator);
		float rootWidth = (float) ((int) (root.getSize() >> 0x20));
		float rootHeight = (float) ((int) (root.getSize() & 0xffffffffL));
		final FloatBounds bounds = findRootCoordinates(coordinator).localBoundingBoxOf(coordinator, true);
		// Each edge is clamped into [0, rootWidth] or [0, rootHeight], so a box lying entirely
		// outside the root collapses to a line.
		float left = bounds.left;
		if (left < 0.0f) {
			left = 0.0f;
		}
		if (left > rootWidth) {
			left = rootWidth;
		}
		float top = bounds.top;
		if (top < 0.0f) {
			top = 0.0f;
		}
		if (top > rootHeight) {
			top = rootHeight;
		}
		float right = bounds.right;
		if (right < 0.0f) {
			right = 0.0f;
		}
		if (right > rootWidth) {
			right = rootWidth;
		}
		float bottom = bounds.bottom;
		if (bottom < 0.0f) {
			bottom = 0.0f;
		}
		if (bottom > rootHeight) {
			bottom = rootHeight;
		}
		// A collapsed box gives FloatBounds.ZERO; otherwise all four corners are mapped to window
		// space and their min and max form the result, which stays correct when the mapping
		// rotates or flips.
		if (left != right && top != bottom) {
			final long topLeft = root.localToWindow(OffsetFactory.pack(left, top));
			final long topRight = root.localToWindow(OffsetFactory.pack(right, top));
			final long bottomRight = root.localToWindow(OffsetFactory.pack(right, bottom));
			final long bottomLeft = root.localToWindow(OffsetFactory.pack(left, bottom));
			final float x1 = OffsetUtils.x(topLeft);
			final float x2 = OffsetUtils.x(topRight);
			final float x3 = OffsetUtils.x(bottomLeft);
			final float x4 = OffsetUtils.x(bottomRight);
			final float minX = Math.min(x1, Math.min(x2, Math.min(x3, x4)));
			final float maxX = Math.max(x1, Math.max(x2, Math.max(x3, x4)));
			final float y1 = OffsetUtils.y(topLeft);
			final float y2 = OffsetUtils.y(topRight);
			final float y3 = OffsetUtils.y(bottomLeft);
			final float y4 = OffsetUtils.y(bottomRight);
			final float minY = Math.min(y1, Math.min(y2, Math.min(y3, y4)));
			final float maxY = Math.max(y1, Math.max(y2, Math.max(y3, y4)));
			return new FloatBounds(minX, minY, maxX, maxY);
		}
		return FloatBounds.ZERO;
	}

	public static final boolean isSelectableOnly(final LayoutState drawEntry) {
		return !drawEntry.isEditable && drawEntry.isSelectable;
	}

	public static final boolean isEditableOnly(final LayoutState drawEntry) {
		return drawEntry.isEditable && !drawEntry.isSelectable;
	}

	/**
	 * Offset minus previousOffset, computed first either way; a consumed entry yields 0 unless
	 * ignoreConsumed is set.
	 */
	public static final long positionChange(final LayoutState drawEntry, final boolean ignoreConsumed) {
		final long previousOffset = drawEntry.previousOffset;
		final long delta = OffsetUtils.minus(drawEntry.offset, previousOffset);
		if (!ignoreConsumed && drawEntry.isConsumed()) {
			return 0L;
		}
		return delta;
	}

	// Tries eight placements around the anchor and returns the one with the least weighted overlap.
	public static LabelRect findBestLabelPosition(final double anchorX, final double anchorY, final double gap, final double labelWidth, final double labelHeight, final double areaWidth, final double areaHeight, final double margin, final ArrayList lowWeightRects, final List midWeightRects, final ArrayList highWeightRects) {
		// Negative gap, sizes and margin become 0. maxLeft and maxTop are the furthest positions
		// that keep the label inside the area less the margin, but never below the margin, so a
		// label larger than the area pins to the margin.
		final double safeGap = Math.max(0.0, gap);
		final double width = Math.max(0.0, labelWidth);
		final double height = Math.max(0.0, labelHeight);
		final double safeMargin = Math.max(0.0, margin);
		final double maxLeft = Math.max(safeMargin, areaWidth - safeMargin - width);
		final double maxTop = Math.max(safeMargin, areaHeight - safeMargin - height);
		final double rightOfAnchor = anchorX + safeGap;
		final double leftOfAnchor = anchorX - safeGap - width;
		final double centeredX = anchorX - width * 0.5;
		// Pairs with candidateTops by index: 0 right-centre, 1 left-centre, 2 right-below, 3
		// right-above, 4 left-below, 5 left-above, 6 centred below, 7 centred above. Order is
		// priority, since a zero-cost placement returns at once.
		final double[] candidateLefts = new double[] {rightOfAnchor, leftOfAnchor, rightOfAnchor, rightOfAnchor, leftOfAnchor, leftOfAnchor, centeredX, centeredX};
		final double centeredY = anchorY - 0.5 * height;
		// Diagonal placements sit 0.85 * 0.35 = 0.2975 of the gap below or above the anchor; a gap
		// of 20 gives 5.95.
		final double diagonalOffset = 0.85 * safeGap * 0.35;
		final double belowAnchor = anchorY + diagonalOffset;
		final double aboveAnchor = anchorY - diagonalOffset - height;
		final double[] candidateTops = new double[] {centeredY, centeredY, belowAnchor, aboveAnchor, belowAnchor, aboveAnchor, anchorY + safeGap, anchorY - safeGap - height};
		LabelRect bestRect = null;
		double bestArea = Double.POSITIVE_INFINITY;
		for (int index = 0; index < 8; index++) {
			final double left = Math.max(safeMargin, Math.min(maxLeft, candidateLefts[index]));
			final double top = Math.max(safeMargin, Math.min(maxTop, candidateTops[index]));
			final LabelRect candidate = new LabelRect(left, top, left + width, top + height);
			// High-weight overlap costs 5x, mid 3x and low 2x. Example: 10 square units under a
			// high rect plus 4 under a low one cost 50 + 8 = 58.
			final double lowOverlap = computeOverlapArea(candidate, lowWeightRects) * 2.0;
			final double midOverlap = computeOverlapArea(candidate, midWeightRects) * 3.0 + lowOverlap;
			final double totalOverlap = computeOverlapArea(candidate, highWeightRects) * 5.0 + midOverlap;
			if (totalOverlap == 0.0) {
				return candidate;
			}
			// Strict less-than keeps the earliest of equal costs; if every cost is NaN, no
			// candidate wins and null is returned.
			if (totalOverlap < bestArea) {
				bestRect = candidate;
				bestArea = totalOverlap;
			}
		}
		return bestRect;
	}

	/**
	 * Min is applied last, so when min exceeds max the result is min; a NaN value stays NaN.
	 */
	public static double clamp(final double value, final double min, final double max) {
		return Math.max(min, Math.min(max, value));
	}

	/**
	 * Longest distance from (x, y) to the four corners of a width by height box; strict
	 * comparisons let ties fall to later corners. Example: point (10, 10) in 100 by 50 gives
	 * hypot(90, 40) ≈ 98.5.
	 */
	public static float maxCornerDistance(final float x, final float y, final float width, final float height) {
		final double toLeft = 0.0f - x;
		final double toTop = 0.0f - y;
		final float topLeft = (float) Math.hypot(toLeft, toTop);
		final double toRight = width - x;
		final float topRight = (float) Math.hypot(toRight, toTop);
		final double toBottom = height - y;
		final float bottomRight = (float) Math.hypot(toRight, toBottom);
		final float bottomLeft = (float) Math.hypot(toLeft, toBottom);
		if (topLeft > topRight && topLeft > bottomRight && topLeft > bottomLeft) {
			return topLeft;
		}
		if (topRight > bottomRight && topRight > bottomLeft) {
			return topRight;
		}
		if (bottomRight > bottomLeft) {
			return bottomRight;
		}
		return bottomLeft;
	}

	/**
	 * Climbs getParent to the topmost coordinates; if that is a LayoutCoordinator, keeps following
	 * parentCoordinator links and returns the last one reached, otherwise returns the topmost
	 * itself.
	 */
	public static final LayoutCoords findRootCoordinates(LayoutCoords coordinates) {
		LayoutCoords parent = coordinates.getParent();
		LayoutCoords root;
		while (true) {
			root = coordinates;
			coordinates = parent;
			if (coordinates == null) {
				break;
			}
			parent = coordinates.getParent();
		}
		LayoutCoordinator coordinator;
		if (root instanceof LayoutCoordinator) {
			coordinator = (LayoutCoordinator) root;
		} else {
			coordinator = null;
		}
		if (coordinator == null) {
			return root;
		}
		LayoutCoordinator next = coordinator;
		while (true) {
			next = next.parentCoordinator;
			if (next == null) {
				return coordinator;
			}
			coordinator = next;
		}
	}

	/**
	 * Fits a camera to the non-null points. None gives longitude 0, latitude 20 at zoom 1.5; one
	 * gives that point at zoom 4; otherwise the centre and zoom come from the spans below.
	 */
	public static CameraPosition computeCameraForPoints(final List points, final int viewWidth, final int viewHeight, final float density) {
		requireValidDensity(density);
		final ArrayList validPoints = new ArrayList<>();
		if (points != null) {
			for (int index = 0; index < points.size(); index += 1) {
				final GeoPoint point = (GeoPoint) points.get(index);
				if (point != null) {
					validPoints.add(point);
				}
			}
		}
		final int count = validPoints.size();
		if (count == 0) {
			return new CameraPosition(lonToWorldX(0.0), latToMercatorY(20.0), 1.5);
		}
		if (count == 1) {
			final GeoPoint point = (GeoPoint) validPoints.get(0);
			return new CameraPosition(lonToWorldX(point.longitude), latToMercatorY(point.latitude), 4.0);
		}
		final double[] worldXs = new double[count];
		double scale = 1.0;
		double maxY = 0.0;
		double minY = 1.0;
		for (int index = 0; index < count; index++) {
			final GeoPoint point = (GeoPoint) validPoints.get(index);
			worldXs[index] = lonToWorldX(point.longitude);
			final double worldY = latToMercatorY(point.latitude);
			if (worldY < minY) {
				minY = worldY;
			}
			if (worldY > maxY) {
				maxY = worldY;
			}
		}
		Arrays.sort(worldXs);
		final int lastIndex = count - 1;
		// The widest gap between sorted longitudes, including the wrap-around one, stays outside the view.
		double gapEnd = worldXs[0];
		// Starts from the wrap gap between the last and first sorted x; gapEnd marks where the
		// shown span begins. Example: 0.1, 0.2, 0.9 give wrap gap 0.2 and inner gaps 0.1 and 0.7,
		// so the span is 0.3 centred at 0.05.
		double widestGap = (1.0 - worldXs[lastIndex]) + gapEnd;
		for (int index = 0; index < lastIndex; index++) {
			final double next = worldXs[index + 1];
			final double gap = next - worldXs[index];
			if (gap > widestGap) {
				gapEnd = next;
				widestGap = gap;
			}
		}
		final double spanX = Math.max(0.0, 1.0 - widestGap);
		// Both spans get a floor of 0.004, so coincident points do not divide by zero in the
		// logarithm below.
		final double paddedSpanX = Math.max(spanX, 0.004);
		final double centerX = fractionalPart(spanX * 0.5 + gapEnd);
		final double spanY = Math.max(Math.max(0.0, maxY - minY), 0.004);
		final double centerY = clamp((minY + maxY) * 0.5, 0.0, 1.0);
		// Density scales the insets only when positive, otherwise 1 is used; the base scale clamps
		// density on its own.
		if (density > 0.0f) {
			scale = density;
		}
		final double baseScale = getZoomBaseScale(density);
		final double horizontalInset = 128.0 * scale;
		// Available size is the view minus the insets, but never less than min(60% of the view,
		// 120); a non-positive view size falls back to 120. Example: width 1000 at density 2 gives
		// 1000 - 256 = 744.
		double availableHeight = 120.0;
		double availableWidth;
		if (viewWidth <= 0) {
			availableWidth = 120.0;
		} else {
			final double width = viewWidth;
			availableWidth = Math.max(width - horizontalInset, Math.min(width * 0.6, 120.0));
		}
		final double verticalInset = scale * 100.0;
		if (viewHeight > 0) {
			final double height = viewHeight;
			availableHeight = Math.max(height - verticalInset, Math.min(height * 0.6, 120.0));
		}
		// Dividing by ln(2) turns the natural logarithm into a base-2 zoom level.
		final double zoom = clamp(Math.min(Math.log(availableWidth / (paddedSpanX * baseScale)) / 0.6931471805599453,
				Math.log(availableHeight / (spanY * baseScale)) / 0.6931471805599453), 1.0, 11.0);
		// The zoom is the smaller of the horizontal and vertical fits, so both spans fit, clamped
		// to [1, 11]. Example: 744 px over a span of 0.3 * 384 = 115.2 gives log2(6.46) ≈ 2.69.
		return new CameraPosition(centerX, centerY, zoom);
	}

	/**
	 * Halves both float components of a packed size; the value with the same 32-bit pattern in
	 * both halves marks an unspecified size and goes to Preconditions2.failUnspecified instead.
	 */
	public static final long halfSize(final long size) {
		final long unspecifiedHigh = 0x7fc00000;
		final long unspecified = (unspecifiedHigh << 0x20) | unspecifiedHigh;
		if (size != unspecified) {
			final float width = Float.intBitsToFloat((int) (size >> 0x20));
			final float divisor = (float) 2;
			final float halfWidth = (width / divisor);
			final float height = Float.intBitsToFloat((int) (size & 0xffffffffL));
			final float halfHeight = (height / divisor);
			return OffsetFactory.pack(halfWidth, halfHeight);
		} else {
			Preconditions2.failUnspecified("Size is unspecified");
			return 0L;
		}
	}

	/**
	 * Reads index 1 only when the parser carries the tint attribute in the Android namespace. An
	 * unresolved theme attribute throws, a literal colour becomes a one-colour list, and anything
	 * else is inflated as an XML resource id, with failures logged and returned as null.
	 */
	public static ColorStateList loadColorStateList(final TypedArray array, final XmlPullParser parser, final Resources.Theme theme) {
		if (hasAttribute(parser, "tint")) {
			final TypedValue value = new TypedValue();
			array.getValue(0x1, value);
			final int type = value.type;
			if (type == TypedValue.TYPE_ATTRIBUTE) {
				throw new UnsupportedOperationException("Failed to resolve attribute at index 1: " + value);
			}
			if (type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT) {
				return ColorStateList.valueOf(value.data);
			}
			final Resources resources = array.getResources();
			final int resourceId = array.getResourceId(0x1, 0x0);
			try {
				return ColorStateListInflater.inflate(resources, resources.getXml(resourceId), theme);
			} catch (final Exception e) {
				Log.e("CSLCompat", "Failed to inflate ColorStateList.", e);
				return null;
			}
		}
		return null;
	}

	/**
	 * Same flow for a caller-given name and index, without the unresolved-attribute check: an
	 * absent attribute, a failed inflation or a null result all give ComplexColor(null, null, 0).
	 */
	public static ComplexColor loadComplexColor(final TypedArray array, final XmlPullParser parser, final Resources.Theme theme, final String name, final int index) {
		if (hasAttribute(parser, name)) {
			final TypedValue value = new TypedValue();
			array.getValue(index, value);
			final int type = value.type;
			if (type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT) {
				final int data = value.data;
				return new ComplexColor(null, null, data);
			}
			final Resources resources = array.getResources();
			final int resourceId = array.getResourceId(index, 0x0);
			ComplexColor complexColor;
			try {
				complexColor = ComplexColor.inflate(resources, resourceId, theme);
			} catch (final Exception e) {
				Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
				complexColor = null;
			}
			if (complexColor != null) {
				return complexColor;
			}
		}
		return new ComplexColor(null, null, 0x0);
	}

	/**
	 * Half the diagonal of size, as the length of width and height packed into an offset;
	 * withMargin adds the pixels density gives for 10. Example: 60 by 80 gives diagonal 100, so
	 * 50.
	 */
	public static final float getLabelPadding(final PixelDensity density, final boolean withMargin, final long size) {
		final long packed = OffsetFactory.pack(SizeUtils.width(size), SizeUtils.height(size));
		final float radius = OffsetUtils.length(packed) / 2.0f;
		if (withMargin) {
			return density.toPx(10.0f) + radius;
		}
		return radius;
	}

	public static final String getStringResource(final int id, final GroupComposer composer) {
		composer.consume(AndroidLocals.CONFIGURATION);
		return ((Context) composer.consume(AndroidLocals.CONTEXT)).getResources().getString(id);
	}

	/**
	 * Checks only the Android resource namespace; any non-null value counts as present.
	 */
	public static boolean hasAttribute(final XmlPullParser parser, final String name) {
		final String value = parser.getAttributeValue("http://schemas.android.com/apk/res/android", name);
		if (value != null) {
			return true;
		} else {
			return false;
		}
	}

	public static final void invalidateSemantics(final SemanticsModifier node) {
		NodeSupport.requireLayoutNode(node).invalidateSemantics();
		return;
	}

	/**
	 * While no reflective method is cached, Trace.isEnabled is tried first and a missing API is
	 * swallowed; the fallback looks up TRACE_TAG_APP and isTagEnabled once and caches both in
	 * static fields.
	 */
	public static boolean isTraceEnabled() {
		try {
			if (isTagEnabledMethod == null) {
				return Trace.isEnabled();
			}
		} catch (final NoSuchMethodError e) {
		} catch (final NoClassDefFoundError e) {
		}
		boolean enabled;
		try {
			Method method = isTagEnabledMethod;
			if (method == null) {
				traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
				final Class[] parameterTypes = {long.class};
				method = Trace.class.getMethod("isTagEnabled", parameterTypes);
				isTagEnabledMethod = method;
			}
			enabled = (Boolean) method.invoke(null, traceTagApp);
		} catch (final Exception e) {
			if (e instanceof InvocationTargetException) {
				final Throwable cause = e.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				}
				throw new RuntimeException(cause);
			}
			Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
			enabled = false;
		}
		return enabled;
	}

	/**
	 * True when the offset falls outside [0, width] by [0, height]; points exactly on an edge
	 * count as inside, and the size halves are read as integers.
	 */
	public static final boolean isOutOfBounds(final LayoutState drawEntry, final long size) {
		final long offset = drawEntry.offset;
		final float x = OffsetUtils.x(offset);
		final float y = OffsetUtils.y(offset);
		final float width = (float) ((int) (size >> 0x20));
		final float height = (float) ((int) (size & 0xffffffffL));
		return x < 0.0f || x > width || y < 0.0f || y > height;
	}

	/**
	 * Web Mercator y in [0, 1], near 0 at the north limit and 1 at the south; latitude is clamped
	 * to ±85.05112878, where the projection reaches the square's edges. The log uses |lat| and is
	 * negated for the south so the hemispheres match; latitude 0 gives 0.5.
	 */
	public static double latToMercatorY(double latitude) {
		requireFinite(latitude, "lat");
		final double clamped = clamp(latitude, -85.05112878, 85.05112878);
		final double radians = java.lang.Math.toRadians(java.lang.Math.abs(clamped));
		final double tan = java.lang.Math.tan(radians);
		double log = java.lang.Math.log(1.0 / java.lang.Math.cos(radians) + tan);
		if (clamped < 0.0) {
			log = -log;
		}
		final double worldY = clamp((1.0 - log / 3.141592653589793) * 0.5, 0.0, 1.0);
		if (worldY == 0.0) {
			return 0.0;
		}
		return worldY;
	}

	/**
	 * Fraction 0 gives start and 1 gives stop; values outside [0, 1] extrapolate. Example: 10 to
	 * 20 at 0.25 gives 12.5.
	 */
	public static float lerpFloat(final float start, final float stop, final float fraction) {
		return fraction * stop + (1.0f - fraction) * start;
	}

	/**
	 * Maps longitude to [0, 1) with -180 at 0 and 0 at 0.5, wrapping any multiple of 360. Example:
	 * 190 gives 370, wrapped to 10, so about 0.0278, the same as -170.
	 */
	public static double lonToWorldX(double longitude) {
		requireFinite(longitude, "lon");
		double shifted = ((longitude % 360.0) + 180.0);
		if (shifted < 0.0) {
			shifted = (shifted + 360.0);
		} else if (shifted >= 360.0) {
			shifted = (shifted - 360.0);
		}
		final double worldX = (shifted / 360.0);
		// A 1.0 from rounding and -0.0 both come back as 0.0.
		if (!(worldX >= 1.0) && worldX != 0.0) {
			return worldX;
		}
		return 0.0;
	}

	public static final SnapshotValue newStateRecord(final Object initialValue, final Sentinels policy) {
		return new SnapshotValue(initialValue, policy);
	}

	/**
	 * When the slot holds EmptySlot.VALUE, a state record with the equality policy is created and
	 * remembered; every call then writes the latest value into that record and returns it.
	 */
	public static final MutableStateHolder rememberLatestValue(final Object value, final GroupComposer composer) {
		Object remembered = composer.rememberedValue();
		if (remembered == EmptySlot.VALUE) {
			remembered = newStateRecord(value, Sentinels.EQUALITY_POLICY);
			composer.updateRememberedValue(remembered);
		}
		final MutableStateHolder state = (MutableStateHolder) remembered;
		state.setValue(value);
		return state;
	}

	// Unlinks the key from the ordered set and retries until the compare-and-set succeeds.
	public static final void removeFromScopedMap(final StateKey key) {
		StateRef stateRef;
		ScopeState current;
		ScopeState updated;
		do {
			// Each attempt reads the shared state afresh; the loop ends when the key is absent, so
			// nothing changes, or when compareAndSet installs the update, and otherwise recomputes
			// the removal from a new read.
			stateRef = GlobalStateHolder.currentStateRef;
			current = (ScopeState) stateRef.getValue();
			LinkedKeyMap map = current.map;
			// Each entry maps a key to its (previous, next) neighbours, with Sentinels.NULL_KEY
			// marking the ends.
			final ObjectPair links = (ObjectPair) map.get(key);
			if (links == null) {
				updated = current;
			} else {
				final Object previous = links.first;
				final Object next = links.second;
				final MapNode root = map.root;
				// The key's hash, or 0 for null, locates it in the trie; a different root means it
				// was removed and the size drops by one, and a null root leaves the empty map.
				final MapNode newRoot = root.findNode(key != null ? key.hashCode() : 0x0, key, 0x0);
				if (root != newRoot) {
					if (newRoot == null) {
						map = LinkedKeyMap.EMPTY;
					} else {
						map = new LinkedKeyMap(newRoot, map.size - 0x1);
					}
				}
				final Sentinels nullKey = Sentinels.NULL_KEY;
				// Relinks around the removed key: the previous entry's next becomes next, and the
				// next entry's previous becomes previous.
				if (previous != nullKey) {
					final ObjectPair previousLinks = (ObjectPair) map.get(previous);
					map = map.put(previous, new ObjectPair(previousLinks.first, next));
				}
				if (next != nullKey) {
					final ObjectPair nextLinks = (ObjectPair) map.get(next);
					map = map.put(next, new ObjectPair(previous, nextLinks.second));
				}
				// Removing the first key makes next the first, removing the last makes previous
				// the last, and removing the only key sets both to NULL_KEY.
				final Object firstKey = previous != nullKey ? current.firstKey : next;
				final Object lastKey = next != nullKey ? current.lastKey : previous;
				updated = new ScopeState(firstKey, lastKey, map);
			}
		} while (current != updated && !stateRef.compareAndSet(current, updated));
		return;
	}
}
