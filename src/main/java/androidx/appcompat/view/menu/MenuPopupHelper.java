package androidx.appcompat.view.menu;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import ir.zenterel.app.R;

/**
 * Builds its popup lazily in getPopup(), caches it in popup, and drops it in onDismiss();
 * internalOnDismissListener is created before the fields it reads are assigned.
 */
public class MenuPopupHelper {
    public final MenuPopupDismissListener internalOnDismissListener;
    public final Context context;
    public final MenuBuilder menu;
    public PopupWindow.OnDismissListener onDismissListener;
    public View anchorView;
    public final int defStyleAttr;
    public final boolean isOverflowMenu;
    public MenuPopup popup;
    public MenuPresenter.Callback presenterCallback;
    public boolean forceShowIcon;
    public int dropDownGravity = Gravity.START;
    public MenuPopupHelper(
            Context context,
            MenuBuilder menu,
            View anchorView,
            boolean isOverflowMenu,
            int defStyleAttr,
            int defStyleRes) {

        this.internalOnDismissListener = new MenuPopupDismissListener(this);

        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.isOverflowMenu = isOverflowMenu;
        this.defStyleAttr = defStyleAttr;
    }

    /**
     * presenterCallback, forceShowIcon and dropDownGravity are copied into the popup only here, so
     * values set after the first build don't reach the cached popup until onDismiss() clears it.
     */
    public final MenuPopup getPopup() {
        if (popup == null) {
            // Pick the popup type from the smallest side of the display
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            // The shorter of the real width and height makes the choice the same in portrait and
            // landscape.
            int smallestWidth = Math.min(point.x, point.y);
            MenuPopup menuPopup;
            if (smallestWidth >= context.getResources().getDimensionPixelSize(R.dimen.cascading_menus_min_smallest_width)) {
                menuPopup = new CascadingMenuPopup(
                        context,
                        anchorView,
                        defStyleAttr,
                        isOverflowMenu);
            } else {
                menuPopup = new StandardMenuPopup(
                        context,
                        menu,
                        anchorView,
                        defStyleAttr,
                        isOverflowMenu);
            }
            // Set up the popup with the menu, listeners and placement.
            menuPopup.addMenu(menu);
            menuPopup.setOnDismissListener(internalOnDismissListener);
            menuPopup.setAnchorView(anchorView);
            menuPopup.setCallback(presenterCallback);
            menuPopup.setForceShowIcon(forceShowIcon);
            menuPopup.setGravity(dropDownGravity);

            popup = menuPopup;
        }
        return popup;
    }

    /**
     * Never builds a popup; false until getPopup() has run.
     */
    public final boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /**
     * Clearing popup first means a listener that shows again gets a newly built popup.
     */
    public void onDismiss() {
        popup = null;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public final void showPopup(
            int x,
            int y,
            boolean useOffsets,
            boolean showTitle) {
        final MenuPopup menuPopup = getPopup();
        menuPopup.setShowTitle(showTitle);

        if (useOffsets) {
            // START resolves to RIGHT under a right-to-left anchor, so x is shifted left
            // by the anchor width.
            if ((Gravity.getAbsoluteGravity(dropDownGravity, anchorView.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK)
                    == Gravity.RIGHT) {
                x -= anchorView.getWidth();
            }
            menuPopup.setHorizontalOffset(x);
            menuPopup.setVerticalOffset(y);
            // A 48dp square centred on (x, y); at density 2.0, halfSize is 48, giving a 96-pixel
            // square.
            int halfSize = (int) (48 * context.getResources().getDisplayMetrics().density / 2);
            menuPopup.epicenterBounds = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
        }
        menuPopup.show();
    }
}
