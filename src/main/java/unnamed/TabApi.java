/*
 * Every method sends one request to a path from AppApiPaths and hands the typed answer to the
 * given IResponse. All but fetchKuaishouMedia go through post, which adds no parameters.
 * fetchKuaishouMedia adds its type.
 */
package unnamed;

import com.obraren.tool.network.NetworkUrls;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.business.net.bean.calendar.CalendarResponse;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.main.bean.KuaishouMediaBean;
import com.quavafen.stepaward.module.main.bean.MainTabBean;

import java.util.List;

/** The home screen's requests: the tabs and what the screen offers beside them. */
public final class TabApi {

    /** Hears that a request has ended, either way. */
    public interface Callback {
        void onDone();
    }

    private TabApi() {
    }

    public static void fetchTabs(IResponse<List<MainTabBean>> response) {
        post(AppApiPaths.TabPaths.tab, response);
    }

    public static void fetchSignTabStatus(IResponse<Integer> response) {
        post(AppApiPaths.SignInPaths.countTodaySign, response);
    }

    public static void fetchCalendar(IResponse<CalendarResponse> response) {
        post(AppApiPaths.TabPaths.getNewCalendar, response);
    }

    /**
     * No data is sent; the path alone identifies the saving, and the answer is read as a
     * CalendarResponse.
     */
    public static void reportCalendarMarked(IResponse<CalendarResponse> response) {
        post(AppApiPaths.TabPaths.saveCalendarState, response);
    }

    public static void fetchGuideReward(IResponse<GuideRewardInfo> response) {
        post(AppApiPaths.TabPaths.newUserCoin, response);
    }

    public static void fetchKuaishouMedia(int type, IResponse<KuaishouMediaBean> response) {
        // The type is sent as the "type" parameter; no other parameter is added.
        RequestFactory.newRequest(NetworkUrls.getUrl(AppApiPaths.TabPaths.kuaishouMedia)).param("type", type)
                .execute(response);
    }

    /**
     * The path alone decides what is asked, and the answer's type comes from the IResponse the
     * caller passes.
     */
    private static void post(String path, IResponse<?> response) {
        RequestFactory.newRequest(NetworkUrls.getUrl(path)).execute(response);
    }
}
