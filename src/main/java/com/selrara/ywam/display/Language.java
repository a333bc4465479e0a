/*
 * Supported languages; en_GB is the only constant.
 */
package com.selrara.ywam.display;

public enum Language {en_GB
 }
