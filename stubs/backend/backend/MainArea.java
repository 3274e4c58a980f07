package backend;

import com.alibaba.fastjson.JSONObject;

import unnamed.AppApiPaths;

/**
 * The home screen's paths (main.json): the tabs, today's sign status, the Mine page's pop-up A/B, the calendar
 * reminders (marking them is remembered), the guide reward, the Kuaishou-media flag, the float-window and exit-dialog
 * A/B answers and the A/B groups.
 */
final class MainArea implements BackendServer.Area {

    private boolean calendarMarked;

    @Override
    public void register(BackendServer server) {
        JSONObject config = server.config();
        server.on(AppApiPaths.TabPaths.tab, call -> config.getJSONArray("mainTabs"));
        server.on(AppApiPaths.SignInPaths.countTodaySign, call -> config.getIntValue("signTabStatus"));
        server.on(AppApiPaths.AbPaths.bbb, call -> config.getJSONObject("myViewPopUps"));
        server.on(AppApiPaths.TabPaths.getNewCalendar, call -> {
            JSONObject calendar = config.getJSONObject("calendar").clone();
            calendar.put("markCalendar", calendarMarked);
            return calendar;
        });
        server.on(AppApiPaths.TabPaths.saveCalendarState, call -> {
            calendarMarked = true;
            return null;
        });
        server.on(AppApiPaths.TabPaths.newUserCoin, call -> config.getJSONObject("guideReward"));
        server.on(AppApiPaths.TabPaths.kuaishouMedia, call -> config.getJSONObject("kuaishouMedia"));
        server.on(AppApiPaths.AbPaths.floatingWindow, call -> config.getJSONObject("floatWindow"));
        server.on(AppApiPaths.AbPaths.quitInsertScreenAbValue, call -> config.getJSONObject("exitDialog"));
        server.on(AppApiPaths.AbPaths.listGroupingConfig, call -> config.getJSONObject("abGroups"));
    }
}
