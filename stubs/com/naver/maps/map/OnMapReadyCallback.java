/*
 * Stand-in for the Naver Map SDK (not served by any registry): called with the map once it is ready.
 */
package com.naver.maps.map;

public interface OnMapReadyCallback {
    void onMapReady(NaverMap naverMap);
}
