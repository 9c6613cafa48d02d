/*
 * Static helpers. createIntent makes an intent for an action with one string extra, and broadcast
 * sends it to every receiver registered for that action. Each builder helper appends a value, a
 * separator, a value and a second separator, and returns the same builder so calls chain.
 * finishRow adds the last value and a suffix and returns the text.
 */
package common;

import android.content.Context;
import android.content.Intent;

/**
 * Intents with one String extra, the broadcasts that send them, and the text builders that the
 * seed rows and hex colours are made with.
 */
public class ActionIntents {

    /**
     * No component is set, so the intent is implicit.
     */
    public static Intent createIntent(String action, String key, String value) {
        Intent intent = new Intent(action);
        intent.putExtra(key, value);
        return intent;
    }

    public static void broadcast(String action, String key, String value, Context context) {
        context.sendBroadcast(createIntent(action, key, value));
    }

    /**
     * Example: startRow("(", "a", ",", "b", ",") gives "(a,b,", and finishRow with "c" and ")"
     * then gives "(a,b,c)".
     */
    public static StringBuilder startRow(String prefix, String a, String separator, String b, String separator2) {
        StringBuilder builder = new StringBuilder(prefix);
        return appendColors(builder, a, separator, b, separator2);
    }

    public static StringBuilder appendColors(StringBuilder builder, String a, String separator, String b, String separator2) {
        return builder.append(a).append(separator).append(b).append(separator2);
    }

    public static StringBuilder appendStringAndInt(StringBuilder builder, String a, String separator, int b, String separator2) {
        return builder.append(a).append(separator).append(b).append(separator2);
    }

    public static StringBuilder appendIntPair(StringBuilder builder, int a, String separator, int b, String separator2) {
        return builder.append(a).append(separator).append(b).append(separator2);
    }

    public static StringBuilder appendIntAndString(StringBuilder builder, int a, String separator, String b, String separator2) {
        return builder.append(a).append(separator).append(b).append(separator2);
    }

    public static String finishRow(StringBuilder builder, String last, String suffix) {
        return builder.append(last).append(suffix).toString();
    }
}
