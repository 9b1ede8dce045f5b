/*
 * Drives the AppUpdate plugin through the page's call path against a local HTTPS server that
 * serves a fixed 300,000-byte APK. Together the tests cover info, downloads with resume, checksum
 * checks, cancel, clean and install. serve() makes a self-signed key with keytool, trusts it
 * process-wide through the default socket factory, and records the Range header of every request;
 * stop() puts the factory back. Setting gate freezes the server after the first half, so a test
 * can act while a download is still running.
 */
package ir.zenterel.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.getcapacitor.JSObject;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.security.*;
import java.util.*;
import java.util.concurrent.*;
import javax.net.ssl.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUpdatePluginTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  static final byte[] APK = new byte[300_000];
  final List<String> ranges = new CopyOnWriteArrayList<>();
  volatile CompletableFuture<Void> gate; // while set, the server stops halfway until it opens
  HttpsServer server;
  String sha;
  SSLSocketFactory defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
  MainActivity activity = MainActivityTest.start();
  File updates = new File(activity.getCacheDir(), "updates");

  // An HTTPS server on this machine that honours Range and answers 416 past the end.
  @Before
  public void serve() throws Exception {
    // Seed 4 makes the bytes, and so sha, the same on every run.
    new Random(4).nextBytes(APK);
    // HexFormat.of() gives lower-case hex; the second download in downloadsWithProgress passes it
    // upper-cased.
    sha = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(APK));
    File keys = new File(tmp.getRoot(), "keys");
    new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "EC",
        "-ext", "SAN=ip:127.0.0.1", "-dname", "CN=t", "-keystore", keys.getPath(), "-storepass", "secret").start().waitFor();
    KeyStore store = KeyStore.getInstance(keys, "secret".toCharArray());
    KeyManagerFactory kmf = KeyManagerFactory.getInstance("PKIX");
    kmf.init(store, "secret".toCharArray());
    TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX");
    // Trusting the same store that holds the server key makes the client accept the self-signed
    // certificate.
    tmf.init(store);
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
    // The default is process-wide, so the plugin's HttpsURLConnection trusts this server too.
    HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
    // Port 0 takes a free port, which download() reads back from the server address.
    server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(ssl));
    server.createContext("/", ex -> {
      String range = ex.getRequestHeaders().getFirst("Range");
      ranges.add(String.valueOf(range));
      // Every non-digit is stripped, so "bytes=150000-" gives 150000; only open-ended ranges are
      // understood.
      int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
      // A start at or past the end gets 416 with no body, as a partial file longer than the APK
      // would.
      if (from >= APK.length) {
        ex.sendResponseHeaders(416, -1);
        ex.close();
        return;
      }
      // Length is what remains from from: 300000 − 150000 = 150000 for a resume at the midpoint.
      ex.sendResponseHeaders(range == null ? 200 : 206, APK.length - from);
      // The midpoint, or from itself when resuming beyond it: from=0 gives 150000, while
      // from=200000 gives 200000 and an empty first write.
      int half = Math.max(from, APK.length / 2);
      try (OutputStream out = ex.getResponseBody()) {
        out.write(APK, from, half - from);
        out.flush();
        // Flushed first, the first half reaches the client; the handler then waits until the test
        // completes the gate or 10 seconds pass.
        if (gate != null) gate.completeOnTimeout(null, 10, TimeUnit.SECONDS).join();
        out.write(APK, half, APK.length - half);
      }
    });
    server.start();
  }

  @After
  public void stop() {
    HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
    shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
    server.stop(0);
  }

  Object app(String method, String... keysAndValues) throws Exception {
    return MainActivityTest.call(activity.getBridge(), "AppUpdate", method, keysAndValues);
  }

  // The size of the file downloaded, or the rejection's code.
  Object download(String sha, String name) throws Exception {
    String url = "https://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
    Object result = app("download", "url", url, "sha256", sha, "name", name);
    // getLong gives a Long, so a success equals 300_000L; a rejection is already the code string
    // returned by MainActivityTest.call.
    return result instanceof JSObject ? (Object) ((JSObject) result).getLong("size") : result;
  }

  @Test
  public void infoTellsTheVersion() throws Exception {
    assertEquals("{\"versionCode\":4,\"versionName\":\"1.3.0\",\"debug\":false,\"channel\":\"direct\",\"sdk\":35,\"canInstall\":false}", app("info").toString());
  }

  @Test
  public void downloadsWithProgressReusesTheFileAndCleans() throws Exception {
    List<JSObject> progress = new CopyOnWriteArrayList<>();
    activity.getBridge().getPlugin("AppUpdate").addListener("progress", progress::add);
    // A name containing ../ ends up as zenterel.apk, which is why the next download under that
    // name finds the file.
    assertEquals(300_000L, download(sha, "../x.apk"));
    assertEquals("{\"received\":300000,\"total\":300000}", progress.get(progress.size() - 1).toString());
    // Upper-case hex is accepted, and the finished file with a matching checksum is reused, so
    // ranges keeps only the first request.
    assertEquals(300_000L, download(sha.toUpperCase(), "zenterel.apk"));
    assertEquals(1, ranges.size());
    // Only the finished file remains, with no .part beside it.
    assertArrayEquals(new String[] {"zenterel.apk"}, updates.list());
    app("clean");
    assertArrayEquals(new String[0], updates.list());
  }

  @Test
  public void badRequestsAndChecksumMismatchesReject() throws Exception {
    // A non-https URL and a checksum that is not 64 hex digits both give bad-request.
    assertEquals("bad-request", app("download", "url", "http://127.0.0.1/a.apk", "sha256", sha));
    assertEquals("bad-request", app("download", "url", "https://127.0.0.1/a.apk", "sha256", "abc"));
    // A well-formed but wrong checksum rejects with checksum and leaves no file, partial or
    // complete, in updates.
    assertEquals("checksum", download("0".repeat(64), "a.apk"));
    assertArrayEquals(new String[0], updates.list());
  }

  @Test
  public void staleLongPartialGets416AndStartsOver() throws Exception {
    updates.mkdirs();
    // This partial is 10 bytes longer than the APK, so the resume asks for bytes=300010-, gets
    // 416, and starts over without Range (recorded as "null").
    new FileOutputStream(new File(updates, "zenterel.apk.part")).write(new byte[APK.length + 10]);
    assertEquals(300_000L, download(sha, null));
    assertEquals(List.of("bytes=300010-", "null"), ranges);
  }

  @Test
  public void cancelKeepsThePartialThatCleanSparesAndResumeCompletes() throws Exception {
    // Holds the server after 150000 bytes so the download is still running while the test acts.
    gate = new CompletableFuture<>();
    CountDownLatch halfway = new CountDownLatch(1);
    activity.getBridge().getPlugin("AppUpdate").addListener("progress", e -> halfway.countDown());
    // download() blocks until the call settles, so it runs off the test thread.
    Future<Object> first = ForkJoinPool.commonPool().submit(() -> download(sha, null));
    // Any progress event means the first half has arrived.
    assertTrue(halfway.await(10, TimeUnit.SECONDS));
    // While a download runs, another is refused with busy, even for this URL without a port.
    assertEquals("busy", app("download", "url", "https://127.0.0.1/a.apk", "sha256", sha));
    // clean during a download must spare the .part file, as kept > 0 shows below.
    app("clean");
    app("cancel");
    // Opening the gate lets the server finish writing so the cancelled download can return.
    gate.complete(null);
    assertEquals("cancelled", first.get());
    long kept = new File(updates, "zenterel.apk.part").length();
    assertTrue(kept > 0);
    gate = null;
    assertEquals(300_000L, download(sha, null));
    // The resume starts at exactly the length kept; ranges.get(0) is the first request's "null".
    assertEquals("bytes=" + kept + "-", ranges.get(1));
  }

  @Test
  public void installOpensTheInstallerForUpdateFilesOnlyAndSettingsOpen() throws Exception {
    updates.mkdirs();
    File apk = new File(updates, "a.apk");
    apk.createNewFile();
    new File(activity.getCacheDir(), "a.apk").createNewFile();
    // A path that climbs out of updates through .. is refused, although that file exists in the
    // cache directory.
    assertEquals("bad-request", app("install", "path", updates + "/../a.apk"));
    // Without permission to install from unknown sources the call rejects with permission.
    assertEquals("permission", app("install", "path", apk.getPath()));
    shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
    app("install", "path", apk.getPath());
    Intent intent = shadowOf(activity).getNextStartedActivity();
    // The APK is shared as a content URI from the app's FileProvider under the updates path.
    assertEquals("content://ir.zenterel.app.fileprovider/updates/a.apk", intent.getDataString());
    assertEquals("application/vnd.android.package-archive", intent.getType());
    // Exactly these two flags; the grant lets the installer read the content URI.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags());
    app("openInstallSettings");
    intent = shadowOf(activity).getNextStartedActivity();
    // Settings opens on this package's own unknown-sources page.
    assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES package:ir.zenterel.app", intent.getAction() + " " + intent.getDataString());
  }
}
