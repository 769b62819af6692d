/*
 * Builds two Retrofit clients that share one base URL, read from the app.backendUrl system
 * property or else a default: getClient decodes bodies as JSON with Gson, and getXMLClient decodes
 * them as XML with Simple XML.
 */
package com.galterix.generalappnew.data.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class ApiClient {


    /**
     * Each client stays null until its getter first runs, and that same instance is then returned
     * on every later call.
     */
    private static Retrofit retrofit = null, retrofitXML = null;
    private final static String BASE_URL =System.getProperty("app.backendUrl", "https://backend.example/");
    public static Retrofit getClient() {
        if (retrofit==null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static Retrofit getXMLClient() {
        if (retrofitXML==null) {
            retrofitXML = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(SimpleXmlConverterFactory.create())
                    .build();
        }
        return retrofitXML;
    }
}
