package co.pelveno.databosapp.dataaccouterments.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener set on a row's EditText. It does not consume the touch, so the EditText can
 * still take focus. When the touch ends it calls onTouched with the row position, where the
 * adapter notes the field, so that it can focus that field again when the row is bound anew.
 */
public class OnEditTextTouched implements View.OnTouchListener {

    private final int position;

    public OnEditTextTouched(int position) {
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onTouched(position);
        }
        return false;
    }

    protected void onTouched(int position) {
    }
}
