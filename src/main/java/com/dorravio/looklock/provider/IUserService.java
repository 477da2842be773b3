/*
 * Contract for reading and changing the signed-in user's state. Getters give the current profile
 * and session, and the update, refresh, sign-out and delete methods change them. Two argument-less
 * change hooks complete the set. Callbacks use Kotlin function types, so Java callers must return
 * Unit.INSTANCE from them.
 */
package com.dorravio.looklock.provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The signed-in user, as a TheRouter service (implemented by login.provider.UserServiceImpl).
 * A Java interface, so Kotlin callers may read its getters as properties (userId, shareCode...).
 */
public interface IUserService {
    /** Runs block when signed in; otherwise opens the login screen. */
    void checkLogin(Function0<Unit> block);

    String getAvatar();

    String getShareCode();

    String getShareUrl();

    String getToken();

    String getUserId();

    String getUserName();

    boolean isLogin();

    boolean isPro();

    /** Deletes the account on the server, then signs out; callback gets the result. */
    void deleteAccount(Function1<Boolean, Unit> callback);

    void onLoginStateChanged();

    void onUserInfoChanged();

    /** Reloads the user info from the server. */
    void refresh();

    void signOut();

    void updateAvatar(String avatar);

    void updateUserName(String userName);
}
