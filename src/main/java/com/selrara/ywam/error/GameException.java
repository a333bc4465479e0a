/*
 * Subclass of Throwable that adds no fields or constructors, and is checked.
 */
package com.selrara.ywam.error;

public final class GameException extends Throwable{}
