/*
 * Builds MainActivity under Robolectric and checks what it sets up. The checks cover the bridge
 * and its plugins, the splash overlay and its timed dissolve, the window colour the page sets,
 * edge-to-edge bars, and safe-area padding for older WebViews. The static helpers stand in for the
 * page and are shared with the other test classes: call() runs a plugin method and waits up to 10
 * seconds, boot() invokes the ZenterelBoot script interface, and idle() advances the main looper's
 * clock.
 */
package ir.zenterel.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.*;
import androidx.activity.EdgeToEdge;
import com.getcapacitor.*;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebSettings;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  static MainActivity start() {
    // setup() runs the activity through create, start, resume and visible, so the bridge and web
    // view exist on return.
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  // The page's call of a plugin: the resolved data, or the rejection's code.
  static Object call(Bridge bridge, String plugin, String method, String... keysAndValues) throws Exception {
    JSObject data = new JSObject();
    // Arguments come as key, value pairs; an odd count throws on the last key.
    for (int k = 0; k < keysAndValues.length; k += 2) data.put(keysAndValues[k], keysAndValues[k + 1]);
    PluginCall call = new PluginCall(data);
    bridge.call(plugin, method, call);
    try {
      // A plugin that never settles makes this throw TimeoutException after 10 seconds.
      return call.result.get(10, TimeUnit.SECONDS);
    } catch (ExecutionException e) {
      // A rejection completes the future exceptionally with a PluginCall.Rejection, and its code
      // is returned so callers can compare strings such as "unavailable".
      return ((PluginCall.Rejection) e.getCause()).code;
    }
  }

  static void idle(long ms) {
    // Runs the main-looper tasks that fall within the next ms milliseconds of the paused clock,
    // which drives the splash timers.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  // The page's script calling the ZenterelBoot interface.
  static void boot(MainActivity activity, String method, Object arg) throws Exception {
    // Fetches the object the activity added to the web view under the name ZenterelBoot.
    Object boot = shadowOf(activity.getBridge().getWebView()).getJavascriptInterface("ZenterelBoot");
    for (Method m : boot.getClass().getMethods()) {
      if (m.getName().equals(method)) {
        m.setAccessible(true);
        // Every public method with that name is invoked: one with no parameters gets no argument,
        // and any other gets arg alone.
        m.invoke(boot, m.getParameterCount() == 0 ? new Object[0] : new Object[] {arg});
      }
    }
  }

  @Test
  public void startsWithTheBridgeAndFourPlugins() throws Exception {
    MainActivity activity = start();
    Bridge bridge = activity.getBridge();
    // Before the page is ready, the web view shows the splash background colour.
    assertEquals(activity.getColor(R.color.rkSplashBg), shadowOf(bridge.getWebView()).getBackgroundColor());
    assertTrue(call(bridge, "ClipboardRead", "read") instanceof JSObject);
    assertTrue(call(bridge, "AppUpdate", "info") instanceof JSObject);
    assertTrue(call(bridge, "ShareInbox", "read") instanceof JSObject);
    // SmsCode start rejects as unavailable here; PluginsAndLibraryPartsTest registers an SMS
    // service to make it succeed.
    assertEquals("unavailable", call(bridge, "SmsCode", "start"));
    // A name with no plugin method behind it gives UNIMPLEMENTED.
    assertEquals("UNIMPLEMENTED", call(bridge, "SmsCode", "read"));
  }

  static ViewGroup splash(MainActivity activity) {
    ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
    // The splash is taken to be the decor's last child, lying over the content.
    return (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
  }

  @Test
  public void splashIsHeldUntilReadyOrTheCapThenDissolves() throws Exception {
    MainActivity activity = start();
    ViewGroup splash = splash(activity);
    // A second activity that is never told it is ready, used to check the time cap.
    ViewGroup capped = splash(start());
    // Two seconds without ready leave the splash in place.
    idle(2000);
    assertNotNull(splash.getParent());
    boot(activity, "ready", null);
    idle(500);
    // Within 500 ms of ready, the splash's first child has grown to 1.18 times its size, and the
    // splash has faded to 0 and been removed.
    assertEquals(1.18f, splash.getChildAt(0).getScaleX(), 0.001f);
    assertEquals(0f, splash.getAlpha(), 0f);
    assertNull(splash.getParent());
    // The unready splash survives 2.5 seconds (2000 + 500 ms) but not 10.5 seconds (+ 8000 ms), so
    // its cap lies between the two.
    assertNotNull(capped.getParent());
    idle(8000);
    assertNull(capped.getParent());
  }

  @Test
  public void setChromeColorColoursTheWindowAndIgnoresBadColours() throws Exception {
    MainActivity activity = start();
    // The valid colour comes first; rgb(...) and null must be ignored, or the single check after
    // the loop would fail.
    for (String colour : new String[] {"#FF112233", "rgb(1,2,3)", null}) {
      boot(activity, "setChromeColor", colour);
      // idle(0) runs whatever the call posted to the main thread before the next colour is sent.
      idle(0);
    }
    assertEquals(0xFF112233, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
  }

  @Test
  public void configurationChangeReappliesTheSplashColour() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    // Red is a marker: only a reapplication after the change brings back the splash colour.
    activity.getBridge().getWebView().setBackgroundColor(Color.RED);
    RuntimeEnvironment.setQualifiers("+night");
    controller.configurationChange();
    // The same instance means the activity handles the change itself instead of being recreated.
    assertSame(activity, controller.get());
    assertEquals(activity.getColor(R.color.rkSplashBg), shadowOf(activity.getBridge().getWebView()).getBackgroundColor());
  }

  @Test
  public void drawsEdgeToEdgeWithTheDayAndNightScrims() {
    Window window = start().getWindow();
    // Content is laid out behind the bars because the decor does not fit system windows.
    assertFalse(window.decorFitsSystemWindows());
    assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
    assertEquals(EdgeToEdge.DEFAULT_LIGHT_SCRIM, window.getNavigationBarColor());
    assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS, window.getAttributes().layoutInDisplayCutoutMode);
    RuntimeEnvironment.setQualifiers("+night");
    // An activity started after switching to night gets the dark navigation scrim.
    assertEquals(EdgeToEdge.DEFAULT_DARK_SCRIM, start().getWindow().getNavigationBarColor());
  }

  static int paddingAfterInsets(Intent launch) {
    // Sends a 50-pixel status-bar inset to a freshly built decor and returns the top padding it
    // ends with.
    View decor = Robolectric.buildActivity(MainActivity.class, launch).setup().get().getWindow().getDecorView();
    WindowInsets passedOn = decor.dispatchApplyWindowInsets(new WindowInsets.Builder()
        .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 50, 0, 0)).build());
    // When padding is applied, the status-bar inset must be consumed so it is not counted a second
    // time further down.
    if (decor.getPaddingTop() > 0) assertEquals(0, passedOn.getInsets(WindowInsets.Type.statusBars()).top);
    return decor.getPaddingTop();
  }

  @Test
  public void oldOrForcedWebViewsGetSafeAreaPadding() {
    // A user agent naming Chrome 126 counts as an old WebView and gets padding; one naming 140
    // does not.
    ShadowWebSettings.setDefaultUserAgent("Mozilla/5.0 Chrome/126.0.6478.122 Mobile");
    assertEquals(50, paddingAfterInsets(null));
    ShadowWebSettings.setDefaultUserAgent("Mozilla/5.0 Chrome/140.0.7339.51 Mobile");
    assertEquals(0, paddingAfterInsets(null));
    Intent forced = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
        .putExtra("zenterel_force_legacy_insets", true);
    // The extra forces padding even though the user agent still names Chrome 140.
    assertEquals(50, paddingAfterInsets(forced));
  }
}
