/*
 * Retrofit endpoints of the legacy service, each returning rows as string arrays: alias lookup by
 * a value, and word and sign searches by country.
 */
package com.norvivel.androidapp_paid;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SpreadTheSignsClientLegacy {
    public static final String BASE_URL = "https://www.norvivel.com/legacy/";

    /**
     * Retrofit resolves paths with a leading slash from the host root, dropping the legacy/ part
     * of BASE_URL, while the relative path in searchSigns keeps it.
     */
    @GET("/app/cv.php")
    Call<List<String[]>> getAliases(@Query("v") String value);

    @GET("api/sign/1.0")
    Call<List<String[]>> searchSigns(@Query("countryId") int countryId, @Query(encoded = false, value = "searchString") String searchString);

    @GET("/app/v.php")
    Call<List<String[]>> searchWords(@Query("c") int country, @Query(encoded = false, value = "s") String search);
}
