/*
 * ARouter interceptor for routes flagged with checkMain. When another app is in front, it first
 * opens the main page, re-issues the original route once that page arrives, and interrupts the
 * first navigation.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.utils.ActivityUtils;

@Interceptor(name = "启动主界面拦截器", priority = 10)
public class MainPageInterceptor implements IInterceptor {

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Uri uri = postcard.getUri();

        boolean checkMainPage = false;

        if (uri == null) {
            checkMainPage = postcard.getExtras().getBoolean("checkMain");
        } else {
            // This is a plain substring test, so the flag must appear exactly as checkMain=true in
            // the URI text.
            checkMainPage = postcard.getUri().toString().contains("checkMain=true");
        }
        if (checkMainPage) {
            String topActivity = ActivityUtils.getTopActivityName(context);
            String packageName = this.context.getPackageName();
            // A top activity whose name lacks this package means another app is in front; a null
            // name skips the redirect and lets the route continue.
            if (topActivity != null && !topActivity.contains(packageName)) {
                ARouter.getInstance().build("/main/MainPage").navigation(null, new NavCallback() {
                    @Override
                    public void onArrival(Postcard arrived) {
                        if (uri != null) {
                            ARouter.getInstance().build(uri).navigation();
                        } else {
                            ARouter.getInstance().build(postcard.getPath()).with(postcard.getExtras()).navigation();
                        }
                    }
                });
                // Interrupting stops the original navigation so the route is not opened twice;
                // onArrival replays it instead.
                callback.onInterrupt(null);
                return;
            }
        }
        callback.onContinue(postcard);
    }
}
