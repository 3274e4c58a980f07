/*
 * Collects parameters into a fastjson object, sends them through the shared Volley queue, and
 * unwraps the server's envelope. execute converts the parameters to an org.json body; deliver
 * checks the code and parses data into the callback's declared type; dataType finds that type by
 * reflection. Answers arrive through Volley's delivery on the main thread, but a failed body
 * conversion is reported at once on the caller's thread.
 */
package com.obraren.tool.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * One request to the server. The server answers {"code": 0, "msg": .., "data": ..}: code 0 hands the data, parsed
 * into the type the IResponse names, to onSuccess; another code, or an HTTP error, goes to onFailure(code, msg).
 */
public class NetworkRequest {

    private final int method;
    private final String url;
    private final JSONObject params = new JSONObject();

    NetworkRequest(int method, String url) {
        this.method = method;
        this.url = url;
    }

    public NetworkRequest param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void execute(final IResponse response) {
        org.json.JSONObject body = null;
        // A GET sends no body, so its parameters are not sent.
        if (method != Request.Method.GET) {
            try {
                body = new org.json.JSONObject(params.toJSONString());
            } catch (org.json.JSONException e) {
                response.onFailure("-1", e.getMessage());
                return;
            }
        }
        NetworkInitializer.getRequestQueue().add(new JsonObjectRequest(method, url, body,
                answer -> deliver(JSON.parseObject(answer.toString()), response),
                error -> response.onFailure(codeOf(error), String.valueOf(error.getMessage()))));
    }

    @SuppressWarnings("unchecked")
    private static void deliver(JSONObject answer, IResponse response) {
        // getIntValue reads a missing code as 0, so an answer without a code counts as success.
        int code = answer.getIntValue("code");
        if (code != 0) {
            response.onFailure(String.valueOf(code), answer.getString("msg"));
            return;
        }
        Object data;
        try {
            data = answer.getObject("data", dataType(response));
        } catch (RuntimeException e) {
            // A data field that cannot be parsed into the declared type fails with code -1 instead
            // of throwing into Volley.
            response.onFailure("-1", e.getMessage());
            return;
        }
        response.onSuccess(data);
    }

    private static String codeOf(VolleyError error) {
        // No network response, as on a timeout or a lost connection, gives -1; otherwise the code
        // is the HTTP status, such as 500.
        return error.networkResponse == null ? "-1" : String.valueOf(error.networkResponse.statusCode);
    }

    /** The T of the IResponse<T> the callback implements; Object where it names none. */
    private static Type dataType(IResponse<?> response) {
        for (Class<?> type = response.getClass(); type != null; type = type.getSuperclass()) {
            for (Type face : type.getGenericInterfaces()) {
                if (face instanceof ParameterizedType && ((ParameterizedType) face).getRawType() == IResponse.class) {
                    Type data = ((ParameterizedType) face).getActualTypeArguments()[0];
                    // A type variable, as in a generic base class, falls back to Object.
                    return data instanceof Class || data instanceof ParameterizedType ? data : Object.class;
                }
            }
        }
        return Object.class;
    }
}
