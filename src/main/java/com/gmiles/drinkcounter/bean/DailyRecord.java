/*
 * A bean pairing a date string with that day's intake. DrinkRepository saves a single one as JSON
 * and counts it only while its date equals today().
 */
package com.gmiles.drinkcounter.bean;

/** What was drunk on one day (yyyy-MM-dd), in ml. */
public class DailyRecord {

    /**
     * Compared as text with DrinkRepository.today(), so it must use the same yyyy-MM-dd form.
     */
    private String date;
    private float intake;

    public DailyRecord() {
    }

    public DailyRecord(String date, float intake) {
        this.date = date;
        this.intake = intake;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getIntake() {
        return intake;
    }

    public void setIntake(float intake) {
        this.intake = intake;
    }
}
