package com.client.media.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

public class GlideImageLoader implements ImageEngine {

    public GlideImageLoader() {
    }

    public static final class Holder {
        public static final GlideImageLoader INSTANCE = new GlideImageLoader();
    }

    public static GlideImageLoader getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int width, int height) {

        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }

        RequestBuilder<Drawable> builder = Glide.with(context)
                .load(url).override(width, height);

        builder.into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            RequestBuilder<Drawable> builder = Glide.with(context)
                    .load(url).override(200, 200)
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(new CenterCrop()).placeholder(2131231505);

            builder.into(imageView);
        }
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        RequestBuilder<Bitmap> builder = Glide.with(context)
                .asBitmap().load(url)
                .override(180, 180).sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(2131231505);

        builder.into(imageView);
    }
}
