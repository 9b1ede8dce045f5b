// Stand-in: a PopupWindow listing the menu's titles.
package androidx.appcompat.view.menu;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public abstract class MenuPopup {
    private MenuBuilder menu;
    private View anchor;
    private PopupWindow.OnDismissListener onDismiss;
    private int gravity;
    private int x;
    private int y;
    private PopupWindow window;
    public Rect epicenterBounds;

    MenuPopup(MenuBuilder menu, View anchor) {
        this.menu = menu;
        this.anchor = anchor;
    }

    /**
     * Here addMenu replaces the menu; androidx's StandardMenuPopup ignores addMenu.
     */
    public void addMenu(MenuBuilder menu) {
        this.menu = menu;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismiss = listener;
    }

    public void setAnchorView(View anchor) {
        this.anchor = anchor;
    }

    // The presenter callback, forced icons and the title: this stand-in shows the titles alone.
    public void setCallback(MenuPresenter.Callback callback) {}

    public void setForceShowIcon(boolean forceShowIcon) {}

    public void setShowTitle(boolean showTitle) {}

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setHorizontalOffset(int x) {
        this.x = x;
    }

    public void setVerticalOffset(int y) {
        this.y = y;
    }

    /**
     * Builds a new focusable PopupWindow on each call that lists only the titles, while the
     * androidx popups list item views with icons, checks and submenus.
     */
    public void show() {
        ListView list = new ListView(anchor.getContext());
        list.setAdapter(new ArrayAdapter<>(anchor.getContext(), android.R.layout.simple_list_item_1, menu.titles));
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setEpicenterBounds(epicenterBounds);
        window.setOnDismissListener(onDismiss);
        window.showAsDropDown(anchor, x, y, gravity);
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }
}
