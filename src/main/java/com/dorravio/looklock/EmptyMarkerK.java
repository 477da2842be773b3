/*
 * Declares a public final class with no fields, methods or nested types.
 */
package com.dorravio.looklock;

public final class EmptyMarkerK {
}
