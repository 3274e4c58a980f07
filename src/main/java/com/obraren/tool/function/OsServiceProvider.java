/*
 * Exposes the component SDK as an ARouter provider at the osService route, passing each OsService
 * call through to the static ComponentFacade; initSdk is where the SDK is actually configured.
 */
package com.obraren.tool.function;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import unnamed.ComponentFacade;
import unnamed.OsService;

@Route(path = "/tooloutside/provider/osService")
public class OsServiceProvider implements OsService {
    @Override
    public boolean isInitialized() {
        return ComponentFacade.isInitialized();
    }

    @Override
    public void registerCallbacks(Application app) {
        ComponentFacade.registerCallbacks(app);
    }

    @Override
    public void setDebugEnabled(boolean enabled) {
        ComponentFacade.setOAEnabled(enabled);
    }

    @Override
    public void initSdk(Application application, String appKey, String appSecret, String versionCode, boolean internal,String appName) {
        // Logcat output follows the internal flag and is set before init; the versionCode argument
        // is not passed on, and init receives null as its fourth argument.
        ComponentFacade.setLogcatEnabled(internal);
        ComponentFacade.init(application,appKey,appSecret, null, internal,appName);
    }

    @Override
    public void init(Context context) {

    }
}
