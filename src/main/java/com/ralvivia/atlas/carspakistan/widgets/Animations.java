/*
 * Builds a TranslateAnimation between screen positions read from two views and shows the
 * destination view when it starts; the caller must attach and start the returned animation.
 */
package com.ralvivia.atlas.carspakistan.widgets;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;

public class Animations
{


	public static Animation fromAtoB(View from, final View to, int duration){
		int fromLocation[] = {0,0};
		from.getLocationOnScreen(fromLocation);
		// The start point shifts right by half the width and up by half the height, so a view at
		// (100,300) sized 40x20 starts at (120,290).
		fromLocation[0] += from.getWidth() / 2;
		fromLocation[1] -= from.getHeight() / 2;

		int toLocation[] = {0,0};
		to.getLocationOnScreen(toLocation);

		Animation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, (float) fromLocation[0], Animation.ABSOLUTE, (float) toLocation[0],
				Animation.ABSOLUTE, (float) fromLocation[1], Animation.ABSOLUTE, (float) toLocation[1]);
		translateAnimation.setDuration(duration);
		translateAnimation.setInterpolator(new AnticipateOvershootInterpolator(1));
		translateAnimation.setAnimationListener(new Animation.AnimationListener(){
			@Override public void onAnimationEnd(Animation animation) { }
			@Override public void onAnimationRepeat(Animation animation){ }

			@Override public void onAnimationStart(Animation animation){
				// The destination keeps the caller's visibility until the animation begins.
				to.setVisibility(View.VISIBLE);
			}
		});
		return translateAnimation;
	}
}
