/*
 * Stand-in that does nothing: CreateNewThemeActivity.onCreate calls b.r.a_2.e(this) first, and no
 * library can be told from that shortened name, so there is nothing real to stand in for.
 */
package b.r;

import android.app.Activity;

public final class a_2 {

    private a_2() {
    }

    /** Does nothing. */
    public static void e(Activity activity) {
    }
}
