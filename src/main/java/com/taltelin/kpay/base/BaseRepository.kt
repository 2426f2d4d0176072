package com.taltelin.kpay.base

import com.taltelin.kpay.network.Resource
import retrofit2.Response

/**
 * API 호출을 [Resource] 로 감싼다. 실패한 응답과 예외는 오류 Resource 가 된다.
 */
abstract class BaseRepository {

    /** [default] 는 성공했지만 본문이 없는 응답에 쓸 값을 만든다. */
    protected suspend fun <T> getResult(call: suspend () -> Response<T>, default: (() -> T)? = null): Resource<T> {
        return try {
            val response = call()
            val body = if (response.isSuccessful) response.body() ?: default?.invoke() else null
            if (body != null) {
                Resource.success(body)
            } else {
                Resource.error("${response.code()} ${response.message()}")
            }
        } catch (e: Exception) {
            Resource.error(e.message ?: e.toString())
        }
    }
}
