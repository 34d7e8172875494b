package org.obrera.utils;

import android.view.View;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public class Animations {

	/**
	 * Eight steps of 166 ms make one cycle of about 1.3 s (8 × 166 = 1328). Each 5% zoom is
	 * followed by a return to normal size while tilting to 2°, 0°, -2° and 0°.
	 */
	public static AnimatorSet Balla2(final ImageView balla) {		
		final AnimatorSet animSet = new AnimatorSet();
		List<Animator> animations = new ArrayList<Animator>();
		int unit = 166;
		animations.add(Scale(balla, 1.05f, 1.05f, 0, unit));
		animations.add(RotateScale(balla,2f,1.00f,1.00f,0,unit));
		animations.add(Scale(balla, 1.05f, 1.05f, 0, unit));
		animations.add(RotateScale(balla,0f,1.00f,1.00f,0,unit));
		animations.add(Scale(balla, 1.05f, 1.05f, 0, unit));
		animations.add(RotateScale(balla,-2f,1.00f,1.00f,0,unit));
		animations.add(Scale(balla, 1.05f, 1.05f, 0, unit));		
		animations.add(RotateScale(balla,0f,1.00f,1.00f,0,unit));	
		
		animSet.playSequentially(animations);
		// Riavvia la sequenza al termine, in loop
		animSet.addListener(new Animator.AnimatorListener() {			
			private boolean mCanceled = false;

			public void onAnimationStart(Animator arg0) {
			}
			
			public void onAnimationRepeat(Animator arg0) {
			}
			
			// Restarting on end makes the dance repeat until it is cancelled: cancel also ends it.
			public void onAnimationEnd(Animator arg0) {
				if (!mCanceled) animSet.start();
				mCanceled = false;
			}
			
			public void onAnimationCancel(Animator arg0) {
				mCanceled = true;
			}
		});
		animSet.start();
		return animSet;
	}
	
	/**
	 * Fa uno zoom di destScaleX e destScaleY
	 * @param view la view da fare lo zoom
	 * @param destScaleX di quanto rifare lo zoom in orizzontale [ quando 1.00 la view torna alla dimensione normale ]
	 * @param destScaleY di quanto rifare lo zoom in verticale [ quando 1.00 la view torna alla dimensione normale ]
	 * @return l'insieme di animazioni create
	 */
	private static AnimatorSet Scale(View view, float destScaleX,float destScaleY, int offset, int duration) {
		// Only the end value is given, so each step starts from the view's current scale and
		// continues from where the previous step stopped.
		ObjectAnimator zoomin1 = ObjectAnimator.ofFloat(view, "scaleX",destScaleX);
		ObjectAnimator zoomin2 = ObjectAnimator.ofFloat(view, "scaleY",destScaleY);
		zoomin1.setDuration(duration);
		zoomin2.setDuration(duration);
		zoomin1.setStartDelay(offset);
		zoomin2.setStartDelay(offset);
		AnimatorSet animSet = new AnimatorSet();
		animSet.play(zoomin1).with(zoomin2); 
		return animSet;		
	}
	
	private static ObjectAnimator Rotate(View view, float to, int offset, int duration) {
		ObjectAnimator animation1 = ObjectAnimator.ofFloat(view,"rotation",to);
		animation1.setStartDelay(offset);
		animation1.setDuration(duration);
		return animation1;
	}
	
	private static AnimatorSet RotateScale(View view, float rotationTo, float destScaleX,float destScaleY, int offset, int duration) {
		AnimatorSet animSet = Scale(view,destScaleX,destScaleY, 0, duration);
		// Rotation runs alongside the scale pair. The set's duration then overrides each child's
		// duration.
		animSet.playTogether(Rotate(view, rotationTo, 0, duration));
		animSet.setStartDelay(offset);
		animSet.setDuration(duration);
		return animSet;
	}	
}
