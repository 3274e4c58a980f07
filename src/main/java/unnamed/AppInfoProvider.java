package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The app's service to the tool module: its product id, and whether the Android id may be read. */
public interface AppInfoProvider extends IProvider {

    String getPrdId();

    boolean isDisableAndroidId();
}
