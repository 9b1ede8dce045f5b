// Stand-in: a splash over the window, held while a condition says.
package androidx.core.splashscreen;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SplashScreenImpl {
    private final Activity activity;
    private KeepOnScreenCondition condition;
    private OnExitAnimationListener exitListener;

    public interface KeepOnScreenCondition {
        boolean shouldKeepOnScreen();
    }

    public interface OnExitAnimationListener {
        void onSplashScreenExit(SplashScreenViewProvider splash);
    }

    public SplashScreenImpl(Activity activity) {
        this.activity = activity;
    }

    /** Installs the splash: a full-size view over the window's content with a centred icon. */
    public void install() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout splash = new FrameLayout(activity);
        splash.setBackground(decor.getBackground().getConstantState().newDrawable());
        // Placeholder icon: a light disc.
        GradientDrawable disc = new GradientDrawable();
        disc.setShape(GradientDrawable.OVAL);
        disc.setColor(0xFF7FD1F0);
        View icon = new View(activity);
        icon.setBackground(disc);
        int size = (int) (96 * activity.getResources().getDisplayMetrics().density);
        splash.addView(icon, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        decor.addView(splash);
        SplashScreenViewProvider views = new SplashScreenViewProvider(splash, icon);
        Runnable recheck = decor::requestLayout;
        decor.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // setKeepOnScreenCondition must be called before the first draw; androidx starts
                // with a condition that is always false.
                if (condition.shouldKeepOnScreen()) {
                    // Asks for another traversal a frame later, so that the condition is read again.
                    decor.removeCallbacks(recheck);
                    decor.postDelayed(recheck, 16);
                    return false;
                }
                decor.getViewTreeObserver().removeOnPreDrawListener(this);
                // Needs an exit listener, which must remove the splash itself; androidx removes
                // the splash on its own when none is set.
                exitListener.onSplashScreenExit(views);
                return true;
            }
        });
    }

    public void setKeepOnScreenCondition(KeepOnScreenCondition condition) {
        this.condition = condition;
    }

    public void setOnExitAnimationListener(OnExitAnimationListener listener) {
        exitListener = listener;
    }
}
