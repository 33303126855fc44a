/*
 * Gson target for the product list carried in BaseBean's data; each entry holds a name.
 */
package com.lorrovio.app.apiurl7;

import java.util.List;

public class SRProductBean {
    private List<Product> products;

    public List<Product> getProducts() {
        return products;
    }

    public static class Product {
        private String name;
    }
}
