/*
 * An empty class with no data; only its type carries meaning.
 */
package com.ralleno.squaredance.model.eventbus;

public class LoadedDefaultEvent {
}
