/*
 * A bean filled by setters. HealthFragment shows msg whatever the code is, so a refusal's message
 * appears just as a result does.
 */
package com.obraren.sociallib.bean;

/** The server's verdict on an answer: code 0 with the result, or another code when the answer is refused. */
public class TaurusAnswerPutBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
