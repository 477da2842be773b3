/*
 * Declares an empty public final class that adds no state or behavior.
 */
package com.dorravio.looklock;

public final class EmptyMarkerL {
}
