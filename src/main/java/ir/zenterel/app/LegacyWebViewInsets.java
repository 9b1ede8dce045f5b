package ir.zenterel.app;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;

import androidx.core.view.d2_2;
import androidx.core.view.m0_2;
import androidx.core.view.m1_2;
import androidx.core.view.n1_2;
import androidx.core.view.o1_2;
import androidx.core.view.p1;
import androidx.core.view.q1_2;
import androidx.core.view.r1_2;

import w.c_2;

/**
 * Restores safe-area padding for old WebViews.
 *
 * <p>When the WebView's major version is below
 * {@link #WEBVIEW_WITH_SAFE_AREA_FIX}, this installs an inset listener on the
 * decor view that pads it by the system-bar and display-cutout insets and
 * then consumes those insets.
 */
final class LegacyWebViewInsets {
  private LegacyWebViewInsets() {
  }

  private static final String FORCE_EXTRA = "zenterel_force_legacy_insets";

  /**
   * First WebView major version that needs no extra padding.
   */
  private static final int WEBVIEW_WITH_SAFE_AREA_FIX = 140;

  /**
   * Marker in the default user agent that precedes the WebView major version.
   */
  private static final String UA_MARKER = "Chrome/";

  public static void install(Activity activity) {
    // A result of 0 (unknown) is below the threshold, so padding is installed.
    int webView = webViewMajorVersion(activity);
    boolean forced = activity.getIntent().getBooleanExtra(FORCE_EXTRA, false);
    boolean needed = forced || webView < WEBVIEW_WITH_SAFE_AREA_FIX;
    if (!needed) return;

    Log.i(
      "ZenterelInsets",
      "legacy safe-area padding ON ("
        + "webview="
        + webView
        + ", forced="
        + forced
        + ")"
    );

    View decor = activity.getWindow().getDecorView();
    m0_2.i(decor, LegacyWebViewInsets::applyLegacyPadding);
  }

  /**
   * Pads the decor view, then returns insets with those types zeroed so views below don't apply
   * them again.
   */
  private static d2_2 applyLegacyPadding(View view, d2_2 insets) {
    // 647: system bars and display cutout
    c_2 safeArea = insets.a.f(647);
    view.setPadding(safeArea.a, safeArea.b, safeArea.c, safeArea.d);

    int sdk = Build.VERSION.SDK_INT;
    r1_2 consumed;
    if (sdk >= 34) {
      consumed = new q1_2(insets);
    } else if (sdk >= 31) {
      consumed = new p1(insets);
    } else if (sdk >= 30) {
      consumed = new o1_2(insets);
    } else if (sdk >= 29) {
      consumed = new n1_2(insets);
    } else {
      consumed = new m1_2(insets);
    }
    // Zeroes exactly the types applied as padding above.
    consumed.c(
      647,
      c_2.b(0, 0, 0, 0)
    );
    return consumed.b();
  }

  /**
   * Best-effort: returns 0 if it can't be determined, which is safe because
   * {@link #install} then falls back to applying the workaround.
   */
  private static int webViewMajorVersion(Activity activity) {
    try {
      String ua = WebSettings.getDefaultUserAgent(activity);
      int start = ua.indexOf(UA_MARKER);
      if (start < 0) return 0;
      int i = start + UA_MARKER.length();
      int version = 0;
      // Reads digits right after the marker: "Chrome/126.0.6478.122" gives 126; no digits gives 0.
      while (i < ua.length() && Character.isDigit(ua.charAt(i))) {
        version = version * 10 + (ua.charAt(i) - '0');
        i++;
      }
      return version;
    } catch (Exception e) {
      return 0;
    }
  }

}
