package com.taltelin.kpay.model

import com.naver.maps.geometry.LatLng

/**
 * 같은 장소로 묶인 가맹점 그룹의 키: 그룹 순번과 대표 좌표.
 */
data class FranchiseClusteringKey(
    val index: Int,
    val position: LatLng
)
