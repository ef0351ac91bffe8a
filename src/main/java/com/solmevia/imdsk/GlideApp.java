/*
 * Exposes Glide's static entry points through one class, and each method forwards its arguments
 * unchanged to the Glide method with the same name and parameters. The with overloads cast Glide's
 * request manager to GlideRequests, so they only work when Glide is set up to return that type;
 * otherwise the cast throws ClassCastException. The init and tearDown methods are marked for
 * testing, and init(Glide) is also deprecated.
 */
package com.solmevia.imdsk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideApp {
  /**
   * Private constructor, so the class is used only through its static methods.
   */
  private GlideApp() { }

  /**
   * @see Glide#getPhotoCacheDir(Context)
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context arg0) {
    return Glide.getPhotoCacheDir(arg0);
  }

  /**
   * @see Glide#getPhotoCacheDir(Context, String)
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context arg0,
                                      @NonNull String arg1) {
    // The second argument names the cache subdirectory to use.
    return Glide.getPhotoCacheDir(arg0, arg1);
  }

  /**
   * @see Glide#get(Context)
   */
  @NonNull
  public static Glide get(@NonNull Context arg0) {
    return Glide.get(arg0);
  }

  /**
   * @see Glide#init(Glide)
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(Glide arg0) {
    Glide.init(arg0);
  }

  /**
   * @see Glide#init(Context, GlideBuilder)
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(@NonNull Context arg0,
                          @NonNull GlideBuilder arg1) {
    Glide.init(arg0, arg1);
  }

  /**
   * @see Glide#tearDown()
   */
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    Glide.tearDown();
  }

  /**
   * @see Glide#with(Context)
   */
  @NonNull
  public static GlideRequests with(@NonNull Context arg0) {
    // The with overloads differ only in which component's lifecycle the returned requests are tied
    // to.
    return (GlideRequests) Glide.with(arg0);
  }

  /**
   * @see Glide#with(Activity)
   */
  @NonNull
  public static GlideRequests with(@NonNull Activity arg0) {
    return (GlideRequests) Glide.with(arg0);
  }

  /**
   * @see Glide#with(FragmentActivity)
   */
  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity arg0) {
    return (GlideRequests) Glide.with(arg0);
  }

  /**
   * @see Glide#with(Fragment)
   */
  @NonNull
  public static GlideRequests with(@NonNull Fragment arg0) {
    return (GlideRequests) Glide.with(arg0);
  }

  /**
   * @see Glide#with(android.support.v4.app.Fragment)
   */
  @NonNull
  public static GlideRequests with(@NonNull android.support.v4.app.Fragment arg0) {
    return (GlideRequests) Glide.with(arg0);
  }

  /**
   * @see Glide#with(View)
   */
  @NonNull
  public static GlideRequests with(@NonNull View arg0) {
    return (GlideRequests) Glide.with(arg0);
  }
}
