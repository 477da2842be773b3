/*
 * Top-level shortcuts that forward to LoadingDialog's context-free show and dismiss.
 */
package com.dorravio.looklock.common.dialog

fun showLoading() {
    LoadingDialog.show()
}

fun hideLoading() {
    LoadingDialog.dismiss()
}
