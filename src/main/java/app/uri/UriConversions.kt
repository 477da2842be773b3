/*
 * Converts between Android Uri values, Files and strings; only file-scheme URIs become Files.
 */
package app.uri

import android.net.Uri
import java.io.File

fun toFile(uri: Uri): File {
    // Any other scheme, such as content, throws IllegalArgumentException here.
    require(uri.scheme == "file") { "Uri lacks 'file' scheme: $uri" }
    return File(requireNotNull(uri.path) { "Uri path is null: $uri" })
}

fun fileToUri(file: File): Uri = Uri.fromFile(file)

fun parseUri(uriString: String): Uri = Uri.parse(uriString)
