/*
 * Stand-in for androidx.core's ContextCompat, which no registry here serves as a jar: only the
 * member that the app calls, handing on to the framework's own call.
 */
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        // This stub calls the framework method directly, which exists only from API 23; androidx
        // instead checks through the process id and uid and rejects a null permission.
        return context.checkSelfPermission(permission);
    }
}
