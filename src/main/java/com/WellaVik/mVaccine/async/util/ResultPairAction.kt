package com.WellaVik.mVaccine.async.util

import com.WellaVik.mVaccine.db.ScanEngine
import kotlin.jvm.internal.Ref

/**
 * 엔진 상태 페어 액션 (플래그, 메시지)
 * - 메시지가 없으면 빈 문자열 사용
 */
internal class ResultPairAction(
    private val engineRef: Ref.ObjectRef<ScanEngine?>,
) : Function0<Pair<Boolean, String>> {
    override fun invoke(): Pair<Boolean, String> {
        val st = engineRef.element!!.checkStatus()
        val flag = st.isEnabledAlias()
        val msg = st.messageText() ?: ""
        return Pair(flag, msg)
    }
}
