/*
 * On success, the WithdrawRefreshEvent it posts makes any registered MinePresenter reload the
 * account and the withdraw tiers. The server's failure message is shown as it comes.
 */
package unnamed;

import android.content.Context;

import com.obraren.tool.network.NetworkUrls;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.quavafen.stepaward.business.event.WithdrawRefreshEvent;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;

import org.greenrobot.eventbus.EventBus;

/** Signs the user in for the day: a toast tells the days signed and the account reloads; a refusal is toasted. */
public final class SignHelper {

    private SignHelper() {
    }

    public static void openSign(Context context, String source) {
        RequestFactory.newRequest(NetworkUrls.getUrl(AppApiPaths.SignInPaths.signIn))
                .param("source", source)
                .execute(new IResponse<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo account) {
                        // The success answer must carry a UserInfo; its sign count fills the
                        // mine_signed_in placeholder.
                        ToastUtils2.show(context, context.getString(R.string.mine_signed_in, account.getSignCount()));
                        // MinePresenter reloads on any such event without reading its argument.
                        EventBus.getDefault().post(new WithdrawRefreshEvent(0));
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtils2.show(context, msg);
                    }
                });
    }
}
