/*
 * Body for redeemCode; unlike the other models, it carries no Moshi annotations.
 */
package com.dorravio.looklock.pro.model

data class RedeemCodeRequest(
    val redeem_code: String
)
