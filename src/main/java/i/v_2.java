package i;

import android.widget.PopupWindow;

/**
 * w_2's own dismiss listener: clears its cached popup and tells its listener.
 */
public final class v_2 implements PopupWindow.OnDismissListener {
    private final w_2 a;

    public v_2(w_2 helper) {
        this.a = helper;
    }

    @Override
    public void onDismiss() {
        a.c();
    }
}
