package co.pelveno.databosapp.dataaccouterments.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener set on a row's EditText. It does not consume the touch, so the EditText can
 * still take focus.
 */
public class OnEditTextTouched implements View.OnTouchListener {

    public OnEditTextTouched(int position) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
