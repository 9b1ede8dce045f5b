package ir.zenterel.app;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;

import androidx.core.graphics.Insets;
import androidx.core.view.InsetsBuilder;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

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
    ViewCompat.setOnApplyWindowInsetsListener(decor, LegacyWebViewInsets::applyLegacyPadding);
  }

  /**
   * Pads the decor view, then returns insets with those types zeroed so views below don't apply
   * them again.
   */
  private static WindowInsetsCompat applyLegacyPadding(View view, WindowInsetsCompat insets) {
    // 647: system bars and display cutout
    Insets safeArea = insets.getInsets(647);
    view.setPadding(safeArea.left, safeArea.top, safeArea.right, safeArea.bottom);

    int sdk = Build.VERSION.SDK_INT;
    InsetsBuilder consumed;
    if (sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      consumed = new InsetsBuilder.Api34(insets);
    } else if (sdk >= Build.VERSION_CODES.S) {
      consumed = new InsetsBuilder.Api31(insets);
    } else if (sdk >= Build.VERSION_CODES.R) {
      consumed = new InsetsBuilder.Api30(insets);
    } else if (sdk >= Build.VERSION_CODES.Q) {
      consumed = new InsetsBuilder.Api29(insets);
    } else {
      consumed = new InsetsBuilder.Api20(insets);
    }
    // Zeroes exactly the types applied as padding above.
    consumed.setInsets(
      647,
      Insets.of(0, 0, 0, 0)
    );
    return consumed.build();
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
