// Stand-in for Capacitor's BridgeActivity: registers plugins, builds the Bridge with a WebView.
package com.getcapacitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class BridgeActivity extends Activity {
    private final List<Class<? extends Plugin>> initialPlugins = new ArrayList<>();
    private Bridge bridge;

    /** Call before onCreate, where the plugins are created. */
    public void registerPlugin(Class<? extends Plugin> plugin) {
        initialPlugins.add(plugin);
    }

    public Bridge getBridge() {
        return bridge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView loads no page here; Capacitor's Bridge serves and loads the app's bundled
        // web assets.
        WebView webView = new WebView(this);
        setContentView(webView);
        try {
            bridge = new Bridge(this, webView, initialPlugins);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        bridge.onNewIntent(intent);
    }
}
