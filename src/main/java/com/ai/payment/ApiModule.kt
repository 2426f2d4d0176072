/*
 * Builds the injected networking stack: OkHttp clients, Retrofit instances on top of them, and
 * service interfaces created from those instances. Each client reads its timeout once when it is
 * built, from SharedPreProvider, defaulting to 5 seconds. On each request the client's own lambda
 * interceptor runs first (adding headers, logging, and in two clients turning non-2xx replies into
 * IOException), then the named DebugInterceptor, then the network. The overrides near the end wire
 * three chains: logging client to preference-based Retrofit to ApiService, auth client to Retrofit
 * to OcrUploadService, and checking client to fixed-base Retrofit.
 */
package com.ai.payment

import android.content.Context

import com.taltelin.kpay.app.DaggerMyApplication_HiltComponents_SingletonC
import com.taltelin.kpay.app.MyApplication
import com.taltelin.kpay.app.MyApplication_HiltComponents
import com.taltelin.kpay.di.NetworkModule
import com.taltelin.kpay.di.RetryCallAdapterFactory
import com.taltelin.kpay.onepass.setting.Config
import com.taltelin.kpay.util.Logcat
import com.taltelin.kpay.util.pref.SharedPreProvider
import com.taltelin.kpay.util.pref.SharedPrefUtil

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.IOException
import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.Call
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.EventListener
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Inside this file the simple name NetworkModule resolves to the explicitly imported class,
 * because Kotlin gives explicit imports priority over same-package names. So
 * NetworkModule.LoggingEventListener below comes from that import, not from the supertype named
 * here in full.
 */
@Module
class ApiModule : com.ai.payment.NetworkModule {

    /**
     * The base URL is read once, when the singleton is created, so a later change to the stored
     * value only takes effect in a new Retrofit. A null preference result falls back to a second
     * value. Retrofit.Builder.baseUrl throws IllegalArgumentException for a string that is not an
     * HTTP or HTTPS URL, so a bad stored value fails at injection time.
     */
    @Singleton
    @Provides
    fun provideRetrofitWithPrefs(  client: OkHttpClient, @ApplicationContext context: Context) : Retrofit {
        val baseurl =
            SharedPrefUtil.getInstance(context).getString(
                DaggerMyApplication_HiltComponents_SingletonC.decryptString(""),
                MyApplication_HiltComponents.decryptText(""))
        Logcat.d(DaggerMyApplication_HiltComponents_SingletonC.decryptString(""),
        StringBuilder(MyApplication_HiltComponents.decryptText("")).apply {
            this.append(baseurl ?: MyApplication_HiltComponents.decryptText(""))
        }.toString()
        )
        return Retrofit.Builder()
            .baseUrl(baseurl ?: MyApplication_HiltComponents.decryptText(""))
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
            .addCallAdapterFactory(RetryCallAdapterFactory.create())
            .build()
    }

    /**
     * Same build as provideRetrofitWithPrefs, except the preferences come from
     * SharedPreProvider.get() instead of an injected application Context.
     */
    @Singleton
    @Provides
    fun provideRetrofit(client: OkHttpClient) : Retrofit {
        val baseurl = SharedPreProvider.get().getString(
            DaggerMyApplication_HiltComponents_SingletonC.decryptString(""),
            MyApplication_HiltComponents.decryptText(""))
        Logcat.d(DaggerMyApplication_HiltComponents_SingletonC.decryptString(""),
        StringBuilder(MyApplication_HiltComponents.decryptText("")).apply {
            this.append(baseurl ?: MyApplication_HiltComponents.decryptText(""))
        }.toString()
        )
        return Retrofit.Builder()
            .baseUrl(baseurl ?: MyApplication_HiltComponents.decryptText(""))
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
            .addCallAdapterFactory(RetryCallAdapterFactory.create())
            .build()
    }

    /**
     * The Retrofit passed in decides the base URL, client and converters every ApiService method
     * uses, so changing the binding graph changes where these calls go.
     */
    @Singleton
    @Provides
    fun provideApiService(retrofit: Retrofit) : ApiService {
        return retrofit.create(ApiService::class.java)
    }

    /**
     * The base URL is fixed rather than read from preferences, so stored settings never redirect
     * this Retrofit.
     */
    @Singleton
    @Provides
    fun provideFixedRetrofit(client:OkHttpClient ) : Retrofit{
        return Retrofit.Builder()
            .baseUrl(DaggerMyApplication_HiltComponents_SingletonC.decryptString(""))
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
            .addCallAdapterFactory(RetryCallAdapterFactory.create())
            .build()
    }

