/*
 * Exposes the singleton Retrofit from the application component to classes Hilt cannot inject,
 * which fetch it through Hilt's entry point accessors.
 */
package com.dorravio.looklock.network;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import retrofit2.Retrofit;

/**
 * Lets code outside injection get the shared Retrofit instance.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface RetrofitEntryPoint {
  Retrofit retrofit();
}
