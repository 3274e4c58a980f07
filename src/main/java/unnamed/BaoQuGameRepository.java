/*
 * Keeps one shared record of the latest game response from the ad server and stores a few small
 * values in the app's private preferences. Each fetch method builds a URL from AdServer.getHost()
 * plus two decoded path segments and POSTs it through SceneAdJsonRequest. On success, a private
 * handler parses the reply with fastjson into a BaoQuGameResponse, caches it in gameResponse and
 * reports it through CallbackDispatcher. Network errors are passed on with the error message.
 * loadGameResponse combines the cache with a refresh from fetchGameConfig, and the remaining
 * methods read or write a flag, a token and a timestamp.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.AdServer;
import com.obraren.sceneadsdk.base.net.SceneAdJsonRequest;
import com.obraren.sceneadsdk.base.net.BidResponseCallback;
import com.obraren.sceneadsdk.base.net.CallbackDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoQuGameRepository {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built object.
     */
    private static volatile BaoQuGameRepository instance;
    /**
     * Holds the last reply that parsed, from whichever fetch finished last, so concurrent fetches
     * overwrite one another; it stays null until the first success.
     */
    private volatile BaoQuGameResponse gameResponse;
    /**
     * Only stored and returned here, with no validation; volatile makes a value set on one thread
     * visible to readers on others, and it starts at 0.0f.
     */
    private volatile float ratio;
    /**
     * Read once, when getInstance first builds the singleton, so it holds whatever SceneAdSdk
     * returns at that moment.
     */
    private Context context = SceneAdSdk.getApplication();

    private BaoQuGameRepository() {}

    /**
     * Handles fetchGameStatus replies. A null parse reports failure with an empty message and
     * leaves the cache untouched; otherwise the cache is replaced before notifying, so a callback
     * that calls getGameResponse sees the new value.
     */
    private void onConfigResponse(final BidResponseCallback<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse obj = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (obj == null) {
            CallbackDispatcher.notifyFailure(callback, "");
            return;
        }
        gameResponse = obj;
        CallbackDispatcher.notifySuccess(callback, obj);
    }


    /**
     * The first null check skips locking once the instance exists; the second, under the class
     * lock, stops two racing threads from each creating one.
     */
    public static BaoQuGameRepository getInstance() {
        if (instance == null) {
            synchronized (BaoQuGameRepository.class) {
                if (instance == null) {
                    instance = new BaoQuGameRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Handles postGameData replies with the same parse, cache and notify steps as
     * onConfigResponse.
     */
    private void onPostResponse(final BidResponseCallback<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse obj = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (obj == null) {
            CallbackDispatcher.notifyFailure(callback, "");
            return;
        }
        gameResponse = obj;
        CallbackDispatcher.notifySuccess(callback, obj);
    }


    /**
     * Handles fetchGameDetail replies; a null parse reports failure and keeps the previous cache.
     */
    private void onDetailResponse(final BidResponseCallback<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse obj = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (obj == null) {
            CallbackDispatcher.notifyFailure(callback, "");
            return;
        }
        gameResponse = obj;
        CallbackDispatcher.notifySuccess(callback, obj);
    }


    /**
     * Handles fetchGameRecord replies in the same way.
     */
    private void onRecordResponse(final BidResponseCallback<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse obj = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (obj == null) {
            CallbackDispatcher.notifyFailure(callback, "");
            return;
        }
        gameResponse = obj;
        CallbackDispatcher.notifySuccess(callback, obj);
    }


    /**
     * Handles fetchGameInfo replies in the same way.
     */
    private void onInfoResponse(final BidResponseCallback<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse obj = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (obj == null) {
            CallbackDispatcher.notifyFailure(callback, "");
            return;
        }
        gameResponse = obj;
        CallbackDispatcher.notifySuccess(callback, obj);
    }


    /**
     * Handles fetchGameConfig replies, which includes the refresh started by loadGameResponse.
     */
    private void onConfigFetchResponse(final BidResponseCallback<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse obj = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (obj == null) {
            CallbackDispatcher.notifyFailure(callback, "");
            return;
        }
        gameResponse = obj;
        CallbackDispatcher.notifySuccess(callback, obj);
    }


    /**
     * Returns false when the preference holds no stored value.
     */
    public boolean isGameDisplayed() {
        return context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
                .getBoolean(StringDecoder.decode(""), false);
    }


    /**
     * Returns null when no string has been stored.
     */
    public String getSavedValue() {
        return context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
                .getString(StringDecoder.decode(""), null);
    }


    /**
     * Sends a POST with no body; replies go through onInfoResponse and update the shared cache.
     */
    public void fetchGameInfo(final BidResponseCallback<BaoQuGameResponse> callback) {
        String url = AdServer.getHost() + StringDecoder.decode("") +
                StringDecoder.decode("");
        SceneAdJsonRequest.requestBuilder(context).url(url)
                .method(Request.Method.POST)
                .success(response ->
                        onInfoResponse(callback, response)
                )
                .fail(error ->
                        CallbackDispatcher.notifyFailure(callback, error.getMessage())
                )
                .build()
                .request();
    }


    /**
     * Stores the current wall-clock time in milliseconds; apply updates memory at once and writes
     * to disk in the background.
     */
    public void saveTimestamp() {
        context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
                .edit()
                .putLong(StringDecoder.decode(""), System.currentTimeMillis())
                .apply();
    }


    /**
     * Sends a bodiless POST whose replies go to onDetailResponse.
     */
    public void fetchGameDetail(final BidResponseCallback<BaoQuGameResponse> callback) {
        String url = AdServer.getHost() + StringDecoder.decode("") +
                StringDecoder.decode("");
        SceneAdJsonRequest.requestBuilder(context).url(url)
                .method(Request.Method.POST)
                .success(response ->
                        onDetailResponse(callback, response)
                )
                .fail(error ->
                        CallbackDispatcher.notifyFailure(callback, error.getMessage())
                )
                .build()
                .request();
    }


    /**
     * Written with apply, so a read right after this call already sees the token.
     */
    public void saveToken(String token) {
        context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
                .edit()
                .putString(StringDecoder.decode(""), token)
                .apply();
    }


    /**
     * The only fetch that sends a JSON body, holding the two arguments.
     */
    public void postGameData(String userId, String adCode, final BidResponseCallback<BaoQuGameResponse> callback) {
        String url = AdServer.getHost() + StringDecoder.decode("") +
                StringDecoder.decode("");
        JSONObject json = new JSONObject();
        // With org.json, putting a null value removes that key, so a null userId or adCode leaves
        // its field out of the body.
        try {
            json.put(StringDecoder.decode(""), userId);
            json.put(StringDecoder.decode(""), adCode);
        } catch (JSONException ignored) {
        }

        SceneAdJsonRequest.requestBuilder(context).json(json).url(url)
                .method(Request.Method.POST)
                .success(response ->
                        onPostResponse(callback, response)
                )
                .fail(error ->
                        CallbackDispatcher.notifyFailure(callback, error.getMessage())
                )
                .build()
                .request();
    }

    /**
     * Returns null until some fetch has succeeded; this is the same object the callbacks received.
     */
    public BaoQuGameResponse getGameResponse() {
        return gameResponse;
    }


    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public float getRatio() {
        return ratio;
    }


    /**
     * Replies go through onConfigFetchResponse.
     */
    public void fetchGameConfig(final BidResponseCallback<BaoQuGameResponse> callback) {
        String url = AdServer.getHost() + StringDecoder.decode("") +
                StringDecoder.decode("");
        SceneAdJsonRequest.requestBuilder(context).url(url)
                .method(Request.Method.POST)
                .success(response ->
                        onConfigFetchResponse(callback, response)
                )
                .fail(error ->
                        CallbackDispatcher.notifyFailure(callback, error.getMessage())
                )
                .build()
                .request();
    }

    /**
     * Sets the flag to true; nothing shown here ever sets it back.
     */
    public void markGameDisplayed() {
        context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
                .edit()
                .putBoolean(StringDecoder.decode(""), true)
                .apply();
    }


    /**
     * Uses onConfigResponse as its handler; its replies replace the shared cache like every other
     * fetch.
     */
    public void fetchGameStatus(final BidResponseCallback<BaoQuGameResponse> callback) {
        String url = AdServer.getHost() + StringDecoder.decode("") +
                StringDecoder.decode("");
        SceneAdJsonRequest.requestBuilder(context).url(url)
                .method(Request.Method.POST)
                .success(response ->
                        onConfigResponse(callback, response)
                )
                .fail(error ->
                        CallbackDispatcher.notifyFailure(callback, error.getMessage())
                )
                .build()
                .request();
    }

    // Delivers the cached response first, then refreshes it from the server.
    public void loadGameResponse(final BidResponseCallback<BaoQuGameResponse> callback) {
        // The callback can fire twice: once here with the cached value, and again when the refresh
        // succeeds or fails.
        if (gameResponse != null && callback != null) {
            CallbackDispatcher.notifySuccess(callback, gameResponse);
        }
        // Runs even when the cache was just delivered, and even when the callback is null, so the
        // cache is refreshed either way.
        fetchGameConfig(callback);
    }

    /**
     * Returns 0 when no timestamp has been saved, so a caller comparing against the current time
     * sees a very large elapsed time.
     */
    public long getSavedTimestamp() {
        return context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
                .getLong(StringDecoder.decode(""), 0);
    }


    /**
     * Replies go through onRecordResponse.
     */
    public void fetchGameRecord(final BidResponseCallback<BaoQuGameResponse> callback) {
        String url = AdServer.getHost() + StringDecoder.decode("") +
                StringDecoder.decode("");
        SceneAdJsonRequest.requestBuilder(context).url(url)
                .method(Request.Method.POST)
                .success(response ->
                        onRecordResponse(callback, response)
                )
                .fail(error ->
                        CallbackDispatcher.notifyFailure(callback, error.getMessage())
                )
                .build()
                .request();
    }

}
