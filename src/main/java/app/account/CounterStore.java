/*
 * Thin typed wrapper over SharedPreferences that reads with caller defaults and writes each change
 * through its own asynchronous apply. The store is either the default preferences file or a named
 * private file, opened from the application context unless a Context is passed.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class CounterStore {

    private final SharedPreferences preferences;

    public CounterStore() {
        // The first two constructors need AppContext created, since its context is null before
        // that.
        preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
    }

    public CounterStore(String file) {
        this(file, AppContext.getContext());
    }

    public CounterStore(String file, Context context) {
        preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public long getExpireTime(String key) {
        // Zero when the key is absent.
        return preferences.getLong(key, 0);
    }

    public void putExpireTime(String key, long time) {
        preferences.edit().putLong(key, time).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
