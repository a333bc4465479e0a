package com.selrara.ywam.board;

import com.selrara.ywam.config.ScreenSize;
import com.selrara.ywam.display.ScreenDensity;

/** 
 * Density, dimensions and size class of the screen.
 */
public final class ScreenDetails {
		
	/** screen density */
	private final ScreenDensity densityDpi;
	
	/** width of the screen */
	public final int width;
	
	/** height of the screen */
	public final int height;
	
	/** size class of the screen */
	private final ScreenSize screenSizeEnum;
	
	/**
	 * @param densityDpi
	 * @param width
	 * @param height
	 * @param screenSizeEnum
	 */
	public ScreenDetails(final ScreenDensity densityDpi, final int width, final int height, final ScreenSize screenSizeEnum) {		
		// No argument is checked. A null density or size is stored as given and prints as null in
		// toString.
		this.densityDpi = densityDpi;
		this.width = width;
		this.height = height;
		this.screenSizeEnum = screenSizeEnum;
	}

	@Override
	public final String toString() {
		return "ScreenDetails{, densityDpi=" + this.densityDpi
				+ ", width=" + this.width + ", height="
				+ this.height + ", screenSizeEnum=" + this.screenSizeEnum
				+ "}";
	}
}
