package backend;

/** The ad SDK's eCPM table (adconfig.json's ecpmConfig) and its third-party statistics uploads. */
final class AdConfigArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.on("scenead_core_service/api/ad/ecpmConfig", call -> server.config().getJSONObject("ecpmConfig"));
        server.on("scenead_core_service/api/statistics/thirdParty", call -> null);
    }
}
