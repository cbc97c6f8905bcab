package app.launch.reader;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import core.common.share.ShareHelper;

public final class ShareBitmapTarget extends SimpleTarget<Bitmap> {
    public final View view;

    public ShareBitmapTarget(View view) {
        super();
        this.view = view;
    }

    // 图片加载完成后分享
    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        new ShareHelper().shareBitmap(this.view.getContext(), resource, null, null, null);
    }
}
