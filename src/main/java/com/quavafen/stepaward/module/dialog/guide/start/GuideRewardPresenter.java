/*
 * Fetches the user's account info from the server and passes it to the view, but only if the host
 * activity is not finishing when the answer arrives.
 */
package com.quavafen.stepaward.module.dialog.guide.start;

import android.app.Activity;

import com.obraren.tool.network.NetworkUrls;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;

import unnamed.AppApiPaths;

/** Gets the guide reward page the user's coins, which the page hands on with the reward. */
public class GuideRewardPresenter {

    private final Activity activity;
    private final GuideRewardView view;

    public GuideRewardPresenter(Activity activity, GuideRewardView view) {
        this.activity = activity;
        this.view = view;
    }

    public void start() {
        RequestFactory.newRequest(NetworkUrls.getUrl(AppApiPaths.UserPaths.myInfo)).execute(new IResponse<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // An answer can come back after the page has started closing. Skipping it then
                // keeps a finishing activity's view from being updated.
                if (!activity.isFinishing()) {
                    view.getCoin(userInfo);
                }
            }

            // On failure the view is not called at all, so getCoin never receives anything from
            // this path.
            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }
}
