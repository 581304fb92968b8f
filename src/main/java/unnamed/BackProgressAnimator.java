/*
 * Drives a view's back-progress animation. The constructor reads an edge gap and a maximum
 * vertical translation from resources. The release animator brings scale back to 1 and translation
 * back to 0 on this view. The display corner radius is worked out once and cached.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;

import com.draroza.R;

public final class BackProgressAnimator extends BackProgressBase {
	public final float minEdgeGap;
	public final float maxTranslationY;

	public Rect initialBounds;
	public Rect currentBounds;

	public float progress;
	/**
	 * Stays null until the first call to getCornerRadius; after that the cached value is returned
	 * even if the view moves.
	 */
	public Integer cachedCornerRadius;

	public BackProgressAnimator(View view) {
		super(view);
		Resources resources = view.getResources();
		minEdgeGap = resources.getDimension(R.dimen.m3_back_progress_main_container_min_edge_gap);
		maxTranslationY = resources.getDimension(R.dimen.m3_back_progress_main_container_max_translation_y);
	}

	/**
	 * The listener is given the view passed in, which need not be the animated this.view.
	 */
	public final AnimatorSet createReleaseAnimator(View view) {
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(ObjectAnimator.ofFloat(this.view, View.SCALE_X, new float[]{1.0F}), ObjectAnimator.ofFloat(this.view, View.SCALE_Y, new float[]{1.0F}), ObjectAnimator.ofFloat(this.view, View.TRANSLATION_X, new float[]{0.0F}), ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Y, new float[]{0.0F}));
		animatorSet.addListener(new ViewAnimatorListener(view, (byte) 10));
		return animatorSet;
	}

	/**
	 * Uses the largest radius among the four display corners. For example, corners of 40, 0, 30
	 * and 30 give 40. The result is 0 when the view is not at the top of the screen, when the
	 * platform is older than Android 12 (S), or when there are no root insets.
	 */
	public final int getCornerRadius() {
		Integer cornerRadius = this.cachedCornerRadius;
		if (cornerRadius == null) {
			int[] location = new int[2];
			this.view.getLocationOnScreen(location);
			int radius = 0;
			// Display corner radii are only read for a view placed at the top of the screen
			if (location[1] == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				WindowInsets windowInsets = this.view.getRootWindowInsets();
				if (windowInsets != null) {
					RoundedCorner topLeft = windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
					int topLeftRadius = topLeft != null ? topLeft.getRadius() : 0;
					RoundedCorner topRight = windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
					int topRadius = Math.max(topLeftRadius, topRight != null ? topRight.getRadius() : 0);
					RoundedCorner bottomLeft = windowInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
					int bottomLeftRadius = bottomLeft != null ? bottomLeft.getRadius() : 0;
					RoundedCorner bottomRight = windowInsets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
					int bottomRightRadius = bottomRight != null ? bottomRight.getRadius() : 0;
					radius = Math.max(topRadius, Math.max(bottomLeftRadius, bottomRightRadius));
				}
			}
			cornerRadius = radius;
			this.cachedCornerRadius = cornerRadius;
		}
		return cornerRadius;
	}
}
