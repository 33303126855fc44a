/*
 * Base for the app's Robolectric tests. Before each test it starts a MockWebServer on the port of
 * the "api.base" URL and stores a known phone, so the helpers post to the local server with that
 * phone. answer queues responses in order, result waits for a callback, and route drives
 * LiveWebActivity's page callback and returns the screen it opens.
 */
package com.lorrovio.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorrovio.app.Utils.SettingUtil;
import com.lorrovio.app.apiurl29.DaEQBHttpPost;
import com.lorrovio.app.ui.info.LiveWebActivity;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Serves the app's calls from a MockWebServer at the base URL that surefire sets as "api.base".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String PHONE = "13800001234";
    protected final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws IOException {
        // The port must match api.base because the services are built once from that property; a
        // server on any other port would never receive the calls.
        server.start(InetAddress.getByName("127.0.0.1"), HttpUrl.get(System.getProperty("api.base")).port());
        SettingUtil.pullString("KEY_PHON", PHONE);
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    /**
     * Responses are served first in, first out, one per request, so queue them in the order the
     * calls happen.
     */
    protected void answer(int status, String json) {
        server.enqueue(new MockResponse().setResponseCode(status).setBody(json));
    }

    /**
     * Makes the call and idles the main looper until its Get receives the result or the error.
     */
    protected static <T> Object result(Consumer<DaEQBHttpPost.Get<T>> call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        call.accept(new DaEQBHttpPost.Get<T>() {
            @Override
            public void success(T t) {
                result.set(t);
            }

            @Override
            public void error(Throwable e) {
                result.set(e);
            }
        });
        // Idling runs the main-thread delivery that ioToMainThread posted. The loop stops once a
        // result or an error arrives, or after ten seconds, when null is returned.
        for (long deadline = System.currentTimeMillis() + 10_000; result.get() == null && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result.get();
    }

    /**
     * Hands a success from the page to LiveWebActivity under the channel keyApi and returns the
     * activity that it starts.
     */
    protected static Intent route(String keyApi, Intent extras) throws InterruptedException {
        SettingUtil.pullString("KEY_API", keyApi);
        LiveWebActivity activity = Robolectric.buildActivity(LiveWebActivity.class, extras.putExtra("url", "https://partner.example/form")).setup().get();
        activity.h5Callback("{\"status\":\"success\"}");
        Launch.await(activity);
        return shadowOf(activity).getNextStartedActivity();
    }
}
