/*
 * Keeps the drink counter's goal and one daily record as fastjson strings in a private preferences
 * file, behind a lazily built singleton. Reads parse the stored JSON on every call, falling back
 * to the default goal or to zero intake. Writes go through setBasicInfo or setDailyRecord, which
 * save with apply() and then push the fresh intake and goal to every registered DrinkListener.
 * Only one record is stored, so writing a new day's record replaces the old one.
 */
package com.gmiles.drinkcounter.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.gmiles.drinkcounter.bean.BasicInfo;
import com.gmiles.drinkcounter.bean.DailyRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DrinkDataSource;
import unnamed.DrinkListener;

/**
 * The drink counter's data, kept in the app's preferences: the basic info (the goal) and the latest daily record.
 * Today's intake is that record's when it is today's, else zero; each change is told to the listeners.
 */
public class DrinkRepository implements DrinkDataSource {

    /** The goal before the drinker sets one, in ml. */
    public static final float DEFAULT_GOAL = 2000;

    private static final String KEY_BASIC_INFO = "basic_info";
    private static final String KEY_DAILY_RECORD = "daily_record";

    /**
     * Built on the first getInstance call; the method is synchronized so concurrent first calls
     * share one instance.
     */
    private static DrinkRepository instance;

    private final SharedPreferences prefs;
    /**
     * Copy-on-write, so a listener may add or remove itself while notifyListeners is iterating.
     */
    private final List<DrinkListener> listeners = new CopyOnWriteArrayList<>();

    private DrinkRepository(Context context) {
        // The application context is used so the singleton does not hold on to the activity or
        // fragment whose context was passed in.
        prefs = context.getApplicationContext().getSharedPreferences("drink_counter", Context.MODE_PRIVATE);
    }

    public static synchronized DrinkRepository getInstance(Context context) {
        if (instance == null) {
            instance = new DrinkRepository(context);
        }
        return instance;
    }

    /** Today as daily records name it. */
    public static String today() {
        // A new formatter each call, because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    @Override
    public float getIntake() {
        DailyRecord record = JSON.parseObject(prefs.getString(KEY_DAILY_RECORD, null), DailyRecord.class);
        // Example: a stored record dated yesterday with 1500 ml gives 0 today, so the count
        // restarts each day without any write.
        return record != null && today().equals(record.getDate()) ? record.getIntake() : 0;
    }

    @Override
    public void reset() {
        // Goes through setDailyRecord so listeners hear about the reset as well.
        setDailyRecord(new DailyRecord(today(), 0));
    }

    @Override
    public void addListener(DrinkListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(DrinkListener listener) {
        listeners.remove(listener);
    }

    @Override
    public BasicInfo getBasicInfo() {
        BasicInfo info = JSON.parseObject(prefs.getString(KEY_BASIC_INFO, null), BasicInfo.class);
        return info != null ? info : new BasicInfo(DEFAULT_GOAL);
    }

    @Override
    public float getGoal() {
        return getBasicInfo().getGoal();
    }

    @Override
    public void setBasicInfo(BasicInfo info) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so the reads in notifyListeners already see the new value.
        prefs.edit().putString(KEY_BASIC_INFO, JSON.toJSONString(info)).apply();
        notifyListeners();
    }

    @Override
    public void setDailyRecord(DailyRecord record) {
        prefs.edit().putString(KEY_DAILY_RECORD, JSON.toJSONString(record)).apply();
        notifyListeners();
    }

    private void notifyListeners() {
        // Re-reads both values from preferences, so listeners get the today-filtered intake: a
        // record set for another date reports 0.
        float intake = getIntake();
        float goal = getGoal();
        for (DrinkListener listener : listeners) {
            listener.onDrinkChanged(intake, goal);
        }
    }
}
