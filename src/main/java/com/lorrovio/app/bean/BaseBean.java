/*
 * Gson resolves T from the declared type it decodes into, such as Retrofit's return type; when
 * BaseBean is used raw, data becomes plain maps or lists.
 */
package com.lorrovio.app.bean;

/**
 * The common answer shape: a status code, a message, and the payload in data.
 */
public class BaseBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
