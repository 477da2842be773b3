/*
 * Declares a public final class that has no fields, methods or nested types.
 */
package com.dorravio.looklock;

public final class EmptyMarkerA {
}
