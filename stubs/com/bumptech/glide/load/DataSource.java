// Stands in for Glide's DataSource: where a loaded image came from.
package com.bumptech.glide.load;

/** Handed to RequestListener.onResourceReady. */
public enum DataSource {
    LOCAL,
    REMOTE
}
