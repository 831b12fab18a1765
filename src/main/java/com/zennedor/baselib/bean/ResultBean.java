package com.zennedor.baselib.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope {code, msg, data} of every API answer. Written in Java so that Kotlin callers can read
 * isSuccess both as a property and as a call.
 */
public class ResultBean<T> {
    /** The code the server sends for a request that succeeded. */
    public static final int SUCCESS = 200;

    private int code;
    @SerializedName(value = "msg", alternate = {"message"})
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
