/*
 * Interface for a water-intake data source that reports intake and goal, holds basic info and
 * daily records, resets, and lets DrinkListener instances be added or removed.
 */
package unnamed;

import com.gmiles.drinkcounter.bean.BasicInfo;
import com.gmiles.drinkcounter.bean.DailyRecord;

/**
 * Des: 喝水数据源接口
 **/
public interface DrinkDataSource {
    float getIntake();

    void reset();

    void addListener(DrinkListener listener);

    void removeListener(DrinkListener listener);

    BasicInfo getBasicInfo();

    float getGoal();

    void setBasicInfo(BasicInfo info);

    void setDailyRecord(DailyRecord record);
}
