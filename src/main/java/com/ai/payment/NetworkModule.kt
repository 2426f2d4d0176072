package com.ai.payment

import android.content.Context
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The network bindings under the names the generated factories call. [ApiModule] provides them.
 */
interface NetworkModule {
    fun provideDebugInterceptor(): Interceptor

    fun provideOtherOkHttpClient(interceptor: Interceptor): OkHttpClient

    fun provideOtherRetrofit(client: OkHttpClient, context: Context): Retrofit

    fun provideAppOtherService(retrofit: Retrofit): KpayApiService

    fun provideOcrOkHttpClient(interceptor: Interceptor): OkHttpClient

    fun provideOcrRetrofit(client: OkHttpClient): Retrofit

    fun provideOcrService(retrofit: Retrofit): OcrUploadService

    fun provideGeoCodeOkHttpClient(interceptor: Interceptor): OkHttpClient

    fun provideGeoCodeRetrofit(client: OkHttpClient): Retrofit
}
