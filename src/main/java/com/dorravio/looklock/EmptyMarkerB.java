/*
 * Declares an empty public final class that has no members of its own.
 */
package com.dorravio.looklock;

public final class EmptyMarkerB {
}
