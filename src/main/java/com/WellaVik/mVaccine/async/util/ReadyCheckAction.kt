package com.WellaVik.mVaccine.async.util

import com.WellaVik.mVaccine.db.ScanEngine
import kotlin.jvm.internal.Ref

/**
 * 엔진 상태 확인 (업데이트 필요 여부)
 * - true면 패턴 업데이트가 필요
 */
internal class ReadyCheckAction(
    private val engineRef: Ref.ObjectRef<*>,
) : Function0<Boolean> {
    override fun invoke(): Boolean =
        (engineRef.element as ScanEngine).checkStatus().needsPatternUpdate()
}
