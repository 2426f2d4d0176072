package com.ai.payment

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.taltelin.kpay.app.`DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl`
import com.taltelin.kpay.app.MyApplication
import com.taltelin.kpay.di.RepositoryModule_ProvideOtherRepositoryFactory
import com.taltelin.kpay.di.RetryCallAdapterFactory
import com.taltelin.kpay.model.FranchiseListRequest
import com.taltelin.kpay.network.Resource
import dagger.internal.DoubleCheck
import java.io.IOException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET

@RunWith(RobolectricTestRunner::class)
class KpayRepositoryTest {

    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    /** A repository on a plain client, without the app's interceptors. */
    private fun plainRepository(): KpayRepository {
        val retrofit = plainRetrofit()
        return KpayRepository({ retrofit.create(KpayApiService::class.java) }, { retrofit.create(OcrUploadService::class.java) })
    }

    private fun plainRetrofit() = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .client(OkHttpClient.Builder().retryOnConnectionFailure(false).build())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .addCallAdapterFactory(RetryCallAdapterFactory.create())
        .build()

    /** A call as a caller that enqueues it and may cancel it sees it. */
    private interface PlainCall {
        @GET("ping")
        fun ping(): Call<ResponseBody>
    }

    @Test
    fun appRequestStopsAtTheBlankedHeaderAsAnErrorResource() = runBlocking {
        // The backend's base URL is read from preferences under a blanked (empty) key.
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putString("", server.url("/").toString()).commit()
        val component = app.generatedComponent() as `DaggerMyApplication_HiltComponents_SingletonC$SingletonCImpl`
        val repository = RepositoryModule_ProvideOtherRepositoryFactory.provideOtherRepository(
            DoubleCheck.lazy(component.provideAppOtherServiceProvider),
            DoubleCheck.lazy(component.provideOcrServiceProvider),
        )

        val result = repository.getSidoList()

        assertEquals(Resource.Status.ERROR, result.status)
        assertTrue(result.message, result.message!!.contains("name is empty"))
        assertEquals(0, server.requestCount)
    }

    @Test
    fun serverErrorIsAnErrorResource() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))
        val result = plainRepository().getGiftCardList()
        assertEquals(Resource.Status.ERROR, result.status)
        assertTrue(result.message, result.message!!.startsWith("500"))
    }

    @Test
    fun emptyFranchiseListFallsBackToItsDefault() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(204))
        val result = plainRepository().getFranchiseList(FranchiseListRequest())
        assertEquals(Resource.Status.SUCCESS, result.status)
        assertNotNull(result.data)
    }

    @Test
    fun failedConnectionIsRetried() = runBlocking {
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        server.enqueue(MockResponse().setBody("{}"))
        val result = plainRepository().getGiftCardList()
        assertEquals(Resource.Status.SUCCESS, result.status)
        assertEquals(2, server.requestCount)
    }

    @Test
    fun cancelReachesTheRetriedCall() {
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        server.enqueue(MockResponse().setBody("{}").setHeadersDelay(2, TimeUnit.SECONDS))
        val call = plainRetrofit().create(PlainCall::class.java).ping()
        val result = CompletableFuture<Any>()
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) { result.complete(response) }
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) { result.complete(t) }
        })
        server.takeRequest()
        server.takeRequest()
        call.cancel()
        assertTrue(result.get(5, TimeUnit.SECONDS) is IOException)
    }
}
