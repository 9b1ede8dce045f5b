// Stand-in for Capacitor's Plugin base class: context, events to the page, lifecycle hooks.
package com.getcapacitor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class Plugin {
    Bridge bridge;
    private final Map<String, List<Consumer<JSObject>>> listeners = new ConcurrentHashMap<>();

    public Context getContext() {
        return bridge.activity;
    }

    public Activity getActivity() {
        return bridge.activity;
    }

    public void load() {
    }

    protected void handleOnNewIntent(Intent intent) {
    }

    /**
     * Takes Java callbacks; in Capacitor the page registers its listeners through a plugin call
     * named addListener.
     */
    public void addListener(String event, Consumer<JSObject> listener) {
        listeners.computeIfAbsent(event, e -> new CopyOnWriteArrayList<>()).add(listener);
    }

    protected void notifyListeners(String event, JSObject data) {
        for (Consumer<JSObject> listener : listeners.getOrDefault(event, List.of())) {
            listener.accept(data);
        }
    }
}
