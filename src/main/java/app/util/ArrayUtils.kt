/*
 * Rounds array sizes up to preset steps, and binary-searches the first size elements of sorted
 * primitive arrays.
 */
package app.util

/**
 * Returns the first value of 2^i minus 12, for i from 4 to 31, that is at least size. For example,
 * 10 gives 20, since 16 - 12 = 4 is too small. Sizes above the last step come back unchanged.
 */
fun idealByteArraySize(size: Int): Int {
    for (i in 4 until 32) {
        val result = (1 shl i) - 12
        if (size <= result) return result
    }
    return size
}

fun idealIntArraySize(size: Int): Int = idealByteArraySize(size * 4) / 4

fun idealLongArraySize(size: Int): Int = idealByteArraySize(size * 8) / 8

// 未找到时返回插入位置的按位取反
fun binarySearchInt(array: IntArray, size: Int, value: Int): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        // Shifting without sign keeps the midpoint right even if lo + hi wraps negative.
        val mid = (lo + hi) ushr 1
        val midVal = array[mid]
        when {
            midVal < value -> lo = mid + 1
            midVal > value -> hi = mid - 1
            else -> return mid
        }
    }
    // For [1, 3, 5] with value 4, lo ends at 2, so -3 is returned.
    return lo.inv()
}

fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        val mid = (lo + hi) ushr 1
        val midVal = array[mid]
        when {
            midVal < value -> lo = mid + 1
            midVal > value -> hi = mid - 1
            else -> return mid
        }
    }
    return lo.inv()
}

@Suppress("NOTHING_TO_INLINE")
inline fun areEqual(a: Any?, b: Any?): Boolean = a == b

@JvmField
val EMPTY_INT_ARRAY = IntArray(0)
@JvmField
val EMPTY_LONG_ARRAY = LongArray(0)
@JvmField
val EMPTY_OBJECT_ARRAY = arrayOfNulls<Any>(0)
