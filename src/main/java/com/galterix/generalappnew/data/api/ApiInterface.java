/*
 * Declares the backend and external HTTP calls as Retrofit methods, each returning a Call that the
 * caller must execute or enqueue. Each response is decoded by the converter of the Retrofit
 * instance that creates this interface.
 */
package com.galterix.generalappnew.data.api;

import com.galterix.generalappnew.data.model.AppLevelData;
import com.galterix.generalappnew.data.model.RSSFeed;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {

    /**
     * The query values are appended to the getGeneralAppDataForScreen path under the base URL, and
     * the body is decoded into a map of maps whose inner values are untyped.
     */
    @GET("getGeneralAppDataForScreen")
    Call<Map<String, Map<String, Object>>> getScreenLevelData(@Query("appName") String appName,
                                                               @Query("appVersion") int appVersion,
                                                               @Query("dataVersion") int dataVersion,
                                                               @Query("screenName") String screenName);

    @GET("getGeneralAppDataScreens")
    Call<AppLevelData> getAppLevelData(@Query("appName") String appName,
                                       @Query("appVersion") int appVersion,
                                       @Query("dataVersion") String dataVersion);

    @GET
    Call<AppLevelData> getAppDirectData(@Url String url);

    /**
     * The from, to and subject values go in the form-encoded body, while text is sent as a URL
     * query parameter and the Authorization header is passed through as given.
     */
    @FormUrlEncoded
    @POST()
    Call<Void> sendMail(@Url String baseUrl, @Header("Authorization") String authorizationHeader,
                          @Field("from") String fromMail,@Field("to") String toMail, @Field("subject") String subject, @Query("text") String text);

    @GET
    Call<RSSFeed> loadRSSFeed(@Url String rssFeed);

    @POST("register-result")
    Call<Void> resultRegister(@Query("name") String name,
                              @Query("email") String email,
                              @Query("registerNumber") String registerNumber,
                              @Query("board") String board,
                              @Query("class") String className);
}
