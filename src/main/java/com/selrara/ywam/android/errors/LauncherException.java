/*
 * Checked throwable with no members; catch (Exception) won't catch it.
 */
package com.selrara.ywam.android.errors;

public final class LauncherException extends Throwable {
}
