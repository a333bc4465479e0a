/*
 * Five screen size classes; unknown is first, so its ordinal is 0.
 */
package com.selrara.ywam.config;

public enum ScreenSize {
	
    unknown,xlarge, large, normal,small;

}
