/*
 * Hosts the Capacitor bridge and manages the native splash, edge-to-edge drawing and window colors
 * around the web page. onCreate registers four plugins and installs the splash before
 * super.onCreate, then sets up edge-to-edge layout, legacy inset padding and a ZenterelBoot
 * JavaScript object. The splash stays while webReady is false; the page's ready() call or a
 * 10-second timer sets it, after which dissolve animates the splash away. The WebView background
 * takes the splash color so no other color shows between splash and page.
 */
package ir.zenterel.app;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.webkit.JavascriptInterface;

import androidx.activity.DarkModeDetector;
import androidx.activity.EdgeToEdge;
import androidx.activity.EdgeToEdgeApi21;
import androidx.activity.EdgeToEdgeApi26;
import androidx.activity.EdgeToEdgeApi28;
import androidx.activity.EdgeToEdgeApi29;
import androidx.activity.EdgeToEdgeApi30;
import androidx.activity.EdgeToEdgeImpl;
import androidx.activity.SystemBarStyle;
import androidx.core.splashscreen.SplashScreenImpl;
import androidx.core.splashscreen.SplashScreenImpl31;
import androidx.core.splashscreen.SplashScreenViewProvider;

import com.getcapacitor.BridgeActivity;

import kotlin.jvm.functions.Function1;

public class MainActivity extends BridgeActivity {
    // Longest time the native splash is held while waiting for the page.
    private static final long BOOT_CAP_MS = 10000L;
    // Length of the splash exit animation.
    private static final long EXIT_MS = 340L;
    /**
     * Written by ready() on a JavaScript bridge thread and by the main-thread timer, read by the
     * splash condition, hence volatile; it only ever goes from false to true.
     */
    private volatile boolean webReady = false;

    // Re-apply the splash color to the WebView background after a configuration change.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // getColor resolves rkSplashBg against the new configuration, so the background follows
        // resources that vary with it.
        getBridge().getWebView().setBackgroundColor(getColor(R.color.rkSplashBg));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        registerPlugin(ClipboardReadPlugin.class);
        registerPlugin(AppUpdatePlugin.class);
        registerPlugin(SmsCodePlugin.class);
        registerPlugin(ShareInboxPlugin.class);
        int sdk = Build.VERSION.SDK_INT;
        // Keep the native splash until the page reports ready, then dissolve it.
        SplashScreenImpl splashScreen =
            sdk >= Build.VERSION_CODES.S
                ? new SplashScreenImpl31(this)
                : new SplashScreenImpl(this);
        splashScreen.install();
        // While this condition returns true the splash library keeps the splash on screen, so it
        // cannot leave until webReady is set.
        splashScreen.setKeepOnScreenCondition(() -> !webReady);
        splashScreen.setOnExitAnimationListener(provider -> dissolve(provider));
        super.onCreate(savedInstanceState);
        // Draw edge-to-edge behind the system bars.
        Function1<Resources, Boolean> statusBarDarkMode = new DarkModeDetector(0);
        SystemBarStyle statusBarStyle = new SystemBarStyle(0, 0, statusBarDarkMode);
        Function1<Resources, Boolean> navigationBarDarkMode = new DarkModeDetector(0);
        SystemBarStyle navigationBarStyle = new SystemBarStyle(
            EdgeToEdge.DEFAULT_LIGHT_SCRIM, EdgeToEdge.DEFAULT_DARK_SCRIM, navigationBarDarkMode);
        View decorView = getWindow().getDecorView();
        boolean statusBarDark = statusBarDarkMode.invoke(decorView.getResources());
        boolean navigationBarDark = navigationBarDarkMode.invoke(decorView.getResources());
        EdgeToEdgeImpl edgeToEdge;
        // Picks the newest edge-to-edge implementation the running SDK supports, from API 30 down
        // to the API 21 fallback.
        if (sdk >= Build.VERSION_CODES.R) {
            edgeToEdge = new EdgeToEdgeApi30();
        } else if (sdk >= Build.VERSION_CODES.Q) {
            edgeToEdge = new EdgeToEdgeApi29();
        } else if (sdk >= Build.VERSION_CODES.P) {
            edgeToEdge = new EdgeToEdgeApi28();
        } else if (sdk >= Build.VERSION_CODES.O) {
            edgeToEdge = new EdgeToEdgeApi26();
        } else {
            edgeToEdge = new EdgeToEdgeApi21();
        }
        edgeToEdge.setUp(statusBarStyle, navigationBarStyle, getWindow(), decorView, statusBarDark, navigationBarDark);
        edgeToEdge.adjustLayoutInDisplayCutoutMode(getWindow());
        // Safe-area padding for WebViews too old to apply it themselves.
        LegacyWebViewInsets.install(this);
        getBridge().getWebView().setBackgroundColor(getColor(R.color.rkSplashBg));
        // Lets the page release the splash and set the window background color.
        getBridge().getWebView().addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void ready() {
                MainActivity.this.webReady = true;
            }

            @JavascriptInterface
            public void setChromeColor(String cssColor) {
                try {
                    final int argb = Color.parseColor(cssColor.trim());
                    new Handler(Looper.getMainLooper()).post(
                            () ->
                                MainActivity.this.getWindow()
                                    .setBackgroundDrawable(new ColorDrawable(argb))
                        );
                } catch (Exception ignored) {
                    // colors that can't be parsed are ignored
                }
            }
        }, "ZenterelBoot");

        // Release the splash even if the page never reports ready.
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> {
                    // If the page already called ready, this changes nothing.
                    webReady = true;
                },
                BOOT_CAP_MS
            );
    }

    /**
     * Scales the icon to 118% while the whole splash view fades to transparent over the same 340
     * ms and curve; the view is removed only when the fade ends, so it never vanishes abruptly.
     */
    private void dissolve(final SplashScreenViewProvider provider) {
        // Scale the icon up while the splash fades out.
        final View boot = provider.getView();
        final View glyph = provider.getIconView();
        final PathInterpolator easeOut =
            new PathInterpolator(0.22f, 1f, 0.36f, 1f); // easeOutQuint

        glyph
            .animate()
            .scaleX(1.18f)
            .scaleY(1.18f)
            .setDuration(EXIT_MS)
            .setInterpolator(easeOut)
            .start();
        boot
            .animate()
            .alpha(0f)
            .setDuration(EXIT_MS)
            .setInterpolator(easeOut)
            .withEndAction(() -> provider.remove())
            .start();

    }


}
