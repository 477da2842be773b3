/*
 * Declares the method that Hilt installs into the activity component; Hilt_PermissionGuideActivity
 * casts its component to this type and calls it to inject the activity.
 */
package com.dorravio.looklock.permission.guide;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PermissionGuideActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PermissionGuideActivity_GeneratedInjector {
  /**
   * 注入实体：活动
   * @param permissionGuideActivity 活动
   */
  void injectPermissionGuideActivity(PermissionGuideActivity permissionGuideActivity);
}
