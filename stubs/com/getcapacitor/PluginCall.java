// Stand-in for Capacitor's PluginCall: the page's data in, and its result back to the caller.
package com.getcapacitor;

import java.util.concurrent.CompletableFuture;

public class PluginCall {
    private final JSObject data;
    /**
     * The result completes a Java future; Capacitor's PluginCall sends it back to the page through
     * the bridge.
     */
    public final CompletableFuture<JSObject> result = new CompletableFuture<>();

    public PluginCall(JSObject data) {
        this.data = data;
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        Object value = data.opt(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public void resolve() {
        resolve(new JSObject());
    }

    public void resolve(JSObject value) {
        result.complete(value);
    }

    public void reject(String message, String code) {
        result.completeExceptionally(new Rejection(message, code));
    }

    public static final class Rejection extends Exception {
        public final String code;

        Rejection(String message, String code) {
            super(message);
            this.code = code;
        }
    }
}
