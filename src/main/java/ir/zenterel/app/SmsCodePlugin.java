/*
 * Asks the platform for an app-specific SMS token in start() and hands it to the page. When an SMS
 * carrying that token arrives, the platform fires the pending intent back to a receiver registered
 * on the first start(). onSms() then joins the message parts and sends the first 4-to-8-digit code
 * as a "code" event. Later start() calls reuse the receiver, and request code 0 with
 * FLAG_UPDATE_CURRENT keeps a single pending intent for the package.
 */
package ir.zenterel.app;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A one-time code from the SMS that carries this app's token, without SMS permissions.
 */
@CapacitorPlugin(name = "SmsCode")
public class SmsCodePlugin extends Plugin {

  private static final String ACTION = "ir.zenterel.app.SMS_CODE";
  // The first run of 4 to 8 digits, not part of a longer run.
  private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,8}(?!\\d)");

  private BroadcastReceiver receiver;

  @PluginMethod
  public void start(PluginCall call) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      // Older devices and any failure below both reject with the code unavailable, so the page can
      // handle them alike.
      call.reject("sms tokens need API 26", "unavailable");
      return;
    }
    try {
      Context context = getContext();
      // The receiver is registered once per plugin instance; later calls only ask the platform for
      // a token again.
      if (receiver == null) {
        receiver = new BroadcastReceiver() {
          @Override
          public void onReceive(Context c, Intent intent) {
            onSms(intent);
          }
        };
        // The pending intent is sent with this app's own identity, so a receiver that is not
        // exported still gets it.
        context.registerReceiver(receiver, new IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED);
      }
      // Mutable, so that the platform can add the message to it.
      Intent back = new Intent(ACTION).setPackage(context.getPackageName());
      PendingIntent pending = PendingIntent.getBroadcast(context, 0, back,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
      JSObject res = new JSObject();
      res.put("token", SmsManager.getDefault().createAppSpecificSmsToken(pending));
      call.resolve(res);
    } catch (Exception e) {
      // String.valueOf turns a null exception message into the text "null" rather than passing
      // null.
      call.reject(String.valueOf(e.getMessage()), "unavailable");
    }
  }

  private void onSms(Intent intent) {
    StringBuilder text = new StringBuilder();
    // A long SMS arrives as several parts; joining them first lets a code that is split across
    // parts still match.
    for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
      text.append(message.getMessageBody());
    }
    Matcher code = CODE.matcher(text);
    // find() takes the earliest match. In "ref 1234567890, code 123456" the lookarounds reject
    // every 4-to-8-digit slice of the ten-digit run, so 123456 is sent.
    if (code.find()) {
      JSObject ev = new JSObject();
      ev.put("code", code.group());
      notifyListeners("code", ev);
    }
  }

}
