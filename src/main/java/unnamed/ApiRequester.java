/*
 * Process-wide singleton for business API calls made through RequestFactory: request posts to a
 * configured endpoint and passes the reply to the caller's callback, while uploadInfo sends a GET
 * carrying an encoded device id and the product id and only logs the outcome.
 */
package unnamed;

import android.content.Context;

import com.xmbranch.app.ResourceStrings;
import com.obraren.tool.network.NetworkUrls;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.LogUtils;
import com.obraren.tool.utils.TextCodec;

/**
 * 描述 :  基础业务接口请求类
 *
 */
public class ApiRequester {

    private static ApiRequester instance;

    /**
     * Double-checked locking: the inner null check stops two threads that both passed the outer
     * check from creating two instances.
     */
    public static ApiRequester getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiRequester.class) {
                if (instance == null) {
                    instance = new ApiRequester(context);
                }
            }
        }
        return instance;
    }

    private Context appContext;

    private ApiRequester(Context context) {
        // The application context is kept, so an Activity passed in is not held by the static
        // instance.
        appContext = context.getApplicationContext();
    }

    public void request(IResponse response) {
        RequestFactory
                .postRequest(NetworkUrls.getUrl(ResourceStrings.decode("")))
                .execute(response);
    }

    public void uploadInfo() {
        try {
            // The URL is built in this order: base endpoint, a fixed segment, the device id
            // encoded with a key, then another fixed segment; the product id is appended below.
            String url = NetworkUrls.getUrl(ResourceStrings.decode(""))
                            + ResourceStrings.decode("")
                            + TextCodec.getInstance().encode(DeviceIdProvider.getDeviceId(appContext), ResourceStrings.decode(""))
                            + ResourceStrings.decode("");
            RequestFactory
                    .getRequest(
                            url
                                    + ProviderRouter.getInstance().getAppInfoProvider().getPrdId())
                    .execute(new IResponse<Object>() {
                        @Override
                        public void onFailure(String error, String message) {
                            LogUtils.log(ResourceStrings.decode("") + error + ResourceStrings.decode("") + message);
                        }

                        @Override
                        public void onSuccess(Object data) {
                            LogUtils.log(ResourceStrings.decode(""));
                        }
                    });
        } catch (Exception e) {
            // Failures while building the URL or sending are printed and swallowed, so callers
            // never see them.
            e.printStackTrace();
        }
    }
}
