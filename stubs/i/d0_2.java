// Stand-in (androidx.appcompat StandardMenuPopup, shrunk): the kind for narrow screens.
package i;

import android.content.Context;
import android.view.View;

public class d0_2 extends u {
    public d0_2(Context context, m_2 menu, View anchor, int popupStyleAttr, boolean overflowOnly) {
        super(menu, anchor);
    }
}
