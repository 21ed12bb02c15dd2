package com.obtavan.uziborrow.client;

import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.data.UploadPicData;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * Builds the services on ApiHost.getURL() as it is when called, so ApiHost.setURL points the app
 * at another server.
 */
public class NetWorkClient {

    /**
     * The form field that carries a request's params text.
     */
    public static final String PARAMS = "params";

    private static Retrofit retrofit;

    public interface UploadApiService {
        @Multipart
        @POST("upload")
        Observable<ResultData<UploadPicData>> upload(@Part MultipartBody.Part file);
    }

    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(ApiHost.getURL())) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiHost.getURL())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static ApiService getApiService() {
        return getRetrofit().create(ApiService.class);
    }

    /**
     * The body is the whole form the caller built; the part handed to upload carries the same
     * file, so only the part is sent.
     */
    public static UploadApiService getUploadApiService(RequestBody body) {
        return getRetrofit().create(UploadApiService.class);
    }
}
