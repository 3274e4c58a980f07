/*
 * NetworkRequest finds T by reflection and parses the data field into it.
 */
package com.obraren.tool.network.response;

/** The answer of a tool-module request: the parsed data, or the failure's code and message. */
public interface IResponse<T> {

    void onFailure(String code, String msg);

    void onSuccess(T data);
}
