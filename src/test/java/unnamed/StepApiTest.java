/*
 * Tests step reporting and record calls against the shared BackendServer. report() submits a count
 * through StepAwardPresenter and waits until the server has received one more call on the given
 * path. It then lets the main looper run so that posted results and EventBus messages reach this
 * test, which subscribes to WebPageMessage only for that window. Counting calls by path, not in
 * total, keeps each check independent of requests made by other tests or by the app at start-up.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.quavafen.stepaward.R;
import com.xmbranch.toolwidgets.utils.StepWidgetManager;
import com.xmbranch.toolwidgets.utils.StepWidgetUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class StepApiTest {

    /**
     * TOKEN is the path of the token request the presenter makes before reporting, and REPORT is
     * the path of the report itself.
     */
    private static final String TOKEN = AppApiPaths.IosStepPaths.businessId;
    private static final String REPORT = AppApiPaths.IosStepPaths.androidStep;

    private static BackendServer server;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> messages = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.shared();
    }

    @Subscribe
    public void onWebPageMessage(SceneAdSdk.WebPageMessage message) {
        messages.add(message);
    }

    private int calls(String path) {
        // Holds the call list's lock while streaming it, since the server may add calls while the
        // list is being read.
        synchronized (server.calls()) {
            return (int) server.calls().stream().filter(call -> call.path.equals(path)).count();
        }
    }

    private void report(int steps, String path) throws Exception {
        // The count is taken before submitting, so the wait is for a new call and not one made
        // earlier.
        int before = calls(path);
        EventBus.getDefault().register(this);
        new StepAwardPresenter(app, null).submitStepCount(steps);
        MainLooper.runUntil(() -> calls(path) > before);
        // Seeing the call arrive does not mean its answer has been handled, so the short sleep
        // gives the answer time before the main looper is idled.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // Unregistering keeps this instance from receiving messages posted during later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aSignedReportIsPaidAndTheWidgetsAndWebPagesHearOfIt() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widget = widgets.createWidget(StepWidgetManager.class, R.layout.widget_step);
        // The saved count is what the widget shows when the answer carries no count.
        StepWidgetUtils.saveStepCount(77);

        report(1300, REPORT);

        // One accepted report posts exactly one WebPageMessage.
        assertEquals(1, messages.size());
        // hidden (empty) step field: no count in the answer, the widgets show the one saved
        TextView count = widgets.getViewFor(widget).findViewById(R.id.tv_widget_step_count);
        assertEquals("77", count.getText().toString());
    }

    @Test
    public void noTokenOrARejectedSignatureComesToNothing() throws Exception {
        BackendServer.Handler tokens = server.handler(TOKEN);
        // Every token request now fails with a 500. The original handler is kept and put back in
        // the finally block, so later tests still get tokens.
        server.on(TOKEN, call -> {
            throw new BackendServer.Failure(500, "down");
        });
        int reports = calls(REPORT);
        try {
            // The test waits on the token path because no report call will follow.
            report(1400, TOKEN);
        } finally {
            server.on(TOKEN, tokens);
        }
        // With no token, the count of report calls stays the same: nothing was sent.
        assertEquals(reports, calls(REPORT));

        // Changing the server's key makes it reject the client's signature; the finally block puts
        // the key back.
        server.config().getJSONObject("step").put("signKey", "another key");
        try {
            report(1500, REPORT);
        } finally {
            server.config().getJSONObject("step").put("signKey", "");
        }
        // Neither the missing token nor the rejected signature posted a message.
        assertTrue(messages.isEmpty());
    }

    @Test
    public void aRecordIsWrittenAndReadAtTheServer() throws Exception {
        RecordRequest records = new RecordRequest(app);
        List<JSONObject> answers = new ArrayList<>();
        records.submitRecord(7, 3000, "done", answers::add, null);
        // Each request waits for its answer before the next one is sent, so the status read sees
        // both writes.
        MainLooper.runUntil(() -> answers.size() == 1);
        records.submitOptionalRecord(7, 0, "half", answers::add, null);
        MainLooper.runUntil(() -> answers.size() == 2);
        records.requestStatus(answers::add, null);
        MainLooper.runUntil(() -> answers.size() == 3);

        // hidden (empty) function name and paths: the records are at the root
        assertEquals("GET", server.lastCall("").method);
        // The first answer echoes the record marked "done", and the status answer holds the
        // optional record's "half".
        assertTrue(answers.get(0).toString().contains("done") && answers.get(2).toString().contains("half"));
    }
}
