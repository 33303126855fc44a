/*
 * Checks, channel by channel, which screen the Intent returned by route opens and which extras it
 * carries, given the server answer set just before it with answer. Each case calls answer, then
 * route with the channel id and the page's Intent, then reads the posted body back with
 * server.takeRequest. The answer set for a call therefore decides its outcome. In channels 1, 29
 * and 30, an answer that brings no product ends on ProductSuccessActivity with type 2.
 */
package com.lorrovio.app.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.lorrovio.app.AppTestBase;
import com.lorrovio.app.Utils.SettingUtil;
import com.lorrovio.app.ui.login.LoginActivity;
import com.lorrovio.app.ui.product.ProductListActivity;
import com.lorrovio.app.ui.product.ProductSuccessActivity;

import org.junit.Test;

/**
 * The page's success sent to channels 1, 8, 9, 29 and 30, and where each answer leads.
 */
public class ChannelsTest extends AppTestBase {

    /**
     * Compares class names, so the target is known from the component alone. For
     * ProductSuccessActivity it also requires the "type" extra to be 2; because getIntExtra falls
     * back to 0, a missing extra fails.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (screen == ProductSuccessActivity.class) {
            assertEquals(2, intent.getIntExtra("type", 0));
        }
    }

    @Test
    public void channel1SendsTheFormAndOpensTheNamedProduct() throws Exception {
        // The form extra "namecode" reaches the server as "idcard", as the expected body below
        // shows, while the other four keys keep their names.
        Intent form = new Intent().putExtra("name", "N").putExtra("namecode", "ID").putExtra("citycode", "C")
                .putExtra("zhimacode", "Z").putExtra("othercode", "O");
        answer(200, "{\"status\":1,\"data\":{\"match_info\":{\"product_info\":{\"name\":\"A\"}}}}");
        Intent intent = route("1", form);
        assertOpens(ApiProductActivity.class, intent);
        // Only the answer's data object is passed on as the product extra, without the status
        // wrapper.
        assertEquals("{\"match_info\":{\"product_info\":{\"name\":\"A\"}}}", intent.getStringExtra("product"));
        assertEquals("{\"name\":\"N\",\"idcard\":\"ID\",\"citycode\":\"C\",\"zhimacode\":\"Z\",\"othercode\":\"O\"}",
                server.takeRequest().getBody().readUtf8());

        // A match_info without product_info falls back to the success screen, and so does a status
        // of 0 below.
        answer(200, "{\"status\":1,\"data\":{\"match_info\":{}}}");
        assertOpens(ProductSuccessActivity.class, route("1", form));
        answer(200, "{\"status\":0}");
        assertOpens(ProductSuccessActivity.class, route("1", form));
    }

    @Test
    public void channel8OpensTheFirstInstitutionOrLogsInAgain() throws Exception {
        // Two institutions come back, but only the first is forwarded, as a one-element array.
        answer(200, "{\"code\":200,\"data\":[{\"name\":\"A\"},{\"name\":\"B\"}]}");
        Intent intent = route("8", new Intent());
        assertOpens(ProductListActivity.class, intent);
        assertEquals("[{\"name\":\"A\"}]", intent.getStringExtra("json"));
        // The body carries nothing but the PHONE that AppTestBase provides.
        assertEquals("{\"phone\":\"" + PHONE + "\"}", server.takeRequest().getBody().readUtf8());

        answer(200, "{\"code\":401}");
        intent = route("8", new Intent());
        assertOpens(LoginActivity.class, intent);
        // assertEquals on the whole flag set means the login Intent carries exactly these two
        // flags, so it replaces the task instead of stacking on it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    @Test
    public void channel9OpensTheProducts() throws Exception {
        answer(200, "{\"code\":200,\"data\":{\"products\":[{\"name\":\"A\"}]}}");
        Intent intent = route("9", new Intent());
        assertOpens(ApiProductActivity.class, intent);
        // The products array is lifted out of data and passed on unchanged.
        assertEquals("[{\"name\":\"A\"}]", intent.getStringExtra("product"));
    }

    @Test
    public void channel29StoresTheAnswerWhenPushed() throws Exception {
        // The page's "tianfenqi" extra is posted verbatim as the request body, as checked below.
        Intent page = new Intent().putExtra("tianfenqi", "{\"phone\":\"" + PHONE + "\"}");
        answer(200, "{\"code\":200,\"data\":{\"hasPushSuccess\":1}}");
        Intent intent = route("29", page);
        assertOpens(ApiProductActivity.class, intent);
        // Here the product extra is only the key "api29", and the full answer, wrapper included,
        // is stored under that key in SettingUtil.
        assertEquals("api29", intent.getStringExtra("product"));
        assertEquals("{\"code\":200,\"data\":{\"hasPushSuccess\":1}}", SettingUtil.getString("api29"));
        assertEquals("{\"phone\":\"" + PHONE + "\"}", server.takeRequest().getBody().readUtf8());

        // Clearing the key first is what lets the last check prove that a hasPushSuccess of 0
        // stores nothing.
        SettingUtil.pullString("api29", "");
        answer(200, "{\"code\":200,\"data\":{\"hasPushSuccess\":0}}");
        assertOpens(ProductSuccessActivity.class, route("29", page));
        assertEquals("", SettingUtil.getString("api29"));
    }

    @Test
    public void channel30RoutesByOrgansAndPlatformType() throws Exception {
        // A platformType of 1 or a non-empty planMatchOrgans list opens ApiProductActivity. A
        // platformType of 2, empty data, or an HTTP 500 with an empty body all end on the success
        // screen.
        answer(200, "{\"errcode\":200,\"data\":{\"planMatchPlatforms\":{\"platformType\":1}}}");
        assertOpens(ApiProductActivity.class, route("30", new Intent()));
        answer(200, "{\"errcode\":200,\"data\":{\"planMatchOrgans\":[{\"name\":\"A\"}]}}");
        assertOpens(ApiProductActivity.class, route("30", new Intent()));
        answer(200, "{\"errcode\":200,\"data\":{\"planMatchPlatforms\":{\"platformType\":2}}}");
        assertOpens(ProductSuccessActivity.class, route("30", new Intent()));
        answer(200, "{\"errcode\":200,\"data\":{}}");
        assertOpens(ProductSuccessActivity.class, route("30", new Intent()));
        answer(500, "");
        assertOpens(ProductSuccessActivity.class, route("30", new Intent()));
    }
}
