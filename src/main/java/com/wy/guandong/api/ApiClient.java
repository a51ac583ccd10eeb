/*
 * Builds one shared Retrofit client for ApiService, pointed at the production endpoint, and hands
 * out either the plain service or an ApiCachedService wrapper. Responses are converted by a Gson
 * instance that reads dates in the yyyy-MM-dd HH:mm:ss pattern, and each failure is printed and
 * passed on unchanged. getInstance creates the client on its first call, and getService likewise
 * creates its wrapper once and returns that same object afterwards.
 */
package com.wy.guandong.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.converter.GsonConverter;

public class ApiClient {

    public static final String WEB_SERVER = "http://ccc.service-host.example";

    private static final String API_SERVER_DEVELOPMENT = "http://203.0.113.80:21";
    private static final String API_SERVER_PRODUCTION = "http://ccc.service-host.example";

    /**
     * Only this constant reaches setEndpoint, so the development address takes effect only by
     * assigning it here.
     */
    private static final String API_SERVER = API_SERVER_PRODUCTION;

    public static final String ALIPAY_MOBILE_NOTIFY_URL = "http://ccc.service-host.example/alipay_mobile_native/notify_url.php";
    public static final String ALIPAY_WAP_INDEX_URL = "http://ccc.service-host.example/alipay_mobile_wap/default.aspx";
    private ApiService apiService;

    private static ApiClient client;
    /**
     * Synchronized so that two threads making the first call at once still get a single instance.
     */
    public static synchronized ApiClient getInstance() {
        if(client == null) {
            client = new ApiClient();
        }
        return client;
    }

    private ApiService finalApiService;
    private ApiClient() {
        // The interceptor, error handler and gson fields are declared further down, but Java runs
        // all field initializers before the constructor body, so they are already set here.
        apiService = new RestAdapter.Builder()
                .setEndpoint(API_SERVER)
                .setConverter(new GsonConverter(gson))
            .setRequestInterceptor(requestInterceptor)
            .setErrorHandler(errorHandler)
            .setLogLevel(RestAdapter.LogLevel.FULL)
            .build().create(ApiService.class);
    }


    public ApiService getRawService() {
        return apiService;
    }

    public ApiService getService() {
        if(finalApiService==null) {
            finalApiService = new ApiCachedService();
        }
        return finalApiService;
    }

    /**
     * Leaves every request unchanged.
     */
    private RequestInterceptor requestInterceptor = new RequestInterceptor() {
        @Override
        public void intercept(RequestFacade rf) {
        }
    };

    /**
     * Returning the same RetrofitError makes Retrofit throw or deliver it as it is, after its
     * stack trace has been printed.
     */
    private ErrorHandler errorHandler = new ErrorHandler() {
        @Override
        public Throwable handleError(RetrofitError r) {
            r.printStackTrace();
            return r;
        }


    };

    /**
     * The registered deserializer handles only reading; writing Date values falls back to the
     * setDateFormat pattern.
     */
    private Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                // SimpleDateFormat is not thread-safe, which is why deserialize is synchronized on
                // this single shared deserializer.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                @Override
                public synchronized Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                    try {
                        // A value without the time part, such as a bare date, throws
                        // ParseException, and the field becomes null instead of the whole response
                        // failing.
                        return df.parse(json.getAsString());
                    } catch(ParseException e) {
                        return null;
                    }
                }
            })
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    public Gson getGson() {
        return gson;
    }
}
