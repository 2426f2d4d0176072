/*
 * Stand-in for the Naver Map SDK's style source (the SDK is not served by any registry): the base of
 * the map's data sources. The SDK binds each source to its native renderer, which is not rebuilt here.
 */
package com.naver.maps.map.style.sources;

public abstract class Source {

    protected Source() {
    }

    protected Source(long nativePtr) {
    }
}
