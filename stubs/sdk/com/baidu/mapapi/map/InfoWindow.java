package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK, which can't be had here: a pop-up window over the map. The app only
 * declares fields of this type and never shows one, so it has no members.
 */
public class InfoWindow {
}
