/*
 * Bundles an untyped image source with optional, mutable placeholder and error integers.
 */
package com.dorravio.looklock.common.utils

data class ImageData(
    var data: Any? = null,
    var placeholder: Int? = null,
    var error: Int? = null
)
