/*
 * Open, empty base type giving share payloads such as ThirdShareWeb one supertype.
 */
package com.dorravio.looklock.share.core

open class ThirdShareContent
