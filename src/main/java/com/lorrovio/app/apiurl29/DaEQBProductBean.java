/*
 * Gson fills id and name from the product JSON by field name.
 */
package com.lorrovio.app.apiurl29;

/**
 * The product that "information" matched; its id is what "apply" sends back.
 */
public class DaEQBProductBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }
}
