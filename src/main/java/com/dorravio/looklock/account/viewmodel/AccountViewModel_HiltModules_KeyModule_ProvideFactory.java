package com.dorravio.looklock.account.viewmodel;

import w9.e_2;
import w9.g_2;
import w9.o_2;
import w9.q_2;
import w9.r_2;

@e_2
@q_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@r_2
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountViewModel_HiltModules_KeyModule_ProvideFactory implements g_2<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Shares one stateless instance, created by the holder class on its first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The value comes from KeyModule.provide, so changing the key there changes it here too.
    return o_2.f(AccountViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final AccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
