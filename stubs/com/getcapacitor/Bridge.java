// Stand-in for Capacitor's Bridge: holds the WebView and routes the page's calls to plugins by name.
package com.getcapacitor;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.getcapacitor.annotation.CapacitorPlugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Bridge {
    final Activity activity;
    private final WebView webView;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();

    Bridge(Activity activity, WebView webView, List<Class<? extends Plugin>> types) throws ReflectiveOperationException {
        this.activity = activity;
        this.webView = webView;
        for (Class<? extends Plugin> type : types) {
            Plugin plugin = type.getDeclaredConstructor().newInstance();
            plugin.bridge = this;
            // Needs @CapacitorPlugin on every type; Capacitor also accepts the older
            // @NativePlugin.
            plugins.put(type.getAnnotation(CapacitorPlugin.class).name(), plugin);
            plugin.load();
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /** The page's call of a plugin method; unknown names reject with "UNIMPLEMENTED". */
    public void call(String pluginName, String methodName, PluginCall call) {
        Plugin plugin = plugins.get(pluginName);
        for (Method method : plugin == null ? new Method[0] : plugin.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(PluginMethod.class)) {
                try {
                    // Runs the method on the caller's thread; Capacitor's Bridge posts plugin
                    // calls to its own background thread.
                    method.invoke(plugin, call);
                } catch (ReflectiveOperationException e) {
                    call.reject(String.valueOf(e.getCause()), "EXCEPTION");
                }
                return;
            }
        }
        call.reject(pluginName + "." + methodName + " is not implemented", "UNIMPLEMENTED");
    }

    void onNewIntent(Intent intent) {
        plugins.values().forEach(plugin -> plugin.handleOnNewIntent(intent));
    }
}
