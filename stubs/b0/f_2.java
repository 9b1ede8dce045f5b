// Stand-in (androidx splash screen, shrunk): the API 31+ variant; here it works as g does.
package b0;

import android.app.Activity;

public class f_2 extends g {
    public f_2(Activity activity) {
        super(activity);
    }
}
