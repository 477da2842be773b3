/*
 * Distinguishes whether Pro was unlocked by redeeming a code or by purchasing, as two singleton
 * cases.
 */
package com.dorravio.looklock.pro.viewmodel

sealed class ProUpgradeSuccessType {
    object Redeem : ProUpgradeSuccessType()
    object Purchase : ProUpgradeSuccessType()
}
