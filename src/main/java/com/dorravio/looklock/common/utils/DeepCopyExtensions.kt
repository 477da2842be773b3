/*
 * Deep-copies obj by writing it to an in-memory Java serialization stream and reading it back; the
 * receiver itself is not copied or read.
 */
package com.dorravio.looklock.common.utils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * 对象深拷贝
 */
fun <T: Serializable> T.deepCopy(obj: T?): T? {
    // Serialization errors are not caught and propagate to the caller.
    if (obj == null) return null

    val baos = ByteArrayOutputStream()
    val oos = ObjectOutputStream(baos)
    oos.writeObject(obj)
    oos.close()

    val bis = ByteArrayInputStream(baos.toByteArray())
    val ois = ObjectInputStream(bis)
    return ois.readObject() as T
}
