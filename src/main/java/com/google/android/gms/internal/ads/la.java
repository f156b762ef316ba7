package com.google.android.gms.internal.ads;

/** An aspect ratio: c parts wide to d parts high. */
public class la {
    public final int c;
    public final int d;

    public la(int c, int d) {
        this.c = c;
        this.d = d;
    }
}
