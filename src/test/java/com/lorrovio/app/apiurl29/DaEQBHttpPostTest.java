/*
 * Tests the DaEQB helpers end to end against the mock server. Each test queues an answer, makes
 * one call through result, then checks the recorded request's path and JSON body. The last test
 * drives the channel 31 page flow through route.
 */
package com.lorrovio.app.apiurl29;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.Gson;
import com.lorrovio.app.AppTestBase;
import com.lorrovio.app.apiurl3.Api3Body;
import com.lorrovio.app.bean.BaseBean;
import com.lorrovio.app.ui.info.ApiProductActivity;
import com.lorrovio.app.ui.product.ProductSuccessActivity;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import retrofit2.HttpException;

public class DaEQBHttpPostTest extends AppTestBase {
    /**
     * Every DaEQB endpoint is expected under this prefix; the tests append the endpoint name.
     */
    private static final String PATH = "/server/deqb/third/foura/";

    @Test
    public void phoneCodePostsThePhoneWithTheChannelCode() throws Exception {
        answer(200, "{\"code\":200,\"msg\":\"sent\"}");
        BaseBean bean = (BaseBean) AppTestBase.<BaseBean>result(get -> DaEQBHttpPost.phoneCode(PHONE, get));
        assertEquals(200, bean.getCode());
        assertEquals("sent", bean.getMsg());
        RecordedRequest request = server.takeRequest();
        assertEquals(PATH + "send/sms", request.getPath());
        // Comparing the exact string also checks the key order and that unset fields are absent.
        assertEquals("{\"phone\":\"" + PHONE + "\",\"channelCode\":\"HDS3DY\"}", request.getBody().readUtf8());
    }

    @Test
    public void registerPhoneCodePostsPhoneCodeAndAddress() throws Exception {
        answer(200, "{\"code\":200}");
        AppTestBase.<BaseBean>result(get -> DaEQBHttpPost.registerPhoneCode(PHONE, "123456", get));
        RecordedRequest request = server.takeRequest();
        assertEquals(PATH + "register", request.getPath());
        String ip = DaEQBHttpPost.getLocalIpAddress();
        assertEquals("{\"phone\":\"" + PHONE + "\",\"code\":\"123456\",\"ip\":\"" + (ip == null ? "0.0.0.0" : ip) + "\"}",
                request.getBody().readUtf8());
    }

    @Test
    public void infoDeliversTheProduct() throws Exception {
        answer(200, "{\"code\":200,\"data\":{\"id\":\"101\",\"name\":\"A\"}}");
        // The body is built by Gson from page-style JSON, the way the page's extra is read.
        BaseBean<DaEQBProductBean> bean = (BaseBean<DaEQBProductBean>) AppTestBase.<BaseBean<DaEQBProductBean>>result(
                get -> DaEQBHttpPost.info(new Gson().fromJson("{\"phone\":\"" + PHONE + "\"}", DaEQBBody.class), get));
        assertEquals("101", bean.getData().getId());
        assertEquals(PATH + "information", server.takeRequest().getPath());
    }

    @Test
    public void applyPostsTheStoredPhone() throws Exception {
        answer(200, "{\"code\":200}");
        AppTestBase.<BaseBean>result(get -> DaEQBHttpPost.apply("101", get));
        RecordedRequest request = server.takeRequest();
        assertEquals(PATH + "apply", request.getPath());
        // The phone comes from the settings that AppTestBase stored, not from an argument.
        assertEquals("{\"phone\":\"" + PHONE + "\",\"productId\":\"101\"}", request.getBody().readUtf8());
    }

    @Test
    public void anHttpErrorReachesError() throws Exception {
        answer(500, "");
        Object result = AppTestBase.<BaseBean>result(get -> DaEQBHttpPost.phoneCode(PHONE, get));
        // A 500 reaches error as Retrofit's HttpException, which carries the status code.
        assertEquals(500, ((HttpException) result).code());
    }

    @Test
    public void api3BodyGoesOutWithItsDefaultsAndWithoutNulls() {
        Api3Body body = new Api3Body();
        body.setPhone(PHONE);
        // The expected JSON has three preset values ahead of phone and no null fields.
        assertEquals("{\"channel_id\":\"288\",\"mobile\":\"Android\",\"source\":\"h5\",\"phone\":\"" + PHONE + "\"}",
                new Gson().toJson(body));
    }

    @Test
    public void h5CallbackRoutesTheChannel31Answer() throws Exception {
        answer(200, "{\"code\":200,\"data\":{\"id\":\"101\",\"name\":\"A\"}}");
        String page = "{\"phone\":\"" + PHONE + "\"}";
        // First pass: a 200 answer with a product leads to ApiProductActivity, with the product
        // data as its extra.
        Intent intent = route("31", new Intent().putExtra("daeqainbao", page));
        assertEquals(ApiProductActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("{\"id\":\"101\",\"name\":\"A\"}", intent.getStringExtra("product"));
        // Also checks the first tracking point logged under MainDian and that the page's JSON was
        // posted unchanged.
        assertEquals("table", ShadowLog.getLogsForTag("MainDian").get(0).msg);
        assertEquals(page, server.takeRequest().getBody().readUtf8());

        // The next two routes get a non-200 code and then an HTTP 500, and both are expected to
        // open ProductSuccessActivity with type 2.
        answer(200, "{\"code\":201}");
        answer(500, "");
        for (int i = 0; i < 2; i++) {
            intent = route("31", new Intent().putExtra("daeqainbao", page));
            assertEquals(ProductSuccessActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(2, intent.getIntExtra("type", 0));
        }
        // Three requests in all confirm one call per route and no extra requests.
        assertEquals(3, server.getRequestCount());
    }
}
