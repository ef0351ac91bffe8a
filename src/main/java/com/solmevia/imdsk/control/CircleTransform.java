/*
 * Glide bitmap transformation that crops each image to a circle by passing it to Glide's
 * circleCrop. It identifies itself to Glide's caches with a fixed id string, so all instances
 * share cached results.
 */
package com.solmevia.imdsk.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that crops the image to a centered circle.
 */
public class CircleTransform extends BitmapTransformation {

    /**
     * Fed into both the disk cache key and hashCode; changing it stops earlier cached circles from
     * matching.
     */
    private static final String ID = "com.solmevia.imdsk.control.CircleTransform";

    public CircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // Every instance equals every other, in line with the shared cache key, so Glide treats
        // them as one transformation.
        return o instanceof CircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
