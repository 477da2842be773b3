/*
 * Web-link share payload; fields are mutable and default to empty strings and a null image.
 */
package com.dorravio.looklock.share.core

data class ThirdShareWeb(var title: String = "", var description: String = "", var image: Any? = null, var url: String = "") : ThirdShareContent()
