// Stand-in (androidx.core splash screen): the API 31+ variant; here it works as SplashScreenImpl does.
package androidx.core.splashscreen;

import android.app.Activity;

public class SplashScreenImpl31 extends SplashScreenImpl {
    public SplashScreenImpl31(Activity activity) {
        super(activity);
    }
}
