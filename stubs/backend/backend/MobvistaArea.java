package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The ad server's server-side bid on a Mintegral unit (com.obraren.sceneadsdk.mobvistacore.MobvistaBidManager), in
 * OpenRTB's form: ad.json's adBids gives the price bid for a unit, with win and loss notice URLs (AdArea's notice
 * path); another unit gets no bid and its reason.
 */
final class MobvistaArea implements BackendServer.Area {

    private static final String PATH = "scenead_core_service/api/ad/";

    private int bids;

    @Override
    public void register(BackendServer server) {
        server.on(PATH + "mobvistaBid", call -> {
            String unitId = call.params().getString("unitId");
            String price = server.config().getJSONObject("adBids").getString(unitId);
            JSONObject answer = new JSONObject();
            if (price == null) {
                // OpenRTB defines nbr as an integer reason code, but this answer gives it as text.
                // This answer also lacks the id of the bid request, which OpenRTB requires of
                // every bid response.
                answer.put("nbr", "no bid for " + unitId);
                return answer;
            }
            String notice = server.url() + PATH + "notice?unitId=" + unitId + "&price=" + price + "&result=";
            JSONObject bid = new JSONObject();
            bid.put("price", price);
            bid.put("nurl", notice + "win");
            bid.put("lurl", notice + "loss");
            JSONObject seatBid = new JSONObject();
            seatBid.put("bid", new JSONArray().fluentAdd(bid));
            answer.put("bidid", "bid-" + (++bids));
            answer.put("seatbid", new JSONArray().fluentAdd(seatBid));
            return answer;
        });
    }
}
