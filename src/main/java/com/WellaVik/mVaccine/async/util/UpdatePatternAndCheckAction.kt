package com.WellaVik.mVaccine.async.util

import android.content.Context
import com.WellaVik.mVaccine.db.ScanEngine
import com.WellaVik.mVaccine.util.AppUtil
import kotlin.jvm.internal.Ref

/**
 * 패턴 업데이트 시도 후 엔진 상태 재확인
 * - 업데이트가 필요하면 업데이트 수행
 * - 업데이트 후 상태를 다시 확인하여 결과 반환
 */
internal class UpdatePatternAndCheckAction(
    private val engineRef: Ref.ObjectRef<*>,
    private val context: Context,
    private val pattern: String,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        val st0 = (engineRef.element as ScanEngine).checkStatus()
        if (st0.needsPatternUpdate()) {
            AppUtil.updatePattern(context, pattern)
            return (engineRef.element as ScanEngine).checkStatus().needsPatternUpdate()
        }
        return st0.needsPatternUpdate()
    }
}
