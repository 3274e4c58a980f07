package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The ad SDK's server paths (unnamed.ConfigRequester): an ad position's configuration (ad.json's adPositions: the
 * sources that serve it, in order), a server-side bid (ad.json's adBids: the price bid for a code id; another code id
 * gets no bid), the bid's notice URL, the user behaviours the SDK reports and its statistics events.
 */
final class AdArea implements BackendServer.Area {

    private static final String PATH = "scenead_core_service/api/ad/";

    @Override
    public void register(BackendServer server) {
        server.on(PATH + "position", call -> {
            String positionId = call.params().getString("adPositionId");
            JSONObject position = server.config().getJSONObject("adPositions").getJSONObject(positionId);
            if (position == null) {
                throw new BackendServer.Failure(404, "no ad position " + positionId);
            }
            return position;
        });
        server.on(PATH + "bid", call -> {
            JSONObject params = call.params();
            String positionId = params.getString("positionId");
            String price = server.config().getJSONObject("adBids").getString(positionId);
            JSONObject bid = new JSONObject();
            if (price == null || params.getString("token") == null) {
                bid.put("code", "204");
                bid.put("message", "no bid for " + positionId);
                return bid;
            }
            bid.put("token", "adm-" + params.getString("token"));
            bid.put("price", price);
            JSONArray noticeUrls = new JSONArray();
            noticeUrls.add(server.url() + PATH + "notice?positionId=" + positionId + "&price=" + price);
            bid.put("noticeUrls", noticeUrls);
            return bid;
        });
        server.on(PATH + "notice", call -> "ok");
        server.on(PATH + "behavior", call -> null);
        server.on("scenead_core_service/api/statistics/track", call -> null);
    }
}
