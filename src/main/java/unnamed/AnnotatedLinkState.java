/*
 * Builds a styled copy of the annotated text and, during composition, places an interactive box
 * over each link in it. The constructor copies the text and applies each link's base style over
 * its range to make currentAnnotated. renderLinks then reads the link ranges from currentAnnotated
 * and gives each non-empty range a shared interaction source, a hover pointer icon, semantics and
 * a click handler. For links that define any style, it also tracks focus, hover and press flags
 * and passes them, with the styles, to observeLinkState. observeLinkState restarts a disposable
 * effect whenever any of those keys change. shiftLinkRange separately clips a range to where the
 * layout's last line ends.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AnnotatedLinkState {
	public final AnnotatedText annotatedString;
	public final MutableValueState selectedLinkState;
	public final StateMap hoverState;
	public AnnotatedText currentAnnotated;
	public AnnotatedLinkState(AnnotatedText annotatedString) {
		this.annotatedString = annotatedString;
		this.selectedLinkState = UiHelpers.newStateRecord(null, StatePolicies.defaultPolicy);
		AnnotatedTextBuilder annotator = new AnnotatedTextBuilder();
		annotator.append(annotatedString);
		// Link annotations are requested over the whole text, from 0 to its length.
		List annotations = annotatedString.linkAnnotations(annotatedString.text.length());
		int annotationCount = annotations.size();
		int annotationIndex = 0;
		for (; annotationIndex < annotationCount; ++annotationIndex) {
			AnnotationRange annotationRange = (AnnotationRange)annotations.get(annotationIndex);
			LinkStyles styles = ((LinkAnnotation)annotationRange.item).getStyles();
			// A link with no styles, or with no base style, leaves its range unstyled in the copy.
			if (styles != null) {
				SpanStyleSpec style = styles.style;
				if (style != null) {
					annotator.addStyle(style, annotationRange.start, annotationRange.end);
				}
			}
		}
		// renderLinks reads link ranges from this built copy, not from annotatedString.
		this.currentAnnotated = annotator.build();
		this.hoverState = new StateMap();
	}

	/**
	 * Finds the paragraph holding the last laid-out line and turns that line's paragraph-local end
	 * into a text offset by adding the paragraph's start index. A range starting before that
	 * offset is returned with its end clipped to it; otherwise the result is null. For example, if
	 * the last line ends at 40, the range 35..50 becomes 35..40 and the range 45..50 gives null.
	 */
	public static AnnotationRange shiftLinkRange(AnnotationRange range, LayoutResult layoutResult) {
		MultiParagraphLayout text = layoutResult.multiParagraph;
		int lastLine = text.lineCount - 1;
		text.checkLineIndex(lastLine);
		ArrayList arrayList = text.paragraphInfos;
		ParagraphInfo line = (ParagraphInfo) arrayList.get(SummaryUi.findLineIndex(lastLine, arrayList));
		ParagraphImpl layoutLine = line.paragraph;
		// The paragraph layout numbers its lines from its own first line, so the global line index
		// is converted first.
		int lineInParagraph = lastLine - line.startLineIndex;
		int lineEnd = layoutLine.layout.getLineEnd(lineInParagraph) + line.startIndex;
		int start = range.start;
		if (start < lineEnd) {
			int end = Math.min(range.end, lineEnd);
			return new AnnotationRange(start, end, range.item, range.tag);
		}
		return null;
	}

	public final void renderLinks(int changed, Composer composer) {
		composer.startRestartGroup(1154651354);
		// Bit 4 marks this instance as changed and bit 2 as unchanged. When the caller's low bits
		// are clear and this is unchanged, dirty equals 2, and the whole body can be skipped.
		int dirty = changed | (composer.changedInstance(this) ? 4 : 2);
		if ((dirty & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			LinkHandler linkHandler = (LinkHandler)composer.consume(CompositionLocals.localLinkHandler);
			AnnotatedText annotated = this.currentAnnotated;
			List list = annotated.linkAnnotations(annotated.text.length());
			int rangeCount = list.size();
			for (int index = 0; index < rangeCount; ++index) {
				AnnotationRange range = (AnnotationRange)list.get(index);
				int start = range.start;
				Object item = range.item;
				// An empty range still opens and closes a group (further down), so each index
				// keeps a group of its own.
				if (start != range.end) {
					composer.startReplaceGroup(1385536272);
					// One interaction source is remembered per link slot and shared by the hover
					// and click modifiers and by the interaction collector below.
					Object remembered = composer.rememberedValue();
					HttpsFetcher empty = ComposerEmpty.instance;
					if (remembered == empty) {
						remembered = new InteractionSourceImpl();
						composer.updateRememberedValue(remembered);
					}
					InteractionSourceImpl interactionSource = (InteractionSourceImpl)remembered;
					LinkCallback shapeCallback = new LinkCallback(this, range, (byte)25);
					UiModifier modifier = androidx.compose.foundation.a.g(androidx.compose.ui.graphics.a.a(EmptyModifier.instance, shapeCallback)
							.then(new LinkModifierElement(new LinkModifierCallback(this, range))), interactionSource);
					PointerIconImpl pointerIcon = RuntimeHelpers.linkPointerIcon;
					UiModifier linkModifier = SemanticsModifiers.semantics(modifier.then(new PointerHoverIconModifierElement(pointerIcon)), false, SemanticsBlocks.linkBlock);
					// The click handler is rebuilt when this instance, the range or the link
					// handler changes, so clicks never reach a stale handler.
					boolean handlerChanged = composer.changedInstance(this) | composer.changed(range) | composer.changedInstance(linkHandler);
					Object clickHandler = composer.rememberedValue();
					if (handlerChanged || clickHandler == empty) {
						clickHandler = new LinkClickHandler(this, range, linkHandler);
						composer.updateRememberedValue(clickHandler);
					}
					LayoutBox.render(androidx.compose.foundation.a.f(linkModifier, interactionSource, (ViewFactory)clickHandler), composer, 0);
					LinkAnnotation annotation = (LinkAnnotation)item;
					LinkStyles styles = annotation.getStyles();
					// With no style of any kind there is nothing to restyle, so no tracker or
					// effect is set up.
					if (styles == null || styles.style == null && styles.focusedStyle == null && styles.hoveredStyle == null && styles.pressedStyle == null) {
						composer.startReplaceGroup(1388165134);
						composer.endGroup(false);
					} else {
						composer.startReplaceGroup(1386296950);
						Object rememberedTracker = composer.rememberedValue();
						if (rememberedTracker == empty) {
							rememberedTracker = new InteractionTracker();
							composer.updateRememberedValue(rememberedTracker);
						}
						InteractionTracker tracker = (InteractionTracker)rememberedTracker;
						Object collectTask = composer.rememberedValue();
						if (collectTask == empty) {
							collectTask = new CollectInteractionsTask(tracker, interactionSource, null);
							composer.updateRememberedValue(collectTask);
						}
						// Keyed on the interaction source, the collect task keeps the tracker's
						// flags in step with the source's interactions.
						EffectHelpers.launchedEffect(composer, (ComposableFunction2)collectTask, interactionSource);
						IntState flags = tracker.flags;
						// Flag bits: 2 means focused, 1 means hovered and 4 means pressed. For
						// example, flags 6 read as focused and pressed but not hovered.
						Boolean focused = (flags.getIntValue() & 2) != 0;
						Boolean hovered = (flags.getIntValue() & 1) != 0;
						Boolean pressed = (flags.getIntValue() & 4) != 0;
						LinkStyles current = annotation.getStyles();
						SpanStyleSpec style = current != null ? current.style : null;
						current = annotation.getStyles();
						SpanStyleSpec focusedStyle = current != null ? current.focusedStyle : null;
						current = annotation.getStyles();
						SpanStyleSpec hoveredStyle = current != null ? current.hoveredStyle : null;
						current = annotation.getStyles();
						SpanStyleSpec pressedStyle = current != null ? current.pressedStyle : null;
						// Passing the three flags and the four styles as keys makes
						// observeLinkState restart its effect when any of them changes.
						Object[] keys = new Object[]{focused, hovered, pressed, style, focusedStyle, hoveredStyle, pressedStyle};
						boolean stateChanged = composer.changedInstance(this) | composer.changed(range);
						Object stateCallback = composer.rememberedValue();
						if (stateChanged || stateCallback == empty) {
							stateCallback = new LinkCallback(this, range, tracker);
							composer.updateRememberedValue(stateCallback);
						}
						// Moves the this-changed bits into the slot that observeLinkState reads.
						// For example, dirty = 4 becomes 4 << 6 = 256, and 256 & 896 = 256.
						this.observeLinkState(keys, (ComposableFunction1)stateCallback, composer, dirty << 6 & 896);
						composer.endGroup(false);
					}
					composer.endGroup(false);
					continue;
				}
				composer.startReplaceGroup(1388179022);
				composer.endGroup(false);
			}
		}
		RecomposeScope scope = composer.endRestartGroup();
		if (scope != null) {
			// On recomposition the same method is called again with the original changed bits.
			scope.updateBlock = new RecomposeLambda(this, changed, (byte)16);
		}
	}

	/**
	 * Collects change bits: 32 or 16 for values, 256 or 128 for this instance, and 4 if any input
	 * changed. When no input bit is set, bit 2 marks the inputs as unchanged. The body is skipped
	 * only when the result matches 146, meaning inputs, values and this are all unchanged and no
	 * caller bit 1 is set. Otherwise it builds the keys as values followed by every input and runs
	 * a disposable effect with those keys.
	 */
	public final void observeLinkState(Object[] inputs, ComposableFunction1 values, Composer composer, int changed) {
		composer.startRestartGroup(-2083052099);
		int dirty = (composer.changedInstance(values) ? 32 : 16) | changed | (composer.changedInstance(this) ? 256 : 128);
		Integer inputCount = inputs.length;
		// The per-input change checks sit in one group keyed by the input count, so arrays of
		// different lengths do not share slot positions.
		composer.startGroup(-416630839, 0, inputCount, null);
		for (Object object : inputs) {
			dirty |= composer.changedInstance(object) ? 4 : 0;
		}
		composer.endGroup(false);
		if ((dirty & 0xE) == 0) {
			dirty |= 2;
		}
		if ((dirty & 0x93) == 146 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			// Key order is values first, then inputs; a change in any key disposes the effect and
			// starts it again.
			ArrayList arrayList = new ArrayList(2);
			arrayList.add(values);
			if (inputs.length > 0) {
				arrayList.ensureCapacity(arrayList.size() + inputs.length);
				Collections.addAll(arrayList, inputs);
			}
			Object[] effectKeys = arrayList.toArray(new Object[arrayList.size()]);
			// (dirty & 0x70) == 32 means values was reported as changed, which forces a new effect
			// object.
			boolean invalid = composer.changedInstance(this) | ((dirty & 0x70) == 32);
			Object effect = composer.rememberedValue();
			if (invalid || effect == ComposerEmpty.instance) {
				effect = new DisposeLinkEffect(this, values, (byte)1);
				composer.updateRememberedValue(effect);
			}
			EffectHelpers.disposableEffect(effectKeys, (ComposableFunction1)effect, composer);
		}
		RecomposeScope scope = composer.endRestartGroup();
		if (scope != null) {
			scope.updateBlock = new ObserveLinkStateLambda(this, inputs, values, changed);
		}
	}
}
