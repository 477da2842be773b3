/*
 * Empty final class with no declared members of any kind.
 */
package com.dorravio.looklock.lockscreen.home.controller;

public final class HomeControllerPlaceholder {}
