/*
 * Drives the social fragments and TopicPresenter against the shared BackendServer, whose answers
 * the tests expect to hold three topics and six questions. host() attaches a fragment to a fresh
 * FragmentActivity with commitNow, so the fragment's view exists at once. Each step then clicks a
 * view and uses MainLooper.runUntil to wait for the server round trip to redraw the page. The
 * presenter test records every callback on a reflective proxy, so the exact order of notifications
 * can be checked.
 */
package com.obraren.sociallib.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavafen.stepaward.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.MainLooper;
import unnamed.BaseRequestStub;
import unnamed.TopicPresenter;

@RunWith(RobolectricTestRunner.class)
public class SocialPagesTest {

    @BeforeClass
    public static void startBackend() {
        // Only starting the shared server matters here, because this class registers no handlers
        // of its own.
        BackendServer.shared();
    }

    @Test
    public void topicPageListsTopicsAndLikesAndFollows() throws Exception {
        LinearLayout list = host(new SocialFragment()).findViewById(R.id.ll_topic_list);
        MainLooper.runUntil(() -> list.getChildCount() == 3);
        // The first row shows the first topic's text once the list has filled.
        assertEquals("Walked 10,000 steps before breakfast", text(list, 0, R.id.tv_topic_content));

        list.getChildAt(0).findViewById(R.id.btn_topic_like).performClick();
        // The wait requires three rows again as well as the new label, because the row views are
        // looked up afresh on each pass.
        MainLooper.runUntil(() -> list.getChildCount() == 3 && "Liked".equals(text(list, 0, R.id.btn_topic_like)));
        list.getChildAt(0).findViewById(R.id.btn_topic_follow).performClick();
        // The follow issued from row 0 is checked on row 2's follow button, which the test expects
        // to read Following.
        MainLooper.runUntil(() -> list.getChildCount() == 3 && "Following".equals(text(list, 2, R.id.btn_topic_follow)));
    }

    @Test
    public void topicPresenterTellsEmptyErrorAndRefusedLikes() throws Exception {
        List<String> told = new ArrayList<>();
        // Every call on the stub becomes its method name plus the first argument, if there is one,
        // appended to told.
        BaseRequestStub page = (BaseRequestStub) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {BaseRequestStub.class},
                (proxy, method, args) -> told.add(method.getName() + (args == null ? "" : " " + args[0])));
        TopicPresenter presenter = new TopicPresenter(page);
        presenter.loadTopicList(2);
        presenter.loadTopicList(2); // still loading: ignored
        MainLooper.runUntil(() -> told.size() == 2);
        // Page 0 is answered with onLoading followed by onError.
        presenter.loadTopicList(0);
        MainLooper.runUntil(() -> told.size() == 4);
        // The server refuses a like on topic 99, which reaches the page as onLike false.
        presenter.likeTopic(99, 101, true);
        MainLooper.runUntil(() -> told.size() == 5);
        presenter.followUser(999, true);
        MainLooper.runUntil(() -> told.size() == 6);
        // The two loads of page 2 produce a single onLoading and onEmpty pair, which shows the
        // second call was dropped while the first was in flight.
        assertEquals("[onLoading, onEmpty, onLoading, onError, onLike false, onFollow false]", told.toString());
    }

    @Test
    public void answerPageTellsTheVerdictAndToastsARefusal() throws Exception {
        View page = host(new HealthFragment());
        LinearLayout questions = page.findViewById(R.id.ll_question_list);
        TextView result = page.findViewById(R.id.tv_answer_result);
        // Waits until all six question rows have been added.
        MainLooper.runUntil(() -> questions.getChildCount() == 6);

        // Clicking the third question answers it, and the verdict appears in tv_answer_result.
        questions.getChildAt(2).performClick();
        MainLooper.runUntil(() -> result.length() > 0);
        assertEquals("right", result.getText().toString());
        questions.getChildAt(1).performClick();
        // The second question has already been answered, so the refusal comes back as a toast
        // rather than as a result.
        MainLooper.runUntil(() -> ShadowToast.getLatestToast() != null);
        // A toast's default view holds its text in android.R.id.message.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("question 1 is answered already", toast.getText().toString());
    }

    private static View host(Fragment page) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction synchronously, which is why requireView can be called on
        // the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.requireView();
    }

    private static String text(LinearLayout list, int item, int id) {
        return ((TextView) list.getChildAt(item).findViewById(id)).getText().toString();
    }
}
