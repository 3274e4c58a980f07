/*
 * One manager per Application context holds the guide's fetched settings and its active flag.
 * start() registers InstallReceiver and issues a GET for the config. Only when the GET succeeds
 * does it parse the ConfigState, set active, and create, attach and start the two tasks, which
 * read the state back through HandlerContext. A failed fetch is only logged, so no task runs and
 * getConfig stays null.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.base.net.SceneAdJsonRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.tool.network.NetworkUrls;

import java.util.Arrays;
import java.util.List;

import c.x.s.InsideGuideService;

/**
 * The inside guide, which leads the user to another app. {@link #start()} registers the install receiver and fetches its
 * settings from the server; with them it starts its delayed tasks, of which the first whose condition holds after
 * the delay shows the guide and deactivates it. It is the tasks' {@link HandlerContext}.
 */
public final class InsideGuideManager implements HandlerContext {

    static final String CONFIG_PATH = "scenead_core_service/api/insideGuide/config";

    /**
     * Replaced whenever getInstance is called with a different Application context.
     */
    private static InsideGuideManager instance;

    private final Context context;
    List<DelayedTask> tasks;
    /**
     * Volatile, so the values written by the request callback are seen by code reading them on
     * other threads.
     */
    private volatile ConfigState config;
    private volatile boolean active;

    private InsideGuideManager(Context context) {
        // Only the application context is kept, so the long-lived singleton never holds on to an
        // Activity.
        this.context = context.getApplicationContext();
    }

    /** The manager of the context's Application. */
    public static synchronized InsideGuideManager getInstance(Context context) {
        // Compared by identity. A new Application context makes a fresh manager, and the old one's
        // config, flag and tasks are dropped.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new InsideGuideManager(context);
        }
        return instance;
    }

    public void start() {
        new InstallReceiver().register(context);
        SceneAdJsonRequest.requestBuilder(context).url(NetworkUrls.getUrl(CONFIG_PATH))
                .method(Request.Method.GET)
                .success(data -> {
                    config = JSON.parseObject(data.toString(), ConfigState.class);
                    // Set before the tasks start, so their first check already finds the guide
                    // showable.
                    active = true;
                    // Both tasks get this manager as their HandlerContext and are attached, then
                    // started, in list order.
                    tasks = Arrays.asList(new ConditionChecker(this), new EventBusHandler(this));
                    for (DelayedTask task : tasks) {
                        task.attach(context);
                        task.start();
                    }
                })
                .fail(error -> LogUtils.logw(InsideGuideService.TAG, String.valueOf(error.getMessage())))
                .build()
                .request();
    }

    /** The app the guide leads to. */
    String getTargetPackageName() {
        // Null until the config request has succeeded.
        return config == null ? null : config.getPackageName();
    }

    @Override
    public ConfigState getConfig() {
        return config;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }
}
