/*
 * Lets the web layer, through the AppUpdate plugin, read the app's version, download an APK into a
 * cache subfolder and hand it to the system installer. download checks the request and starts one
 * background thread that runs fetch. fetch resumes a partial file with an HTTP Range request,
 * streams it while sending throttled progress events, checks its SHA-256 and renames it into
 * place. The running and cancelled flags are shared between that thread and the cancel and clean
 * calls. install accepts only a file lying directly in that cache folder.
 */
package ir.zenterel.app;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@CapacitorPlugin(name = "AppUpdate")
public class AppUpdatePlugin extends Plugin {

  /**
   * Used for both the connect and the read timeout, so a transfer that stalls fails after 20
   * seconds without data.
   */
  private static final int TIMEOUT_MS = 20000;
  private static final String DIR = "updates";

  /**
   * Both flags are read on the "zenterel-update" thread and written from plugin calls, so volatile
   * keeps them visible across threads.
   */
  private volatile boolean running = false;
  private volatile boolean cancelled = false;

  /**
   * If the package lookup throws, versionCode becomes 0 and versionName an empty string, and the
   * call still resolves.
   */
  @PluginMethod
  public void info(PluginCall call) {
    JSObject res = new JSObject();
    try {
      PackageInfo pi = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // getLongVersionCode exists from Android P; older releases only have the int field,
        // widened here so both branches put a long.
        res.put("versionCode", pi.getLongVersionCode());
      } else {
        res.put("versionCode", (long) pi.versionCode);
      }
      res.put("versionName", pi.versionName);
    } catch (Exception e) {
      res.put("versionCode", 0);
      res.put("versionName", "");
    }
    res.put("debug", BuildConfig.DEBUG);
    res.put("channel", BuildConfig.CHANNEL);
    res.put("sdk", Build.VERSION.SDK_INT);
    res.put("canInstall", canInstall());
    call.resolve(res);
  }

  /**
   * Rejects with bad-request unless url is https and sha256 is exactly 64 hex digits in either
   * case; the digest is lowercased to match what hash returns. A name that fails safeName silently
   * becomes zenterel.apk.
   */
  @PluginMethod
  public void download(PluginCall call) {
    String url = call.getString("url");
    String sha = call.getString("sha256");
    String name = safeName(call.getString("name", "zenterel.apk"));

    if (url == null || !url.startsWith("https://") || sha == null || !sha.matches("(?i)[0-9a-f]{64}")) {
      call.reject("bad request", "bad-request");
      return;
    }
    if (running) {
      call.reject("already downloading", "busy");
      return;
    }

    // cancelled is reset so that a cancel left over from an earlier download does not stop this
    // one.
    running = true;
    cancelled = false;
    new Thread(() -> runDownload(url, sha.toLowerCase(), name, call), "zenterel-update").start();
  }

  @PluginMethod
  public void cancel(PluginCall call) {
    // Only sets the flag, and resolves even when nothing runs; fetch stops at its next chunk and
    // keeps the partial file for a later resume.
    cancelled = true;
    call.resolve();
  }

  /**
   * Runs on the background thread and settles the call once: with path and size, with the
   * UpdateError's code, or with network for any other exception.
   */
  private void runDownload(String url, String sha, String name, PluginCall call) {
    try {
      File file = fetch(url, sha, name, true);
      JSObject res = new JSObject();
      res.put("path", file.getAbsolutePath());
      res.put("size", file.length());
      // Also cleared before each answer, so that a call made on hearing it isn't busy.
      running = false;
      call.resolve(res);
    } catch (UpdateError e) {
      running = false;
      call.reject(e.getMessage(), e.code);
    } catch (Exception e) {
      running = false;
      call.reject(String.valueOf(e.getMessage()), "network");
    } finally {
      running = false;
    }
  }

  public static final class UpdateError extends Exception {
    final String code;

    public UpdateError(String message, String code) {
      super(message);
      this.code = code;
    }
  }

  /**
   * retry is true only on the first attempt, so a 416 answer restarts from zero at most once; a
   * second 416 fails as http 416.
   */
  private File fetch(String url, String sha, String name, boolean retry)
    throws UpdateError, IOException, NoSuchAlgorithmException {
    File dir = new File(getContext().getCacheDir(), DIR);
    if (!dir.isDirectory() && !dir.mkdirs()) {
      throw new UpdateError("no cache folder", "space");
    }

    File file = new File(dir, name);
    if (file.isFile() && sha.equals(hash(file))) return file; // already here

    File part = new File(dir, name + ".part");
    // Removes older downloads and also a same-named file whose digest did not match, keeping only
    // the partial that can be resumed.
    File[] all = dir.listFiles();
    if (all != null) {
      for (File f : all) {
        if (!f.equals(part)) f.delete(); // everything but the current partial
      }
    }

    long have = part.isFile() ? part.length() : 0;
    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
    conn.setConnectTimeout(TIMEOUT_MS);
    conn.setReadTimeout(TIMEOUT_MS);
    conn.setRequestProperty("Accept-Encoding", "identity");
    // A 5000-byte partial sends Range: bytes=5000-, asking for byte 5000 onward.
    if (have > 0) conn.setRequestProperty("Range", "bytes=" + have + "-");

    try {
      int code = conn.getResponseCode();
      if (code == 416 && retry) { // stale partial, start over
        part.delete();
        return fetch(url, sha, name, false);
      }
      if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
        throw new UpdateError("http " + code, "network");
      }
      // A 200 answer carries the whole file despite the Range header, so have drops to 0 and the
      // partial is overwritten instead of appended to.
      if (code != HttpURLConnection.HTTP_PARTIAL) {
        have = 0;
      }

      long len = conn.getContentLengthLong();
      // Resuming at 5000 with a content length of 95000 gives total 100000; an unknown length
      // gives -1, which the progress events pass on.
      long total = len < 0 ? -1 : have + len;
      // Needs the incoming bytes plus a 1 MiB margin to be free; an unknown length skips the
      // check.
      if (len > 0 && dir.getUsableSpace() < len + (1 << 20)) {
        throw new UpdateError("no space", "space");
      }

      byte[] buf = new byte[1 << 16];
      try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(part, have > 0)) {
        long last = 0;
        int n;
        while ((n = in.read(buf)) != -1) {
          if (cancelled) throw new UpdateError("cancelled", "cancelled");
          out.write(buf, 0, n);
          have += n;
          long now = System.currentTimeMillis();
          // At most one progress event per 100 ms; the call after the loop always reports the
          // final count.
          if (now - last >= 100) {
            progress(have, total);
            last = now;
          }
        }
      }
      progress(have, total);
    } finally {
      conn.disconnect();
    }

    // The digest covers the whole partial, bytes from earlier runs included, so a corrupted resume
    // is deleted and the next attempt starts fresh.
    if (!sha.equals(hash(part))) {
      part.delete();
      throw new UpdateError("checksum mismatch", "checksum");
    }
    if (!part.renameTo(file)) {
      throw new UpdateError("could not keep the file", "space");
    }
    return file;
  }

  private void progress(long received, long total) {
    JSObject ev = new JSObject();
    ev.put("received", received);
    ev.put("total", total);
    notifyListeners("progress", ev);
  }

  /**
   * Reads in 64 KiB chunks and returns 64 lowercase hex digits.
   */
  private static String hash(File file) throws IOException, NoSuchAlgorithmException {
    MessageDigest digest = MessageDigest.getInstance("SHA-256");
    try (InputStream in = new FileInputStream(file)) {
      byte[] buf = new byte[1 << 16];
      int n;
      while ((n = in.read(buf)) != -1) digest.update(buf, 0, n);
    }
    StringBuilder hex = new StringBuilder();
    for (byte b : digest.digest()) hex.append(String.format("%02x", b));
    return hex.toString();
  }

  /**
   * Allows 1 to 64 letters, digits, dots, underscores or hyphens ending in .apk, so no path
   * separator gets through; null also becomes zenterel.apk.
   */
  private static String safeName(String name) {
    if (name == null || !name.matches("[A-Za-z0-9._-]{1,64}") || !name.endsWith(".apk")) {
      return "zenterel.apk";
    }
    return name;
  }

  @PluginMethod
  public void install(PluginCall call) {
    try {
      // Canonical paths resolve .. segments and symbolic links, so the parent check below passes
      // only for a regular file directly inside the updates folder.
      File root = new File(getContext().getCacheDir(), DIR).getCanonicalFile();
      String path = call.getString("path");
      File file = path == null ? null : new File(path).getCanonicalFile();
      if (file == null || !file.isFile() || !root.equals(file.getParentFile())) {
        call.reject("not an update file", "bad-request");
        return;
      }
      if (!canInstall()) {
        call.reject("installs not allowed", "permission");
        return;
      }

      // The read grant lets the installer open this content URI.
      Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", file);
      Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive");
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
      getContext().startActivity(intent);
      call.resolve();
    } catch (Exception e) {
      call.reject(String.valueOf(e.getMessage()), "install");
    }
  }

  /**
   * Before Android O this is always true; from O on it depends on the per-app install permission.
   */
  private boolean canInstall() {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || getContext().getPackageManager().canRequestPackageInstalls();
  }

  @PluginMethod
  public void openInstallSettings(PluginCall call) {
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Intent intent = new Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + getContext().getPackageName())
        );
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
      }
      call.resolve();
    } catch (Exception e) {
      call.reject(String.valueOf(e.getMessage()), "settings");
    }
  }

  @PluginMethod
  public void clean(PluginCall call) {
    // Deletion is skipped while a download runs so the partial being written stays; the call
    // resolves either way.
    if (!running) {
      File[] all = new File(getContext().getCacheDir(), DIR).listFiles();
      if (all != null) {
        for (File f : all) f.delete();
      }
    }
    call.resolve();
  }

}
