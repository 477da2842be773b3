/*
 * Copies the three known keys of a raw payment result map into read-only string properties. Each
 * property stays empty when the map is null or lacks that key, and any other key is ignored.
 */
package com.dorravio.looklock.pro.utils

/**
 * 支付结果
 */
class PayResult(rawResult: Map<String, String>?) {
    var resultStatus: String = ""
        private set
    var result: String = ""
        private set
    var memo: String = ""
        private set

    init {
        rawResult?.forEach {
            when (it.key) {
                "resultStatus" -> resultStatus = it.value
                "result" -> result = it.value
                "memo" -> memo = it.value
            }
        }
    }
    
    override fun toString(): String {
        return """
            resultStatus={$resultStatus}
            result={$result}
            memo={$memo}
        """.trimIndent()
    }
}
