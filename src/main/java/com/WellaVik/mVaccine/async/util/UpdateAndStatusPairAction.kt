package com.WellaVik.mVaccine.async.util

import android.content.Context
import com.WellaVik.mVaccine.db.ScanEngine
import com.WellaVik.mVaccine.util.AppUtil
import kotlin.jvm.internal.Ref

/**
 * 패턴 업데이트 후 상태 재확인 페어 액션
 * - 필요 시 패턴 업데이트 실행 후 (업데이트 필요 여부, 메시지) 반환
 * - 메시지가 없으면 빈 문자열 사용
 */
internal class UpdateAndStatusPairAction(
    private val engineRef: Ref.ObjectRef<*>,
    private val context: Context,
    private val pattern: String,
) : Function0<Pair<Boolean, String>> {
    override fun invoke(): Pair<Boolean, String> {
        var st = (engineRef.element as ScanEngine).checkStatus()
        if (st.needsPatternUpdate()) {
            AppUtil.updatePattern(context, pattern)
            st = (engineRef.element as ScanEngine).checkStatus()
        }
        val flag = st.needsPatternUpdate()
        val msg = st.getMessageAlias() ?: ""
        return Pair(flag, msg)
    }
}
