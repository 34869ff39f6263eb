/*
 * Declares the Retrofit endpoints for version checks, user lookups, session login, push
 * notifications and media upload, together with a factory that builds the client for them. Each
 * getInstance call builds a new OkHttp client and Retrofit instance, reading baseUrl at that
 * moment. So baseUrl must be set before an instance is created, and later changes do not reach
 * instances already handed out.
 */
package net.lanrenia.hello.services

import com.google.gson.JsonObject
import net.lanrenia.hello.models.ImageResponse
import net.lanrenia.hello.models.LoginModel
import net.lanrenia.hello.models.SendNotificationModel
import net.lanrenia.hello.models.SessionData
import net.lanrenia.hello.models.UpdateCheckModel
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface AuthenticationApiService {

    @GET("api/hello-version/check")
    fun checkVersion(
        @Query("platform") platform: String = "android"
    ): Call<UpdateCheckModel>

    /**
     * No body is returned, so callers can only go by the HTTP status code. The same holds for
     * checkUsername.
     */
    @GET("api/qb/user-by-email")
    fun getUserByEmail(
        @Query("email") email: String
    ) : Call<Void?>

    @GET("api/qb/user-by-username")
    fun checkUsername(
        @Query("username") username: String
    ) : Call<Void?>

    @POST("api/qb/user-session")
    fun login(
        @Body loginModel: LoginModel
    ): Call<SessionData>

    @POST("api/notifications/send-notification")
    fun sendNotification(
        @Body notificationModel: SendNotificationModel
    ): Call<JsonObject>

    /**
     * The file travels as one part, and ImageData travels as a part named "data" that the Gson
     * converter serializes to JSON.
     */
    @Multipart
    @POST("api/media/upload")
    fun uploadAttachment(
        @Part image: MultipartBody.Part,
        @Part("data") body: ImageData
    ): Call<ImageResponse>

    /**
     * Gson uses the property names as written, so these snake_case names become the JSON keys of
     * the "data" part.
     */
    data class ImageData(
        var file_name: String,
        var file_type: String,
        var user_session: String
    )

    companion object {
        // The hello.auth.url system property, when set, replaces the default.
        // Retrofit.Builder.baseUrl throws if the URL does not end in a slash.
        var baseUrl = System.getProperty("hello.auth.url", "https://session.service.example:443/")

        fun getInstance(): AuthenticationApiService {
            return RetrofitClient.buildRetrofit().create(AuthenticationApiService::class.java)
        }
    }

    private object RetrofitClient {
        fun buildRetrofit(): Retrofit {
            // Request and response bodies carry credentials and session tokens, so only basic call info is logged
            val logging =
                HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)
            val client =
                OkHttpClient.Builder().addInterceptor(logging).build()

            return Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(
                GsonConverterFactory.create()
            ).client(client).build()
        }

    }
}
