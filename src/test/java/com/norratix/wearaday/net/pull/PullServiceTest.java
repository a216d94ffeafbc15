/*
 * Calls PullService through its binder as another app would, with PullServiceProxy on the calling
 * side and callback stubs it implements, against the answers of ApiStandIn. One test fetches host
 * data and checks parts of the JSON. The other runs a resumable download and then a plain download
 * of the same image, and checks the order and outcome of the events each callback sees.
 */
package com.norratix.wearaday.net.pull;

import android.content.Intent;
import android.os.IBinder;

import com.norratix.wearaday.net.ApiStandIn;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.http.HttpClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PullServiceTest {

    @Test
    public void binderRequestDataAnswersTheCallingApp() throws Exception {
        ApiStandIn.start();
        IBinder binder = Robolectric.buildService(PullService.class).create().get().onBind(new Intent());
        // Success and failure both set result, so a failure shows up as an error text that the
        // JSON parse below rejects.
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
        // The value from ApiStandIn.await is the reply text, which holds the payload under data.
        JSONObject data = new JSONObject(ApiStandIn.await(result)).getJSONObject("data");
        assertEquals(3, data.getJSONObject("pluginlist").getJSONArray("items").length());
        assertEquals("Search apps and watch faces", data.getString("searchhint"));
    }

    /** Both downloads reach the calling app's callback, and its last event says that the file is done. */
    @Test
    public void binderDownloadsTellTheCallingAppWhenDone() throws Exception {
        ApiStandIn.start();
        PullServiceProxy pull = new PullServiceProxy(Robolectric.buildService(PullService.class).create().get().onBind(new Intent()));
        String url = System.getProperty(HttpClient.BASE_URL_PROPERTY) + "/img/plugin.png";
        File resumable = new File(RuntimeEnvironment.getApplication().getCacheDir(), "resumable.png");
        final List<String> events = new ArrayList<>();
        // Every terminal event sets done, so the wait ends on any of them and the assertion shows
        // which one came. pending and blockComplete are kept in order in events, and progress is
        // ignored.
        final AtomicReference<String> done = new AtomicReference<>();
        pull.startFileDownload(new FileDownloadCallbackStub() {
            public void onBlockComplete() { events.add("blockComplete"); }
            public void onCompleted() { done.set("completed"); }
            public void onPaused(long soFarBytes, long totalBytes) { done.set("paused"); }
            public void onError(String error) { done.set(error); }
            public void onWarn() { done.set("warn"); }
            public void onPending(long soFarBytes, long totalBytes) { events.add("pending"); }
            public void onProgress(long soFarBytes, long totalBytes) { }
        }, url, resumable.getAbsolutePath());
        assertEquals("completed", ApiStandIn.await(done));
        assertEquals(Arrays.asList("pending", "blockComplete"), events);
        assertTrue(resumable.length() > 0);

        final AtomicReference<String> finished = new AtomicReference<>();
        pull.startDownload(new DownloadCallbackStub() {
            // onFinished records the last event so far. Getting success plus the length of the
            // resumable file proves that onSuccess came before onFinished and that both downloads
            // wrote the same number of bytes. An error would be added to events instead and would
            // be recorded here in its place.
            public void onFinished() { finished.set(events.get(events.size() - 1)); }
            public void onProgress(float progress) { }
            public void onError(String error) { events.add(error); }
            public void onSuccess(String absolutePath) { events.add("success " + new File(absolutePath).length()); }
        }, url, new File(resumable.getParent(), "plain.png").getAbsolutePath(), true);
        assertEquals("success " + resumable.length(), ApiStandIn.await(finished));
    }
}
