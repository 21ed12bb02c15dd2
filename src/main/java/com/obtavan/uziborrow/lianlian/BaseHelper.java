package com.obtavan.uziborrow.lianlian;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * JSON text to and from the payment service.
 */
public class BaseHelper {

    public static String toJSONString(Object object) {
        return new Gson().toJson(object);
    }

    /**
     * Never null: text that is not a JSON object gives an empty one.
     */
    public static JSONObject string2JSON(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
