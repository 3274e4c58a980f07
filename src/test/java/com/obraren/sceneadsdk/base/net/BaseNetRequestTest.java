/*
 * Exercises the Volley request builders against the shared local BackendServer, whose handlers are
 * registered once in startBackend and answer by path. Each test builds and fires a request, then
 * MainLooper.runUntil pumps the main looper until a listener has added to answers. The success and
 * fail listeners write to the same list, so element 0 is whichever answered first. The server's
 * lastCall record shows the HTTP method and query that actually went out.
 */
package com.obraren.sceneadsdk.base.net;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class BaseNetRequestTest {

    private static BackendServer server;

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> answers = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.shared();
        // The echo handler returns the request's parameters, so the posted JSON comes back as the
        // response data.
        server.on("svc/echo", BackendServer.Call::params);
        server.on("svc/refuse", call -> {
            // A Failure with code 7 makes the server answer with an error, which the client
            // delivers to the error listener with the message refused.
            throw new BackendServer.Failure(7, "refused");
        });
        server.on("notice", call -> "seen");
    }

    @Test
    public void requestOfAFunctionPostsItsJsonAndGetsTheData() throws Exception {
        // The anonymous subclass only supplies the function name. getUrl("echo") joins it into the
        // svc/echo path that the server later reports in lastCall.
        BaseNetRequest function = new BaseNetRequest(context) {
            @Override
            protected String getFunName() {
                return "svc/";
            }
        };
        function.requestBuilder().url(function.getUrl("echo")).json(new JSONObject().put("steps", 5))
                .success(answers::add).fail(answers::add).method(Request.Method.POST).build().request();
        // Volley delivers answers on the main thread, so the looper must be pumped or no listener
        // ever runs.
        MainLooper.runUntil(() -> !answers.isEmpty());

        assertEquals(5, ((JSONObject) answers.get(0)).getInt("steps"));
        assertEquals("POST", server.lastCall("svc/echo").method);
    }

    @Test
    public void failureAnswerReachesTheErrorListener() throws Exception {
        SceneAdJsonRequest.requestBuilder(context).url(AdServer.getHost() + "svc/refuse").method(Request.Method.POST)
                .success(answers::add).fail(error -> answers.add(error.getMessage())).build().request();
        MainLooper.runUntil(() -> !answers.isEmpty());

        assertEquals("refused", answers.get(0));
    }

    @Test
    public void noticeRequestGetsTheNoticeUrl() throws Exception {
        ((NoticeRequest) NoticeRequest.builder(context).url(AdServer.getHost() + "notice?win=1")
                .success(answers::add).fail(answers::add).build()).request();
        MainLooper.runUntil(() -> !answers.isEmpty());

        assertEquals("GET", server.lastCall("notice").method);
        // The query reaches the server as win=1, without the leading question mark.
        assertEquals("win=1", server.lastCall("notice").query);
    }
}
