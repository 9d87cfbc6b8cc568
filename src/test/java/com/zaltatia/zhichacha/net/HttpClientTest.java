package com.zaltatia.zhichacha.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.zaltatia.zhichacha.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest extends Screens {

    @Test
    public void postDeliversTheReplyOnTheMainThread() throws Exception {
        final String[] reply = new String[1];
        final boolean[] onMain = new boolean[1];
        HttpClient.post(RuntimeEnvironment.getApplication(),
                "http://api.example/job/index.php?s=/Api/get_version", new HashMap<>(), new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        reply[0] = response;
                        onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                    }
                });
        waitFor(() -> reply[0] != null);
        assertTrue(onMain[0]);
        JSONObject json = new JSONObject(reply[0]);
        assertEquals("OK", json.getString("status"));
        assertTrue(json.getJSONObject("data").getString("url").endsWith(".apk"));
    }
}
