package org.cydelix;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Reports horizontal swipes: a fling to the left is direction 3, to the right direction 4.
 * Vertical flings are left to whoever gets the touch next.
 */
public class GestureDetection extends GestureDetector.SimpleOnGestureListener {

	public interface SimpleGestureListener {
		void onSwipe(int direction);
	}

	public final static int SWIPE_LEFT = 3;
	public final static int SWIPE_RIGHT = 4;
	private final static int SWIPE_MIN_DISTANCE = 20;

	private GestureDetector detector;
	private SimpleGestureListener listener;
	private boolean swiped;

	public GestureDetection(Context context, SimpleGestureListener listener) {
		this.detector = new GestureDetector(context, this);
		this.listener = listener;
	}

	/**
	 * A touch that ends a swipe is turned into ACTION_CANCEL, so that no other detector seeks
	 * on it a second time.
	 */
	public void onTouchEvent(MotionEvent event) {
		swiped = false;
		detector.onTouchEvent(event);
		if (swiped) {
			event.setAction(MotionEvent.ACTION_CANCEL);
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		float dx = e2.getX() - e1.getX();
		if (Math.abs(dx) <= SWIPE_MIN_DISTANCE || Math.abs(dx) <= Math.abs(e2.getY() - e1.getY())) {
			return false;
		}
		swiped = true;
		listener.onSwipe(dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
		return true;
	}
}
