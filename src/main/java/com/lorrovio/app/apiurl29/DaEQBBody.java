/*
 * Gson maps these fields by name, so the field names are the JSON keys. name, idCard and city have
 * no setters and get their values only when Gson reads the page's JSON.
 */
package com.lorrovio.app.apiurl29;

/**
 * Request body of every DaEQB endpoint. The page's "daeqainbao" extra is read into it by Gson, and
 * fields left null are not sent.
 */
public class DaEQBBody {
    /**
     * Gson writes the fields in this order; the tests expect phone first, then channelCode, code,
     * ip and productId.
     */
    private String phone;
    private String channelCode;
    private String code;
    private String ip;
    private String productId;
    private String name;
    private String idCard;
    private String city;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