    @Singleton
    @Provides
    fun provideAuxiliaryService(retrofit: Retrofit):OcrUploadService
    = retrofit.create(OcrUploadService::class.java)

    /**
     * Interceptor order matters: the lambda's headers are already on the request when the injected
     * interceptor sees it. The lambda also turns failure statuses into exceptions before any
     * caller sees them.
     */
    @Singleton
    @Provides
    fun provideClientWithLogging(@Named("DebugInterceptor") interceptor: Interceptor
    ): OkHttpClient {

        // One stored value sets all four timeouts: a stored 10 gives 10-second call, connect, read
        // and write limits, and a missing key gives 5 each. OkHttp treats 0 as no timeout and
        // rejects a negative value with IllegalArgumentException when the builder is configured.
        val timeoutconf =
            SharedPreProvider.get().getInt(MyApplication_HiltComponents.decryptText(""), 5)
        // Built but not applied to the client
        val spec = ConnectionSpec
            .Builder(ConnectionSpec.MODERN_TLS)
            .allEnabledCipherSuites()
            .allEnabledTlsVersions()
            .build()

        // Instantiate a custom OkHttpClient
        return OkHttpClient.Builder()
            .addInterceptor { chain -> interceptWithLogging(chain) }
            .addInterceptor(interceptor)
            .eventListenerFactory(
                object : EventListener.Factory {
                    // A new listener is created for every call, so listener state is never shared
                    // between concurrent requests.
                    override fun create(call: Call): EventListener {
                        return NetworkModule.LoggingEventListener()
                    }
                })
            .callTimeout(timeoutconf.toLong(), TimeUnit.SECONDS)
            .connectTimeout(timeoutconf.toLong(), TimeUnit.SECONDS)
            .readTimeout(timeoutconf.toLong(), TimeUnit.SECONDS)
            .writeTimeout(timeoutconf.toLong(), TimeUnit.SECONDS)
            .build()
    }

    /**
     * addHeader appends rather than replacing, so an existing header with the same name stays and
     * a second value is added.
     */
    private fun withHeader(request: Request, name: String): Request =
        request.newBuilder().addHeader(
            DaggerMyApplication_HiltComponents_SingletonC.decryptString(""),
            name
        ).build()
    /**
     * Prefixes the token with a fixed text. A null token is appended as the four letters null,
     * because StringBuilder.append does that for a null String.
     */
    private fun bearerToken(token: String?): String = StringBuilder(MyApplication_HiltComponents.decryptText("")).apply {
        this.append(
            token
        )
    }.toString()
    /**
     * Adds four headers to every request: two fixed values, a bearer value from the token held on
     * MyApplication.INSTANCE, and a service id. The service id comes from preferences, or from
     * Config.getNowServiceIdDefault() when the stored value is null. It then sends the request and
     * returns only 2xx responses. For any other status it closes the response and throws
     * IOException, so Retrofit callers see a failure instead of a Response.
     */
    fun interceptWithLogging(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // does not overwrite
        request = request.newBuilder()
            .addHeader(
                DaggerMyApplication_HiltComponents_SingletonC.decryptString(""),
                MyApplication_HiltComponents.decryptText("")
            )
            .addHeader(
                DaggerMyApplication_HiltComponents_SingletonC.decryptString(""),
                MyApplication_HiltComponents.decryptText("")
            )
            .addHeader(
                DaggerMyApplication_HiltComponents_SingletonC.decryptString(""),
                bearerToken(
                    MyApplication.INSTANCE.accessToken
                )
            )
            .addHeader(
            MyApplication_HiltComponents.decryptText(""),
            (SharedPreProvider.get()
                .getString(
                    DaggerMyApplication_HiltComponents_SingletonC.decryptString(""),
                    Config.getNowServiceIdDefault()
                ) ?: Config.getNowServiceIdDefault())
        )
          .build()

        // Only the header names are logged, not their values, so the bearer token does not reach
        // this log line.
        Logcat.d(DaggerMyApplication_HiltComponents_SingletonC.decryptString(""),
            StringBuilder(MyApplication_HiltComponents.decryptText("")).apply {
                this.append(request.url)
                    .append(DaggerMyApplication_HiltComponents_SingletonC.decryptString(""))
                    .append(request.headers.names())
            }.toString())
        // Both branches log and rethrow the same exception, so OkHttp and RetryCallAdapterFactory
        // still see the original failure. IOException is caught first so it is logged separately
        // from every other exception.
        val response = try {
            chain.proceed(request)
        } catch (io: IOException) {
            Logcat.e(DaggerMyApplication_HiltComponents_SingletonC.decryptString(""),
                StringBuilder(MyApplication_HiltComponents.decryptText("")).apply {
                    this.append(io.message)
                }.toString())
            throw io
        } catch (e1: Exception) {
            Logcat.e(DaggerMyApplication_HiltComponents_SingletonC.decryptString(""),
                StringBuilder(MyApplication_HiltComponents.decryptText("")).apply {
                    this.append(e1.message)
                }.toString())
            throw e1
        }
        Logcat.d(
            StringBuilder(MyApplication_HiltComponents.decryptText("")).apply {
                this.append(response.protocol)
            }.toString()
        )
        Logcat.e(DaggerMyApplication_HiltComponents_SingletonC.decryptString(""),
            StringBuilder(MyApplication_HiltComponents.decryptText("")).apply {
                this.append(response.code)
                    .append(DaggerMyApplication_HiltComponents_SingletonC.decryptString(""))
                    .append(response.message)
                    .append(MyApplication_HiltComponents.decryptText(""))
                    .append(response.headers)
                    .append(DaggerMyApplication_HiltComponents_SingletonC.decryptString(""))
            }.toString())
        // isSuccessful covers codes 200 to 299. The body is left open, and the caller must consume
        // or close it.
        if (response.isSuccessful) {
            return response
        }
        Logcat.e(
            MyApplication_HiltComponents.decryptText(""),
            StringBuilder(DaggerMyApplication_HiltComponents_SingletonC.decryptString("")).apply {
                this.append(response.code)
                    .append(MyApplication_HiltComponents.decryptText(""))
                    .append(response.message)
            }.toString()
        )
        // No caller receives this response, so it is closed here to release its connection before
        // the exception is thrown. For a 404, the caller gets an IOException whose text carries
        // 404 and the status message.
        response.close()
        throw IOException(StringBuilder(DaggerMyApplication_HiltComponents_SingletonC.decryptString("")).apply {
            this.append(response.code)
                .append(MyApplication_HiltComponents.decryptText(""))
                .append(response.message)
        }.toString())
    }


