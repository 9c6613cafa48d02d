/*
 * Static helpers that read and write single int, String and boolean values in the "DUONGCV"
 * SharedPreferences file through any given Context.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all in the one SharedPreferences file "DUONGCV". Unset values read as 0,
 * null and false.
 */
public class Prefs {
    public static final String FILE = "DUONGCV";

    /**
     * Looked up on every call. getSharedPreferences returns the same instance for the same file
     * name within a process, so every caller shares one set of values.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, Context context) {
        return prefs(context).getInt(key, 0);
    }

    public static String getString(String key, Context context) {
        return prefs(context).getString(key, null);
    }

    public static boolean getBoolean(String key, Context context) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putInt(String key, int value, Context context) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this sees the new value.
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Unlike the other setters, this one takes the Context as its first argument.
     */
    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
