// Stand-in (androidx.appcompat MenuPopup, shrunk): shows a menu's titles in a PopupWindow at an
// anchor; g and d0_2 are its cascading and standard kinds.
package i;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public abstract class u {
    private final Context context;
    private m_2 menu;
    private View anchor;
    private PopupWindow.OnDismissListener onDismiss;
    private int gravity;
    private int x;
    private int y;
    private PopupWindow window;
    /** The epicenter that the popup's transitions start from. */
    public Rect b;

    u(Context context, m_2 menu, View anchor) {
        this.context = context;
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

    /** The presenter callback, the forced icons and the title: this stand-in shows titles alone. */
    public void c(x_2 callback) {
    }

    public void o(boolean forceShowIcon) {
    }

    public void p(int gravity) {
        this.gravity = gravity;
    }

    public void s(boolean showTitle) {
    }

    public void q(int x) {
        this.x = x;
    }

    public void t(int y) {
        this.y = y;
    }

    /** Shows the menu's titles at the anchor. */
    public void d() {
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, menu.titles));
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setEpicenterBounds(b);
        window.setOnDismissListener(onDismiss);
        window.showAsDropDown(anchor, x, y, gravity);
    }

    public boolean b() {
        return window != null && window.isShowing();
    }
}
