/*
 * An enum with one value, menu, naming the menu screen type.
 */
package com.selrara.ywam.board;

public enum ScreenType {
    menu
}
