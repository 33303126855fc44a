/*
 * Gson target for the tianfenqi answer: a code plus a nested data object holding the push flag;
 * data stays null when the JSON leaves it out.
 */
package com.lorrovio.app.apiurl27;

public class TianXiaFenQiProductBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 1 when the application was pushed to a partner.
         */
        private int hasPushSuccess;

        public int getHasPushSuccess() {
            return hasPushSuccess;
        }
    }
}
