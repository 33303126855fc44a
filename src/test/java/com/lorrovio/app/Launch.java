/*
 * Runs one scripted session. Settings and extras are applied before the first screen starts,
 * inputs are typed before clicks, and await follows each click or page callback so the app's
 * main-thread work can finish. The code then prints the screen, then starts and prints each
 * activity it started, in turn.
 */
package com.lorrovio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.lorrovio.app.Utils.SettingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app with Robolectric as its host; the ordinary test run leaves it out. It stores the
 * settings -Dset.KEY=VALUE, starts -Dscreen (a class under com.lorrovio.app, else the launcher)
 * with the string extras -Dextra.NAME=VALUE, types each -Dinput.ID=TEXT, clicks -Dclick=ID,ID in
 * order, hands -Dh5=JSON to the page's androidObj, and prints each screen that it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("screen");
        // Without -Dscreen the launcher intent is used; otherwise the name is taken relative to
        // com.lorrovio.app, so screen=ui.login.LoginActivity opens the login screen.
        Intent intent = screen == null ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, "com.lorrovio.app." + screen);
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("set.")) {
                // substring(4) drops the "set." prefix, so -Dset.KEY_API=31 stores "31" under
                // KEY_API.
                SettingUtil.pullString(name.substring(4), System.getProperty(name));
            } else if (name.startsWith("extra.")) {
                intent.putExtra(name.substring(6), System.getProperty(name));
            }
        }
        Activity activity = start(intent);
        // Inputs run only after start, because the views exist only once setup has inflated the
        // layout.
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("input.")) {
                ((TextView) activity.findViewById(id(activity, name.substring(6)))).setText(System.getProperty(name));
            }
        }
        // An unset click property splits into one empty string, which the isEmpty check skips.
        for (String click : System.getProperty("click", "").split(",")) {
            if (!click.isEmpty()) {
                activity.findViewById(id(activity, click)).performClick();
                await(activity);
            }
        }
        if (System.getProperty("h5") != null) {
            // Fetches the object the page registered as androidObj and calls h5Callback through
            // reflection, as the page's script would.
            Object page = shadowOf((WebView) activity.findViewById(id(activity, "webview"))).getJavascriptInterface("androidObj");
            page.getClass().getMethod("h5Callback", String.class).invoke(page, System.getProperty("h5"));
            await(activity);
        }
        show(activity);
        // Takes each intent the current activity started. An intent with no component is only
        // printed; any other is started and becomes the current activity.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() == null) {
                System.out.println("=> " + next);
            } else {
                activity = start(next);
                show(activity);
            }
        }
    }

    /**
     * Idles the main looper until the activity closes, starts another or shows a toast, for at most
     * ten seconds.
     */
    public static void await(Activity activity) throws InterruptedException {
        int toasts = ShadowToast.shownToastCount();
        long deadline = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // Any of these three signs means the action has had a visible result, so there is no
            // need to wait longer.
            if (activity.isFinishing() || shadowOf(activity).peekNextStartedActivity() != null
                    || ShadowToast.shownToastCount() > toasts) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < deadline);
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // setup runs create, start and resume, and visible attaches the window so views can be
        // found and drawn.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible().get();
    }

    private static int id(Activity activity, String name) {
        // getIdentifier returns 0 when the app defines no id of that name.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (closed)" : ""));
        show(activity.getWindow().getDecorView());
        System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void show(View view) {
        // Only views with an id from the app's own resources, whose top byte is 0x7f, are printed;
        // framework and unnamed views are skipped, but their children are still searched.
        if (view.getId() != View.NO_ID && view.getId() >>> 24 == 0x7f) {
            // Buttons and EditTexts are TextViews, so their text is printed too; other views print
            // only their name.
            String text = view instanceof WebView ? "url " + shadowOf((WebView) view).getLastLoadedUrl()
                    : view instanceof Toolbar ? "title " + ((Toolbar) view).getTitle()
                    : view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
            System.out.println("   " + view.getResources().getResourceEntryName(view.getId())
                    + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)") + ": " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
