/*
 * Drives LoginActivity through a failed and then a successful login against queued answers. The
 * typed phone is saved under KEY_PHON, and the screen finishes, only when the answer's code is
 * 200. Each click is followed by Launch.await before the checks.
 */
package com.lorrovio.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lorrovio.app.AppTestBase;
import com.lorrovio.app.Launch;
import com.lorrovio.app.R;
import com.lorrovio.app.Utils.SettingUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void loginStoresThePhoneOnlyOnCode200() throws Exception {
        // Emptying KEY_PHON first lets the check after the failed login prove that nothing was
        // stored.
        SettingUtil.pullString("KEY_PHON", "");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) activity.findViewById(R.id.et_code)).setText("123456");

        // A code other than 200 shows the answer's msg as a toast and keeps the screen open.
        answer(200, "{\"code\":400,\"msg\":\"wrong code\"}");
        activity.findViewById(R.id.btn_login).performClick();
        Launch.await(activity);
        assertEquals("wrong code", ShadowToast.getTextOfLatestToast());
        assertEquals("", SettingUtil.getString("KEY_PHON"));
        assertFalse(activity.isFinishing());

        answer(200, "{\"code\":200}");
        activity.findViewById(R.id.btn_login).performClick();
        Launch.await(activity);
        assertEquals("13900000000", SettingUtil.getString("KEY_PHON"));
        assertTrue(activity.isFinishing());
    }
}
