/*
 * Builds three JSON requests on the base network request class: a GET status query, a PUT record
 * submit and a POST submit whose step field is optional. Keys and URL paths come from
 * StringDecoder.decode. Results go to the caller's Volley listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xmbranch.app.StringDecoder;
import com.obraren.sceneadsdk.base.net.BaseNetRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class RecordRequest extends BaseNetRequest {

    /**
     * getClass is resolved at runtime, so a subclass logs under its own simple name.
     */
    private final String tag = this.getClass().getSimpleName();

    public RecordRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * The JSON body stays empty for this GET, so only the URL sets what is asked for.
     */
    public void requestStatus(Response.Listener<JSONObject> response,
                       Response.ErrorListener errorListener) {
        String domain = getUrl(StringDecoder.decode(""));

        // An exception while building or sending is logged and swallowed, and neither listener is
        // called in that case.
        try {
            JSONObject param = new JSONObject();

            requestBuilder().url(domain)
                    .json(param)
                    .success(response)
                    .fail(errorListener)
                    .method(Request.Method.GET)
                    .build()
                    .request();

        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    /**
     * All three fields are always sent, and status may be null.
     */
    public void submitRecord(int user_id, int step_num, String status,
                 Response.Listener<JSONObject> response, Response.ErrorListener errorListener) {
        String domain = getUrl(StringDecoder.decode(""));

        try {
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(""), user_id);
            param.put(StringDecoder.decode(""), step_num);
            param.put(StringDecoder.decode(""),status);

            requestBuilder().url(domain)
                    .json(param)
                    .success(response)
                    .fail(errorListener)
                    .method(Request.Method.PUT)
                    .build()
                    .request();

        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    /**
     * This matches submitRecord but sends POST instead of PUT. For example, step_num 0 or -1
     * leaves the step key out, giving two fields instead of three.
     */
    public void submitOptionalRecord(
            int user_id,
            int step_num,     // 不大于 0 时不带 step_num
            String status,
            Response.Listener<JSONObject> response,
            Response.ErrorListener errorListener) {

        String domain = getUrl(StringDecoder.decode(""));

        try {
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(""), user_id);
            if (step_num > 0) {
                param.put(StringDecoder.decode(""), step_num);
            }
            param.put(StringDecoder.decode(""), status);

            requestBuilder().url(domain)
                    .json(param)
                    .success(response)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();

        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }


}