    /**
     * Built the same way as provideClientWithLogging, but the first interceptor is interceptAuth.
     * That interceptor reloads the token on every call and passes non-2xx responses through
     * instead of throwing.
     */
    @Singleton
    @Provides
    fun provideClientWithTls(@Named("DebugInterceptor") interceptor: Interceptor
    ): OkHttpClient {
        val timeoutconf =
            SharedPreProvider.get()
                .getInt(DaggerMyApplication_HiltComponents_SingletonC.decryptString(""), 5)

        // Built but not applied to the client
        val spec = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
            .cipherSuites(
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_DHE_RSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_DHE_RSA_WITH_CHACHA20_POLY1305_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256
            )
            .tlsVersions(TlsVersion.TLS_1_2)
            .build()

        // Instantiate a custom OkHttpClient

        return OkHttpClient.Builder()
            .addInterceptor { chain -> interceptAuth(chain) }
            .addInterceptor(interceptor)
            .eventListenerFactory(
                object : EventListener.Factory {
                    override fun create(call: Call): EventListener {
                        return NetworkModule.LoggingEventListener()
                    }
                })
            .callTimeout(timeoutconf.toLong(), TimeUnit.SECONDS)
            .connectTimeout(timeoutconf.toLong(), TimeUnit.SECONDS)
            .readTimeout(timeoutconf.toLong(), TimeUnit.SECONDS)
            .writeTimeout(timeoutconf.toLong(), TimeUnit.SECONDS)
            .build()
    }

    /**
     * Has no event listener, unlike the other two clients. Its first interceptor adds two fixed
     * headers and rejects any non-2xx status.
     */
    @Singleton
    @Provides
    fun provideClientWithCheck(@Named("DebugInterceptor") interceptor: Interceptor
    ): OkHttpClient {
        val timeoutconf =
            SharedPreProvider.get().getInt(DaggerMyApplication_HiltComponents_SingletonC.decryptString(""), 5)
        // Instantiate a custom OkHttpClient
        return OkHttpClient.Builder()
            .addInterceptor { chain -> checkResponse(chain) }
            .addInterceptor(interceptor)
            .callTimeout(timeoutconf.toLong(), TimeUnit.SECONDS)
            .connectTimeout(timeoutconf.toLong(), TimeUnit.SECONDS)
            .readTimeout(timeoutconf.toLong(), TimeUnit.SECONDS)
            .writeTimeout(timeoutconf.toLong(), TimeUnit.SECONDS)
            .build()
    }

