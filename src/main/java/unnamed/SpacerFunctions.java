/*
 * Gathers the static helpers behind an Android Compose screen that summarises a privacy session,
 * plus a few general utilities: binary search over line ranges, theme attribute and colour
 * resolution, system property parsing, bit packing, and key-event dispatch before Android P. Most
 * of it is composable render functions that take a ComposerContext and a changed mask. Each opens
 * a restart group, skips when the mask and composer allow it, otherwise emits layout nodes, and
 * ends by registering a block that re-invokes itself with the same arguments. The larger cards
 * such as renderSummaryCard, renderCascadeCard and renderDialogHeader build their content from
 * smaller ones like renderStatChip, renderSeverityBadge, renderColumnContainer, joinWithOverflow
 * and parseAnnotatedText. The static reflection fields are shared across calls and filled lazily
 * by dispatchKeyEventCompat.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.compose.foundation.layout.FillElement;

import com.draroza.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * Holds static helpers only, except for the four abstract hooks at the end, which are the class's
 * only instance members and are left for subclasses to define.
 */
public abstract class SpacerFunctions {
    /**
     * Becomes true after the first attempt to find onMenuKeyEvent on the action bar class, whether
     * or not a method was found, so later calls reuse the cached result instead of searching
     * again.
     */
    public static boolean onMenuKeyEventFetched;
    /**
     * Cached result of that lookup; it stays null when the action bar class has no public
     * onMenuKeyEvent(KeyEvent), and then the menu key is not offered to the action bar.
     */
    public static Method onMenuKeyEventMethod;
    /**
     * The same once-only flag for the reflective lookup of Dialog's mOnKeyListener field.
     */
    public static boolean onKeyListenerFetched;
    /**
     * Cached, accessible mOnKeyListener field, or null when Dialog declares no such field; it is
     * read on each dialog key dispatch below Android P.
     */
    public static Field onKeyListenerField;

    /**
     * Binary search for the line whose half-open range [startIndex, endIndex) holds index; an
     * index past the last line's endIndex is reported through ErrorHelpers.failWithMessage.
     * Example: lines [0,5), [5,9), [9,14) with index 7 reach mid 1, where 5 <= 7 < 9, so 1 is
     * returned. An index equal to the last end (14) passes the guard but matches no line, so low
     * ends at 3 and the result is -(3 + 1) = -4.
     */
    public static final int findLineIndexOrThrow(int index, List list) {
        int lastEnd = ((LineRange) ListUtils.lastItem(list)).endIndex;
        if (index <= ((LineRange) ListUtils.lastItem(list)).endIndex) {
            int high = list.size() - 1;
            int low = 0;
            while (low <= high) {
                // Parsed as (low + high) >>> 1 because + binds tighter than >>>; the unsigned
                // shift keeps the midpoint non-negative even if the sum overflows int.
                int mid = low + high >>> 1;
                LineRange lineRange = (LineRange) list.get(mid);
                int comparison;
                // comparison places the line relative to index: 1 when the line starts after it,
                // -1 when it ends at or before it, 0 when it contains it.
                if (lineRange.startIndex > index) {
                    comparison = 1;
                } else if (lineRange.endIndex <= index) {
                    comparison = -1;
                } else {
                    comparison = 0;
                }
                if (comparison < 0) {
                    low = mid + 1;
                    continue;
                }
                if (comparison <= 0) {
                    return mid;
                }
                high = mid - 1;
            }
            return -(low + 1);
        }
        ErrorHelpers.failWithMessage(CommonHelpers.formatMessage(index, lastEnd, "Index ", " should be less or equal than last line's end "));
        return 0;
    }

    /**
     * The same binary search keyed on startOffset and endOffset, with no upper-bound guard, so an
     * offset past every line just returns a negative value. Example: lines [0,10) and [10,20) with
     * offset 25 move low to 1, then 2, and return -3.
     */
    public static final int findLineIndex(int index, List list) {
        int high = list.size() - 1;
        int low = 0;
        while (low <= high) {
            int mid = low + high >>> 1;
            LineRange lineRange = (LineRange) list.get(mid);
            int comparison;
            if (lineRange.startOffset > index) {
                comparison = 1;
            } else if (lineRange.endOffset <= index) {
                comparison = -1;
            } else {
                comparison = 0;
            }
            if (comparison < 0) {
                low = mid + 1;
                continue;
            }
            if (comparison <= 0) {
                return mid;
            }
            high = mid - 1;
        }
        return -(low + 1);
    }

    /**
     * Builds the error text for a value the saveable registry cannot store; the value's string
     * form starts the message.
     */
    public static final String unsavableStateMessage(Object value) {
        return value + " cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable().";
    }

    /**
     * Builds a sequence starting at view and stepping with ViewTreeFunctions.parentView, passes it
     * through filterByType with ViewTreeFunctions.ownerOfView, and returns the first ViewTreeOwner
     * or null when the sequence yields none.
     */
    public static final ViewTreeOwner findViewTreeOwner(View view) {
        // Dereferences view, so a null argument fails here with a NullPointerException before the
        // sequence is built.
        view.getClass();
        return (ViewTreeOwner) WeightedDataSet2.firstOrNull(WeightedDataSet2.filterByType(WeightedDataSet2.generateSequence(view, ViewTreeFunctions.parentView), ViewTreeFunctions.ownerOfView));
    }

    /**
     * Resolves a theme attribute to an int. A non-zero resourceId is looked up as a colour
     * resource, otherwise the inline data word is used. defaultValue is returned only when the
     * attribute does not resolve at all, so an attribute whose data is 0 still returns 0.
     */
    public static int resolveAttrInt(Context context, int attr, int defaultValue) {
        TypedValue typedValue = PainterResources.resolveTypedValue(context, attr);
        Integer num;
        if (typedValue != null) {
            int resourceId = typedValue.resourceId;
            num = resourceId != 0 ? ColorResources.getColorRes(context, resourceId) : typedValue.data;
        } else {
            num = null;
        }
        if (num != null) {
            return num;
        }
        return defaultValue;
    }

