/*
 * Sends RequestFactory requests to the shared BackendServer and reads the answers through an
 * IResponse. That IResponse appends either the parsed Steps or a code-and-message string to
 * answers. awaitAnswer pumps the main looper until the n-th answer exists, so one test can wait
 * for successive requests in order. The handlers for test/echo and test/refuse are registered once
 * for the whole class.
 */
package com.obraren.tool.network;

import static org.junit.Assert.assertEquals;

import com.obraren.tool.network.response.IResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class RequestFactoryTest {

    private static BackendServer server;

    /**
     * Target type for parsing the response data; its single field matches the key that the echo
     * handler returns.
     */
    public static class Steps {
        public int steps;
    }

    private final List<Object> answers = new ArrayList<>();


    private IResponse<Steps> stepsAnswer() {
        return new IResponse<Steps>() {
            @Override
            public void onFailure(String code, String msg) {
                answers.add(code + " " + msg);
            }

            @Override
            public void onSuccess(Steps data) {
                answers.add(data);
            }
        };
    }

    /**
     * count is 1-based: awaitAnswer(2) waits for two answers and returns the second.
     */
    private Object awaitAnswer(int count) throws InterruptedException {
        MainLooper.runUntil(() -> answers.size() >= count);
        return answers.get(count - 1);
    }

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.shared();
        server.on("test/echo", BackendServer.Call::params);
        server.on("test/refuse", call -> {
            throw new BackendServer.Failure(1042, "no ad position");
        });
    }

    @Test
    public void postSendsParametersAndParsesTheData() throws Exception {
        // The parameter is echoed back by the server and parsed into Steps, so 120 returns as the
        // steps field.
        RequestFactory.postRequest(NetworkUrls.getUrl("test/echo")).param("steps", 120).execute(stepsAnswer());

        assertEquals(120, ((Steps) awaitAnswer(1)).steps);
        assertEquals("POST", server.lastCall("test/echo").method);
    }

    @Test
    public void getReachesTheServerWithItsQuery() throws Exception {
        // The query parameter is echoed too, so the text 7 in the URL comes back parsed as the int
        // 7.
        RequestFactory.getRequest(NetworkUrls.getUrl("test/echo?steps=7")).execute(stepsAnswer());

        assertEquals(7, ((Steps) awaitAnswer(1)).steps);
        assertEquals("GET", server.lastCall("test/echo").method);
    }

    @Test
    public void failureAnswerAndHttpErrorReachOnFailure() throws Exception {
        RequestFactory.newRequest(NetworkUrls.getUrl("test/refuse")).execute(stepsAnswer());
        // The server's refusal carries its code 1042 and its message into onFailure, joined by a
        // space.
        assertEquals("1042 no ad position", awaitAnswer(1));

        // No handler exists for test/none, so the server answers HTTP 404 and onFailure gets 404
        // as its code; only that first word is compared.
        RequestFactory.getRequest(NetworkUrls.getUrl("test/none")).execute(stepsAnswer());
        assertEquals("404", awaitAnswer(2).toString().split(" ")[0]);
    }
}