    /**
     * With Level.NONE the interceptor logs nothing. It is still added after each client's own
     * interceptor in all three clients.
     */
    @Provides
    @Singleton
    @Named("DebugInterceptor")
    override fun provideDebugInterceptor(): Interceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }


    // The bindings under the generated factories' names
    override fun provideOtherOkHttpClient(interceptor: Interceptor) = provideClientWithLogging(interceptor)

    /**
     * The first chain's Retrofit reads its base URL through SharedPrefUtil with the injected
     * Context.
     */
    override fun provideOtherRetrofit(client: OkHttpClient, context: Context) = provideRetrofitWithPrefs(client, context)

    override fun provideAppOtherService(retrofit: Retrofit) = provideApiService(retrofit)

    /**
     * The Ocr chain's client uses interceptAuth, so every Ocr request first refreshes the shared
     * access token.
     */
    override fun provideOcrOkHttpClient(interceptor: Interceptor) = provideClientWithTls(interceptor)

    override fun provideOcrRetrofit(client: OkHttpClient) = provideRetrofit(client)

    override fun provideOcrService(retrofit: Retrofit) = provideAuxiliaryService(retrofit)

    /**
     * The GeoCode chain pairs the checking client with the fixed-base Retrofit, so neither its
     * headers nor its base URL depend on preferences.
     */
    override fun provideGeoCodeOkHttpClient(interceptor: Interceptor) = provideClientWithCheck(interceptor)

    override fun provideGeoCodeRetrofit(client: OkHttpClient) = provideFixedRetrofit(client)

    /**
     * Overwrites MyApplication.INSTANCE.accessToken from preferences before every request.
     * interceptWithLogging reads that same field, so this also changes the token the other client
     * sends. The default is an empty string. If the lookup still yields null, toString() turns it
     * into the text null.
     */
    fun interceptAuth(chain: Interceptor.Chain): Response {
        MyApplication.INSTANCE.accessToken = (SharedPreProvider.get()
            .getString(
                DaggerMyApplication_HiltComponents_SingletonC.decryptString(""), "").toString())
        val accessToken = MyApplication.INSTANCE.accessToken
        // Only whether a token exists is logged: four asterisks when it is present, and nothing
        // when it is null or empty.
        Logcat.e(
            MyApplication_HiltComponents.decryptText(""),
            StringBuilder(DaggerMyApplication_HiltComponents_SingletonC.decryptString("")).apply {
                this.append(if (accessToken.isNullOrEmpty()) "" else "****")
            }.toString()
        )
        var request = chain.request()
        // Adds three headers: a fixed value, the bearer form of the token just reloaded, and the
        // service id. The service id falls back to Config.getNowServiceIdDefault() when the stored
        // value is null.
        request = request.newBuilder()
            .addHeader(
                MyApplication_HiltComponents.decryptText(""),
                DaggerMyApplication_HiltComponents_SingletonC.decryptString("")
            )
            .addHeader(
                MyApplication_HiltComponents.decryptText(""),
                bearerToken(
                    MyApplication.INSTANCE.accessToken
                )
            )
        .addHeader(
        DaggerMyApplication_HiltComponents_SingletonC.decryptString(""),
        (SharedPreProvider.get()
            .getString(
                MyApplication_HiltComponents.decryptText(""),
                Config.getNowServiceIdDefault()
            ) ?: Config.getNowServiceIdDefault())
        )
            .build()

        // URL and headers are captured from the finished request, so the log shows what is
        // actually sent, including the added header names.
        val url: HttpUrl = request.url
        val headers: Headers = request.headers

        Logcat.e(
            MyApplication_HiltComponents.decryptText(""),
            StringBuilder(DaggerMyApplication_HiltComponents_SingletonC.decryptString("")).apply {
                this.append(url).append(MyApplication_HiltComponents.decryptText("")).apply {
                    this.append(
                        headers.names()
                    )
                }
            }.toString()
        )

        // No try here: an IOException from the network goes straight to OkHttp and the caller
        // without being logged.
        val response = chain.proceed(request)
        val protocol = response.protocol
        Logcat.d(
            StringBuilder(DaggerMyApplication_HiltComponents_SingletonC.decryptString("")).apply { this.append(protocol) }.toString()
        )
        Logcat.e(
            MyApplication_HiltComponents.decryptText(""),
            StringBuilder(DaggerMyApplication_HiltComponents_SingletonC.decryptString("")).apply {
                this.append(response.code).append(MyApplication_HiltComponents.decryptText("")).apply {
                    this.append(response.message).append(DaggerMyApplication_HiltComponents_SingletonC.decryptString("")).append(
                        response.headers
                    )
                }
            }.toString()
        )
        // Any status is returned as it is, so a 401 or 500 reaches Retrofit as a normal Response,
        // and Retrofit's own handling decides the outcome.
        return response
    }

    /**
     * Adds two fixed headers, sends the request, and logs the status, message and response
     * headers. It throws IOException for any status outside 200 to 299.
     */
    fun checkResponse(chain: Interceptor.Chain): Response {
        val response =
            chain.proceed(
                chain.request().newBuilder()
            .addHeader(
            MyApplication_HiltComponents.decryptText(""),
            DaggerMyApplication_HiltComponents_SingletonC.decryptString("")
                )
            .addHeader(
            MyApplication_HiltComponents.decryptText(""),
            DaggerMyApplication_HiltComponents_SingletonC.decryptString("")
                )
                .build())

        Logcat.e(
            MyApplication_HiltComponents.decryptText(""),
            StringBuilder(DaggerMyApplication_HiltComponents_SingletonC.decryptString("")).apply {
                this.append(response.code).append(MyApplication_HiltComponents.decryptText("")).apply {
                    this.append(response.message).append(DaggerMyApplication_HiltComponents_SingletonC.decryptString("")).append(
                        response.headers
                    )
                }
            }.toString()
        )

        // The response is closed before throwing so the connection is released. The exception text
        // holds only the status code, without the message.
        if (!response.isSuccessful) {
            response.close()
            throw IOException(StringBuilder(DaggerMyApplication_HiltComponents_SingletonC.decryptString("")).apply { this.append(response.code) }.toString())
        }
        // String interpolation calls toString on the body object rather than string(), so the body
        // stream is not read and stays available to the caller.
        Logcat.e(MyApplication_HiltComponents.decryptText(""), "${response.body}")
        return response
    }

    /**
     * The single Moshi instance is shared by all three Retrofit builders, so adapters added here
     * apply to every service.
     */
    companion object {
        // Moshi reads the Kotlin models through their constructors
        private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        // The key is the calling class name followed by the calling method name
        @JvmStatic
        fun decode(o: Any?): String {
            // Frame 0 is decode itself, where the LinkageError is created, so frame 1 is its
            // direct caller. The result therefore depends on the call site: moving a call to
            // another method or class changes the key and the output.
            val element: StackTraceElement = LinkageError().stackTrace[1]
            // Inserting the class name in front of the method name gives className followed by
            // methodName. A caller method b in class A yields the key Ab.
            val key = StringBuffer(element.methodName).insert(0, element.className).toString()
            val lastKeyIndex = key.length - 1
            // The cast throws for null or for any non-String argument. An empty string skips the
            // loop and returns an empty string. An empty key fails on key[-1] as soon as the input
            // is non-empty.
            val input = o as String
            val length = input.length
            val chars = CharArray(length)
            // Walks from the end in pairs: the later character of a pair is XORed with the key
            // character and 0x68, the earlier one with the same key character and 0x78. Then the
            // key steps back one, wrapping to its end. With input length 5 and key length 2:
            // positions 4 and 3 use key[1], positions 2 and 1 use key[0], and position 0 uses
            // key[1] with 0x68.
            var index = length - 1
            var keyIndex = lastKeyIndex
            while (index >= 0) {
                val next = index - 1
                chars[index] = (input[index].code xor key[keyIndex].code xor 0x68).toChar()
                // An odd-length input leaves position 0 without a partner, so the loop stops after
                // writing that single character.
                if (next < 0) {
                    break
                }
                val c = (input[next].code xor key[keyIndex].code xor 0x78).toChar()
                index = next - 1
                keyIndex--
                chars[next] = c
                if (keyIndex < 0) {
                    keyIndex = lastKeyIndex
                }
            }
            return String(chars)
        }

        /** Decodes a hidden string; the decoder is missing, so it hands back what it is given. */
        @JvmStatic
        fun decryptString(value: String): String = value
    }
}
