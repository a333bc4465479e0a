// Stand-in for the Play Services API client base type; GoogleApiClient is its one subtype.
package com.google.android.gms.common.api;

public abstract class b {
}
