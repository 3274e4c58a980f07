package backend;

/**
 * The background parts' paths: the keep-alive notification's settings and the inside guide's settings, both from
 * background.json.
 */
public final class BackgroundArea implements BackendServer.Area {

    public static final String NOTIFICATION_PATH = "scenead_core_service/api/keepLive/notification";

    @Override
    public void register(BackendServer server) {
        server.on(NOTIFICATION_PATH, call -> server.config().getJSONObject("notificationConfig"));
        server.on("scenead_core_service/api/insideGuide/config", call -> server.config().getJSONObject("insideGuide"));
    }
}
