// Stand-in (androidx.appcompat MenuPopup, shrunk): a PopupWindow listing the menu's titles.
package i;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public abstract class u {
    private m_2 menu;
    private View anchor;
    private PopupWindow.OnDismissListener onDismiss;
    private int gravity;
    private int x;
    private int y;
    private PopupWindow window;
    /** The epicenter that the popup's transitions start from. */
    public Rect b;

    u(m_2 menu, View anchor) {
        this.menu = menu;
        this.anchor = anchor;
    }

    public void l(m_2 menu) {
        this.menu = menu;
    }

    public void r(PopupWindow.OnDismissListener listener) {
        onDismiss = listener;
    }

    public void n(View anchor) {
        this.anchor = anchor;
    }

    // The presenter callback, forced icons and the title: this stand-in shows the titles alone.
    public void c(x_2 callback) {}

    public void o(boolean forceShowIcon) {}

    public void s(boolean showTitle) {}

    public void p(int gravity) {
        this.gravity = gravity;
    }

    public void q(int x) {
        this.x = x;
    }

    public void t(int y) {
        this.y = y;
    }

    public void d() {
        ListView list = new ListView(anchor.getContext());
        list.setAdapter(new ArrayAdapter<>(anchor.getContext(), android.R.layout.simple_list_item_1, menu.titles));
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setEpicenterBounds(b);
        window.setOnDismissListener(onDismiss);
        window.showAsDropDown(anchor, x, y, gravity);
    }

    public boolean b() {
        return window != null && window.isShowing();
    }
}
