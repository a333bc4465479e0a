/*
 * Sleeps the calling thread and prints the stack trace instead of throwing if interrupted.
 */
package com.selrara.ywam.input;

public final class ThreadUtil {

	public static void sleep(long i) {
		try {
			Thread.sleep(i);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
