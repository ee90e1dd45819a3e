package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tells its callback when a held button should start repeating (finger down) and when it should
 * stop (finger up or gesture cancelled).
 */
public final class RepeatTouchListener implements View.OnTouchListener {

    public interface RepeatCallback {
        void onRepeatStart();

        void onRepeatStop();
    }

    private final RepeatCallback callback;

    public RepeatTouchListener(RepeatCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setPressed(true);
                callback.onRepeatStart();
                break;
            case MotionEvent.ACTION_UP:
                view.setPressed(false);
                callback.onRepeatStop();
                view.performClick();
                break;
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                callback.onRepeatStop();
                break;
            default:
                break;
        }
        return true;
    }
}
