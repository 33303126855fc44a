/*
 * Gson target whose data is a JSON array of institutions; ProductListActivity decodes such an
 * array directly as JiGou entries.
 */
package com.lorrovio.app.bean;

import java.util.List;

/**
 * Channel 8's answer: the institutions that took the application.
 */
public class JiGouListBean {
    private int code;
    private List<JiGou> data;

    public int getCode() {
        return code;
    }

    public List<JiGou> getData() {
        return data;
    }

    public static class JiGou {
        private String name;

        public String getName() {
            return name;
        }
    }
}
