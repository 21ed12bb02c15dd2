/*
 * Keeps one mutable base address shared by every caller and builds the other addresses from it.
 * After setURL, every getter returns results based on the new base.
 */
package com.obtavan.uziborrow.client;

public class ApiHost {
    public static String URL = "https://service.example/";
    public static String TEST_URL = "http://staging.example/";

    public static String getURL(){
        return URL;
    }

    /**
     * The suffix is appended without a separator, so the base needs a trailing slash: a base of
     * "a/" gives "a/web/".
     */
    public static String getUrlH5(){
        return URL + "web/";
    }

    public static String getUrlH52(){
        return URL + "web2/";
    }

    public static void setURL(String url){
        URL = url;
    }

    public static String getUrlSh(){
        return URL;
    }

}
