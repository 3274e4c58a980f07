/*
 * One request helper: fetchMyViewPopUps sends the bbb path through RequestFactory, with the
 * caller's response typed for ABTestMyViewPopUpsInfo.
 */
package unnamed;

import com.obraren.tool.network.NetworkUrls;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;

/** The home screen's A/B requests. */
public final class AbTestApi {

    private AbTestApi() {
    }

    public static void fetchMyViewPopUps(IResponse<ABTestMyViewPopUpsInfo> response) {
        RequestFactory.newRequest(NetworkUrls.getUrl(AppApiPaths.AbPaths.bbb)).execute(response);
    }
}
