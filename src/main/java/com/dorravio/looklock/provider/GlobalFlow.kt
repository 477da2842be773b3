/*
 * Declares app-wide shared flows for user info text and login state, fetched by key from
 * GlobalFlowCenter so every reader shares one instance.
 */
package com.dorravio.looklock.provider

object GlobalFlow {

    //用户信息
    val STATE_USER_INFO = GlobalFlowCenter.getFlow<String>("state_user_info")

    //登录状态
    val STATE_LOGIN_STATE = GlobalFlowCenter.getFlow<Boolean>("state_login_state")

}
