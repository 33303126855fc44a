/*
 * The nested Gson targets mirror the answer's JSON, and Gson leaves any missing object null, so
 * reaching the product name needs a null check at each level.
 */
package com.lorrovio.app.bean;

/**
 * Channel 1's answer: status 1 means matched, with the product under data.match_info.product_info.
 */
public class ApiProductBean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The underscore in the name matches the JSON key match_info directly, with no annotation
         * needed.
         */
        private MatchInfo match_info;

        public MatchInfo getMatch_info() {
            return match_info;
        }
    }

    public static class MatchInfo {
        private ProductInfo product_info;

        public ProductInfo getProduct_info() {
            return product_info;
        }
    }

    public static class ProductInfo {
        private String name;

        public String getName() {
            return name;
        }
    }
}
