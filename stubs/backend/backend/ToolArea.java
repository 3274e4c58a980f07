package backend;

/**
 * The tool module's paths. ApiRequester's remote-properties request goes to a hidden path, which is empty here, so
 * it reaches the server's root: that answers the remote properties of tool.json.
 */
final class ToolArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.on("", call -> server.config().getJSONObject("remoteProperties"));
    }
}
