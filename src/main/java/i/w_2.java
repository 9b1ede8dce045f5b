package i;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Builds its popup lazily in a(), caches it in i, and drops it in c(); k is created before the
 * fields it reads are assigned.
 */
public class w_2 {
    public final v_2 k;
    public final Context a;
    public final m_2 b;
    public PopupWindow.OnDismissListener j;
    public View e;
    public final int d;
    public final boolean c;
    public u i;
    public x_2 h;
    public boolean g;
    public int f = 8388611;
    public w_2(
            Context context,
            m_2 menu,
            View anchorView,
            boolean isOverflowMenu,
            int defStyleAttr,
            int defStyleRes) {

        this.k = new v_2(this);

        this.a = context;
        this.b = menu;
        this.e = anchorView;
        this.c = isOverflowMenu;
        this.d = defStyleAttr;
    }

    /**
     * h, g and f are copied into the popup only here, so values set after the first build don't
     * reach the cached popup until c() clears it.
     */
    public final u a() {
        if (i == null) {
            Context context = this.a;

            // Pick the popup type from the smallest side of the display
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            // The shorter of the real width and height makes the choice the same in portrait and
            // landscape.
            int smallestWidth = Math.min(point.x, point.y);
            u menuPopup;
            if (smallestWidth >= context.getResources().getDimensionPixelSize(2131099670)) {
                menuPopup = new g(
                        context,
                        e,
                        d,
                        c);
            } else {
                menuPopup = new d0_2(
                        context,
                        b,
                        e,
                        d,
                        c);
            }
            // Set up the popup with the menu, listeners and placement.
            menuPopup.l(b);
            menuPopup.r(k);
            menuPopup.n(e);
            menuPopup.c(h);
            menuPopup.o(g);
            menuPopup.p(f);

            i = menuPopup;
        }
        return i;
    }

    /**
     * Never builds a popup; false until a() has run.
     */
    public final boolean b() {
        return i != null && i.b();
    }

    /**
     * Clearing i first means a listener that shows again gets a newly built popup.
     */
    public void c() {
        i = null;
        if (j != null) {
            j.onDismiss();
        }
    }

    public final void d(
            int x,
            int y,
            boolean showTitle,
            boolean isContextMenu) {
        final u popup = a();
        popup.s(isContextMenu);

        if (showTitle) {
            // START (8388611) resolves to RIGHT under a right-to-left anchor, so x is shifted left
            // by the anchor width.
            if ((Gravity.getAbsoluteGravity(f, e.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK)
                    == Gravity.RIGHT) {
                x -= e.getWidth();
            }
            popup.q(x);
            popup.t(y);
            // A 48dp square centred on (x, y); at density 2.0, halfSize is 48, giving a 96-pixel
            // square.
            int halfSize = (int) (48 * a.getResources().getDisplayMetrics().density / 2);
            popup.b = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
        }
        popup.d();
    }
}
