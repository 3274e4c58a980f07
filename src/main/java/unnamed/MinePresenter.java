/*
 * Sends requests for the account, the float view flag and the withdraw tiers, and passes each
 * answer to the MineView; the callbacks touch only the view. Construction registers the presenter
 * with EventBus. From then on a WithdrawRefreshEvent reruns both loads, and a WithdrawResultEvent
 * picks one of the view's refusal dialogs by its status. Unregistering happens only when the view
 * is a LifecycleOwner, on its ON_DESTROY.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.obraren.tool.network.NetworkUrls;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.business.event.WithdrawRefreshEvent;
import com.quavafen.stepaward.business.event.WithdrawResultEvent;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;
import com.quavafen.stepaward.module.mine.view.MineView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The Mine page's presenter: loads the account (and the float coin view's A/B) and the withdraw tiers from the
 * server, reloads them on a {@link WithdrawRefreshEvent}, and hands a refused withdrawal to the page's dialogs. It
 * hears EventBus while its page lives.
 */
public class MinePresenter {

    private final MineView view;

    public MinePresenter(Context context, MineView view) {
        this.view = view;
        // Registering here means events can arrive as soon as the constructor returns, before any
        // load has been called.
        EventBus.getDefault().register(this);
        if (view instanceof LifecycleOwner) {
            ((LifecycleOwner) view).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                // Only ON_DESTROY matters here; every other lifecycle event passes without effect.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    EventBus.getDefault().unregister(this);
                }
            });
        }
    }

    /**
     * Sends two independent requests whose answers can arrive in either order. A failed account
     * request shows the error state. A failed float view request is ignored, and the view stays
     * hidden.
     */
    public void loadUserInfo() {
        RequestFactory.newRequest(NetworkUrls.getUrl(AppApiPaths.UserPaths.myInfo)).execute(new IResponse<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                view.updateUserInfo(userInfo);
            }

            @Override
            public void onFailure(String code, String msg) {
                view.showError();
            }
        });
        RequestFactory.newRequest(NetworkUrls.getUrl(AppApiPaths.AbPaths.jbbPendantBox)).execute(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean show) {
                // Boolean.TRUE.equals treats a null answer as false, so the float coin view
                // appears only on an explicit true.
                if (Boolean.TRUE.equals(show)) {
                    view.showFloatJinDouView();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    public void loadWithdrawConfig() {
        RequestFactory.newRequest(NetworkUrls.getUrl(AppApiPaths.UserPaths.userWithdrawPage))
                .execute(new IResponse<WithdrawConfig>() {
                    @Override
                    public void onSuccess(WithdrawConfig config) {
                        // A null config, a null list and an empty list all show the empty state,
                        // so a config with zero tiers never reaches updateWithdrawConfig.
                        if (config == null || config.getWithdrawList() == null || config.getWithdrawList().isEmpty()) {
                            view.showEmpty();
                        } else {
                            view.updateWithdrawConfig(config);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        view.commonNetworkFail(msg);
                    }
                });
    }

    @Subscribe
    public void onWithdrawRefresh(WithdrawRefreshEvent event) {
        loadUserInfo();
        loadWithdrawConfig();
    }

    @Subscribe
    public void onWithdrawResult(WithdrawResultEvent result) {
        // Each listed status maps to one view call with the fields it needs. Any other status,
        // including an unknown one, falls to withdrawFail with the title and content.
        switch (result.status) {
            case WithdrawResultEvent.BALANCE_NOT_ENOUGH:
                view.balanceNotEnough(result.title, result.content);
                break;
            case WithdrawResultEvent.EXCEED_LIMIT:
                view.withdrawExceedLimit(result.money, result.withdrawCount, result.limitCount);
                break;
            case WithdrawResultEvent.NETWORK_FAIL:
                view.commonNetworkFail(result.content);
                break;
            default:
                view.withdrawFail(result.title, result.content);
        }
    }
}
