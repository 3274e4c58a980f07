/*
 * Static wrappers that each build a request from RequestFactory against a URL looked up through
 * NetworkUrls and run it with the caller's IResponse. Only requestAward sends a parameter, the
 * given index; the other two send none. requestRainInfo takes a raw IResponse, so its result type
 * is not checked.
 */
package unnamed;

import com.quavafen.stepaward.module.redpacket_rain.model.bean.RespAwardInfo;
import com.quavafen.stepaward.module.redpacket_rain.model.bean.RespDouble;
import com.xmbranch.app.ResourceStrings;
import com.obraren.tool.network.NetworkUrls;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;

public class RedPacketRainApi {

    public static void requestDouble(IResponse<RespDouble> response) {
        RequestFactory.newRequest(NetworkUrls.getUrl(ResourceStrings.decode("")))
                .execute(response);
    }

    public static void requestRainInfo(IResponse response) {
        RequestFactory.newRequest(NetworkUrls.getUrl(ResourceStrings.decode("")))
                .execute(response);
    }

    public static void requestAward(int index, IResponse<RespAwardInfo> response) {
        RequestFactory.newRequest(NetworkUrls.getUrl(ResourceStrings.decode("")))
                .param(ResourceStrings.decode(""), index).execute(response);
    }
}
