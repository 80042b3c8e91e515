/*
 * OkHttp interceptor that fails a request early with NoConnectivityException when there is no
 * connected active network, and otherwise forwards a rebuilt copy of the request unchanged.
 */
package com.torrato.biblethinker.retrofit

import android.content.Context
import android.net.ConnectivityManager
import com.torrato.biblethinker.AndroidApp
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        // The exception is an IOException, so Retrofit reports it through the call's failure path
        // rather than as a response.
        if (!isConnected()) {
            throw NoConnectivityException()
        }

        val builder = chain.request().newBuilder()
        return chain.proceed(builder.build())

    }

    private fun isConnected(): Boolean {

        val connectivityManager : ConnectivityManager = AndroidApp.instance.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        return (activeNetwork != null && activeNetwork.isConnected)

    }
}
