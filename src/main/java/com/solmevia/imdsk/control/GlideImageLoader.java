/*
 * Static helpers that start a fresh Glide request from a context, load an image from a string
 * path, Uri or resource id, and deliver it into an ImageView, into a callback or as a blocking
 * Bitmap return. The overloads share no state; each builds its own chain from
 * GlideApp.with(context). They differ only in the request options they add: placeholder and error
 * drawables, a fixed decode size, the disk cache strategy, a cross-fade, a circular transform or
 * GIF decoding.
 */
package com.solmevia.imdsk.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solmevia.imdsk.GlideApp;
import com.solmevia.imdsk.R;

/**
 * Holds only static methods, so callers never create an instance.
 */
public class GlideImageLoader {

  /**
   * * 放大缩小图片
   *
   * @param imagePath
   * @param desirdWidth
   * @param desirdHeigth
   */
  public static void loadDrawable(Context context, String imagePath, int desirdWidth, int desirdHeigth, final OnGlideLoadFinishCallBack callBack) {
    // The decoded image is scaled to the given width and height, and only that resized result is
    // cached on disk. SimpleTarget is not bound to a view, so the drawable reaches the caller only
    // through callBack.
    GlideApp.with(context).load(imagePath).override(desirdWidth, desirdHeigth).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .into(new SimpleTarget<Drawable>() {
          @Override
          public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            // With a null callback the request still runs, but the loaded drawable is dropped.
            if (callBack != null) {
              callBack.onGlideFinish(resource);
            }
          }
        });
  }

  /**
   * 支持淡入淡出效果
   *
   * @param context
   * @param imagePath
   * @param imageView
   * @param callBack
   */

  public static void load(Context context, String imagePath, ImageView imageView, final OnGlideLoadFinishCallBack callBack) {
    // With DiskCacheStrategy.ALL both the source and the center-cropped result are cached. The
    // cross-fade applies to the target below.
    GlideApp.with(context).load(imagePath).centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL).transition(new DrawableTransitionOptions().crossFade())
        .into(new ImageViewTarget<Drawable>(imageView) {
          // This override replaces the target's own setResource, so this code never sets the
          // drawable on imageView. The callback receives it and must display it.
          @Override
          protected void setResource(@Nullable Drawable resource) {
            // The parameter is @Nullable, so a callback can receive null as well as a loaded
            // drawable.
            if (callBack != null) {
              callBack.onGlideFinish(resource);
            }
          }
        });
  }

  /**
   * The same thumbnail is used as the placeholder while loading and as the error image on failure.
   * No transition is added to this request.
   */
  public static void loadWithOutTransition(Context context, String imagePath, ImageView imageView) {
    GlideApp.with(context)
        .load(imagePath)
        .error(R.mipmap.no_picture_thumb)
        .placeholder(R.mipmap.no_picture_thumb)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .into(imageView);
  }


  /**
   * 没有淡入淡出效果
   *
   * @param context
   * @param imagePath
   * @param imageView
   */

  public static void loadWithOutTransition(Context context, Uri imagePath, ImageView
      imageView) {
    // Same as the string overload, with the source given as a Uri.
    GlideApp.with(context)
        .load(imagePath)
        .error(R.mipmap.no_picture_thumb)
        .placeholder(R.mipmap.no_picture_thumb)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .into(imageView);
  }


  /**
   * Its options match the string overload of loadWithOutTransition.
   */
  public static void load(Context context, String imagePath, ImageView imageView) {
    GlideApp.with(context)
        .load(imagePath)
        .error(R.mipmap.no_picture_thumb)
        .placeholder(R.mipmap.no_picture_thumb)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .into(imageView);
  }


  /**
   * An error image is set but no placeholder, so nothing is set to show while loading.
   */
  public static void loadWithOutPlace(Context context, String imagePath, ImageView imageView) {
    GlideApp.with(context)
        .load(imagePath)
        .error(R.mipmap.no_picture_thumb)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .into(imageView);
  }

  /**
   * Also fixes the decoded size to width by height before caching the resized resource.
   */
  public static void loadWithOutPlace(Context context, String imagePath, ImageView imageView, int width, int height) {
    GlideApp.with(context)
        .load(imagePath)
        .error(R.mipmap.no_picture_thumb)
        .override(width, height)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .into(imageView);
  }

  public static void load(Context context, Uri imagePath, ImageView imageView) {
    GlideApp.with(context)
        .load(imagePath)
        .error(R.mipmap.no_picture_thumb)
        .placeholder(R.mipmap.no_picture_thumb)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .into(imageView);
  }

  /**
   * The caller's drawable id is the placeholder. No error image is set.
   */
  public static void load(Context context, String imagePath, ImageView imageView, int placeHolder) {
    GlideApp.with(context)
        .load(imagePath)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .placeholder(placeHolder)
        .into(imageView);
  }

  /**
   * For example, width 200 and height 200 decode the image at 200 by 200, showing the default
   * thumbnail while loading and on failure.
   */
  public static void loadSize(Context context, String imagePath, ImageView imageView, int width, int height) {
    GlideApp.with(context)
        .load(imagePath)
        .override(width, height)
        .error(R.mipmap.no_picture_thumb)
        .placeholder(R.mipmap.no_picture_thumb)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .into(imageView);
  }

  /**
   * Here the int is a resource id passed straight to load, with no placeholder or error image.
   */
  public static void loadSize(Context context, int imagePath, ImageView imageView, int width, int height) {
    GlideApp.with(context)
        .load(imagePath)
        .override(width, height)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .into(imageView);
  }

  /**
   * The caller's drawable id is shown only when loading fails.
   */
  public static void loadWithError(Context context, String imagePath, ImageView imageView, int
      error) {
    GlideApp.with(context)
        .load(imagePath)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .error(error)
        .into(imageView);
  }

  /**
   * No disk cache strategy is set, so Glide's default applies.
   */
  public static void load(Context context, int imgId, ImageView imageView) {
    GlideApp.with(context)
        .load(imgId)
        .into(imageView);
  }

  public static void loadAsBitmap(Context context, int imgId, ImageView imageView) {
    GlideApp.with(context)
        .load(imgId)

        .into(imageView);
  }

  /**
   * asBitmap is called before load, so the image is decoded as a Bitmap rather than a Drawable.
   */
  public static void loadAsBitmap(Context context, String imgId, ImageView imageView) {
    GlideApp.with(context)
        .asBitmap()
        .load(imgId)
        .into(imageView);
  }

  /**
   * Blocks until the bitmap is ready. Glide's get() must run off the main thread.
   * Integer.MIN_VALUE is Glide's original-size marker, so the bitmap keeps its source dimensions.
   */
  public static Bitmap load(Context context, String path) {
    try {
      return GlideApp.with(context).asBitmap().load(path).diskCacheStrategy
          (DiskCacheStrategy.ALL).into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
    } catch (Exception e) {
      // Any failure, including interruption or a load error, is printed and the method returns
      // null, so callers must check for null.
      e.printStackTrace();
    }
    return null;
  }

  public static void loadCircle(Context context, int resId, ImageView imageView) {
    // CircleTransform is applied before the result reaches the view, and the transformed result is
    // what the RESOURCE strategy caches.
    GlideApp.with(context).load(resId).diskCacheStrategy
        (DiskCacheStrategy.RESOURCE).transform(new CircleTransform(context)).into(imageView);
  }

  public static void loadCircle(Context context, String resId, ImageView imageView) {
    // Uses the same image for the placeholder and the error case.
    GlideApp.with(context).load(resId).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .placeholder(R.mipmap.jiazaibeijing)
        .error(R.mipmap.jiazaibeijing)
        .transform(new CircleTransform(context)).into(imageView);
  }

  public static void loadCircleSize(Context context, String resId, ImageView imageView, int
      width, int height) {
    // The size override runs before the circle transform, so the circle is cut from the resized
    // image.
    GlideApp.with(context).load(resId).override
        (width, height).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .placeholder(R.mipmap.jiazaibeijing)
        .error(R.mipmap.jiazaibeijing).transform(new CircleTransform(context)).into(imageView);
  }


  /**
   * 加载gif
   *
   * @param mContext
   * @param gifPath
   * @param imageView
   * @param mWidth
   * @param mHeight
   */
  public static void loadGif(Context mContext, String gifPath, ImageView imageView, int mWidth,
                             int mHeight) {
    // asGif decodes the source as an animated GIF. Options set before load still apply to the
    // request.
    GlideApp.with(mContext).asGif().override(mWidth, mHeight).load(gifPath).into
        (imageView);
  }

  /**
   * 加载Gif资源
   *
   * @param mContext
   * @param gifPath
   * @param gif
   */
  public static void loadGif(Context mContext, int gifPath, ImageView gif) {
    // The placeholder and the error image are different drawables. dontAnimate turns off the
    // transition, and centerCrop fills the view.
    GlideApp
        .with(mContext)
        .asGif()
        .load(gifPath)
        .placeholder(R.mipmap.no_picture_thumb)
        .error(R.mipmap.jiazai)
        .dontAnimate()
        .centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .into(gif);
  }

  /**
   * Called by the two load overloads that take a callback, once for each resource they deliver.
   */
  public interface OnGlideLoadFinishCallBack {
    void onGlideFinish(Drawable drawable);
  }

}
