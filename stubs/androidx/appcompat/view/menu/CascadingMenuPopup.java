// Stand-in: the popup for wide screens.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.View;

public class CascadingMenuPopup extends MenuPopup {
    public CascadingMenuPopup(Context context, View anchor, int popupStyleAttr, boolean overflowOnly) {
        super(null, anchor);
    }
}
