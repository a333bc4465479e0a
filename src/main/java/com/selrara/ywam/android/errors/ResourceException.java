/*
 * Checked throwable with no fields; extends Throwable, not Exception.
 */
package com.selrara.ywam.android.errors;

public final class ResourceException extends Throwable {
}
