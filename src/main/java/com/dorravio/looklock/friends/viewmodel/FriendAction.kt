/*
 * Friend-request responses with integer ids: AGREE is 1, REJECT is 2.
 */
package com.dorravio.looklock.friends.viewmodel

enum class FriendAction(val id: Int) {
    AGREE(1),
    REJECT(2),
}
