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
        return ComponentFacade.isInitialized2();
    }

    @Override
    public void registerCallbacks(Application app) {
        ComponentFacade.registerCallbacks2(app);
    }

    @Override
    public void setDebugEnabled(boolean enabled) {
        ComponentFacade.setOAEnabled2(enabled);
    }

    @Override
    public void initSdk(Application application, String appKey, String appSecret, String versionCode, boolean internal,String appName) {
        ComponentFacade.setLogcatEnabled2(internal);
        ComponentFacade.init2(application,appKey,appSecret, null, internal,appName);
    }

    @Override
    public void init(Context context) {

    }
}
