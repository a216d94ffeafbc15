package com.norratix.wearaday.net.pull;

import android.content.Intent;
import android.os.IBinder;

import com.norratix.wearaday.net.ApiStandIn;
import com.norratix.wearaday.net.ApiUrls;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PullServiceTest {

    @Test
    public void binderRequestDataAnswersTheCallingApp() throws Exception {
        ApiStandIn.start();
        // The binder is driven through PullServiceProxy and a callback stub, the way another app
        // would call the service.
        IBinder binder = Robolectric.buildService(PullService.class).create().get().onBind(new Intent());
        final AtomicReference<String> result = new AtomicReference<>();
        // the calling app's side: its proxy of the service, and its callback stub
        new PullServiceProxy(binder).requestData(new GetDataCallbackStub() {
            @Override
            public void onSuccess(String data) {
                result.set(data);
            }

            @Override
            public void onFailure(String error) {
                result.set(error);
            }
        }, ApiUrls.getHostDataUrl(), 0, "com.other.app", true);
        JSONObject data = new JSONObject(ApiStandIn.await(result)).getJSONObject("data");
        // The server's host data is expected to carry 3 plugin items and this search hint.
        assertEquals(3, data.getJSONObject("pluginlist").getJSONArray("items").length());
        assertEquals("Search apps and watch faces", data.getString("searchhint"));
    }
}
