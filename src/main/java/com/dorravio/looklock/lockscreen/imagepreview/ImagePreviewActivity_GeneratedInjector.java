/*
 * Hilt entry point installed in ActivityComponent; Hilt_ImagePreviewActivity casts its component
 * to this interface and calls injectImagePreviewActivity to fill the activity's injected members.
 */
package com.dorravio.looklock.lockscreen.imagepreview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ImagePreviewActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ImagePreviewActivity_GeneratedInjector {
  void injectImagePreviewActivity(ImagePreviewActivity imagePreviewActivity);
}
