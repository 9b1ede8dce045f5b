package ir.zenterel.app;

import android.content.Intent;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps, in arrival order, the text that other apps share into this one until the page reads it.
 */
@CapacitorPlugin(name = "ShareInbox")
public class ShareInboxPlugin extends Plugin {

  private final List<String> inbox = new ArrayList<>();

  @Override
  public void load() {
    take(getActivity().getIntent());
  }

  @Override
  protected void handleOnNewIntent(Intent intent) {
    String text = take(intent);
    if (text != null) {
      JSObject ev = new JSObject();
      ev.put("text", text);
      notifyListeners("shared", ev);
    }
  }

  // Returns the text kept, or null for an intent that isn't an ACTION_SEND with text.
  private synchronized String take(Intent intent) {
    if (intent == null || !Intent.ACTION_SEND.equals(intent.getAction())) return null;
    String text = intent.getStringExtra(Intent.EXTRA_TEXT);
    if (text != null) inbox.add(text);
    return text;
  }

  @PluginMethod
  public synchronized void read(PluginCall call) {
    JSObject res = new JSObject();
    res.put("items", new JSONArray(inbox));
    inbox.clear();
    call.resolve(res);
  }

}
