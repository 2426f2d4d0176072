package com.taltelin.kpay.di

import java.io.IOException
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Retries a call that failed with an I/O error, up to [MAX_RETRIES] times, then hands the failure on.
 * Everything else passes through to the next call adapter (suspend functions included).
 */
class RetryCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *> {
        @Suppress("UNCHECKED_CAST")
        val delegate = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Any>
        return object : CallAdapter<Any, Any> {
            override fun responseType(): Type = delegate.responseType()

            override fun adapt(call: Call<Any>): Any = delegate.adapt(RetryingCall(call))
        }
    }

    private class RetryingCall<T>(private val delegate: Call<T>) : Call<T> by delegate {

        /** The call in flight: the first, or the clone of its last retry. */
        @Volatile private var current: Call<T> = delegate

        override fun enqueue(callback: Callback<T>) {
            delegate.enqueue(object : Callback<T> {
                private var retries = 0

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    callback.onResponse(this@RetryingCall, response)
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    if (t is IOException && !call.isCanceled && retries++ < MAX_RETRIES) {
                        current = call.clone()
                        if (delegate.isCanceled) current.cancel()
                        current.enqueue(this)
                    } else {
                        callback.onFailure(this@RetryingCall, t)
                    }
                }
            })
        }

        override fun cancel() {
            delegate.cancel()
            current.cancel()
        }

        override fun clone(): Call<T> = RetryingCall(delegate.clone())
    }

    companion object {
        private const val MAX_RETRIES = 3

        @JvmStatic
        fun create(): RetryCallAdapterFactory = RetryCallAdapterFactory()
    }
}
