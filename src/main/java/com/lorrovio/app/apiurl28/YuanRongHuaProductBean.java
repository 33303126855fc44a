/*
 * Gson target for the match answer: an errcode, plus data holding the matched organs and the
 * matched platform, whose platformType callers can read.
 */
package com.lorrovio.app.apiurl28;

import java.util.List;

public class YuanRongHuaProductBean {
    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Filled from a JSON list; an absent key leaves it null rather than empty.
         */
        private List<Organ> planMatchOrgans;
        private Platform planMatchPlatforms;

        public List<Organ> getPlanMatchOrgans() {
            return planMatchOrgans;
        }

        public Platform getPlanMatchPlatforms() {
            return planMatchPlatforms;
        }
    }

    public static class Organ {
        private String name;
    }

    public static class Platform {
        private int platformType;

        public int getPlatformType() {
            return platformType;
        }
    }
}
