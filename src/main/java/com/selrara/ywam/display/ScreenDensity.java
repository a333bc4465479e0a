/*
 * Twelve screen densities, from density_120 to density_640, in ascending order.
 */
package com.selrara.ywam.display;

public enum ScreenDensity {
    density_120,
    density_160,
    density_213,
    density_240,
    density_280,
    density_320,
    density_360,
    density_400,
    density_420,
    density_480,
    density_560,
    density_640;
}
