/*
 * Declares the Retrofit interface for the chat backend: each method describes one HTTP call, sent
 * as a JSON body, form fields or multipart. Three nested factories each build and cache a proxy of
 * this same interface against a different base URL. Factory adds an OkHttp interceptor that
 * attaches the session token from HelloUserPreferences, refreshes it through TokenRefresher when
 * QBSessionManager reports it expired, and retries once after a 401. HelloMigrationFactory and
 * FactoryHelloPremium read their base URL from the hello.migration.url system property and add no
 * interceptor. ASService reaches checkVersion through Factory.
 */
package net.lanrenia.hello.services;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.quickblox.auth.session.QBSessionManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Date;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import net.lanrenia.hello.models.ApiHelloFriend;
import net.lanrenia.hello.models.BlockList;
import net.lanrenia.hello.models.HelloUserProfile;
import net.lanrenia.hello.models.ImageData;
import net.lanrenia.hello.models.ImageResponse;
import net.lanrenia.hello.models.LoginModel;
import net.lanrenia.hello.models.PlayStoreCheckResponse;
import net.lanrenia.hello.models.SendNotificationModel;
import net.lanrenia.hello.models.SessionData;
import net.lanrenia.hello.models.UpdateCheckModel;
import net.lanrenia.hello.models.UserSignupDetails;
import net.lanrenia.hello.models.jsons.JsonReport;
import net.lanrenia.hello.models.jsons.QrCodeModel;
import net.lanrenia.hello.models.preferences.HelloUserPreferences;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Url;

import hello.auth.TokenRefresher;

/**
 * Each method only describes a request; nothing is sent until execute or enqueue is called on the
 * returned Call.
 */
public interface HelloApi {
    /**
     * Used only when the hello.api.url system property is unset; Retrofit resolves relative paths
     * such as auth/signup under this path, so the trailing slash keeps the version segment instead
     * of having it replaced.
     */
    String baseUrl = "https://api.chatservice.example/v4/";

    @POST("auth/user-session")
    Call<SessionData> login(@Body LoginModel loginModel);

    /**
     * Call<Void> discards the body, so availability can only be read from the status code, for
     * example through Response.isSuccessful.
     */
    @FormUrlEncoded
    @POST("auth/username-available")
    Call<Void> checkUsername(@Field("username") String username);

    @FormUrlEncoded
    @POST("auth/signup")
    Call<UserSignupDetails> signup(
            @Field("username") @Nullable String username,
            @Field("password") @Nullable String password,
            @Field("email") @Nullable String email,
            @Field("firstName") @Nullable String firstName,
            @Field("lastName") @Nullable String lastName,
            @Field("os") @Nullable String os,
            @Field("gender") @Nullable String gender,
            @Field("birthday") @Nullable String birthday,
            @Field("device") @Nullable String device
    );

    @FormUrlEncoded
    @POST("auth/email-available")
    Call<Void> getUserByEmail(
            @Field("email") String email
    );

    @FormUrlEncoded
    @POST
    Call<ArrayList<ApiHelloFriend>> helloFriends(
            @Url String url,
            @Field("username") @Nullable String username,
            @Field("password") @Nullable String password,
            @Field("version") @Nullable String version
    );

    @FormUrlEncoded
    @PUT("account/push-token")
    Call<Void> add_push_token(
            @Field("publicId") @Nullable String publicId,
            @Field("basicId") @Nullable String basicId,
            @Field("pushToken") @Nullable String pushToken,
            @Field("context") @Nullable String context
    );

    @FormUrlEncoded
    @POST("upload-user")
    Call<Void> sendUser(
            @Field("username") String username,
            @Field("password") String password,
            @Field("email") String email,
            @Field("user_id") String user_id,
            @Field("platform") String platform,
            @Field("gender") String gender
    );

    @FormUrlEncoded
    @PUT("account/location")
    Call<Void> updateUserCountry(
            @Field("publicId") String publicId,
            @Field("basicId") String basicId,
            @Field("country") String country,
            @Field("city") String city
    );

    @FormUrlEncoded
    @POST("subscription-activation")
    Call<Void> subscription_activation(
            @Field("subscription_user_id") @Nullable String subscription_user_id,
            @Field("subscription_offer_type") @Nullable String subscription_offer_type,
            @Field("subscription_activation_date") @Nullable String subscription_activation_date,
            @Field("subscription_expire_date") @Nullable String subscription_expire_date,
            @Field("subscription_order_id") @Nullable String subscription_order_id
    );

    /**
     * The leading slash makes Retrofit resolve from the host root: against a base ending in /v4/,
     * this becomes /check-key, not /v4/check-key.
     */
    @FormUrlEncoded
    @POST("/check-key")
    Call<QrCodeModel> qrCode(
            @Field("data") @Nullable String data
    );

    @FormUrlEncoded
    @PUT("relations/blocks/add")
    Call<Void> blockUser(
            @Field("publicId") String publicId,
            @Field("basicId") String basicId,
            @Field("blockedUserId") String blockedUserId
    );

