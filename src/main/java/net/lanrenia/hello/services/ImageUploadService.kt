/*
 * Declares a single multipart upload that posts a file part to blobs/{blob_id}, with its own
 * private Retrofit factory. getInstance builds a fresh OkHttp client and Retrofit instance on
 * every call, reading baseUrl at that moment, so a new value must be assigned before the instance
 * is requested.
 */
package net.lanrenia.hello.services

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ImageUploadService {
    @Headers(
        "accept: application/json",
        "content-type: application/json"
        )
    @Multipart
    @POST("blobs/{blob_id}")
    fun uploadImageQB(
        @Path("blob_id") blob_id: String,
        @Part image: MultipartBody.Part,
        ): Call<ResponseBody>

    companion object {
        var baseUrl = "http://192.168.178.69:80/"

        fun getInstance(): ImageUploadService {
            return RetrofitClient.buildRetrofit().create(ImageUploadService::class.java)
        }
    }

    private object RetrofitClient {
        fun buildRetrofit(): Retrofit {
            // BODY level logs complete request and response payloads, including the uploaded file
            // content.
            val logging =
                HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
            val client =
                OkHttpClient.Builder().addInterceptor(logging).build()

            return Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(
                GsonConverterFactory.create()
            ).client(client).build()
        }

    }

}
