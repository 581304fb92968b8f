/*
 * Listens to the ViewPropertyAnimator of one item animation. When the animation ends, it detaches
 * itself from the animator, tells the ItemAnimator the holder is finished, drops the holder from
 * the removal list (phase 0) or the add list (phase 1), and calls finishWhenDone. The two
 * constructors take the same four arguments with view and animator swapped, and that order alone
 * picks the phase.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Finishes an item animation on the dispatcher. The phase selects which
 * running-animation list the view holder is removed from and when the
 * view's alpha is reset.
 */
public final class DispatchAnimatorListener extends AnimatorListenerAdapter {

    /**
     * 0 for the constructor taking the animator before the view, 1 for the one taking the view
     * first; no other value is set.
     */
    public final byte phase;

    public final View view;
    public final ItemAnimator dispatcher;
    public final ViewHolder viewHolder;
    public final ViewPropertyAnimator animator;

    /** Resets the view's alpha when the animation ends. */
    public DispatchAnimatorListener(ItemAnimator dispatcher, ViewHolder viewHolder, ViewPropertyAnimator animator, View view) {
        this.phase = 0;
        this.dispatcher = dispatcher;
        this.viewHolder = viewHolder;
        this.animator = animator;
        this.view = view;
    }

    /** Resets the view's alpha when the animation is cancelled. */
    public DispatchAnimatorListener(ItemAnimator dispatcher, ViewHolder viewHolder, View view, ViewPropertyAnimator animator) {
        this.phase = 1;
        this.dispatcher = dispatcher;
        this.viewHolder = viewHolder;
        this.view = view;
        this.animator = animator;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Both branches only call getClass, so the only effect is a NullPointerException if
        // dispatcher is null.
        switch (phase) {
            case 0:
                dispatcher.getClass();
                break;
            case 1:
                dispatcher.getClass();
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ViewPropertyAnimator anim = this.animator;
        ViewHolder vh = this.viewHolder;
        ItemAnimator dispatcher = this.dispatcher;

        switch (phase) {
            case 0: {
                // Clearing the listener first keeps later animations on the same view from calling
                // back into this one.
                anim.setListener(null);
                view.setAlpha(1.0f);
                dispatcher.dispatchFinished(vh);
                // Phase 0 bookkeeping: alpha reset, finish notice, removal from removeAnimations,
                // then finishWhenDone.
                dispatcher.removeAnimations.remove(vh);
                dispatcher.finishWhenDone();
                break;
            }
            case 1: {
                anim.setListener(null);
                // Phase 1 leaves alpha to onAnimationCancel and removes the holder from
                // addAnimations.
                dispatcher.dispatchFinished(vh);
                dispatcher.addAnimations.remove(vh);
                dispatcher.finishWhenDone();
                break;
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (phase) {
            case 1:
                // onAnimationEnd still runs after a cancel, so the phase-1 bookkeeping happens
                // either way; this only makes the cancelled view fully opaque.
                view.setAlpha(1.0f);
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }
}
