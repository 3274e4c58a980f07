/*
 * Looked up through ARouter; both the test and the production URL are offered, and the choice
 * between them is left to the caller.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The app's analytics settings for the tool module: its channel and the analytics server's URLs. */
public interface StatisticsConfigProvider extends IProvider {

    String getChannelCode();

    String getTestUrl();

    String getProductionUrl();
}
