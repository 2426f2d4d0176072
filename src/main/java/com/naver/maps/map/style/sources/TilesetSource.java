/*
 * Java side of a native tileset-backed map source, with private native hooks to read the applied
 * or configured tileset and to read or set its URL.
 */
package com.naver.maps.map.style.sources;

/**
 * Abstract class for sources based off a tileset.
 */
public abstract class TilesetSource extends Source {

    public TilesetSource() {
        super();
    }

    TilesetSource(long nativePtr) {
        super(nativePtr);
    }

    private native Tileset nativeGetAppliedTileset();

    private native Tileset nativeGetTileset();

    private native void nativeSetTileset(Tileset tileSet);

    private native String nativeGetUrl();

    private native void nativeSetUrl(String url);
}
