// Stands in for Glide's GlideException: why a load failed.
package com.bumptech.glide.load.engine;

/** Handed to RequestListener.onLoadFailed. */
public class GlideException extends Exception {
    public GlideException(String message, Throwable cause) {
        super(message, cause);
    }
}
