/*
 * Lazily builds one shared Retrofit instance on an OkHttp client with 30-second connect and read
 * timeouts, an HttpLoggingInterceptor and a connectivity check, and creates ApiRequest proxies
 * from it. The dispatcher is kept so that cancelAll can stop every queued and running call on that
 * client.
 */
package com.torrato.biblethinker.retrofit

import com.torrato.biblethinker.utilities.Constants
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class ServiceGenerator {

    companion object {

        private const val TIMEOUT_IN_SECONDS = 30

        /**
         * Stays null until getRetrofitInstance first builds the client.
         */
        private var dispatcher: Dispatcher? = null

        private var retrofit: Retrofit? = null

        @JvmStatic
        fun getApi(): ApiRequest {
            return getRetrofitInstance().create(ApiRequest::class.java)
        }

        @JvmStatic
        fun getRetrofitInstance() : Retrofit{
            // Everything is built on the first call, and later calls reuse the same Retrofit
            // instance and dispatcher.
            if (retrofit == null) {

                val interceptor = HttpLoggingInterceptor()


                dispatcher = Dispatcher()
                // only one request runs at a time
                dispatcher!!.maxRequests = 1


                //init OkHttp client
                val client = OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_IN_SECONDS.toLong(), TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_IN_SECONDS.toLong(), TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .addInterceptor(NetworkConnectionInterceptor())
                    .dispatcher(dispatcher!!)
                    .build()


                retrofit = Retrofit.Builder()
                    .baseUrl(Constants.baseURL)
                    .addConverterFactory(MoshiConverterFactory.create())
                    .client(client)
                    .build()

            }
            return retrofit!!
        }

        fun cancelAll()
        {
            // This throws NullPointerException if it is called before getApi or
            // getRetrofitInstance, because the dispatcher is still null then.
            dispatcher!!.cancelAll()
        }
    }


}
