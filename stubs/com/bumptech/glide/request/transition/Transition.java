// Stands in for Glide's Transition: how a target is to show the resource it is handed.
package com.bumptech.glide.request.transition;

/** Handed to Target.onResourceReady; never null. Targets of the app may ignore it. */
public interface Transition<R> {
}
