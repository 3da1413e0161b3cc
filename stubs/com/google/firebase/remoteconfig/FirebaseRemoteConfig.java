package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which cannot be had
 * here. Only the members the app calls. No server answers: fetchAndActivate() always fails, so
 * the values read are the defaults the app registered with setDefaultsAsync().
 */
public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.clear();
        defaults.putAll(defaultsMap);
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new Exception("Remote Config is not available: no fetch succeeds"));
    }

    public long getLong(String key) {
        Object value = defaults.get(key);
        // A String default such as "42" gives 0 here; Remote Config parses it to 42.
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public boolean getBoolean(String key) {
        Object value = defaults.get(key);
        // A String "true" gives false here, unlike Remote Config.
        return value instanceof Boolean && (Boolean) value;
    }
}
