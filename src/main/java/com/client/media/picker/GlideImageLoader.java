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

import com.selector.gallery.lib.engine.CrashReportFactory;
import com.selector.gallery.lib.util.ContextUtils;

public class GlideImageLoader implements CrashReportFactory {

    public GlideImageLoader() {
    }

    public static final class Holder {
        public static final GlideImageLoader INSTANCE = new GlideImageLoader();
    }

    public static GlideImageLoader getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void loadImageResized(Context context, ImageView imageView, String url, int width, int height) {

        if (!ContextUtils.isValidContext(context)) {
            return;
        }

        RequestBuilder<Drawable> builder = Glide.with(context)
                .load(url).override(width, height);

        builder.into(imageView);
    }

    @Override
    public void pauseLoading(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void loadThumbnail(Context context, String url, ImageView imageView) {
        if (ContextUtils.isValidContext(context)) {
            RequestBuilder<Drawable> builder = Glide.with(context)
                    .load(url).override(200, 200)
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(new CenterCrop()).placeholder(2131231505);

            builder.into(imageView);
        }
    }

    @Override
    public void resumeLoading(Context context) {
        if (!ContextUtils.isValidContext(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }

    @Override
    public void loadImageDirect(Context context, String url, ImageView imageView) {
        if (!ContextUtils.isValidContext(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadRoundedBitmap(Context context, String url, ImageView imageView) {
        if (!ContextUtils.isValidContext(context)) {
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
