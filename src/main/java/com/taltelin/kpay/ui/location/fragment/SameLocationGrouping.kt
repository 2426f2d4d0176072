package com.taltelin.kpay.ui.location.fragment

import android.location.Location
import com.taltelin.kpay.model.Franchise
import com.taltelin.kpay.model.FranchiseClusteringKey
import com.naver.maps.geometry.LatLng
import kotlin.math.cos
import kotlin.math.floor

/**
 * 같은 장소에 있는 가맹점들을 하나의 그룹으로 묶는 그루핑 알고리즘.
 *
 * 임계값은 **실제 거리(미터)** 기준으로 판단하고, 그리드 분할은 임계값 이하 거리가 보장되도록 임계값 보다 큰 값으로 설정한다.
 *
 * 내부 알고리즘:
 * - 셀 좌표를 키로 하는 평면 [HashMap] 을 사용한다.
 * - 새 지점에 대해 자기 셀과 인접한 8개 셀까지 총 9개 셀을 조회하여 기존 그룹 중 임계값 이내인 첫 번째 그룹을 찾고, 없으면 새 그룹을 만든다.
 */
class SameLocationGrouping(
    private val samePlaceThresholdMeter: Float = 1f,
    private val gridMeter: Double = 2.0,
) {

    private val cellMap = HashMap<CellKey, MutableList<Group>>()
    private val groups = ArrayList<Group>()

    fun group(data: List<Franchise>): Map<FranchiseClusteringKey, List<Franchise>> {
        cellMap.clear()
        groups.clear()
        for (franchise in data) {
            val position = franchise.toLatLngOrNull() ?: continue
            val group = findOrCreateGroup(position)
            group.franchises.add(franchise)
        }
        val result = LinkedHashMap<FranchiseClusteringKey, List<Franchise>>()
        groups.forEachIndexed { index, group ->
            result[FranchiseClusteringKey(index, group.representativePosition)] = group.franchises
        }
        return result
    }

    private fun findOrCreateGroup(position: LatLng): Group {
        // 기 존재하는 그룹 검색
        val centerCell = toCellKey(position)
        for (dx in -1..1) {
            for (dy in -1..1) {
                val neighborKey = CellKey(centerCell.x + dx, centerCell.y + dy)
                val candidates = cellMap[neighborKey] ?: continue
                val match = candidates.firstOrNull {
                    isSamePlace(it.representativePosition, position)
                }
                if (match != null) {
                    return match
                }
            }
        }
        // 새로운 그룹 생성
        val newGroup = Group(representativePosition = position, franchises = ArrayList())
        groups.add(newGroup)
        cellMap.getOrPut(centerCell) { ArrayList() }.add(newGroup)
        return newGroup
    }

    private val distanceResult = FloatArray(1)

    private fun isSamePlace(a: LatLng, b: LatLng): Boolean {
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, distanceResult)
        return distanceResult[0] <= samePlaceThresholdMeter
    }

    private fun toCellKey(position: LatLng): CellKey {
        val latRad = Math.toRadians(position.latitude)
        val metersPerLng = METER_PER_LAT * cos(latRad)
        val x = floor(position.longitude * metersPerLng / gridMeter).toInt()
        val y = floor(position.latitude * METER_PER_LAT / gridMeter).toInt()
        return CellKey(x, y)
    }

    private fun Franchise.toLatLngOrNull(): LatLng? {
        val latitude = this.lat.toDoubleOrNull() ?: return null
        val longitude = this.lot.toDoubleOrNull() ?: return null
        return LatLng(latitude, longitude)
    }

    data class CellKey(val x: Int, val y: Int)

    data class Group(
        val representativePosition: LatLng,
        val franchises: MutableList<Franchise>,
    )

    companion object {
        private const val METER_PER_LAT = 111_320.0
    }
}
