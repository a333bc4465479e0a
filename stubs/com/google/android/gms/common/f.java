// Stand-in for the Play Services availability checker; the game only hands it around.
package com.google.android.gms.common;

public class f {
}
