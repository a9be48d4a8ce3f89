package com.norvivel.androidapp_paid;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SpreadTheSignsClient {
    /**
     * The system property norvivel.api points the app at another server, such as a stand-in on
     * this machine.
     */
    public static final String BASE_URL = System.getProperty("norvivel.api", "https://www.norvivel.com/");

    /**
     * Paths start with a slash, so Retrofit resolves them from the host root, not below BASE_URL.
     */
    @GET("/api/translate/1.0.2")
    Call<Aliases> getAliases(@Query("magnet") String magnet);

    /**
     * The baby-signs category is fixed in the path; the query parameters are appended after it.
     */
    @GET("/api/search/1.0.2/?categories[]=CAT_BABYSIGNS")
    Call<PaginatedNew<BabyWordInfo>> getBabySigns(@Query("languageId") int languageId, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex);

    @GET("/api/search/1.0.2/")
    Call<PaginatedNew<BabyWordInfo>> searchWords(@Query("languageId") int languageId, @Query("pageSize") int pageSize, @Query("pageIndex") int pageIndex, @Query("searchString") String searchString);
}
