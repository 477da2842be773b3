package com.dorravio.looklock.lockscreen.viewmodel

import com.dorravio.looklock.lockscreen.model.response.LockScreenHistoryResponse

/**
 * File-private: only code in this file can read or replace this cached history.
 */
private var _cacheHistory: LockScreenHistoryResponse? = null
