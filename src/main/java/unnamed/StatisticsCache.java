/*
 * Process-wide, lazily created cache that maps content ids to `StatisticsAdBean` objects. Creation
 * uses double-checked locking on a volatile field. Lookups with an empty id return null without
 * touching the map.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;

public class StatisticsCache {
    /**
     * Volatile so that the unsynchronized first check in `getInstance` sees a fully constructed
     * instance.
     */
    private static volatile StatisticsCache instance;
    private LinkedTreeMap<String, StatisticsAdBean> beans = new LinkedTreeMap<>();

    public static StatisticsCache getInstance(){
        if (instance == null){
            synchronized (StatisticsCache.class){
                if (instance == null){
                    instance = new StatisticsCache();
                }
            }
        }
        return instance;
    }

    public StatisticsAdBean getBean(String contentId){
        if (TextUtils.isEmpty(contentId)){
            return null;
        }
        return beans.get(contentId);
    }

    public void putBean(String contentId, StatisticsAdBean bean){
        // The id is stored without the empty check that `getBean` applies.
        beans.put(contentId, bean);
    }
}
