/*
 * Sends one withdrawal request carrying the amount and source, then turns the single answer into
 * UI effects. A PAID status shows a toast and may post a refresh, while every other status, and a
 * failed request, is posted on the default EventBus as a WithdrawResultEvent for subscribers to
 * act on.
 */
package unnamed;

import android.content.Context;

import com.obraren.tool.network.NetworkUrls;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.base.utils.ToastUtils2;
import com.quavafen.stepaward.business.event.WithdrawRefreshEvent;
import com.quavafen.stepaward.business.event.WithdrawResultEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Withdraws money from the user's coins: the server pays it (a toast says so, and the account reloads when asked) or
 * refuses; a refusal or a failed request is posted as a {@link WithdrawResultEvent} for the page's dialogs.
 */
public final class WithdrawHelper {

    private WithdrawHelper() {
    }

    /**
     * context and refresh are captured by the callback and used only when the answer arrives, not
     * at call time.
     */
    public static void startWithdraw(Context context, String money, boolean refresh, String source) {
        RequestFactory.newRequest(NetworkUrls.getUrl(AppApiPaths.UserPaths.createWithdraw))
                .param("money", money)
                .param("source", source)
                .execute(new IResponse<WithdrawResultEvent>() {
                    @Override
                    public void onSuccess(WithdrawResultEvent result) {
                        // Any status other than PAID is posted exactly as the server sent it, so
                        // subscribers read its status and fields themselves.
                        if (result.status != WithdrawResultEvent.PAID) {
                            EventBus.getDefault().post(result);
                            return;
                        }
                        // On a paid result the toast shows the server's title, and no
                        // WithdrawResultEvent is posted.
                        ToastUtils2.show(context, result.title);
                        if (refresh) {
                            // The refresh is posted only when the caller asked for it; with
                            // refresh false a paid withdrawal posts nothing.
                            EventBus.getDefault().post(new WithdrawRefreshEvent(0));
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // A failed request builds its own event, status NETWORK_FAIL with the
                        // message as content and other fields at their defaults, so subscribers
                        // tell it from a server refusal by status alone.
                        WithdrawResultEvent failure = new WithdrawResultEvent();
                        failure.status = WithdrawResultEvent.NETWORK_FAIL;
                        failure.content = msg;
                        EventBus.getDefault().post(failure);
                    }
                });
    }
}
