// Stand-in: the popup for narrow screens.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.View;

public class StandardMenuPopup extends MenuPopup {
    /**
     * Ignores the context, style attribute and overflowOnly, which androidx uses.
     */
    public StandardMenuPopup(Context context, MenuBuilder menu, View anchor, int popupStyleAttr, boolean overflowOnly) {
        super(menu, anchor);
    }
}
