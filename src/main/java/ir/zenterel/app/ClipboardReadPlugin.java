/*
 * Lets the web layer read the clipboard through the ClipboardRead plugin, resolving text with the
 * first clip item coerced to text. A missing clipboard service, no clip, an empty clip or any
 * exception give text null, so the call always resolves and never rejects.
 */
package ir.zenterel.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "ClipboardRead")
public class ClipboardReadPlugin extends Plugin {

    @PluginMethod
  public void read(PluginCall call) {
      JSObject out = new JSObject();
      try {
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        CharSequence charSequence = (clip == null || clip.getItemCount() == 0)
          ? null
          : clip.getItemAt(0).coerceToText(getContext());
        out.put("text", charSequence == null ? null : charSequence.toString());
      } catch (Exception ignored) {
        out.put("text", null);
      }
      call.resolve(out);
  }

}
