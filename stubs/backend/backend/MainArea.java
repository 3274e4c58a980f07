package backend;

import com.alibaba.fastjson.JSONObject;

import unnamed.ApiPaths2;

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
        server.on(ApiPaths2.TabPaths.tab, call -> config.getJSONArray("mainTabs"));
        server.on(ApiPaths2.SignInPaths.countTodaySign, call -> config.getIntValue("signTabStatus"));
        server.on(ApiPaths2.AbPaths.bbb, call -> config.getJSONObject("myViewPopUps"));
        server.on(ApiPaths2.TabPaths.getNewCalendar, call -> {
            JSONObject calendar = config.getJSONObject("calendar").clone();
            calendar.put("markCalendar", calendarMarked);
            return calendar;
        });
        server.on(ApiPaths2.TabPaths.saveCalendarState, call -> {
            calendarMarked = true;
            return null;
        });
        server.on(ApiPaths2.TabPaths.newUserCoin, call -> config.getJSONObject("guideReward"));
        server.on(ApiPaths2.TabPaths.kuaishouMedia, call -> config.getJSONObject("kuaishouMedia"));
        server.on(ApiPaths2.AbPaths.floatingWindow, call -> config.getJSONObject("floatWindow"));
        server.on(ApiPaths2.AbPaths.quitInsertScreenAbValue, call -> config.getJSONObject("exitDialog"));
        server.on(ApiPaths2.AbPaths.listGroupingConfig, call -> config.getJSONObject("abGroups"));
    }
}
