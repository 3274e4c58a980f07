/*
 * Callers reach the implementation through ARouter. initSdk takes the app key and secret, a
 * version code, an internal flag and the app name. isInitialized is the query for whether that
 * start has happened.
 */
package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The tool module's OS service (ARouter provider): starts the OS component SDK and reports on it. */
public interface OsService extends IProvider {

    boolean isInitialized();

    void registerCallbacks(Application app);

    void setDebugEnabled(boolean enabled);

    void initSdk(Application application, String appKey, String appSecret, String versionCode, boolean internal,
                 String appName);
}
