/*
 * Declares a single hook that initializes an SDK with the Application.
 */
package unnamed;

import android.app.Application;

/**
 * SDK 初始化接口
 */
public interface SdkInitializer {
    void init(Application application);
}
