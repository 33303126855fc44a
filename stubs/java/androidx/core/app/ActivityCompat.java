/*
 * Stand-in for androidx.core's ActivityCompat, which no registry here serves as a jar: only the
 * member that the app calls, handing on to the framework's own call.
 */
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // This stub only calls the framework method, unlike androidx, which also rejects null or
        // empty permission names and answers directly below API 23.
        activity.requestPermissions(permissions, requestCode);
    }
}
