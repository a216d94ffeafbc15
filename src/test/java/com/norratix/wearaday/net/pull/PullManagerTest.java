package com.norratix.wearaday.net.pull;

import android.app.Application;
import android.os.Looper;

import com.norratix.wearaday.net.ApiStandIn;
import com.norratix.wearaday.net.ApiUrls;
import com.norratix.wearaday.net.err.ExceptionInfo;
import com.norratix.wearaday.net.http.callback.ApiCallback;
import com.norratix.wearaday.net.http.callback.FileCallback;
import com.norratix.wearaday.net.request.RequestType;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PullManagerTest {

    /**
     * Robolectric's application is the Context for every dispatch, and its cache directory holds
     * the downloaded copy.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the base URL system property holds the address ApiServer.start
        // returns before any dispatch reads it.
        ApiStandIn.start();
    }

    /** A callback that keeps the answer (or the error) and whether it came on the main thread. */
    static class Answer extends ApiCallback {
        /**
         * Holds either the response String or the ExceptionInfo. If the callback never fires,
         * await gives up after its loop limit and returns null.
         */
        final AtomicReference<Object> result = new AtomicReference<>();
        /**
         * A plain field, yet the test thread still sees it: it is written before the
         * AtomicReference set that await reads, and that set publishes it.
         */
        boolean onMainThread;

        @Override
        public void onResponse(String response) {
            // On a worker thread that has no looper, myLooper is null, so the flag stays false.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            result.set(response);
        }

        @Override
        public void onFailure(ExceptionInfo exceptionInfo) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            result.set(exceptionInfo);
        }
    }

    @Test
    public void signedGetReachesCallbackOnMainThread() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("userid", "7");
        Answer answer = new Answer();
        PullManager.getInstance().dispatch(app, RequestType.LOAD_DATA_WITH_PARAMS, ApiUrls.getCheckSignUrl(), params, 0,
                null, answer, true);
        // The cast holds only for a reply through onResponse; an ExceptionInfo would fail here
        // with ClassCastException rather than an assertion.
        JSONObject reply = new JSONObject((String) ApiStandIn.await(answer.result));
        assertEquals(0, reply.getInt("code"));
        assertEquals(false, reply.get("data"));
        assertTrue(answer.onMainThread);
    }

    @Test
    public void multipartUploadStoresFilesAndFields() throws Exception {
        File picture = File.createTempFile("pic", ".png");
        // Bytes above 127 and control bytes, so the comparison at the end would catch any text
        // conversion of the body.
        byte[] content = {(byte) 0x89, 'P', 'N', 'G', 0, 13, 10, (byte) 0xff};
        FileOutputStream out = new FileOutputStream(picture);
        out.write(content);
        out.close();
        Map<String, String> params = new HashMap<>();
        params.put("userid", "7");
        // Two paths joined by a semicolon, and only the first exists; one stored file is expected,
        // hence the data array length of 1.
        params.put("files", picture.getAbsolutePath() + ";/no/such/file.png");
        Answer answer = new Answer();
        PullManager.getInstance().dispatch(app, RequestType.UPLOAD_DATA, ApiUrls.getUploadPicUrl(), params, 0, null,
                answer, true);
        JSONObject reply = new JSONObject((String) ApiStandIn.await(answer.result));
        assertEquals(0, reply.getInt("code"));
        assertEquals(1, reply.getJSONArray("data").length());

        final File copy = new File(app.getCacheDir(), "copy.png");
        final AtomicReference<File> ready = new AtomicReference<>();
        // The first URL in the upload's data array is downloaded back; params are null because
        // this request carries none.
        PullManager.getInstance().dispatch(app, RequestType.DOWNLOAD_DATA, reply.getJSONArray("data").getString(0), null,
                0, null, new FileCallback(copy.getAbsolutePath()) {
                    @Override
                    public void onFileReady(File file) {
                        ready.set(file);
                    }
                }, true);
        // If onFileReady never fires, await returns null and toPath throws before the array
        // comparison runs.
        assertArrayEquals(content, Files.readAllBytes(ApiStandIn.await(ready).toPath()));
    }

    @Test
    public void serverErrorReachesOnErrorWithExceptionInfo() throws Exception {
        Answer answer = new Answer();
        // an unsigned request, which the server refuses with 403
        PullManager.getInstance().dispatch(app, RequestType.DOWNLOAD_DATA, ApiUrls.getHostDataUrl(), null, 0, null,
                answer, false);
        // Relies on ExceptionInfo's text form, which starts with its code field; a null from await
        // would throw here.
        String error = ApiStandIn.await(answer.result).toString();
        // The error text is passed as the assertion message, so a failure shows what actually
        // arrived.
        assertTrue(error, error.startsWith("ExceptionInfo{code=403") && error.contains("invalid token"));
        assertTrue(answer.onMainThread);
    }
}