    @FormUrlEncoded
    @POST("relations/blocks/remove")
    Call<Void> removeBlock(
            @Field("publicId") String publicId,
            @Field("basicId") String basicId,
            @Field("unblockedUserId") String unblockedUserId
    );

    /**
     * Takes no user parameters; when the proxy comes from Factory, the caller is identified only
     * by the Authorization header the interceptor adds.
     */
    @GET("relations/blocks/list")
    Call<ArrayList<BlockList>> blocks_list();

    /**
     * The String reply goes through the lenient Gson converter, so the body is parsed as a JSON
     * string value.
     */
    @FormUrlEncoded
    @POST("relations/friends/add")
    Call<String> addFriend(
            @Field("opponentUserId") @Nullable String opponentUserId
    );

    @FormUrlEncoded
    @POST("relations/friends/accept")
    Call<String> acceptFriend(
            @Field("opponentUserId") @Nullable String opponentUserId
    );

    @FormUrlEncoded
    @POST("relations/friends/decline")
    Call<Void> declineFriend(
            @Field("opponentUserId") @Nullable String opponentUserId
    );

    /**
     * The int is form-encoded as its decimal text, for example 1234 becomes opponentUserId=1234,
     * and unlike the nullable String variants it can never be omitted.
     */
    @FormUrlEncoded
    @POST("relations/friends/status")
    Call<String> friendStatus(
            @Field("opponentUserId") int opponentUserId
    );

    @FormUrlEncoded
    @POST("relations/friends/remove")
    Call<Void> removeFriend(
            @Field("opponentUserId") @Nullable String opponentUserId
    );

    @GET("relations/friends/list")
    Call<ArrayList<ApiHelloFriend>> friendsList();

    @GET("account/profile")
    Call<HelloUserProfile> getUserDetails();

    @GET("relations/friends/incoming-list")
    Call<ArrayList<ApiHelloFriend>> incomingFriendsList();

    @FormUrlEncoded
    @PUT("account/change-password")
    Call<Void> changePassword(
            @Field("publicId") @Nullable String publicId,
            @Field("basicId") @Nullable String basicId,
            @Field("oldPassword") @Nullable String oldPassword,
            @Field("newPassword") @Nullable String newPassword
    );

    @FormUrlEncoded
    @POST("account/delete-account")
    Call<Void> deleteAccount(
            @Field("publicId") @Nullable String publicId,
            @Field("basicId") @Nullable String basicId,
            @Field("username") @Nullable String username,
            @Field("password") @Nullable String password
    );

    /**
     * ASService calls this with "android" and reads the required version, match URL and ad URL
     * from the returned model.
     */
    @FormUrlEncoded
    @POST("app-info")
    Call<UpdateCheckModel> checkVersion(@Field("platform") String platform);

    /**
     * JsonObject keeps the reply as an untyped Gson tree instead of mapping it to a model.
     */
    @POST("send-notification")
    Call<JsonObject> sendNotification(@Body SendNotificationModel sendNotificationModel);

    @FormUrlEncoded
    @POST("subscription/google-verify")
    Call<PlayStoreCheckResponse> playStoreCheck(
            @Field("packageName") String packageName,
            @Field("productId") String productId,
            @Field("purchaseToken") String purchaseToken
    );

    /**
     * reportType is an Integer rather than an int, so passing null leaves it out of the form.
     */
    @FormUrlEncoded
    @PUT("relations/report")
    Call<JsonReport> add_report(
            @Field("publicId") String publicId,
            @Field("basicId") String basicId,
            @Field("reportedUserId") String reportedUserId,
            @Field("reportType") Integer reportType,
            @Field("reportMessage") String reportMessage
    );

    @FormUrlEncoded
    @PUT("account/tags")
    Call<JsonReport> update_user_tags(
            @Field("username") String username,
            @Field("password") String password,
            @Field("tags") String tags
    );

    @FormUrlEncoded
    @POST("password-change")
    Call<Void> changePasswordMigration(
            @Field("username") String username,
            @Field("password") String password,
            @Field("email") String email,
            @Field("user_id") String user_id,
            @Field("platform") String platform,
            @Field("gender") String gender
    );

    @Multipart
    @POST("chat/upload-media")
    Call<ImageResponse> uploadAttachment(@Part MultipartBody.Part file, @Part("data") ImageData imageData);


    /**
     * Builds the authenticated proxy on the first getInstance call and caches it in api, so every
     * later call returns that same instance.
     */
    @SuppressWarnings("deprecation")
    class Factory {

        private static HelloApi api;

