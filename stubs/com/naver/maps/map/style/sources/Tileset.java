/*
 * Stand-in for the Naver Map SDK's tileset description (the SDK is not served by any registry).
 */
package com.naver.maps.map.style.sources;

public class Tileset {
}
