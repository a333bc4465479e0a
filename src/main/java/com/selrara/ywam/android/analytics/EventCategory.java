package com.selrara.ywam.android.analytics;

/**
 * Density entries carry the DPI number in their name, and every name is reported through toString.
 */
public enum EventCategory {
    typeOfGame,
    social,
    playStore,
    bug,
    unknown,
    density_120, //"ldpi"
    density_160, //"mdpi"
    density_214, //"tvdpi"
    density_240, //"hdpi"
    density_280, //"280dpi"
    density_320, //"xhdpi"
    density_400, //"400dpi"
    density_480, //"xxhdpi"
    density_560, //"560dpi"
    density_640, //"xxxhdpi"
    sharing,
}
