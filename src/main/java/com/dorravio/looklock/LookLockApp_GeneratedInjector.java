package com.dorravio.looklock;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LookLockApp.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface LookLockApp_GeneratedInjector {
  void injectLookLockApp(LookLockApp lookLockApp);
}
