// Stand-in: the API 31+ splash screen; here it works as SplashScreenImpl does.
package androidx.core.splashscreen;

import android.app.Activity;

public class SplashScreenImpl31 extends SplashScreenImpl {
    public SplashScreenImpl31(Activity activity) {
        super(activity);
    }
}
