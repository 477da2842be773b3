/*
 * Empty final class; declares no fields, methods or constructors.
 */
package com.dorravio.looklock.lockscreen.home.controller;

public final class HomeControllerMarker {}
