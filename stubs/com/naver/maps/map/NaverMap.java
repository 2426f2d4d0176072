/*
 * Stand-in for the Naver Map SDK's map (not served by any registry; its renderer is not rebuilt): it
 * keeps the camera and the overlays put on it, and draws nothing.
 */
package com.naver.maps.map;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;

public class NaverMap {
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(37.5666102, 126.9783881), 14);
    final List<Overlay> overlays = new ArrayList<>();

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target, cameraPosition.zoom);
    }

    /** The overlays on this map, in the order they were put on it (the stand-in's view of the map). */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    /** The SDK's hook for an overlay put on or taken off a map. */
    public static void attach(Overlay overlay, NaverMap from, NaverMap to) {
        if (from != null) from.overlays.remove(overlay);
        if (to != null) to.overlays.add(overlay);
    }
}