        public static HelloApi getInstance() {

            if (api == null) {

                // Lenient parsing accepts JSON that strict Gson rejects, such as unquoted strings;
                // all three factories configure Gson this way.
                Gson gson = new GsonBuilder()
                        .setLenient()
                        .create();

                OkHttpClient client = getUnsafeOkHttpClient();
                // newBuilder copies the client's settings, including its SSL socket factory, so
                // the interceptor is added on top of them.
                OkHttpClient.Builder builder = client.newBuilder();
                // As an application interceptor it runs once per call, before OkHttp's own
                // redirects and retries, and may call proceed more than once.
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // This method is block, so it's safe to do sync call to refresh token
                        Request request = chain.request();
                        Request.Builder newBuilder = request.newBuilder();

                        // Read from preferences on every request, so a token saved by a refresh is
                        // picked up by the next call.
                        String token = HelloUserPreferences.getInstance().getQBSessionToken();
                        // Attach the stored session token, refreshing it first if it has expired
                        Date token_expiration_date = QBSessionManager.getInstance().getTokenExpirationDate();
                        Date now = new Date();
                        // No header is attached when the stored token is empty or QBSessionManager
                        // has no expiration date; such requests go out without Authorization.
                        if (!token.isEmpty() && token_expiration_date != null) {
                            // compareTo returns 0 or less when the expiry is now or past, for
                            // example an expiry one second ago gives a negative result and
                            // triggers the blocking refresh; if refreshAndWait returns false, the
                            // old token is sent anyway.
                            if (token_expiration_date.compareTo(now) <= 0) {

                                // Need to refresh a token and wait
                                if (TokenRefresher.refreshAndWait()) {
                                    token = HelloUserPreferences.getInstance().getQBSessionToken();
                                }
                            }
                            newBuilder.header("Authorization", token);
                        }

                        Response response = chain.proceed(newBuilder.build());
                        // This 401 check also applies to requests that were sent without any
                        // token.
                        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            // Need to refresh a token and wait
                            if (TokenRefresher.refreshAndWait()) {
                                // Closing the first response releases its connection before the
                                // second proceed; the retry happens only once, and its response is
                                // returned even if it is another 401.
                                response.close();
                                // Request again, with a new token
                                token = HelloUserPreferences.getInstance().getQBSessionToken();
                                // Built from the original request rather than newBuilder, so the
                                // header is set afresh to the token reread after the refresh.
                                return chain.proceed(request.newBuilder()
                                        .header("Authorization", token)
                                        .build());
                            }
                        }
                        // If the refresh failed after a 401, the 401 itself goes back to the caller.
                        return response;
                    }
                });


                Retrofit retrofit = new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .client(builder.build())
                        .baseUrl(System.getProperty("hello.api.url", baseUrl))
                        .build();

                api = retrofit.create(HelloApi.class);

            }
            return api;
        }

        /**
         * Builds a new client on every call; any setup exception, including a failed cast of
         * trustManagers[0] to X509TrustManager, is rethrown as a RuntimeException, so getInstance
         * fails instead of returning null.
         */
        public static OkHttpClient getUnsafeOkHttpClient() {
            try {
                // Use the platform's default trust store to validate certificate chains
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

                final SSLContext sslContext = SSLContext.getInstance("SSL");

                sslContext.init(null, trustManagers, new java.security.SecureRandom());

                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

                OkHttpClient.Builder builder = new OkHttpClient.Builder();

                // OkHttp takes the trust manager together with the socket factory; the cast
                // requires the default factory's first manager to be an X509TrustManager.
                builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);

                return builder.build();

            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }


    /**
     * Uses the same lazy caching as Factory, but its client has no interceptor, so requests carry
     * no Authorization header and a 401 comes back to the caller unchanged.
     */
    @SuppressWarnings("deprecation")
    class HelloMigrationFactory {

        private static HelloApi migrationApi;

        public static HelloApi getInstance() {
            if (migrationApi == null) {
                Gson gson = new GsonBuilder()
                        .setLenient()
                        .create();

                OkHttpClient client = getUnsafeOkHttpClient();

                // The base URL comes from the hello.migration.url system property and falls back
                // to a fixed host.
                Retrofit retrofit = new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .client(client)
                        .baseUrl(System.getProperty("hello.migration.url", "https://migrate.chatservice.example/"))
                        .build();

                migrationApi = retrofit.create(HelloApi.class);
            }
            return migrationApi;
        }

        /**
         * Same setup as Factory.getUnsafeOkHttpClient, returning a new OkHttpClient on each call.
         */
        @SuppressWarnings("deprecation")
        public static OkHttpClient getUnsafeOkHttpClient() {
            try {
                // Use the platform's default trust store to validate certificate chains
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

                final SSLContext sslContext = SSLContext.getInstance("SSL");

                sslContext.init(null, trustManagers, new java.security.SecureRandom());

                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

                OkHttpClient.Builder builder = new OkHttpClient.Builder();

                builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);

                return builder.build();

            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }


    }

    /**
     * The premium-code host ("/check-key"): the migration host, with the same client and no auth
     * interceptor.
     */
    class FactoryHelloPremium {

        private static HelloApi premiumApi;

        public static HelloApi getInstance() {
            if (premiumApi == null) {
                Gson gson = new GsonBuilder()
                        .setLenient()
                        .create();

                // HelloMigrationFactory.getUnsafeOkHttpClient builds a new client here, so
                // premiumApi and migrationApi share neither an OkHttpClient nor its connection
                // pool.
                Retrofit retrofit = new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .client(HelloMigrationFactory.getUnsafeOkHttpClient())
                        .baseUrl(System.getProperty("hello.migration.url", "https://migrate.chatservice.example/"))
                        .build();

                premiumApi = retrofit.create(HelloApi.class);
            }
            return premiumApi;
        }
    }
}
