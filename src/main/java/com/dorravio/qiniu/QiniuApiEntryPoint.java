/*
 * Exposes the singleton QiniuApiService to code that looks it up through a Hilt entry point
 * instead of having it injected.
 */
package com.dorravio.qiniu;

import com.dorravio.qiniu.apiservice.QiniuApiService;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Lets the uploader, which is not injected, get the upload-token service.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface QiniuApiEntryPoint {
  QiniuApiService qiniuApiService();
}
