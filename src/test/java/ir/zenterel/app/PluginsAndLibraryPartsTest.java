/*
 * Exercises the smaller plugins and library classes through the page-like helpers of
 * MainActivityTest. The plugins covered are SmsCode with a fake SMS service, ShareInbox across
 * launch and new intents, and ClipboardRead. The library parts are MenuPopupHelper's build,
 * dismiss and cascade choice, and ServiceUnbinder. The SMS test swaps a binder into Robolectric's
 * static service registry and removes it in finally, so later tests never see it.
 */
package ir.zenterel.app;

import static ir.zenterel.app.MainActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.widget.*;
import android.telephony.TelephonyManager;
import com.android.internal.telephony.ISms;
import com.getcapacitor.*;
import connection.ServiceUnbinder;
import androidx.appcompat.view.menu.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PluginsAndLibraryPartsTest {

  @Test
  public void smsCodeSendsTheCodeOfTheTokenSms() throws Exception {
    // Keeps the pending intent the plugin hands to the fake service, so the test can fire it later
    // as the platform would.
    PendingIntent[] kept = new PendingIntent[1];
    // Registered under isms, the service SmsManager reaches, so the token request lands in this
    // fake.
    ShadowServiceManager.addBinderService("isms", ISms.class, new ISms.Default() {
      @Override public String createAppSpecificSmsToken(int subId, String pkg, PendingIntent intent) {
        kept[0] = intent;
        return "tok3n";
      }

      @Override public IBinder asBinder() {
        return new Binder();
      }
    });
    try {
      MainActivity activity = start();
      List<JSObject> codes = new ArrayList<>();
      activity.getBridge().getPlugin("SmsCode").addListener("code", codes::add);
      assertEquals("tok3n", ((JSObject) call(activity.getBridge(), "SmsCode", "start")).getString("token"));
      byte[] pdu = HexFormat.of().parseHex("00040481214300004230124100000013D9775D0E1ABFC965507A0E8AC966B49A0D");
      // pdus and format are the extras Telephony.Sms.Intents.getMessagesFromIntent reads.
      kept[0].send(activity, 0, new Intent().putExtra("pdus", new Object[] {pdu}).putExtra("format", "3gpp"));
      // Lets the broadcast reach the receiver that start() registered.
      idle(0);
      assertEquals("123456", codes.get(0).getString("code"));
    } finally {
      // Both the registry entry and TelephonyManager's cached ISms are static and would otherwise
      // leak into later tests.
      ReflectionHelpers.<Map<String, ?>>getStaticField(ShadowServiceManager.class, "binderServices").remove("isms");
      ReflectionHelpers.setStaticField(TelephonyManager.class, "sISms", null);
    }
  }

  @Test
  public void shareInboxKeepsSharedTextsUntilRead() throws Exception {
    Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "first");
    // The launch intent's text is taken in load(), which sends no event.
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, share).setup();
    Bridge bridge = controller.get().getBridge();
    List<JSObject> shared = new ArrayList<>();
    bridge.getPlugin("ShareInbox").addListener("shared", shared::add);
    // A new share both queues "second" and fires a shared event.
    controller.newIntent(new Intent(share).putExtra(Intent.EXTRA_TEXT, "second"));
    // ACTION_VIEW is not ACTION_SEND, so its text is neither kept nor announced.
    controller.newIntent(new Intent(Intent.ACTION_VIEW).putExtra(Intent.EXTRA_TEXT, "not shared"));
    // read returns everything in arrival order and empties the inbox, so the next read is empty.
    assertEquals("{\"items\":[\"first\",\"second\"]}", call(bridge, "ShareInbox", "read").toString());
    assertEquals("{\"items\":[]}", call(bridge, "ShareInbox", "read").toString());
    // Only the share that came as a new intent raised an event.
    assertEquals("[{\"text\":\"second\"}]", shared.toString());
  }

  @Test
  public void clipboardReadGivesTheFirstClipOrNull() throws Exception {
    MainActivity activity = start();
    // With no clip on the clipboard, text reads as null.
    assertTrue(((JSObject) call(activity.getBridge(), "ClipboardRead", "read")).isNull("text"));
    activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("code", "hello"));
    assertEquals("hello", ((JSObject) call(activity.getBridge(), "ClipboardRead", "read")).getString("text"));
  }

  static MenuPopupHelper menuHelper() {
    MainActivity activity = start();
    MenuBuilder menu = new MenuBuilder();
    menu.add("Copy");
    menu.add("Share");
    return new MenuPopupHelper(activity, menu, activity.getBridge().getWebView(), false, 0, 0);
  }

  @Test
  public void menuPopupShowsTheTitlesDismissesAndCascadesOnWideScreens() {
    int[] dismissals = {0};
    MenuPopupHelper helper = menuHelper();
    // Counts calls of the outer listener, which must see exactly one per dismissal.
    helper.onDismissListener = () -> dismissals[0]++;
    // With useOffsets true the offset and epicenter path runs; the default test screen is too
    // narrow for cascading menus.
    helper.showPopup(10, 20, true, false);
    MenuPopup shown = helper.popup;
    assertTrue(shown instanceof StandardMenuPopup);
    assertTrue(helper.isShowing());
    PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    // The list's second item is the second title added.
    assertEquals("Share", ((ListView) window.getContentView()).getAdapter().getItem(1));
    // Dismissing the window itself must reach the helper through MenuPopupDismissListener.
    window.dismiss();
    assertNull(helper.popup);
    assertEquals(1, dismissals[0]);
    // After dismissal getPopup() builds a new popup instead of reusing the old one.
    assertNotSame(shown, helper.getPopup());
    // An 800dp by 1280dp screen is wide enough for cascading menus; a new helper is needed because
    // the old one has cached a popup again.
    RuntimeEnvironment.setQualifiers("w800dp-h1280dp");
    assertTrue(menuHelper().getPopup() instanceof CascadingMenuPopup);
  }

  @Test
  public void unbindQuietlyUnbindsAndThenThrowsNothing() {
    Application app = RuntimeEnvironment.getApplication();
    ServiceConnection connection = new ServiceConnection() {
      @Override public void onServiceConnected(ComponentName name, IBinder service) {}
      @Override public void onServiceDisconnected(ComponentName name) {}
    };
    // Binding first gives unbindQuietly a connection to release.
    app.bindService(new Intent(app, MainActivity.class), connection, Context.BIND_AUTO_CREATE);
    new ServiceUnbinder().unbindQuietly(app, connection);
    // The first call really unbinds.
    assertTrue(shadowOf(app).getUnboundServiceConnections().contains(connection));
    // From here unbinding throws IllegalArgumentException, and the second call must swallow it or
    // the test fails.
    shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
    new ServiceUnbinder().unbindQuietly(app, connection);
  }
}
