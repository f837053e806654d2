package core;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a widget's touches into callbacks: every event to onTouch, a press to onStart, a fling to
 * the swipe of its larger axis, a single tap to onTap, and a horizontal swipe that goes out past
 * SWIPE_DISTANCE and comes back within it before the finger lifts to onSwipeBack.
 */
public abstract class TouchListener implements View.OnTouchListener {

    public static final int SWIPE_DISTANCE = 100;
    public static final int SWIPE_VELOCITY = 100;

    public final GestureDetector detector;
    public float downX;
    public boolean wentOut;

    public TouchListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (Math.abs(dx) > SWIPE_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY) {
                        if (dx > 0) onSwipeRight(); else onSwipeLeft();
                    }
                } else if (Math.abs(dy) > SWIPE_DISTANCE && Math.abs(velocityY) > SWIPE_VELOCITY) {
                    if (dy > 0) onSwipeDown(); else onSwipeUp();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        onTouch(event);
        float dx = Math.abs(event.getX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onStart();
                downX = event.getX();
                wentOut = false;
                break;
            case MotionEvent.ACTION_MOVE:
                wentOut |= dx > SWIPE_DISTANCE;
                break;
            case MotionEvent.ACTION_UP:
                if (wentOut && dx < SWIPE_DISTANCE) onSwipeBack();
                break;
        }
        return detector.onTouchEvent(event);
    }

    public void onTouch(MotionEvent event) {
    }

    public void onStart() {
    }

    public void onTap() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    public void onSwipeBack() {
    }
}
