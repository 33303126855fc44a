/*
 * Gson writes this phone field out as the JSON request body.
 */
package com.lorrovio.app.apiurl27;

/**
 * Channel 29's request body, read by Gson from the page's "tianfenqi" extra.
 */
public class TianXiaFenQiBody {
    private String phone;
}
