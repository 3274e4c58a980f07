/*
 * Carries one reward's action name and its JSON data to EventBus subscribers. Both stay null until
 * they are set, and this class does not parse the data.
 */
package com.quavafen.stepaward.business.event;

import org.json.JSONObject;

/** A reward the user got, posted on the EventBus: its action and data. */
public class RewardEvent {

    private String action;
    private JSONObject data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
