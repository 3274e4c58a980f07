/*
 * ARouter provider contract pairing initialize, which takes a context and a callback, with
 * release.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdServiceProvider extends IProvider {

    void initialize(Context context, AdServiceCallback callback);
    void release();
}
