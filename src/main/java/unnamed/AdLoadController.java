/*
 * Declares a loader contract: start a load with a result callback, replace that callback, and
 * report an integer load state.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

public interface AdLoadController {

    public void load(AdLoader loader, ResultCallback callback);

    public void setCallback(ResultCallback cb);

    public int getLoadState();

    public interface ResultCallback{
        public void onResult(String msg);
    }
}
