/*
 * Declares a final class with no fields or methods, so it holds no state.
 */
package com.dorravio.looklock.common.utils.infos;

public final class UserInfoHolder {
}
