/*
 * A Hilt-injectable view model that adds nothing beyond what BaseViewModel provides.
 */
package com.dorravio.looklock.friends.viewmodel

import com.dorravio.looklock.common.base.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class WebViewModel @Inject constructor() : BaseViewModel() {

}