    /**
     * Theme-required variant of resolveAttrInt: instead of falling back to a default it throws
     * IllegalArgumentException naming the view's canonical class name and the attribute's resource
     * name. A resolved value follows the same rule, colour resource for a non-zero resourceId and
     * raw data otherwise.
     */
    public static int requireThemeAttrValue(View view, int attr) {
        // context and context2 are both the view's context; one resolves the colour resource, the
        // other resolves the attribute and its name for the message.
        Context context = view.getContext();
        Context context2 = view.getContext();
        String canonicalName = view.getClass().getCanonicalName();
        TypedValue typedValue = PainterResources.resolveTypedValue(context2, attr);
        if (typedValue == null) {
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    canonicalName, context2.getResources().getResourceName(attr)));
        }
        int resourceId = typedValue.resourceId;
        if (resourceId != 0) {
            return ColorResources.getColorRes(context, resourceId);
        }
        return typedValue.data;
    }

    /**
     * Reads rect as left, top, right, bottom and returns the shorter side. Example: {10, 20, 50,
     * 90} gives min(40, 70) = 40. A rect with right below left yields a negative value, and an
     * array shorter than 4 throws ArrayIndexOutOfBoundsException.
     */
    public static final int minRectSide(int[] rect) {
        return Math.min(rect[2] - rect[0], rect[3] - rect[1]);
    }

    /**
     * Returns the source's layout data only when it is a WeightInfo and null otherwise, so the
     * result can go straight into layoutInfoValue.
     */
    public static final WeightInfo castToLayoutInfo(LayoutDataSource layoutDataSource) {
        Object layoutData = layoutDataSource.layoutData();
        if (layoutData instanceof WeightInfo) {
            return (WeightInfo) layoutData;
        }
        return null;
    }

    /**
     * Weight of the info, or 0.0 for null; combined with castToLayoutInfo, any child without
     * WeightInfo counts as weight 0.
     */
    public static final float layoutInfoValue(WeightInfo weightInfo) {
        if (weightInfo != null) {
            return weightInfo.weight;
        }
        return 0.0F;
    }

    /**
     * True when the node has an owner and either its parent is missing or unowned, or its layout
     * delegate reports it placed. A node without an owner never counts, and an owned child of an
     * owned parent counts only once it is placed.
     */
    public static final boolean isAttachedToPlaced(TreeNode node) {
        if (node.owner != null) {
            TreeNode parent = node.parent();
            if ((parent != null ? parent.owner : null) == null || node.layoutDelegate.isPlaced) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins list with ListUtils.joinToString and, when total exceeds the number of listed items,
     * appends " +N" for the rest. Example: total 5 with three names gives the joined names
     * followed by " +2". Callers that pass list.size() as total get no suffix, since total can
     * then never exceed the size.
     */
    public static final String joinWithOverflow(int total, List list) {
        String joined = ListUtils.joinToString(list, null, null, null, 62);
        if (total > list.size()) {
            int remaining = total - list.size();
            return new StringBuilder(joined).append(" +").append(remaining).toString();
        }
        return joined;
    }

    /**
     * Scales color's own alpha by alphaFraction, rounding to the nearest int, then composites the
     * result over background with ColorMath.overlayColor. Example: alpha 200 and fraction 0.5 give
     * alpha 100 before overlaying.
     */
    public static int blendColorAlpha(int background, float alphaFraction, int color) {
        return ColorMath.overlayColor(ColorMath.withAlpha(color, Math.round(Color.alpha(color) * alphaFraction)), background);
    }

    /**
     * Applies the configuration's font weight adjustment to typeface. It acts only on API 31 and
     * later, when the adjustment is defined (not Integer.MAX_VALUE) and non-zero, and typeface is
     * non-null; every other case returns null, so callers keep their own typeface then. Example:
     * weight 400 with adjustment 300 creates weight 700, while 900 + 300 is clamped to 1000 and a
     * large negative sum is clamped to 1.
     */
    public static Typeface adjustTypefaceWeight(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && configuration.fontWeightAdjustment != Integer.MAX_VALUE
                && configuration.fontWeightAdjustment != 0 && typeface != null) {
            int weight = typeface.getWeight();
            return Typeface.create(typeface, RuntimeUnsupported.coerceIn(configuration.fontWeightAdjustment + weight, 1, 1000),
                    typeface.isItalic());
        }
        return null;
    }

    /**
     * Remembers a value across compositions and restores it from the saveable registry. On the
     * first composition of this slot it restores the entry saved under key through the saver, or
     * calls init.create(), and stores a SaveableHolder. Later passes reuse the holder's value
     * while inputs stay equal element by element, else create a fresh one. A remembered
     * RememberCachedLambda then runs as a side effect to hand the holder the current saver,
     * registry, key, value and inputs.
     */
    public static final Object rememberCachedValue(Object[] inputs, SystemServices saver, ViewFactory init, ComposerContext composer, int changed, int defaults) {
        // Bit 2 of defaults marks saver as omitted by the caller, so ServiceDefaults.INSTANCE is
        // used instead.
        SystemServices actualSaver = (defaults & 2) != 0 ? ServiceDefaults.INSTANCE : saver;
        int compoundKeyHash = composer.compoundKeyHash;
        ModifierUtils.checkRadix(36);
        // The key is the compound key hash in base 36. Example: a hash of 100 gives "2s", since
        // 100 = 2 * 36 + 28 and digit 28 is 's'; a negative hash keeps a leading '-'.
        String key = Integer.toString(compoundKeyHash, 36);
        // Dereferences key and the chosen saver so a null fails here, before any remembered slot
        // is read.
        key.getClass();
        actualSaver.getClass();
        // registry is handled as possibly null; with no registry nothing is restored and init
        // supplies the first value.
        SaveableRegistry registry = (SaveableRegistry) composer.consume(SaveableLocals.localRegistry);
        Object remembered = composer.rememberedValue();
        Object value = null;
        HttpsFetcher empty = ComposerDefaults.Empty;
        // Empty marks a slot never written, so this branch runs only on the first composition of
        // this slot.
        if (remembered == empty) {
            Object stored;
            Object restored;
            // A null result from consumeValue means nothing was saved under key, and the value
            // falls back to init.create().
            if (registry != null && (stored = registry.consumeValue(key)) != null) {
                restored = ((UnaryFunction) actualSaver.restore).invoke(stored);
            } else {
                restored = null;
            }
            Object initial = restored == null ? init.create() : restored;
            SaveableHolder holder = new SaveableHolder(actualSaver, registry, key, initial, inputs);
            composer.updateRememberedValue(holder);
            remembered = holder;
        }
        SaveableHolder holder = (SaveableHolder) remembered;
        // Arrays.equals compares element by element, so a new array with equal contents still
        // reuses the stored value, while any differing element discards it.
        if (Arrays.equals(inputs, holder.inputs)) {
            value = holder.value;
        }
        // A null stored value is treated like a miss and also calls init.create(), so init can run
        // on more than one pass for the same holder.
        if (value == null) {
            value = init.create();
        }
        // Uses | instead of || so every changed call runs and records its argument;
        // short-circuiting would skip those records and leave later comparisons against stale
        // values.
        boolean changedAny = composer.changedInstance(holder) | composer.changedInstance(actualSaver) | composer.changedInstance(registry) | composer.changed(key) | composer.changedInstance(value) | composer.changedInstance(inputs);
        // This second rememberedValue reads the slot after the holder, where the update lambda is
        // kept; the two remembers must stay in this order.
        Object rememberedEffect = composer.rememberedValue();
        Object result;
        if (!changedAny && rememberedEffect != empty) {
            result = value;
        } else {
            // result is assigned inside the constructor call, so both branches return the same
            // value that the lambda receives.
            RememberCachedLambda effect = new RememberCachedLambda(holder, actualSaver, registry, key, result = value, inputs);
            composer.updateRememberedValue(effect);
            rememberedEffect = effect;
        }
        // The remembered lambda runs as a side effect after composition, pushing the current
        // values into the holder.
        ComposeEffects.sideEffect((ViewFactory) rememberedEffect, composer);
        return result;
    }

    /**
     * Builds a scrollable modifier. It reads the context and an optional overscroll factory from
     * composition locals, remembers a PlatformOverscroll keyed by both, appends the
     * orientation-specific modifier and the overscroll's modifier to modifierChain, then passes
     * everything with a direction flag to the foundation gesture builder.
     */
    public static final ModifierChain buildScrollableModifier(ModifierChain modifierChain, ScrollStateSource scrollableState, Orientation orientation, boolean enabled, FlingHandler flingBehavior, InteractionTracker interactionSource, ComposerContext composer) {
        Context context = (Context) composer.consume(LocalContextHolder.localContext);
        OverscrollProvider overscrollFactory = (OverscrollProvider) composer.consume(OverscrollLocals.localFactory);
        EdgeEffectSource overscroll;
        if (overscrollFactory != null) {
            // Each branch opens a replace group with its own key, so gaining or losing a factory
            // replaces the group rather than reading the other branch's remembered
            // PlatformOverscroll.
            composer.startReplaceGroup(1586021609);
            boolean changedAny = composer.changed(context) | composer.changed(overscrollFactory);
            Object remembered = composer.rememberedValue();
            // A new PlatformOverscroll is made when the context or the factory changed, or when
            // nothing was remembered yet.
            if (changedAny || remembered == ComposerDefaults.Empty) {
                remembered = new PlatformOverscroll(context, overscrollFactory);
                composer.updateRememberedValue(remembered);
            }
            overscroll = (PlatformOverscroll) remembered;
            composer.endGroup(false);
        } else {
            // The empty group keeps this branch's slot structure parallel to the factory branch.
            composer.startReplaceGroup(1586120933);
            composer.endGroup(false);
            overscroll = AlignmentPresets.noOverscroll;
        }
        Orientation vertical = Orientation.Vertical;
        ModifierChain chained = modifierChain.then(orientation == vertical ? ScrollAlignments.verticalModifier : ScrollAlignments.horizontalModifier).then(overscroll.modifier());
        boolean directionFlag;
        // directionFlag is false only for a horizontal scroller under right-to-left layout;
        // vertical scrollers and left-to-right layouts get true.
        if ((LayoutDirectionMode) composer.consume(LayoutLocals.localLayoutDirection) == LayoutDirectionMode.Rtl && orientation != vertical) {
            directionFlag = false;
        } else {
            directionFlag = true;
        }
        return androidx.compose.foundation.gestures.a.a(chained, scrollableState, orientation, overscroll, enabled, directionFlag, flingBehavior, interactionSource);
    }

    // Reads a decimal system property; an unparsable or out-of-range value is an error.
    public static final long parseLongProperty(String propertyName, long defaultValue, long minValue, long maxValue) {
        int availableProcessors = SystemPropsInit.availableProcessors;
        Long parsed = null;
        String rawValue = null;
        // A SecurityException leaves rawValue null, so a property that cannot be read behaves like
        // an absent one and returns defaultValue without any range check.
        try {
            rawValue = System.getProperty(propertyName);
        } catch (SecurityException e) {}
        if (rawValue == null) {
            return defaultValue;
        }
        ModifierUtils.checkRadix(10);
        int length = rawValue.length();
        parse: {
            // An empty value skips parsing, leaves parsed null and ends in the unrecognized-value
            // exception.
            if (length != 0) {
                int index = 0;
                char first = rawValue.charAt(0);
                // A first character below '0' can only be a sign; one at or above '0' goes
                // straight to digit parsing, where any non-digit fails.
                int comparison = HostnameUtils.compareChars(first, 48);
                // limit is the most negative accumulated value allowed: -Long.MAX_VALUE for
                // positive input and Long.MIN_VALUE after a '-'.
                long limit = -Long.MAX_VALUE;
                int isNegative;
                if (comparison < 0) {
                    // isNegative starts at 1 in the sign branch; '+' clears it, '-' keeps it and
                    // moves limit down, and any other character below '0' fails. A lone sign of
                    // length 1 is rejected.
                    isNegative = 1;
                    if (length == 1) {
                        break parse;
                    }
                    if (first != '+') {
                        if (first != '-') {
                            break parse;
                        }
                        limit = Long.MIN_VALUE;
                        index = 1;
                    } else {
                        isNegative = 0;
                        index = 1;
                    }
                } else {
                    isNegative = 0;
                }
                // Digits are accumulated as a negative number to cover Long.MIN_VALUE.
                long accumulated = 0L;
                // multiplyLimit starts at a preset threshold. The first time accumulated drops
                // below it, the bound becomes limit / 10 and is checked again; any drop below the
                // updated bound fails, so accumulated * 10 cannot overflow.
                long multiplyLimit = -256204778801521550L;
                for (; index < length; index++) {
                    int digit = Character.digit((int) rawValue.charAt(index), 10);
                    if (digit < 0) {
                        break parse;
                    }
                    if (accumulated < multiplyLimit) {
                        if (multiplyLimit != -256204778801521550L) {
                            break parse;
                        }
                        multiplyLimit = limit / 10L;
                        if (accumulated < multiplyLimit) {
                            break parse;
                        }
                    }
                    long multiplied = accumulated * 10L;
                    long digitValue = digit;
                    // multiplied minus the digit must stay at or above limit. Example: for
                    // "9223372036854775808" the last step has multiplied -9223372036854775800 and
                    // limit + 8 = -9223372036854775799, so it fails; with a leading '-' the limit
                    // is Long.MIN_VALUE, limit + 8 equals multiplied, and the result is
                    // Long.MIN_VALUE.
                    if (multiplied < limit + digitValue) {
                        break parse;
                    }
                    accumulated = multiplied - digitValue;
                }
                // Digits were accumulated as a negative sum, so negative input keeps it and
                // positive input is negated. Example: "42" accumulates -4, then -42, and returns
                // 42, while "-42" returns -42.
                if (isNegative != 0) {
                    parsed = accumulated;
                } else {
                    parsed = -accumulated;
                }
            }
        }
        // Every parse failure lands here and throws IllegalStateException quoting the property
        // name and the raw text.
        if (parsed == null) {
            throw new IllegalStateException(("System property '" + propertyName + "' has unrecognized value '" + rawValue + "'")
                    .toString());
        }
        long longValue = parsed;
        // A parsed value outside minValue..maxValue also throws; only the absent-property path
        // skips this check.
        if (minValue > longValue || longValue > maxValue) {
            throw new IllegalStateException(("System property '" + propertyName + "' should be in range " + minValue + ".." + maxValue
                    + ", but is '" + longValue + "'").toString());
        }
        return longValue;
    }

    public static int parseIntProperty(int defaultValue, int defaults, String propertyName) {
        // Int wrapper around parseLongProperty with a minimum of 1; bit 8 of defaults selects
        // Integer.MAX_VALUE as the maximum, otherwise 2097150 applies. The range check keeps the
        // narrowing cast exact for parsed values, and an absent property returns defaultValue
        // unchanged.
        return (int) parseLongProperty(propertyName, defaultValue, 1L, (defaults & 8) != 0 ? Integer.MAX_VALUE : 2097150);
    }

    /**
     * Always throws IllegalArgumentException with message and never returns normally.
     */
    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Always throws IllegalStateException with message and never returns normally.
     */
    public static final void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Shows an icon with a bold count beside it, a spacer, then a label, all in a column centred
     * horizontally. The changed mask uses three bits per argument: iconRes at bits 1-3, count at
     * 4-6, label at 7-9 and modifierChain at 10-12, where 2, 16, 128 and 1024 mean unchanged and
     * 4, 32, 256 and 2048 mean changed.
     */
    public static final void renderInfoBanner(int iconRes, int count, String label, ModifierChain modifierChain, ComposerContext composer, int changed) {
        composer.startRestartGroup(-1650957289);
        int iChanged = changed | (composer.changed(iconRes) ? 4 : 2) | (composer.changed(count) ? 32 : 16) | (composer.changed(label) ? 256 : 128) | (composer.changed(modifierChain) ? 2048 : 1024);
        // 0x493 keeps bit 0 and each argument's unchanged bit; the body is skipped only when all
        // four are unchanged (1170 = 2 + 16 + 128 + 1024) and bit 0 is clear. Example: a changed
        // iconRes sets 4 instead of 2, the masked value becomes 1168, and the body runs.
        if ((iChanged & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconPalette iconPalette = (IconPalette) composer.consume(ThemeLocals.localPalette);
            HorizontalAlign centerHorizontal = AlignmentPresets.centerHorizontal;
            ColumnPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(IntrinsicPolicies.centerAlign, centerHorizontal, composer, 48);
            int compoundKeyHash = composer.compoundKeyHash;
            LocalMap localMap = composer.currentCompositionLocalMap();
            ModifierChain materialized = ModifierUtils.materialize(composer, modifierChain);
            NodeFactory.Instance.getClass();
            NodeConstructor constructor = ComposeNodes.Constructor;
            // startNode followed by createNode or useNode builds the layout node on first
            // insertion or reuses it on recomposition; the setters below then apply the measure
            // policy, locals, key hash and modifier to it.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ConfigSource setMeasurePolicy = ComposeNodes.SetMeasurePolicy;
            FontListener.applySetter(composer, setMeasurePolicy, columnPolicy);
            ConfigSource setLocalMap = ComposeNodes.SetLocalMap;
            FontListener.applySetter(composer, setLocalMap, localMap);
            ConfigSource setCompoundKeyHash = ComposeNodes.SetCompoundKeyHash;
            // The key hash is written when inserting or when the remembered hash differs from the
            // current one.
            if (composer.inserting || !HostnameUtils.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                CommonHelpers.updateNodeIndex(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash);
            }
            ConfigSource setModifier = ComposeNodes.SetModifier;
            FontListener.applySetter(composer, setModifier, materialized);
            VerticalAlign centerVertical = AlignmentPresets.centerVertical;
            RowPolicy rowPolicy = RowLayouts.rowMeasurePolicy(new SpacingArrangement(5.0F), centerVertical, composer, 54);
            int rowKeyHash = composer.compoundKeyHash;
            LocalMap rowLocalMap = composer.currentCompositionLocalMap();
            BaseModifier modifier = BaseModifier.Companion;
            ModifierChain rowModifier = ModifierUtils.materialize(composer, modifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            FontListener.applySetter(composer, setMeasurePolicy, rowPolicy);
            FontListener.applySetter(composer, setLocalMap, rowLocalMap);
            if (composer.inserting || !HostnameUtils.areEqual(composer.rememberedValue(), rowKeyHash)) {
                CommonHelpers.updateNodeIndex(rowKeyHash, composer, rowKeyHash, setCompoundKeyHash);
            }
            FontListener.applySetter(composer, setModifier, rowModifier);
            // iChanged & 0xe hands iconRes's changed bits to painterResource's first argument.
            IconImage painter = PainterResources.painterResource(iconRes, iChanged & 0xe, composer);
            long iconTint = iconPalette.iconTint;
            IconFunctions.icon(painter, null, androidx.compose.foundation.layout.c.e(modifier, 15.0F), iconTint, composer, 432, 0);
            TextFunctions.text(String.valueOf(count), null, iconPalette.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    new TextStyleSpec(0L, StringResources.spSize(15), ColorPalette.boldWeight, 0L, 16777145), composer, 0, 1572864, 65530);
            // Closes the row node; the column stays open for the spacer and the label.
            composer.endGroup(true);
            // renderColumnContainer emits a childless layout node that acts as a spacer between
            // the count row and the label.
            renderColumnContainer(composer, androidx.compose.foundation.layout.c.c(modifier, 1.0F));
            // iChanged >> 6 & 0xe moves label's bits 7-9 down to the text call's first argument.
            TextFunctions.text(label, null, iconPalette.textSecondary, StringResources.spSize(11), ColorPalette.mediumWeight, 0L, null, 0L, 0, false, 1, 0, null, composer, iChanged >> 6 & 0xe | 0x30c00,
                    3072, 122834);
            // Closes the outer column node.
            composer.endGroup(true);
        }
        // A non-null scope receives a block that re-invokes this function with the original
        // arguments and changed mask when the scope is invalidated.
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new InfoBannerUpdate(iconRes, count, label, modifierChain, changed);
        }
    }

    /**
     * Counts the summary's findings by category into PII, telemetry and compliance, and by
     * severity into low, medium and high, then shows the six counts in a rounded bordered surface
     * through BreakdownContent. The counts are rebuilt on each pass that is not skipped.
     */
    public static final void renderCategoryBreakdown(SessionPrivacySummary sessionPrivacySummary, ComposerContext composer, int changed) {
        composer.startRestartGroup(1985273289);
        if ((((composer.changedInstance(sessionPrivacySummary) ? 4 : 2) | changed) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconPalette iconPalette = (IconPalette) composer.consume(ThemeLocals.localPalette);
            CategoryCounts piiCounts = new CategoryCounts();
            CategoryCounts telemetryCounts = new CategoryCounts();
            CategoryCounts complianceCounts = new CategoryCounts();
            CategoryCounts lowCounts = new CategoryCounts();
            CategoryCounts mediumCounts = new CategoryCounts();
            CategoryCounts highCounts = new CategoryCounts();
            // Each finding is counted once per axis; FindingSwitchMaps turn the ordinal into a
            // slot, and slots 1 to 3 select the counter.
            for (Finding findingItem : (List<Finding>) sessionPrivacySummary.findings) {
                int category = findingItem.category;
                int categorySlot;
                // A category of 0 maps to slot -1, which, like any slot outside 1 to 3, reaches
                // ErrorHelpers.failUnreachable and returns from the function.
                if (category == 0) {
                    categorySlot = -1;
                } else {
                    categorySlot = FindingSwitchMaps.categoryMap[Checks.ordinalOf(category)];
                }
                if (categorySlot != 1) {
                    if (categorySlot != 2) {
                        if (categorySlot != 3) {
                            ErrorHelpers.failUnreachable();
                            return;
                        }
                        complianceCounts.count++;
                    } else {
                        telemetryCounts.count++;
                    }
                } else {
                    piiCounts.count++;
                }
                // Severity follows the same mapping: slot 1 low, 2 medium, 3 high, and anything
                // else failUnreachable.
                int severity = findingItem.severity;
                int severitySlot;
                if (severity == 0) {
                    severitySlot = -1;
                } else {
                    severitySlot = FindingSwitchMaps.severityMap[Checks.ordinalOf(severity)];
                }
                if (severitySlot != 1) {
                    if (severitySlot != 2) {
                        if (severitySlot == 3) {
                            highCounts.count++;
                            continue;
                        }
                        ErrorHelpers.failUnreachable();
                        return;
                    }
                    mediumCounts.count++;
                    continue;
                }
                lowCounts.count++;
            }
            RoundedShape shape = ShapeFactory.roundedCorners(14.0F);
            long surfaceColor = iconPalette.surface;
            BorderSpec border = ThemeFactories.defaultBorder(iconPalette.border);
            // The counters are passed to the content lambda as objects, so it reads the totals
            // gathered in the loop above.
            SurfaceFunctions.surface(androidx.compose.foundation.layout.c.a, shape, surfaceColor, 0L, 0.0F, 0.0F, border,
                    ThemeFactories.composableLambda(-1314562994, new BreakdownContent(iconPalette, piiCounts, telemetryCounts, complianceCounts, lowCounts, mediumCounts, highCounts), composer), composer, 12582918, 56);
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new SummaryUpdate(sessionPrivacySummary, changed, (byte) 5);
        }
    }

    /**
     * Shows text beside an info icon in a rounded, bordered, padded row across the width. Only
     * text is tracked in the mask, so (iChanged & 3) == 2 means the text is unchanged and no
     * forced recomposition is pending.
     */
    public static final void renderInfoLine(String text, ComposerContext composer, int changed) {
        composer.startRestartGroup(563756523);
        int iChanged = changed | (composer.changed(text) ? 4 : 2);
        if ((iChanged & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconPalette iconPalette = (IconPalette) composer.consume(ThemeLocals.localPalette);
            // Built from the inside out: the clip to radius 12 comes before the background so the
            // colour follows the rounded corners, and the 1.0 border uses the same radius.
            ModifierChain containerModifier = androidx.compose.foundation.layout.b.c(HostnameUtils.border(androidx.compose.foundation.a.a(HostnameUtils.clip(androidx.compose.foundation.layout.c.a,
                    ShapeFactory.roundedCorners(12.0F)), iconPalette.surface, ThemeFactories.rectangleShape), 1.0F, iconPalette.border, ShapeFactory.roundedCorners(12.0F)), 10.0F);
            VerticalAlign topVertical = AlignmentPresets.topVertical;
            RowPolicy rowPolicy = RowLayouts.rowMeasurePolicy(new SpacingArrangement(8.0F), topVertical, composer, 54);
            int compoundKeyHash = composer.compoundKeyHash;
            LocalMap localMap = composer.currentCompositionLocalMap();
            ModifierChain materialized = ModifierUtils.materialize(composer, containerModifier);
            NodeFactory.Instance.getClass();
            NodeConstructor constructor = ComposeNodes.Constructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            FontListener.applySetter(composer, ComposeNodes.SetMeasurePolicy, rowPolicy);
            FontListener.applySetter(composer, ComposeNodes.SetLocalMap, localMap);
            ConfigSource setCompoundKeyHash = ComposeNodes.SetCompoundKeyHash;
            if (composer.inserting || !HostnameUtils.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                CommonHelpers.updateNodeIndex(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash);
            }
            FontListener.applySetter(composer, ComposeNodes.SetModifier, materialized);
            IconImage painter = PainterResources.painterResource(R.drawable.ic_info_dark, 0, composer);
            long iconTint = iconPalette.iconTint;
            IconFunctions.icon(painter, null,
                    androidx.compose.foundation.layout.c.e(androidx.compose.foundation.layout.b.f(BaseModifier.Companion, 1.0F, 0.0F,
                    0.0F, 13), 15.0F), iconTint, composer, 432, 0);
            long textColor = iconPalette.textSecondary;
            long fontSize = StringResources.spSize(11);
            long lineHeight = StringResources.spSize(15);
            // iChanged & 0xe forwards text's bits to the text call's first argument.
            TextFunctions.text(text, ComposeScope.fillMaxWidth(1.0F), textColor, fontSize, null, 0L, null, lineHeight, 0, false, 0, 0, null, composer, iChanged & 0xe | 0xc00, 6, 130032);
            composer.endGroup(true);
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new InfoLineUpdate(text, changed, (byte) 0);
        }
    }

    /**
     * Shows a findings header, then either a rounded empty-state surface when there are no
     * findings or one renderCategoryItem per finding, stacked in a column with 7.0 spacing. The
     * two branches use different replace-group keys, so switching between empty and non-empty
     * swaps the group.
     */
    public static final void renderFindingsSection(SessionPrivacySummary sessionPrivacySummary, ComposerContext composer, int changed) {
        List findings = sessionPrivacySummary.findings;
        composer.startRestartGroup(-611085363);
        if (((changed | (composer.changedInstance(sessionPrivacySummary) ? 4 : 2)) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconPalette iconPalette = (IconPalette) composer.consume(ThemeLocals.localPalette);
            ColumnPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(new SpacingArrangement(7.0F), AlignmentPresets.startHorizontal, composer, 6);
            int compoundKeyHash = composer.compoundKeyHash;
            LocalMap localMap = composer.currentCompositionLocalMap();
            ModifierChain materialized = ModifierUtils.materialize(composer, BaseModifier.Companion);
            NodeFactory.Instance.getClass();
            NodeConstructor constructor = ComposeNodes.Constructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            FontListener.applySetter(composer, ComposeNodes.SetMeasurePolicy, columnPolicy);
            FontListener.applySetter(composer, ComposeNodes.SetLocalMap, localMap);
            ConfigSource setCompoundKeyHash = ComposeNodes.SetCompoundKeyHash;
            if (composer.inserting || !HostnameUtils.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                CommonHelpers.updateNodeIndex(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash);
            }
            FontListener.applySetter(composer, ComposeNodes.SetModifier, materialized);
            TextFunctions.text(StringResources.stringResource(R.string.summary_findings_header, composer), null, iconPalette.textSecondary, StringResources.spSize(11), ColorPalette.regularWeight, StringResources.emSize(0.5), null, 0L, 0,
                    false, 0, 0, null, composer, 12782592, 0, 130898);
            if (findings.isEmpty()) {
                composer.startReplaceGroup(-266582559);
                RoundedShape shape = ShapeFactory.roundedCorners(12.0F);
                long surfaceColor = iconPalette.surface;
                BorderSpec border = ThemeFactories.defaultBorder(iconPalette.border);
                SurfaceFunctions.surface(androidx.compose.foundation.layout.c.a, shape, surfaceColor, 0L, 0.0F, 0.0F, border,
                        ThemeFactories.composableLambda(913444729, new ThemedContent(iconPalette, (byte) 6), composer), composer, 12582918, 56);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-266051746);
                // Dereferences findings, and each element in the loop, so a null fails here before
                // anything is rendered.
                findings.getClass();
                for (Finding findingItem : (List<Finding>) findings) {
                    findingItem.getClass();
                    // Passing 0 as changed makes each item compare its finding itself.
                    renderCategoryItem(findingItem, composer, 0);
                }
                composer.endGroup(false);
            }
            composer.endGroup(true);
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new SummaryUpdate(sessionPrivacySummary, changed, (byte) 4);
        }
    }

    /**
     * Builds the apps, companies and destination-country lines for the summary. An empty list
     * shows a placeholder string; otherwise joinWithOverflow adds " +N" when the summary's total
     * exceeds the listed items. Example: appCount 5 with three top apps gives the three names and
     * " +2". The countries line uses a format that also names countryCode when it is present.
     */
    public static final void renderSummaryText(SessionPrivacySummary sessionPrivacySummary, ComposerContext composer, int changed) {
        List apps = sessionPrivacySummary.topApps;
        composer.startRestartGroup(-1225053311);
        if ((((composer.changedInstance(sessionPrivacySummary) ? 4 : 2) | changed) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconPalette iconPalette = (IconPalette) composer.consume(ThemeLocals.localPalette);
            String countryCode = sessionPrivacySummary.countryCode;
            List companies = sessionPrivacySummary.topCompanies;
            List countries = sessionPrivacySummary.destinationCountryCodes;
            String appsText;
            if (apps.isEmpty()) {
                // Each branch opens and closes its own replace group, even one that emits nothing,
                // so the slot layout stays aligned when a list switches between empty and
                // non-empty.
                composer.startReplaceGroup(-1225915074);
                appsText = StringResources.stringResource(R.string.summary_system_unknown_app, composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1225842875);
                composer.endGroup(false);
                apps.getClass();
                appsText = joinWithOverflow(sessionPrivacySummary.appCount, apps);
            }
            String companiesText;
            if (companies.isEmpty()) {
                composer.startReplaceGroup(-1225719805);
                companiesText = StringResources.stringResource(R.string.summary_none_resolved, composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1225652132);
                composer.endGroup(false);
                companiesText = joinWithOverflow(sessionPrivacySummary.companyCount, companies);
            }
            String countriesText;
            if (countries.isEmpty()) {
                composer.startReplaceGroup(-1225509501);
                countriesText = StringResources.stringResource(R.string.summary_none_resolved, composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1225440991);
                composer.endGroup(false);
                // countries.size() is passed as the total, so the countries text never gets a "
                // +N" suffix.
                countriesText = joinWithOverflow(countries.size(), countries);
            }
            String countriesLine;
            if (countryCode != null) {
                composer.startReplaceGroup(-1225282147);
                countriesLine = StringResources.formattedStringResource(R.string.format_summary_countries_with_user, new Object[]{countriesText, countryCode}, composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-1225115770);
                countriesLine = StringResources.formattedStringResource(R.string.format_summary_countries_no_user, new Object[]{countriesText}, composer);
                composer.endGroup(false);
            }
            RoundedShape shape = ShapeFactory.roundedCorners(14.0F);
            long surfaceColor = iconPalette.surface;
            BorderSpec border = ThemeFactories.defaultBorder(iconPalette.border);
            SurfaceFunctions.surface(androidx.compose.foundation.layout.c.a, shape, surfaceColor, 0L, 0.0F, 0.0F, border,
                    ThemeFactories.composableLambda(1836472604, new SummaryTextContent(appsText, iconPalette, companiesText, countriesLine), composer), composer, 12582918, 56);
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new SummaryUpdate(sessionPrivacySummary, changed, (byte) 3);
        }
    }

    /**
     * Row with a small icon and an annotated title in the given colour, with the text up to the
     * first ':' styled. Mask 0x93 keeps bit 0 and the unchanged bits of iconRes, title and color,
     * and 146 = 2 + 16 + 128 means all three are unchanged.
     */
    public static final void renderSectionTitle(int iconRes, String title, long color, ComposerContext composer, int changed) {
        composer.startRestartGroup(1919045208);
        int iChanged = changed | (composer.changed(iconRes) ? 4 : 2) | (composer.changed(title) ? 32 : 16) | (composer.changed(color) ? 256 : 128);
        if ((iChanged & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconPalette iconPalette = (IconPalette) composer.consume(ThemeLocals.localPalette);
            VerticalAlign topVertical = AlignmentPresets.topVertical;
            RowPolicy rowPolicy = RowLayouts.rowMeasurePolicy(new SpacingArrangement(8.0F), topVertical, composer, 54);
            int compoundKeyHash = composer.compoundKeyHash;
            LocalMap localMap = composer.currentCompositionLocalMap();
            BaseModifier modifier = BaseModifier.Companion;
            ModifierChain materialized = ModifierUtils.materialize(composer, modifier);
            NodeFactory.Instance.getClass();
            NodeConstructor constructor = ComposeNodes.Constructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            FontListener.applySetter(composer, ComposeNodes.SetMeasurePolicy, rowPolicy);
            FontListener.applySetter(composer, ComposeNodes.SetLocalMap, localMap);
            ConfigSource setCompoundKeyHash = ComposeNodes.SetCompoundKeyHash;
            if (composer.inserting || !HostnameUtils.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                CommonHelpers.updateNodeIndex(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash);
            }
            FontListener.applySetter(composer, ComposeNodes.SetModifier, materialized);
            IconImage painter = PainterResources.painterResource(iconRes, iChanged & 0xe, composer);
            long iconTint = iconPalette.iconTint;
            IconFunctions.icon(painter, null,
                    androidx.compose.foundation.layout.c.e(androidx.compose.foundation.layout.b.f(modifier, 2.0F, 0.0F, 0.0F,
                    13), 15.0F), iconTint, composer, 432, 0);
            AnnotatedText annotatedTitle = parseAnnotatedText(title);
            long fontSize = StringResources.spSize(12);
            long lineHeight = StringResources.spSize(16);
            // iChanged & 0x380 keeps color's bits 7-9 in place, since color is also the third
            // argument of annotatedText.
            TextFunctions.annotatedText(annotatedTitle, ComposeScope.fillMaxWidth(1.0F), color, fontSize, 0L, lineHeight, 2, false, 2, 0, null, null, null, composer, iChanged & 0x380 | 0xc00, 3126,
                    250864);
            composer.endGroup(true);
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new SectionTitleUpdate(iconRes, changed, color, title);
        }
    }

    /**
     * Provides a per-key ScopedStateHolder to content through a composition local. The holder is
     * remembered for key and stateSource, its index is written on each pass, and it is linked to
     * the holder provided by any enclosing call. A disposable effect tied to the holder runs
     * ScopedStateDispose, and content then sees this holder as the current one.
     */
    public static final void bindStateHolder(Object key, int index, StateSource stateSource, ContentLambda content, ComposerContext composer, int changed) {
        composer.startRestartGroup(-2079116560);
        if (((changed | (composer.changedInstance(key) ? 4 : 2) | (composer.changed(index) ? 32 : 16) | (composer.changedInstance(stateSource) ? 256 : 128)) & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean changedAny = composer.changed(key) | composer.changed(stateSource);
            Object remembered = composer.rememberedValue();
            HttpsFetcher empty = ComposerDefaults.Empty;
            // A new holder replaces the old one when key or stateSource changes, or on the first
            // pass.
            if (changedAny || remembered == empty) {
                remembered = new ScopedStateHolder(key, stateSource);
                composer.updateRememberedValue(remembered);
            }
            ScopedStateHolder holder = (ScopedStateHolder) remembered;
            IntSlot indexSlot = holder.indexState;
            MutableStateSlot parentHandleSlot = holder.parentHandle;
            MutableStateSlot parentHolderSlot = holder.parentHolder;
            // The index is written on every pass, not only at creation, so a holder kept for the
            // same key reports its current position.
            indexSlot.setValue(index);
            LocalKey localKey = ScopedLocals.localHolder;
            ScopedStateHolder parentHolder = (ScopedStateHolder) composer.consume(localKey);
            // The current snapshot and its read observer are saved, enterSnapshot is called, and
            // restoreSnapshot in finally puts them back even if attach or detach throws.
            SnapshotRef snapshot = SnapshotUtils.currentSnapshotOrNull();
            UnaryFunction readObserver;
            if (snapshot != null) {
                readObserver = snapshot.readObserver();
            } else {
                readObserver = null;
            }
            SnapshotRef entered = SnapshotUtils.enterSnapshot(snapshot);
            try {
                // Only a changed parent updates the link. While the holder's refCounter is
                // positive, the previous parent handle is detached and the new parent attached, so
                // an active holder keeps its attachment on its current parent only.
                if (parentHolder != (ScopedStateHolder) parentHolderSlot.getValue()) {
                    parentHolderSlot.setValue(parentHolder);
                    if (holder.refCounter.count() > 0) {
                        ScopedStateHolder previous = (ScopedStateHolder) parentHandleSlot.getValue();
                        if (previous != null) {
                            previous.detach();
                        }
                        if (parentHolder != null) {
                            parentHolder.attach();
                        } else {
                            parentHolder = null;
                        }
                        parentHandleSlot.setValue(parentHolder);
                    }
                }
            } finally {
                SnapshotUtils.restoreSnapshot(snapshot, entered, readObserver);
            }
            boolean holderChanged = composer.changed(holder);
            Object rememberedDispose = composer.rememberedValue();
            if (holderChanged || rememberedDispose == empty) {
                // The dispose lambda is remembered per holder, so a new holder gets a new lambda
                // and a new disposable effect.
                rememberedDispose = new ScopedStateDispose(holder, (byte) 14);
                composer.updateRememberedValue(rememberedDispose);
            }
            ComposeEffects.disposableEffect(holder, (UnaryFunction) rememberedDispose, composer);
            CompositionLocalProviders.provide(localKey.provides(holder), content, composer, 56);
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new BindStateUpdate(key, index, stateSource, content, changed);
        }
    }

    /**
     * Packs text, style, font resolver and settings into TextParams with TextDefaults.EMPTY in two
     * of its slots, then wraps them with minLines, false and color.
     */
    public static TextOptions buildTextOptions(
            String text, TextStyleSpec textStyleSpec, long color, FontResolver fontResolver, TextSettings textSettings, int minLines
    ) {
        TextDefaults empty = TextDefaults.EMPTY;
        TextParams textParams = new TextParams(text, textStyleSpec, empty, empty, textSettings, fontResolver);
        return new TextOptions(textParams, minLines, false, color);
    }

    /**
     * Renders one finding as a rounded, bordered surface wrapped in an animation modifier with a
     * 200 tween. Severity picks the accent colour (slot 1 piiColor, 2 telemetryColor, 3
     * complianceColor) and category picks the icon (1 PII, 2 telemetry, 3 compliance); any other
     * slot reaches failUnreachable and returns. EvidenceLambda draws the content from these values
     * and the expanded flag.
     */
    public static final void renderCategoryItem(Finding findingItem, ComposerContext composer, int changed) {
        composer.startRestartGroup(-822607778);
        if ((((composer.changedInstance(findingItem) ? 4 : 2) | changed) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconPalette iconPalette = (IconPalette) composer.consume(ThemeLocals.localPalette);
            boolean itemChanged = composer.changed(findingItem);
            Object remembered = composer.rememberedValue();
            if (itemChanged || remembered == ComposerDefaults.Empty) {
                // A new expanded flag, starting false, is created whenever the finding changes, so
                // expansion does not carry over to a different finding in the same slot.
                remembered = UiHelpers.mutableStateOf(Boolean.FALSE, AlignmentPresets.statePolicy);
                composer.updateRememberedValue(remembered);
            }
            MutableValue expanded = (MutableValue) remembered;
            int severity = findingItem.severity;
            // categorySlot stays -1 for a category of 0 and then takes the failUnreachable path
            // below.
            int categorySlot = -1;
            int severitySlot;
            if (severity == 0) {
                severitySlot = -1;
            } else {
                severitySlot = FindingSwitchMaps.severityMap[Checks.ordinalOf(severity)];
            }
            long accentColor;
            if (severitySlot != 1) {
                if (severitySlot != 2) {
                    if (severitySlot != 3) {
                        ErrorHelpers.failUnreachable();
                        return;
                    }
                    accentColor = iconPalette.complianceColor;
                } else {
                    accentColor = iconPalette.telemetryColor;
                }
            } else {
                accentColor = iconPalette.piiColor;
            }
            int category = findingItem.category;
            if (category != 0) {
                categorySlot = FindingSwitchMaps.categoryMap[Checks.ordinalOf(category)];
            }
            int iconRes;
            if (categorySlot != 1) {
                if (categorySlot != 2) {
                    if (categorySlot != 3) {
                        ErrorHelpers.failUnreachable();
                        return;
                    }
                    iconRes = R.drawable.ic_cat_compliance_dark;
                } else {
                    iconRes = R.drawable.ic_cat_telemetry_dark;
                }
            } else {
                iconRes = R.drawable.ic_cat_pii_dark;
            }
            RoundedShape shape = ShapeFactory.roundedCorners(14.0F);
            long surfaceColor = iconPalette.surface;
            BorderSpec border = ThemeFactories.defaultBorder(iconPalette.border);
            SurfaceFunctions.surface(androidx.compose.animation.a.a(androidx.compose.foundation.layout.c.a, ThemeFactories.tweenSpec(200, null, 6)), shape, surfaceColor,
                    0L, 0.0F, 0.0F, border, ThemeFactories.composableLambda(168286393, new EvidenceLambda(accentColor, findingItem, iconPalette, iconRes, expanded), composer), composer, 12582912, 56);
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new ContentUpdate(findingItem, changed, (byte) 2);
        }
    }

    /**
     * Shows a dialog through ButtonFunctions.showDialog with onDismiss as its dismiss action, a
     * themed title from ThemedContent, and a body from ExpandableContent that receives the summary
     * and both callbacks.
     */
    public static final void renderExpandableSection(SessionPrivacySummary sessionPrivacySummary, ViewFactory onDismiss, ViewFactory onAction, ComposerContext composer, int changed) {
        // Both callbacks are dereferenced first, so a null callback throws before any group is
        // opened.
        onDismiss.getClass();
        onAction.getClass();
        composer.startRestartGroup(-831836679);
        int iChanged = changed | (composer.changedInstance(sessionPrivacySummary) ? 4 : 2) | (composer.changedInstance(onDismiss) ? 32 : 16) | (composer.changedInstance(onAction) ? 256 : 128);
        // Skips only when the summary and both callbacks are unchanged (146 = 2 + 16 + 128) and
        // bit 0 is clear.
        if ((iChanged & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconPalette iconPalette = (IconPalette) composer.consume(ThemeLocals.localPalette);
            // iChanged >> 3 & 0xe forwards onDismiss's slot (bits 4-6) as the dialog's first
            // argument.
            ButtonFunctions.showDialog(onDismiss, null, ButtonFunctions.rememberState(6, 2, composer), 0.0F, null, iconPalette.background, iconPalette.textPrimary, 0L, ThemeFactories.composableLambda(-1087645482, new ThemedContent(iconPalette, (byte) 4), composer),
                    null, null, ThemeFactories.composableLambda(-1730471018, new ExpandableContent(sessionPrivacySummary, iconPalette, onDismiss, onAction), composer), composer, iChanged >> 3 & 0xe | 0x30000000, 3482);
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new ExpandableSectionUpdate(sessionPrivacySummary, onDismiss, onAction, changed, (byte) 2);
        }
    }

    /**
     * Pill-shaped badge with a severity icon and text. Severity ordinals 0, 1 and 2 pick the low,
     * medium and high icon; any other ordinal reaches failUnreachable. Unselected badges use the
     * neutral chip colours, while selected ones use the background, border and text triple for
     * their severity.
     */
    public static final void renderSeverityBadge(String text, int severity, boolean selected, ComposerContext composer, int changed) {
        composer.startRestartGroup(1318152390);
        int iChanged = (composer.changed(text) ? 4 : 2) | changed;
        // severity and selected are compared only when the caller left their bits empty.
        // renderSummaryCard passes 384 = 128 + 256, which fills selected's bits, so the badge does
        // not compare that argument.
        if ((changed & 0x30) == 0) {
            // severity is compared through Checks.ordinalOf rather than as the raw int.
            iChanged |= composer.changed(Checks.ordinalOf(severity)) ? 32 : 16;
        }
        int iChangedAll = (changed & 0x180) == 0 ? iChanged | (composer.changed(selected) ? 256 : 128) : iChanged;
        if ((iChangedAll & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconPalette iconPalette = (IconPalette) composer.consume(ThemeLocals.localPalette);
            int ordinal = Checks.ordinalOf(severity);
            int iconRes;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        ErrorHelpers.failUnreachable();
                        return;
                    }
                    iconRes = R.drawable.ic_severity_high_dark;
                } else {
                    iconRes = R.drawable.ic_severity_medium_dark;
                }
            } else {
                iconRes = R.drawable.ic_severity_low_dark;
            }
            ColorTriple colorTriple;
            if (!selected) {
                long background = iconPalette.chipBackground;
                ComposeColor backgroundColor = new ComposeColor(background);
                long border = iconPalette.border;
                ComposeColor borderColor = new ComposeColor(border);
                long textSecondary = iconPalette.textSecondary;
                ComposeColor textColor = new ComposeColor(textSecondary);
                colorTriple = new ColorTriple(backgroundColor, borderColor, textColor);
            } else {
                int selectedOrdinal = Checks.ordinalOf(severity);
                if (selectedOrdinal != 0) {
                    if (selectedOrdinal != 1) {
                        if (selectedOrdinal != 2) {
                            ErrorHelpers.failUnreachable();
                            return;
                        }
                        long background = iconPalette.highSelectedBackground;
                        ComposeColor backgroundColor = new ComposeColor(background);
                        long border = iconPalette.highSelectedBorder;
                        ComposeColor borderColor = new ComposeColor(border);
                        long textValue = iconPalette.highSelectedText;
                        ComposeColor textColor = new ComposeColor(textValue);
                        colorTriple = new ColorTriple(backgroundColor, borderColor, textColor);
                    } else {
                        long background = iconPalette.medSelectedBackground;
                        ComposeColor backgroundColor = new ComposeColor(background);
                        long border = iconPalette.medSelectedBorder;
                        ComposeColor borderColor = new ComposeColor(border);
                        long textValue = iconPalette.medSelectedText;
                        ComposeColor textColor = new ComposeColor(textValue);
                        colorTriple = new ColorTriple(backgroundColor, borderColor, textColor);
                    }
                } else {
                    long background = iconPalette.lowSelectedBackground;
                    ComposeColor backgroundColor = new ComposeColor(background);
                    long border = iconPalette.lowSelectedBorder;
                    ComposeColor borderColor = new ComposeColor(border);
                    long textValue = iconPalette.lowSelectedText;
                    ComposeColor textColor = new ComposeColor(textValue);
                    colorTriple = new ColorTriple(backgroundColor, borderColor, textColor);
                }
            }
            // The triple's colours are unwrapped back to raw longs for the modifier and text
            // calls.
            long backgroundValue = colorTriple.background.value;
            long borderValue = colorTriple.border.value;
            long textValue = colorTriple.text.value;
            RoundedShape pillShape = ShapeFactory.roundedCorners(999.0F);
            BaseModifier modifier = BaseModifier.Companion;
            ModifierChain badgeModifier = androidx.compose.foundation.layout.b.d(HostnameUtils.border(androidx.compose.foundation.a.a(HostnameUtils.clip(modifier, pillShape), backgroundValue,
                    ThemeFactories.rectangleShape), 1.0F, borderValue, ShapeFactory.roundedCorners(999.0F)), 7.0F, 2.0F);
            VerticalAlign centerVertical = AlignmentPresets.centerVertical;
            RowPolicy rowPolicy = RowLayouts.rowMeasurePolicy(new SpacingArrangement(4.0F), centerVertical, composer, 54);
            int compoundKeyHash = composer.compoundKeyHash;
            LocalMap localMap = composer.currentCompositionLocalMap();
            ModifierChain materialized = ModifierUtils.materialize(composer, badgeModifier);
            NodeFactory.Instance.getClass();
            NodeConstructor constructor = ComposeNodes.Constructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            FontListener.applySetter(composer, ComposeNodes.SetMeasurePolicy, rowPolicy);
            FontListener.applySetter(composer, ComposeNodes.SetLocalMap, localMap);
            ConfigSource setCompoundKeyHash = ComposeNodes.SetCompoundKeyHash;
            if (composer.inserting || !HostnameUtils.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                CommonHelpers.updateNodeIndex(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash);
            }
            FontListener.applySetter(composer, ComposeNodes.SetModifier, materialized);
            IconImage painter = PainterResources.painterResource(iconRes, 0, composer);
            long iconTint = iconPalette.iconTint;
            IconFunctions.icon(painter, null, androidx.compose.foundation.layout.c.e(modifier, 11.0F), iconTint, composer, 432, 0);
            // Only text's bits (iChangedAll & 0xe) are forwarded to the text call.
            TextFunctions.text(text, null, textValue, 0L, null, 0L, null, 0L, 0, false, 1, 0, new TextStyleSpec(0L, StringResources.emSize(10.5), ColorPalette.regularWeight, 0L, 16777145),
                    composer, iChangedAll & 0xe, 1576320, 53242);
            composer.endGroup(true);
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new SeverityBadgeUpdate(text, severity, selected, changed);
        }
    }

    /**
     * Emits a single childless layout node with SpacerPolicy and the given modifier, so its size
     * comes from that policy and modifier; callers use it as a spacer. It opens no restart group
     * of its own and relies on the caller's group.
     */
    public static final void renderColumnContainer(ComposerContext composer, ModifierChain modifierChain) {
        SpacerPolicy spacerPolicy = SpacerPolicy.INSTANCE;
        int compoundKeyHash = composer.compoundKeyHash;
        ModifierChain materialized = ModifierUtils.materialize(composer, modifierChain);
        LocalMap localMap = composer.currentCompositionLocalMap();
        NodeFactory.Instance.getClass();
        NodeConstructor constructor = ComposeNodes.Constructor;
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        FontListener.applySetter(composer, ComposeNodes.SetMeasurePolicy, spacerPolicy);
        FontListener.applySetter(composer, ComposeNodes.SetLocalMap, localMap);
        FontListener.applySetter(composer, ComposeNodes.SetModifier, materialized);
        ConfigSource setCompoundKeyHash = ComposeNodes.SetCompoundKeyHash;
        if (composer.inserting || !HostnameUtils.areEqual(composer.rememberedValue(), compoundKeyHash)) {
            CommonHelpers.updateNodeIndex(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash);
        }
        // Closes the node opened by startNode above.
        composer.endGroup(true);
    }

    /**
     * Pill-shaped chip of primary-colour text on the background colour with a border, used for
     * each entry in the summary card's scrollable stat row.
     */
    public static final void renderStatChip(String text, ComposerContext composer, int changed) {
        composer.startRestartGroup(1793610303);
        int iChanged = changed | (composer.changed(text) ? 4 : 2);
        if ((iChanged & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconPalette iconPalette = (IconPalette) composer.consume(ThemeLocals.localPalette);
            RoundedShape pillShape = ShapeFactory.roundedCorners(999.0F);
            ModifierChain chipModifier = androidx.compose.foundation.layout.b.d(HostnameUtils.border(androidx.compose.foundation.a.a(HostnameUtils.clip(BaseModifier.Companion, pillShape),
                    iconPalette.background, ThemeFactories.rectangleShape), 1.0F, iconPalette.border, ShapeFactory.roundedCorners(999.0F)), 9.0F, 3.0F);
            BoxPolicy boxPolicy = BoxPolicies.boxMeasurePolicy(AlignmentPresets.boxAlignment, false);
            int compoundKeyHash = composer.compoundKeyHash;
            LocalMap localMap = composer.currentCompositionLocalMap();
            ModifierChain materialized = ModifierUtils.materialize(composer, chipModifier);
            NodeFactory.Instance.getClass();
            NodeConstructor constructor = ComposeNodes.Constructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            FontListener.applySetter(composer, ComposeNodes.SetMeasurePolicy, boxPolicy);
            FontListener.applySetter(composer, ComposeNodes.SetLocalMap, localMap);
            ConfigSource setCompoundKeyHash = ComposeNodes.SetCompoundKeyHash;
            if (composer.inserting || !HostnameUtils.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                CommonHelpers.updateNodeIndex(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash);
            }
            FontListener.applySetter(composer, ComposeNodes.SetModifier, materialized);
            TextFunctions.text(text, null, iconPalette.textPrimary, 0L, null, 0L, null, 0L, 0, false, 1, 0, new TextStyleSpec(0L, StringResources.spSize(11), ColorPalette.mediumWeight, 0L, 16777145),
                    composer, iChanged & 0xe, 1576320, 53242);
            composer.endGroup(true);
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new InfoLineUpdate(text, changed, (byte) 1);
        }
    }

    /**
     * Header row with a clickable surface sized 42 that calls onDismiss, a spacer, and a text
     * button that calls onAction. The button colours start from the scheme's cached defaults and
     * are replaced by the palette's titleColor and subtitleColor unless those are unspecified.
     */
    public static final void renderDialogHeader(ViewFactory onDismiss, ViewFactory onAction, ComposerContext composer, int changed) {
        composer.startRestartGroup(40299280);
        int iChanged = changed | (composer.changedInstance(onDismiss) ? 4 : 2) | (composer.changedInstance(onAction) ? 32 : 16);
        // 0x13 keeps bit 0 and the two callbacks' unchanged bits; 18 = 2 + 16 means both are
        // unchanged.
        if ((iChanged & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconPalette iconPalette = (IconPalette) composer.consume(ThemeLocals.localPalette);
            ModifierChain headerModifier = androidx.compose.foundation.layout.b.d(androidx.compose.foundation.a.a(androidx.compose.foundation.layout.c.a,
                    iconPalette.background, ThemeFactories.rectangleShape), 16.0F, 10.0F);
            RowPolicy rowPolicy = RowLayouts.rowMeasurePolicy(IntrinsicPolicies.topArrangement, AlignmentPresets.centerVertical, composer, 54);
            int compoundKeyHash = composer.compoundKeyHash;
            LocalMap localMap = composer.currentCompositionLocalMap();
            ModifierChain materialized = ModifierUtils.materialize(composer, headerModifier);
            NodeFactory.Instance.getClass();
            NodeConstructor constructor = ComposeNodes.Constructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            FontListener.applySetter(composer, ComposeNodes.SetMeasurePolicy, rowPolicy);
            FontListener.applySetter(composer, ComposeNodes.SetLocalMap, localMap);
            ConfigSource setCompoundKeyHash = ComposeNodes.SetCompoundKeyHash;
            if (composer.inserting || !HostnameUtils.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                CommonHelpers.updateNodeIndex(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash);
            }
            FontListener.applySetter(composer, ComposeNodes.SetModifier, materialized);
            RoundedShape roundedShape = ShapeFactory.roundedCorners(12.0F);
            long dialogContainer = iconPalette.dialogContainer;
            BorderSpec border = ThemeFactories.defaultBorder(iconPalette.border);
            BaseModifier modifier = BaseModifier.Companion;
            // iChanged & 0xe forwards onDismiss's slot as the surface's first argument.
            SurfaceFunctions.clickableSurface(onDismiss, androidx.compose.foundation.layout.c.c(modifier, 42.0F), false, roundedShape, dialogContainer, 0L, 0.0F, border, null,
                    ThemeFactories.composableLambda(1458477697, new ThemedContent(iconPalette, (byte) 5), composer), composer, iChanged & 0xe | 0x30, 740);
            renderColumnContainer(composer, androidx.compose.foundation.layout.c.g(modifier, 8.0F));
            RoundedShape buttonShape = ShapeFactory.roundedCorners(12.0F);
            float thumbWidth = SwitchDimens.thumbWidth;
            long containerColor = iconPalette.titleColor;
            long contentColor = iconPalette.subtitleColor;
            long disabledContainer = ComposeColor.unspecified;
            ButtonColorScheme buttonColorScheme = (ButtonColorScheme) composer.consume(ColorSchemeLocals.localScheme);
            ButtonPalette defaults = buttonColorScheme.buttonColorsCache;
            // The defaults are built once per colour scheme object and cached on it, so later
            // headers reuse the same ButtonPalette.
            if (defaults == null) {
                // Both disabled colours are alpha copies of the same scheme colour, 0.12 for the
                // container and 0.38 for the content.
                defaults = new ButtonPalette(ColorSchemeLocals.colorOf(buttonColorScheme, 26), ColorSchemeLocals.colorOf(buttonColorScheme, 10), ComposeColor.copyAlpha(ColorSchemeLocals.colorOf(buttonColorScheme, 18), 0.12F), ComposeColor.copyAlpha(ColorSchemeLocals.colorOf(buttonColorScheme, 18), 0.38F));
                buttonColorScheme.buttonColorsCache = defaults;
            }
            // 16L is the unspecified color marker; fall back to the scheme defaults.
            long resolvedContainer = containerColor == 16L ? defaults.containerColor : containerColor;
            long resolvedContent = contentColor == 16L ? defaults.contentColor : contentColor;
            long disabledContent;
            // disabledContainer starts as ComposeColor.unspecified; when that is the unspecified
            // marker both disabled colours come from the defaults, otherwise the one value serves
            // for both container and content.
            if (disabledContainer != 16L) {
                disabledContent = disabledContainer;
            } else {
                disabledContainer = defaults.disabledContainerColor;
                disabledContent = defaults.disabledContentColor;
            }
            ButtonPalette buttonColors = new ButtonPalette(resolvedContainer, resolvedContent, disabledContainer, disabledContent);
            PaddingValuesSpec padding = new PaddingValuesSpec(18.0F, 0.0F, 18.0F, 0.0F);
            // iChanged >> 3 & 0xe moves onAction's slot down to the button's first
            // argument slot.
            ComposeEffects.textButton(onAction, androidx.compose.foundation.layout.c.c(modifier, 42.0F), false, buttonShape, buttonColors, null, padding, composer,
                    iChanged >> 3 & 0xe | 0x30c00030);
            composer.endGroup(true);
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new ComposableBlock((byte) 6, changed, onDismiss, onAction);
        }
    }

    /**
     * Header card of the summary: a column holding a header row (score display, then a text column
     * with the title, the overall risk badge and a subtitle of counts), a spacer, and a scrollable
     * row of six stat chips. Nested nodes close in reverse order through endGroup(true), and each
     * close must stay paired with its startNode.
     */
    public static final void renderSummaryCard(SessionPrivacySummary sessionPrivacySummary, ComposerContext composer, int changed) {
        composer.startRestartGroup(-603968128);
        if (((changed | (composer.changedInstance(sessionPrivacySummary) ? 4 : 2)) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconPalette iconPalette = (IconPalette) composer.consume(ThemeLocals.localPalette);
            FillElement fillElement = androidx.compose.foundation.layout.c.a;
            ModifierChain cardModifier = androidx.compose.foundation.layout.b.d(androidx.compose.foundation.a.a(fillElement, iconPalette.surface, ThemeFactories.rectangleShape), 16.0F,
                    10.0F);
            ArrangementSpec centerAlign = IntrinsicPolicies.centerAlign;
            HorizontalAlign startHorizontal = AlignmentPresets.startHorizontal;
            ColumnPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(centerAlign, startHorizontal, composer, 0);
            int compoundKeyHash = composer.compoundKeyHash;
            LocalMap localMap = composer.currentCompositionLocalMap();
            ModifierChain materialized = ModifierUtils.materialize(composer, cardModifier);
            NodeFactory.Instance.getClass();
            NodeConstructor constructor = ComposeNodes.Constructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ConfigSource setMeasurePolicy = ComposeNodes.SetMeasurePolicy;
            FontListener.applySetter(composer, setMeasurePolicy, columnPolicy);
            ConfigSource setLocalMap = ComposeNodes.SetLocalMap;
            FontListener.applySetter(composer, setLocalMap, localMap);
            ConfigSource setCompoundKeyHash = ComposeNodes.SetCompoundKeyHash;
            if (composer.inserting || !HostnameUtils.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                CommonHelpers.updateNodeIndex(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash);
            }
            ConfigSource setModifier = ComposeNodes.SetModifier;
            FontListener.applySetter(composer, setModifier, materialized);
            VerticalAlign centerVertical = AlignmentPresets.centerVertical;
            RowPolicy headerRowPolicy = RowLayouts.rowMeasurePolicy(new SpacingArrangement(12.0F), centerVertical, composer, 54);
            int headerKeyHash = composer.compoundKeyHash;
            LocalMap headerLocalMap = composer.currentCompositionLocalMap();
            ModifierChain headerModifier = ModifierUtils.materialize(composer, fillElement);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            FontListener.applySetter(composer, setMeasurePolicy, headerRowPolicy);
            FontListener.applySetter(composer, setLocalMap, headerLocalMap);
            if (composer.inserting || !HostnameUtils.areEqual(composer.rememberedValue(), headerKeyHash)) {
                CommonHelpers.updateNodeIndex(headerKeyHash, composer, headerKeyHash, setCompoundKeyHash);
            }
            FontListener.applySetter(composer, setModifier, headerModifier);
            int securityScore = sessionPrivacySummary.securityScore;
            List destinationCountryCodes = sessionPrivacySummary.destinationCountryCodes;
            int companyCount = sessionPrivacySummary.companyCount;
            int appCount = sessionPrivacySummary.appCount;
            int destinationCount = sessionPrivacySummary.destinationCount;
            String riskPostureLabel = sessionPrivacySummary.riskPostureLabel;
            BaseModifier modifier = BaseModifier.Companion;
            // The score display receives the security score and risk label with a size of 72.
            FontCallbackBase.scoreDisplay(securityScore, riskPostureLabel, androidx.compose.foundation.layout.c.e(modifier, 72.0F), composer, 384);
            ModifierChain weighted = ComposeScope.fillMaxWidth(1.0F);
            ColumnPolicy textColumnPolicy = ColumnLayouts.columnMeasurePolicy(centerAlign, startHorizontal, composer, 0);
            int textColumnKeyHash = composer.compoundKeyHash;
            LocalMap textColumnLocalMap = composer.currentCompositionLocalMap();
            ModifierChain textColumnModifier = ModifierUtils.materialize(composer, weighted);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            FontListener.applySetter(composer, setMeasurePolicy, textColumnPolicy);
            FontListener.applySetter(composer, setLocalMap, textColumnLocalMap);
            if (composer.inserting || !HostnameUtils.areEqual(composer.rememberedValue(), textColumnKeyHash)) {
                CommonHelpers.updateNodeIndex(textColumnKeyHash, composer, textColumnKeyHash, setCompoundKeyHash);
            }
            FontListener.applySetter(composer, setModifier, textColumnModifier);
            RowPolicy titleRowPolicy = RowLayouts.rowMeasurePolicy(new SpacingArrangement(6.0F), centerVertical, composer, 54);
            int titleRowKeyHash = composer.compoundKeyHash;
            LocalMap titleRowLocalMap = composer.currentCompositionLocalMap();
            ModifierChain titleRowModifier = ModifierUtils.materialize(composer, fillElement);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            FontListener.applySetter(composer, setMeasurePolicy, titleRowPolicy);
            FontListener.applySetter(composer, setLocalMap, titleRowLocalMap);
            if (composer.inserting || !HostnameUtils.areEqual(composer.rememberedValue(), titleRowKeyHash)) {
                CommonHelpers.updateNodeIndex(titleRowKeyHash, composer, titleRowKeyHash, setCompoundKeyHash);
            }
            FontListener.applySetter(composer, setModifier, titleRowModifier);
            String title = StringResources.stringResource(R.string.summary_dialog_title, composer);
            long titleColor = iconPalette.textPrimary;
            long titleSize = StringResources.spSize(16);
            ColorPalette titleWeight = ColorPalette.regularWeight;
            TextFunctions.text(title, ComposeScope.fillMaxWidth(1.0F), titleColor, titleSize, titleWeight, 0L, null, 0L, 2, false, 1, 0, null, composer, 199680, 3120, 120784);
            int overallRisk = sessionPrivacySummary.overallRisk;
            // An overallRisk of 0 throws a NullPointerException through throw null, so the badge
            // below only ever gets a non-zero risk.
            if (overallRisk == 0) {
                throw null;
            }
            // The badge is always shown selected; 384 fills selected's changed bits so the badge
            // does not compare it.
            renderSeverityBadge(riskPostureLabel, overallRisk, true, composer, 384);
            // Closes the title row; the subtitle follows in the text column.
            composer.endGroup(true);
            renderColumnContainer(composer, androidx.compose.foundation.layout.c.c(modifier, 4.0F));
            // The subtitle counts appear in the order destinations, apps, companies, destination
            // countries.
            TextFunctions.text(StringResources.formattedStringResource(R.string.format_summary_subtitle, new Object[]{destinationCount, appCount, companyCount, destinationCountryCodes.size()}, composer), null, iconPalette.textSecondary,
                    StringResources.spSize(11), null, 0L, null, StringResources.spSize(14), 0, false, 2, 0, null, composer, 3072, 3078, 121842);
            // The two closes end the text column and then the header row.
            composer.endGroup(true);
            composer.endGroup(true);
            renderColumnContainer(composer, androidx.compose.foundation.layout.c.c(modifier, 8.0F));
            // The remembered scroll position is attached to the chip row through
            // androidx.compose.foundation.d.
            ScrollPosition scrollPosition = RuntimeUnsupported.rememberScrollState(composer);
            ModifierChain scrollModifier = ModifierUtils.then(fillElement, new androidx.compose.foundation.d(scrollPosition, false));
            RowPolicy chipRowPolicy = RowLayouts.rowMeasurePolicy(new SpacingArrangement(6.0F), AlignmentPresets.topVertical, composer, 6);
            int chipRowKeyHash = composer.compoundKeyHash;
            LocalMap chipRowLocalMap = composer.currentCompositionLocalMap();
            ModifierChain chipRowModifier = ModifierUtils.materialize(composer, scrollModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            FontListener.applySetter(composer, setMeasurePolicy, chipRowPolicy);
            FontListener.applySetter(composer, setLocalMap, chipRowLocalMap);
            if (composer.inserting || !HostnameUtils.areEqual(composer.rememberedValue(), chipRowKeyHash)) {
                CommonHelpers.updateNodeIndex(chipRowKeyHash, composer, chipRowKeyHash, setCompoundKeyHash);
            }
            FontListener.applySetter(composer, setModifier, chipRowModifier);
            // Chip order is destinations, apps, third parties, CNAME-cloaked, companies and
            // regions; changed 0 makes each chip compare its own text.
            renderStatChip(StringResources.formattedStringResource(R.string.summary_stat_destinations, new Object[]{destinationCount}, composer), composer, 0);
            renderStatChip(StringResources.formattedStringResource(R.string.summary_stat_apps, new Object[]{appCount}, composer), composer, 0);
            renderStatChip(StringResources.formattedStringResource(R.string.summary_stat_third_parties, new Object[]{sessionPrivacySummary.thirdPartyCount}, composer), composer, 0);
            renderStatChip(StringResources.formattedStringResource(R.string.summary_stat_cname, new Object[]{sessionPrivacySummary.cnameCloakedCount}, composer), composer, 0);
            renderStatChip(StringResources.formattedStringResource(R.string.summary_stat_companies, new Object[]{companyCount}, composer), composer, 0);
            renderStatChip(StringResources.formattedStringResource(R.string.summary_stat_regions, new Object[]{destinationCountryCodes.size()}, composer), composer, 0);
            // Closes the chip row, then the outer column.
            composer.endGroup(true);
            composer.endGroup(true);
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new SummaryUpdate(sessionPrivacySummary, changed, (byte) 1);
        }
    }

    /**
     * Stat surface sized by modifierChain, with EvidenceLambda drawing the label, value, icon and
     * accent colour inside a rounded bordered surface. Five arguments are tracked; 0x2493 keeps
     * bit 0 and each unchanged bit, and 9362 = 2 + 16 + 128 + 1024 + 8192 means all five are
     * unchanged.
     */
    public static final void renderStatRow(String label, String value, int iconRes, long color, ModifierChain modifierChain, ComposerContext composer, int changed) {
        composer.startRestartGroup(8797213);
        int iChanged = changed | (composer.changed(label) ? 4 : 2) | (composer.changed(value) ? 32 : 16) | (composer.changed(iconRes) ? 256 : 128) | (composer.changed(color) ? 2048 : 1024)
                | (composer.changed(modifierChain) ? 16384 : 8192);
        if ((iChanged & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconPalette iconPalette = (IconPalette) composer.consume(ThemeLocals.localPalette);
            // iChanged >> 12 & 0xe moves modifierChain's bits 13-15 down to the surface's first
            // argument.
            SurfaceFunctions.surface(modifierChain, ShapeFactory.roundedCorners(14.0F), iconPalette.surface, 0L, 0.0F, 0.0F, ThemeFactories.defaultBorder(iconPalette.border), ThemeFactories.composableLambda(1207621944, new EvidenceLambda(value, color, iconPalette, label, iconRes), composer),
                    composer, iChanged >> 12 & 0xe | 0xc00000, 56);
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart block uses another EvidenceLambda constructor that carries all five
            // arguments and the mask for re-invocation.
            scopeUpdate.block = new EvidenceLambda(label, value, iconRes, color, modifierChain, changed);
        }
    }

    /**
     * Row of three stat rows, each given ComposeScope.fillMaxWidth(1.0F): bytes sent and bytes
     * received, both formatted with HostnameUtils.formatBytes, and the total call count, each with
     * its own icon and palette colour.
     */
    public static final void renderTrafficStats(SessionPrivacySummary sessionPrivacySummary, ComposerContext composer, int changed) {
        composer.startRestartGroup(690907694);
        if ((((composer.changedInstance(sessionPrivacySummary) ? 4 : 2) | changed) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconPalette iconPalette = (IconPalette) composer.consume(ThemeLocals.localPalette);
            FillElement fillElement = androidx.compose.foundation.layout.c.a;
            RowPolicy rowPolicy = RowLayouts.rowMeasurePolicy(new SpacingArrangement(6.0F), AlignmentPresets.topVertical, composer, 6);
            int compoundKeyHash = composer.compoundKeyHash;
            LocalMap localMap = composer.currentCompositionLocalMap();
            ModifierChain materialized = ModifierUtils.materialize(composer, fillElement);
            NodeFactory.Instance.getClass();
            NodeConstructor constructor = ComposeNodes.Constructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            FontListener.applySetter(composer, ComposeNodes.SetMeasurePolicy, rowPolicy);
            FontListener.applySetter(composer, ComposeNodes.SetLocalMap, localMap);
            ConfigSource setCompoundKeyHash = ComposeNodes.SetCompoundKeyHash;
            if (composer.inserting || !HostnameUtils.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                CommonHelpers.updateNodeIndex(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash);
            }
            FontListener.applySetter(composer, ComposeNodes.SetModifier, materialized);
            renderStatRow(StringResources.stringResource(R.string.label_outgoing, composer), HostnameUtils.formatBytes(sessionPrivacySummary.totalBytesSent), R.drawable.ic_arrow_up_dark, iconPalette.outgoingColor, ComposeScope.fillMaxWidth(1.0F), composer, 0);
            renderStatRow(StringResources.stringResource(R.string.label_incoming, composer), HostnameUtils.formatBytes(sessionPrivacySummary.totalBytesReceived), R.drawable.ic_arrow_down_dark, iconPalette.incomingColor, ComposeScope.fillMaxWidth(1.0F), composer,
                    0);
            renderStatRow(StringResources.stringResource(R.string.label_calls, composer), String.valueOf(sessionPrivacySummary.totalCalls), R.drawable.ic_calls_pulse_dark, iconPalette.callsColor, ComposeScope.fillMaxWidth(1.0F),
                    composer, 0);
            composer.endGroup(true);
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new SummaryUpdate(sessionPrivacySummary, changed, (byte) 2);
        }
    }

    // Packs start into the high and end into the low 32 bits.
    public static final long packTextRange(int start, int end) {
        // Example: start 3 and end 7 give 0x0000000300000007, and the mask keeps end from
        // sign-extending into the high half. A negative start or end goes to
        // RangeErrors.throwRangeError with a message naming both values.
        if (start >= 0) {
            if (end >= 0) {
                int packedShift = TextRangePacking.packedShift;
                return (long) start << 32 | end & 0xffffffffL;
            }
            RangeErrors.throwRangeError("end cannot be negative. [start: ", start, ", end: ", end, 93);
            return 0L;
        }
        RangeErrors.throwRangeError("start cannot be negative. [start: ", start, ", end: ", end, 93);
        return 0L;
    }

    /**
     * Card for one app's third-party cascade: the app name with its bytes and calls, a line
     * listing primary entries or a placeholder, and warning rows for third-party and CNAME-cloaked
     * entries that appear only when those lists are non-empty. Text before the first ':' in each
     * line is styled by parseAnnotatedText.
     */
    public static final void renderCascadeCard(ThirdPartyCascade cascadeInfo, ComposerContext composer, int changed) {
        composer.startRestartGroup(-431874568);
        if (((changed | (composer.changedInstance(cascadeInfo) ? 4 : 2)) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconPalette iconPalette = (IconPalette) composer.consume(ThemeLocals.localPalette);
            FillElement fillElement = androidx.compose.foundation.layout.c.a;
            ModifierChain cardModifier = androidx.compose.foundation.layout.b.d(HostnameUtils.border(androidx.compose.foundation.a.a(HostnameUtils.clip(fillElement,
                    ShapeFactory.roundedCorners(10.0F)), iconPalette.cardBackground, ThemeFactories.rectangleShape), 1.0F, iconPalette.border, ShapeFactory.roundedCorners(10.0F)), 9.0F, 7.0F);
            ColumnPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(new SpacingArrangement(4.0F), AlignmentPresets.startHorizontal, composer, 6);
            int compoundKeyHash = composer.compoundKeyHash;
            LocalMap localMap = composer.currentCompositionLocalMap();
            ModifierChain materialized = ModifierUtils.materialize(composer, cardModifier);
            NodeFactory.Instance.getClass();
            NodeConstructor constructor = ComposeNodes.Constructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ConfigSource setMeasurePolicy = ComposeNodes.SetMeasurePolicy;
            FontListener.applySetter(composer, setMeasurePolicy, columnPolicy);
            ConfigSource setLocalMap = ComposeNodes.SetLocalMap;
            FontListener.applySetter(composer, setLocalMap, localMap);
            ConfigSource setCompoundKeyHash = ComposeNodes.SetCompoundKeyHash;
            if (composer.inserting || !HostnameUtils.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                CommonHelpers.updateNodeIndex(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash);
            }
            ConfigSource setModifier = ComposeNodes.SetModifier;
            FontListener.applySetter(composer, setModifier, materialized);
            VerticalAlign centerVertical = AlignmentPresets.centerVertical;
            RowPolicy headerRowPolicy = RowLayouts.rowMeasurePolicy(IntrinsicPolicies.centerTop, centerVertical, composer, 48);
            int headerKeyHash = composer.compoundKeyHash;
            LocalMap headerLocalMap = composer.currentCompositionLocalMap();
            ModifierChain headerModifier = ModifierUtils.materialize(composer, fillElement);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            FontListener.applySetter(composer, setMeasurePolicy, headerRowPolicy);
            FontListener.applySetter(composer, setLocalMap, headerLocalMap);
            if (composer.inserting || !HostnameUtils.areEqual(composer.rememberedValue(), headerKeyHash)) {
                CommonHelpers.updateNodeIndex(headerKeyHash, composer, headerKeyHash, setCompoundKeyHash);
            }
            FontListener.applySetter(composer, setModifier, headerModifier);
            ModifierChain weighted = ComposeScope.fillMaxWidth(1.0F);
            RowPolicy nameRowPolicy = RowLayouts.rowMeasurePolicy(new SpacingArrangement(5.0F), centerVertical, composer, 54);
            int nameRowKeyHash = composer.compoundKeyHash;
            LocalMap nameRowLocalMap = composer.currentCompositionLocalMap();
            ModifierChain nameRowModifier = ModifierUtils.materialize(composer, weighted);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            FontListener.applySetter(composer, setMeasurePolicy, nameRowPolicy);
            FontListener.applySetter(composer, setLocalMap, nameRowLocalMap);
            if (composer.inserting || !HostnameUtils.areEqual(composer.rememberedValue(), nameRowKeyHash)) {
                CommonHelpers.updateNodeIndex(nameRowKeyHash, composer, nameRowKeyHash, setCompoundKeyHash);
            }
            FontListener.applySetter(composer, setModifier, nameRowModifier);
            IconImage appsPainter = PainterResources.painterResource(R.drawable.ic_apps_dark, 0, composer);
            long iconTint = iconPalette.iconTint;
            BaseModifier modifier = BaseModifier.Companion;
            IconFunctions.icon(appsPainter, null, androidx.compose.foundation.layout.c.e(modifier, 13.0F), iconTint, composer, 432, 0);
            String appName = cascadeInfo.app;
            List cnameChain = cascadeInfo.cloaked;
            List thirdPartyChain = cascadeInfo.thirdParty;
            List primaryChain = cascadeInfo.primary;
            TextFunctions.text(appName, null, iconPalette.textPrimary, StringResources.emSize(12.5), ColorPalette.regularWeight, 0L, null, 0L, 2, false, 1, 0, null, composer, 199680, 3120, 120786);
            // Closes the name row; the metrics text below still sits in the header row.
            composer.endGroup(true);
            TextFunctions.text(StringResources.formattedStringResource(R.string.summary_cascade_app_metrics, new Object[]{HostnameUtils.formatBytes(cascadeInfo.bytes), cascadeInfo.calls}, composer), null, iconPalette.textSecondary, 0L,
                    null, 0L, null, 0L, 0, false, 0, 0, new TextStyleSpec(0L, StringResources.spSize(11), null, 0L, 16777149), composer, 0, 1572864,
                    65530);
            // Closes the header row, leaving the card column open for the chain lines.
            composer.endGroup(true);
            String primaryText;
            if (primaryChain.isEmpty()) {
                composer.startReplaceGroup(309383759);
                primaryText = StringResources.stringResource(R.string.summary_cascade_none, composer);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(309458810);
                composer.endGroup(false);
                // The total passed is the list size, so the whole chain is joined with no " +N"
                // suffix.
                primaryText = joinWithOverflow(primaryChain.size(), primaryChain);
            }
            TextFunctions.annotatedText(parseAnnotatedText(StringResources.formattedStringResource(R.string.summary_cascade_primary_prefix, new Object[]{primaryText}, composer)), null, iconPalette.textSecondary, StringResources.emSize(11.5), 0L,
                    0L, 0, false, 0, 0, null, null, null, composer, 3072, 0, 262130);
            thirdPartyChain.getClass();
            // The non-empty branch opens its own replace group and emits a row, closed inside by
            // endGroup(true); the empty branch opens an empty group instead. Either group is
            // closed by the endGroup(false) after the if.
            if (!thirdPartyChain.isEmpty()) {
                composer.startReplaceGroup(309865096);
                String thirdPartyText = joinWithOverflow(thirdPartyChain.size(), thirdPartyChain);
                RowPolicy thirdPartyRowPolicy = RowLayouts.rowMeasurePolicy(new SpacingArrangement(5.0F), centerVertical, composer, 54);
                int thirdPartyKeyHash = composer.compoundKeyHash;
                LocalMap thirdPartyLocalMap = composer.currentCompositionLocalMap();
                ModifierChain thirdPartyModifier = ModifierUtils.materialize(composer, modifier);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                FontListener.applySetter(composer, setMeasurePolicy, thirdPartyRowPolicy);
                FontListener.applySetter(composer, setLocalMap, thirdPartyLocalMap);
                if (composer.inserting || !HostnameUtils.areEqual(composer.rememberedValue(), thirdPartyKeyHash)) {
                    CommonHelpers.updateNodeIndex(thirdPartyKeyHash, composer, thirdPartyKeyHash, setCompoundKeyHash);
                }
                FontListener.applySetter(composer, setModifier, thirdPartyModifier);
                IconImage warningPainter = PainterResources.painterResource(R.drawable.ic_risk_warning, 0, composer);
                long warningTint = iconPalette.iconTint;
                IconFunctions.icon(warningPainter, null, androidx.compose.foundation.layout.c.e(modifier, 13.0F), warningTint, composer, 432, 0);
                TextFunctions.annotatedText(parseAnnotatedText(StringResources.formattedStringResource(R.string.summary_cascade_third_party_prefix, new Object[]{thirdPartyText}, composer)), null, iconPalette.thirdPartyColor,
                        StringResources.emSize(11.5), 0L, 0L, 0, false, 0, 0, null, null, null, composer, 3072, 0, 262130);
                composer.endGroup(true);
            } else {
                composer.startReplaceGroup(285258164);
            }
            composer.endGroup(false);
            cnameChain.getClass();
            // Same pattern as the third-party row, with the high-severity icon and cnameColor.
            if (!cnameChain.isEmpty()) {
                composer.startReplaceGroup(310758206);
                String cnameText = joinWithOverflow(cnameChain.size(), cnameChain);
                RowPolicy cnameRowPolicy = RowLayouts.rowMeasurePolicy(new SpacingArrangement(5.0F), centerVertical, composer, 54);
                int cnameKeyHash = composer.compoundKeyHash;
                LocalMap cnameLocalMap = composer.currentCompositionLocalMap();
                ModifierChain cnameModifier = ModifierUtils.materialize(composer, modifier);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                FontListener.applySetter(composer, setMeasurePolicy, cnameRowPolicy);
                FontListener.applySetter(composer, setLocalMap, cnameLocalMap);
                if (composer.inserting || !HostnameUtils.areEqual(composer.rememberedValue(), cnameKeyHash)) {
                    CommonHelpers.updateNodeIndex(cnameKeyHash, composer, cnameKeyHash, setCompoundKeyHash);
                }
                FontListener.applySetter(composer, setModifier, cnameModifier);
                IconImage severityPainter = PainterResources.painterResource(R.drawable.ic_severity_high_dark, 0, composer);
                long severityTint = iconPalette.iconTint;
                IconFunctions.icon(severityPainter, null, androidx.compose.foundation.layout.c.e(modifier, 13.0F), severityTint, composer, 432, 0);
                TextFunctions.annotatedText(parseAnnotatedText(StringResources.formattedStringResource(R.string.summary_cascade_cname_prefix, new Object[]{cnameText}, composer)), null, iconPalette.cnameColor, StringResources.emSize(11.5),
                        0L, 0L, 0, false, 0, 0, null, null, null, composer, 3072, 0, 262130);
                composer.endGroup(true);
            } else {
                composer.startReplaceGroup(285258164);
            }
            composer.endGroup(false);
            // Closes the card column.
            composer.endGroup(true);
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new ContentUpdate(cascadeInfo, changed, (byte) 1);
        }
    }

    /**
     * Rounded bordered surface whose content ComposableBlock draws from the palette and the
     * summary; only the summary is tracked for skipping.
     */
    public static final void renderTitleBlock(SessionPrivacySummary sessionPrivacySummary, ComposerContext composer, int changed) {
        composer.startRestartGroup(300386590);
        if ((((composer.changedInstance(sessionPrivacySummary) ? 4 : 2) | changed) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconPalette iconPalette = (IconPalette) composer.consume(ThemeLocals.localPalette);
            RoundedShape roundedShape = ShapeFactory.roundedCorners(14.0F);
            long surfaceColor = iconPalette.surface;
            BorderSpec border = ThemeFactories.defaultBorder(iconPalette.border);
            SurfaceFunctions.surface(androidx.compose.foundation.layout.c.a, roundedShape, surfaceColor, 0L, 0.0F, 0.0F, border,
                    ThemeFactories.composableLambda(-215130973, new ComposableBlock(iconPalette, sessionPrivacySummary, (byte) 5), composer), composer, 12582918, 56);
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new SummaryUpdate(sessionPrivacySummary, changed, (byte) 0);
        }
    }

    /**
     * Puts first's raw IEEE bits in the high 32 bits and second's in the low 32; the mask keeps a
     * negative second from sign-extending. Example: 1.0f and 0.0f give 0x3F80000000000000. Raw
     * bits keep NaN payloads as they are.
     */
    public static final long packFloats(float first, float second) {
        return (long) Float.floatToRawIntBits(first) << 32 | Float.floatToRawIntBits(second) & 0xffffffffL;
    }

    // Styles the text up to and including the first ':' as a label.
    public static final AnnotatedText parseAnnotatedText(String text) {
        AnnotatedBuilder builder = new AnnotatedBuilder();
        int colonIndex = CharSequenceUtils.indexOfChar(text, ':', 0, 6);
        // A missing colon (-1) or a colon at position 0 leaves the text unstyled. Example: "Apps:
        // 3" styles "Apps:" and appends " 3" plain.
        if (colonIndex <= 0) {
            builder.append(text);
        } else {
            int styleIndex = builder.pushStyle(new SpanStyleSpec(0L, 0L, ColorPalette.regularWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531));
            // The index is moved past the colon so the colon itself is part of the styled text.
            colonIndex++;
            try {
                builder.append(text.substring(0, colonIndex));
            } finally {
                // pop runs in finally so the style is removed even if append throws, keeping the
                // builder's style stack balanced.
                builder.pop(styleIndex);
            }
            builder.append(text.substring(colonIndex));
        }
        return builder.toAnnotatedString();
    }

    /**
     * Scales color's alpha by alpha / 255 with integer division. Example: alpha 200 and an alpha
     * argument of 128 give 25600 / 255 = 100.
     */
    public static int applyAlphaFraction(int color, int alpha) {
        return ColorMath.withAlpha(color, Color.alpha(color) * alpha / 255);
    }

    /**
     * Routes a key event through a window-like chain for versions below Android P. From P, the
     * handler decides alone; for an Activity or Dialog the event passes to the action bar for the
     * menu key or the dialog's key listener, then the window, then the decor view, then
     * KeyEvent.dispatch; any other callback tries the view, then the handler. Returns false
     * whenever keyEventHandler is null.
     */
    public static boolean dispatchKeyEventCompat(KeyEventHandler keyEventHandler, View view, Window.Callback callback, KeyEvent keyEvent) {
        boolean menuHandled = false;
        if (keyEventHandler != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return keyEventHandler.onKeyEvent(keyEvent);
            }
            boolean isActivity = callback instanceof Activity;
            KeyEvent.DispatcherState noState = null;
            boolean handled = true;
            if (isActivity) {
                Activity activity = (Activity) callback;
                // The activity is told about the user interaction before any handler sees the key.
                activity.onUserInteraction();
                Window window = activity.getWindow();
                // In a window with an action bar, the menu key is offered to the action bar first.
                if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                    ActionBar actionBar = activity.getActionBar();
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null) {
                        // The reflective lookup runs once; a missing method leaves the cached
                        // Method null, and the action bar is skipped on every later call.
                        if (!onMenuKeyEventFetched) {
                            try {
                                SpacerFunctions.onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                            } catch (NoSuchMethodException e) {}
                            onMenuKeyEventFetched = true;
                        }
                        Method menuKeyMethod = SpacerFunctions.onMenuKeyEventMethod;
                        if (menuKeyMethod != null) {
                            // Reflection failures are ignored and count as not handled, so
                            // dispatch continues to the window.
                            try {
                                Object invokeResult = menuKeyMethod.invoke(actionBar, keyEvent);
                                if (invokeResult != null) {
                                    menuHandled = (Boolean) invokeResult;
                                }
                            } catch (IllegalAccessException | InvocationTargetException e) {}
                        }
                        if (menuHandled) {
                            return handled;
                        }
                    }
                }
                // Each step runs only if the one before did not consume the event: window, decor
                // view, then KeyEvent.dispatch with the activity as receiver and the decor view's
                // dispatcher state, or null when there is no decor view.
                if (!window.superDispatchKeyEvent(keyEvent)) {
                    View decorView = window.getDecorView();
                    if (!KeyDispatchHelper.dispatchKeyEventToView(decorView, keyEvent)) {
                        handled = keyEvent.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : noState,
                                activity);
                    }
                }
                return handled;
            }
            if (callback instanceof Dialog) {
                Dialog dialog = (Dialog) callback;
                // The private mOnKeyListener field is looked up once and made accessible; if it is
                // absent, the dialog's listener is never consulted.
                if (!onKeyListenerFetched) {
                    try {
                        (onKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener")).setAccessible(true);
                    } catch (NoSuchFieldException e) {}
                    onKeyListenerFetched = true;
                }
                Field listenerField = onKeyListenerField;
                DialogInterface.OnKeyListener onKeyListener;
                if (listenerField != null) {
                    try {
                        onKeyListener = (DialogInterface.OnKeyListener) listenerField.get(dialog);
                    } catch (IllegalAccessException e) {
                        onKeyListener = null;
                    }
                } else {
                    onKeyListener = null;
                }
                // A listener returning true ends dispatch with true; otherwise the dialog's window
                // chain runs the same way as the activity's.
                if (onKeyListener == null || !onKeyListener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
                    Window window = dialog.getWindow();
                    if (!window.superDispatchKeyEvent(keyEvent)) {
                        View decorView = window.getDecorView();
                        if (!KeyDispatchHelper.dispatchKeyEventToView(decorView, keyEvent)) {
                            handled = keyEvent.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : noState,
                                    dialog);
                        }
                    }
                }
                return handled;
            }
            // For other callbacks the view gets the event first, then the handler; either
            // returning true ends dispatch with true.
            if (view != null && KeyDispatchHelper.dispatchKeyEventToView(view, keyEvent) || keyEventHandler.onKeyEvent(keyEvent)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the dot product of the given row of left with the given column of right, both read as
     * 4x4 row-major. Example: row = 1 reads left[4..7] against right[column], [4 + column], [8 +
     * column] and [12 + column]. Both indices must be 0..3.
     */
    public static final float dotProductRow(float[] left, int row, float[] right, int column) {
        // row << 2 is row * 4, the first index of that row; row 2 starts at left[8].
        int rowStart = row << 2;
        float sum1 = left[rowStart] * right[column];
        float sum2 = left[rowStart + 1] * right[4 + column] + sum1;
        float sum3 = left[rowStart + 2] * right[8 + column] + sum2;
        return left[rowStart + 3] * right[12 + column] + sum3;
    }

    /**
     * separator goes between elements, never before the first, and an empty list gives "". A null
     * element appends "null", a Character appends its char, and anything else appends
     * String.valueOf.
     */
    public static String joinToStringSafe(String separator, List list) {
        StringBuilder sb = new StringBuilder();
        int size = list.size();
        int count = 0;
        for (int index = 0; index < size; index++) {
            Object element = list.get(index);
            count++;
            if (count > 1) {
                sb.append(separator);
            }
            if (element == null || element instanceof CharSequence) {
                sb.append((CharSequence) element);
            } else if (element instanceof Character) {
                sb.append(((Character) element).charValue());
            } else {
                sb.append(String.valueOf(element));
            }
        }
        return sb.toString();
    }

    public abstract void begin();

    public abstract void setPrimaryState(boolean state);

    public abstract void setSecondaryState(boolean state);

    public abstract void finish();
}
