package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** A service of the tool module that ProviderRouter finds through ARouter; the code calls none of its members. */
public interface SenaryProvider extends IProvider {
}
