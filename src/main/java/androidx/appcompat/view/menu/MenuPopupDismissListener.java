package androidx.appcompat.view.menu;

import android.widget.PopupWindow;

/**
 * MenuPopupHelper's own dismiss listener: clears its cached popup and tells its listener.
 */
public final class MenuPopupDismissListener implements PopupWindow.OnDismissListener {
    private final MenuPopupHelper helper;

    public MenuPopupDismissListener(MenuPopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        helper.onDismiss();
    }
}
