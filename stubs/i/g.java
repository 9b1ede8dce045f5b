// Stand-in (androidx.appcompat CascadingMenuPopup, shrunk): the kind for wide screens.
package i;

import android.content.Context;
import android.view.View;

public class g extends u {
    public g(Context context, View anchor, int popupStyleAttr, boolean overflowOnly) {
        super(null, anchor);
    }
}
