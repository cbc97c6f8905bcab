/*
 * Builds a single-image share preview from a ShareInfo passed in the fragment arguments. It
 * chooses a square, vertical or landscape layout by the parsed shape type and fills that layout's
 * images, description and author line. The factory packs the arguments, and onViewCreated unpacks
 * them into the public fields and then does all the view work, using two Glide helpers that put a
 * blurred copy of the image behind the content. Every view lookup goes through findCachedView,
 * whose cache is emptied in onDestroyView. Once set up, the host activity receives the root layout
 * through loadUrl, or gets saveBitmap(null) when a multi-image item has no URL.
 */
package app.share.preview;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import app.voice.SharePictureActivity;

import app.share.R;
import core.app.model.EmojiType;
import core.app.model.ImageShape;
import core.app.model.ShareInfo;
import core.common.base.CoreFragment;
import app.ui.emoji.BitmapBlur;

/**
 * @description: 单个图片的预览
 */
public final class PreviewFragment extends CoreFragment {
    /**
     * The fields here are filled only in onViewCreated; each stays null or false when the
     * arguments, the ShareInfo or its detail is missing.
     */
    public String author;
    public String description;
    public String imageUrl;
    public boolean isMultiple;
    public boolean isOnlySavePic;
    public ShareInfo shareInfo;
    /**
     * Checked against EmojiType.getNormal() and getEmoji() to pick the description view; null or
     * any other value leaves both description views untouched.
     */
    public Integer emojiType;
    /**
     * Parsed from the detail's string shape type and matched against ImageShape values; null or an
     * unmatched number selects no layout.
     */
    public Integer shapeType;
    public String originUrl;
    /**
     * Shared instance that creates fragments with their arguments, in the manner of a Kotlin
     * companion object.
     */
    public static final Factory companion = new Factory(null);
    /**
     * Backs findCachedView; keys are view ids and values are views found under the current root
     * view.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Loads the image into the given view and shows a blurred copy of it as the background.
     */
    public final void loadBlurredImage(final AppCompatImageView landscapeIv) {
        // The listener only adds the blurred background and never consumes the result, so Glide
        // still puts the sharp image into landscapeIv.
        Glide.with(this)
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException p0, @Nullable Object p1, @Nullable Target<Drawable> p2, boolean p3) {
                        // Returning false lets Glide handle the failure on the target as usual,
                        // and no blurred background is set.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, @Nullable Object p1, @Nullable Target<Drawable> p2, @Nullable DataSource p3, boolean p4) {
                        final Context context = getContext();
                        // Once the fragment is detached, getContext() is null and the blur is
                        // skipped, but returning false still lets the sharp image be shown.
                        if (context == null) return false;
                        // Only a BitmapDrawable exposes a Bitmap to blur; any other Drawable type
                        // is shown unblurred, with no background change.
                        if (drawable instanceof BitmapDrawable) {
                            final Bitmap blurBitmap = BitmapBlur.blur(context, ((BitmapDrawable) drawable).getBitmap(), 25, false);
                            // A null blur result leaves the background view as it was; otherwise
                            // the blurred copy is shown at 70% opacity.
                            if (blurBitmap != null) {
                                ((ImageView) PreviewFragment.this.findCachedView(R.id.bg_img_view)).setImageDrawable(new BitmapDrawable(getResources(), blurBitmap));
                                ((ImageView) PreviewFragment.this.findCachedView(R.id.bg_img_view)).setAlpha(0.7F);
                            }
                        }
                        return false;
                    }
                }).into(landscapeIv);
    }

    /**
     * Loads the image into the background view and replaces it with a blurred copy.
     */
    public final void loadBlurredBackground() {
        // Here the Glide target is the background view itself, and the listener returns true, so
        // Glide never sets the sharp image there; only the blurred copy appears.
        Glide.with(this)
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException p0, @Nullable Object p1, @Nullable Target<Drawable> p2, boolean p3) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, @Nullable Object p1, @Nullable Target<Drawable> p2, @Nullable DataSource p3, boolean p4) {
                        final Context context = getContext();
                        // With no context nothing is drawn, yet true is still returned, so the
                        // background view gets no image at all.
                        if (context == null) return true;
                        if (drawable instanceof BitmapDrawable) {
                            final Bitmap blurBitmap = BitmapBlur.blur(context, ((BitmapDrawable) drawable).getBitmap(), 25, false);
                            if (blurBitmap != null) {
                                ((ImageView) PreviewFragment.this.findCachedView(R.id.bg_img_view)).setImageDrawable(new BitmapDrawable(getResources(), blurBitmap));
                                ((ImageView) PreviewFragment.this.findCachedView(R.id.bg_img_view)).setAlpha(0.7F);
                            }
                        }

                        // Returning true marks the resource as consumed; returning false would let
                        // Glide overwrite the blurred copy with the sharp image in the same view.
                        return true;
                    }
                }).into((ImageView) findCachedView(R.id.bg_img_view));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // These keys must match those written in Factory.newInstance; a missing key falls back
            // to false.
            this.isMultiple = arguments.getBoolean("intentKeyIsMultiple", false);
            this.isOnlySavePic = arguments.getBoolean("isOnlySavePic", false);
            Serializable serializable = arguments.getSerializable("intentKeyShareInfo");
            // A missing value or one that is not a ShareInfo leaves shareInfo null, so every text
            // and URL field below stays null.
            this.shareInfo = serializable instanceof ShareInfo ? (ShareInfo) serializable : null;
        }

        if (this.shareInfo != null) {
            this.author = this.shareInfo.getAuthor();
            // Each detail value has its own null check on getDetail(), so a null detail yields
            // null for all five.
            this.description = this.shareInfo.getDetail() == null ? null : this.shareInfo.getDetail().getDescription();
            this.imageUrl = this.shareInfo.getDetail() == null ? null : this.shareInfo.getDetail().getImageUrl();
            this.originUrl = this.shareInfo.getDetail() == null ? null : this.shareInfo.getDetail().getOriginUrl();
            this.emojiType = this.shareInfo.getDetail() == null ? null : this.shareInfo.getDetail().getEmojiType();
            // toIntOrNull turns "2" into 2 and returns null for "abc" instead of throwing, so an
            // unreadable shape falls through every layout branch.
            this.shapeType = this.shareInfo.getDetail() == null ? null : this.shareInfo.getDetail().getShapeType() != null ? StringsKt.toIntOrNull(this.shareInfo.getDetail().getShapeType()) : null;
        }

        // A multi-image item with neither URL has nothing to draw, so the host is told
        // saveBitmap(null) and no layout is shown or passed to loadUrl.
        if (this.isMultiple && ((this.imageUrl == null || this.imageUrl.length() == 0) && (this.originUrl == null || this.originUrl.length() == 0))) {
            FragmentActivity fragmentActivity = this.getActivity();
            SharePictureActivity sharePictureActivity;
            if (fragmentActivity instanceof SharePictureActivity) {
                sharePictureActivity = (SharePictureActivity) fragmentActivity;
            } else {
                sharePictureActivity = null;
            }

            if (sharePictureActivity != null) {
                // This runs only when the host is a SharePictureActivity; under any other host the
                // empty case does nothing.
                sharePictureActivity.saveBitmap(null);
            }

        } else {
            Integer emoji;
            // The three shape branches are exclusive; if none matches, no layout becomes visible,
            // but loadUrl below still runs.
            if (shapeType != null && shapeType.intValue() == ImageShape.SQUARE.getValue()) {
                // Multi-image items, and items with no imageUrl, show originUrl and imageUrl side
                // by side without blur; a single item with an imageUrl gets the blurred treatment
                // instead.
                if (this.isMultiple || this.imageUrl == null || this.imageUrl.length() == 0) {
                    Glide.with(this)
                            .load(originUrl)
                            .into((AppCompatImageView) findCachedView(R.id.square_origin_img));
                    Glide.with(this)
                            .load(imageUrl)
                            .into((AppCompatImageView) findCachedView(R.id.square_img));
                    ((ConstraintLayout) findCachedView(R.id.square_layout)).setVisibility(View.VISIBLE);
                    ((AppCompatImageView) findCachedView(R.id.square_img)).setVisibility(View.VISIBLE);
                    ((AppCompatImageView) findCachedView(R.id.square_origin_img)).setVisibility(View.VISIBLE);
                } else {
                    // loadBlurredImage puts imageUrl in square_img and its blurred copy in
                    // bg_img_view, so the origin view is hidden.
                    loadBlurredImage((AppCompatImageView) findCachedView(R.id.square_img));
                    ((ConstraintLayout) findCachedView(R.id.square_layout)).setVisibility(View.VISIBLE);
                    ((AppCompatImageView) findCachedView(R.id.square_origin_img)).setVisibility(View.GONE);
                    ((AppCompatImageView) findCachedView(R.id.square_img)).setVisibility(View.VISIBLE);
                }

                emoji = this.emojiType;
                // Normal items use the plain text view and emoji items use the emoji text view; a
                // null description shows as empty text.
                if (emoji != null && emoji == EmojiType.getNormal()) {
                    AppCompatTextView squareDescriptionTv = (AppCompatTextView) findCachedView(R.id.square_description);
                    squareDescriptionTv.setText(description);
                    squareDescriptionTv.setVisibility(View.VISIBLE);
                } else if (emoji != null && emoji == EmojiType.getEmoji()) {
                    AppCompatTextView squareEmojiDescriptionV = (AppCompatTextView) findCachedView(R.id.squareEmojiDescription);
                    squareEmojiDescriptionV.setText(description);
                    squareEmojiDescriptionV.setVisibility(View.VISIBLE);
                }

                // The author is set only when non-empty and gets the prefix "@ ", so for example
                // "abc" shows as "@ abc".
                if (author != null && author.length() != 0) {
                    ((AppCompatTextView) findCachedView(R.id.square_authorTv)).setText(Intrinsics.stringPlus("@ ", this.author));
                }

                ((LinearLayout) findCachedView(R.id.square_work_detail)).setVisibility(View.VISIBLE);
            } else if (shapeType != null && shapeType.intValue() == ImageShape.VERTICAL.getValue()) {
                // Unlike the square and landscape branches, this single-image case loads the
                // blurred image into vertical_origin_img and hides vertical_img.
                if (!this.isMultiple && this.imageUrl != null && this.imageUrl.length() != 0) {
                    loadBlurredImage((AppCompatImageView) findCachedView(R.id.vertical_origin_img));
                    ((ConstraintLayout) findCachedView(R.id.vertical_layout)).setVisibility(View.VISIBLE);
                    ((AppCompatImageView) findCachedView(R.id.vertical_img)).setVisibility(View.GONE);
                    ((AppCompatImageView) findCachedView(R.id.vertical_origin_img)).setVisibility(View.VISIBLE);
                    emoji = this.emojiType;
                    if (emoji != null && emoji == EmojiType.getNormal()) {
                        ((AppCompatTextView) findCachedView(R.id.vertical_description)).setText(description);
                        ((AppCompatTextView) findCachedView(R.id.vertical_description)).setVisibility(View.VISIBLE);
                    } else if (emoji != null && emoji == EmojiType.getEmoji()) {
                        ((AppCompatTextView) findCachedView(R.id.verticalEmojiDescription)).setText(description);
                        ((AppCompatTextView) findCachedView(R.id.verticalEmojiDescription)).setVisibility(View.VISIBLE);
                    }

                    if (author != null && author.length() != 0) {
                        ((AppCompatTextView) findCachedView(R.id.vertical_authorTv)).setText(Intrinsics.stringPlus("@ ", this.author));
                    }
                    ((LinearLayout) findCachedView(R.id.vertical_work_detail)).setVisibility(View.VISIBLE);
                } else {
                    // Here the background is blurred separately through loadBlurredBackground, and
                    // both URLs load unblurred into their own views; this sub-branch sets no
                    // description.
                    loadBlurredBackground();
                    Glide.with(this)
                            .load(originUrl)
                            .into((AppCompatImageView) findCachedView(R.id.vertical_origin_img));
                    Glide.with(this)
                            .load(imageUrl)
                            .into((AppCompatImageView) findCachedView(R.id.vertical_img));
                    ((ConstraintLayout) findCachedView(R.id.vertical_layout)).setVisibility(View.VISIBLE);

                    ((AppCompatImageView) findCachedView(R.id.vertical_img)).setVisibility(View.VISIBLE);
                    ((AppCompatImageView) findCachedView(R.id.vertical_origin_img)).setVisibility(View.VISIBLE);
                    ((ConstraintLayout) findCachedView(R.id.share_info)).setVisibility(this.isOnlySavePic ? View.GONE : View.VISIBLE);
                    // When isOnlySavePic is true, share_info and the work detail are set GONE and
                    // the author text is not filled; no other shape branch reads isOnlySavePic.
                    if (!isOnlySavePic && (author != null && author.length() != 0)) {
                        ((AppCompatTextView) findCachedView(R.id.vertical_authorTv)).setText(Intrinsics.stringPlus("@ ", this.author));
                    }

                    ((LinearLayout) findCachedView(R.id.vertical_work_detail)).setVisibility(this.isOnlySavePic ? View.GONE : View.VISIBLE);
                }
            } else if (shapeType != null && shapeType.intValue() == ImageShape.LANDSCAPE.getValue()) {
                // This uses the same split as the square branch: a single item with an imageUrl
                // gets the blurred treatment in landscape_img, and any other item shows both
                // images unblurred.
                if (!this.isMultiple && (this.imageUrl != null && this.imageUrl.length() != 0)) {
                    // The visibility arguments 0 and 8 used below are the values of View.VISIBLE
                    // and View.GONE.
                    loadBlurredImage((AppCompatImageView) findCachedView(R.id.landscape_img));
                    ((ConstraintLayout) findCachedView(R.id.landscape_layout)).setVisibility(0);
                    ((AppCompatImageView) findCachedView(R.id.landscape_img)).setVisibility(0);
                    ((AppCompatImageView) findCachedView(R.id.landscape_origin_img)).setVisibility(8);
                } else {
                    Glide.with(this).load(originUrl).into((AppCompatImageView) findCachedView(R.id.landscape_origin_img));
                    Glide.with(this).load(imageUrl).into((AppCompatImageView) findCachedView(R.id.landscape_img));
                    ((ConstraintLayout) findCachedView(R.id.landscape_layout)).setVisibility(0);
                    ((AppCompatImageView) findCachedView(R.id.landscape_img)).setVisibility(0);
                    ((AppCompatImageView) findCachedView(R.id.landscape_origin_img)).setVisibility(0);
                }

                emoji = this.emojiType;
                if (emoji != null && emoji == EmojiType.getNormal()) {
                    ((AppCompatTextView) findCachedView(R.id.landscape_description)).setText(description);
                    ((AppCompatTextView) findCachedView(R.id.landscape_description)).setVisibility(0);
                } else if (emoji != null && emoji == EmojiType.getEmoji()) {
                    ((AppCompatTextView) findCachedView(R.id.landscapeEmojiDescription)).setText(description);
                    ((AppCompatTextView) findCachedView(R.id.landscapeEmojiDescription)).setVisibility(0);
                }

                if (author != null && author.length() != 0) {
                    ((AppCompatTextView) findCachedView(R.id.landscape_authorTv)).setText(Intrinsics.stringPlus("@ ", this.author));
                }

                ((LinearLayout) findCachedView(R.id.landscape_work_detail)).setVisibility(View.VISIBLE);
            }

            // This is reached after any shape branch, including when none matched; the root layout
            // is passed on only if the host is a SharePictureActivity.
            FragmentActivity activity = this.getActivity();
            SharePictureActivity sharePictureActivity;
            if (activity instanceof SharePictureActivity) {
                sharePictureActivity = (SharePictureActivity) activity;
            } else {
                sharePictureActivity = null;
            }

            if (sharePictureActivity != null) {
                // The Glide requests above finish asynchronously, so their images may still be
                // loading when the root layout is handed over.
                sharePictureActivity.loadUrl((ConstraintLayout) findCachedView(R.id.rootView));
            }

        }
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // The content is set up after the base class's own onInit has run.
        setContentLayout(2131493014);
    }

    // Looks a view up in the fragment's root view and caches it by id.
    public View findCachedView(int id) {
        // The int id is boxed into the Integer map key; a cache hit returns without searching the
        // view tree.
        View view = viewCache.get(id);

        // On a miss, the result is null if the fragment has no view yet or the id is not found;
        // neither case is cached, so a later call tries again.
        if (view == null) {
            View view2 = getView();
            if (view2 != null) {
                View findViewById = view2.findViewById(id);
                view = null;
                if (findViewById != null) {
                    viewCache.put(id, findViewById);
                    view = findViewById;
                }
            } else {
                view = null;
            }
        }
        return view;
    }

    public void clearViewCache() {
        // Called from onDestroyView, so views from a destroyed hierarchy are not returned after
        // the view is recreated.
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super runs first, then the cache is emptied; any later findCachedView call looks up the
        // ids afresh.
        clearViewCache();
    }

    public static final class Factory {
        public final Fragment newInstance(boolean isMultiple, boolean isOnlySavePic, ShareInfo shareInfo) {
            Fragment fragment = new PreviewFragment();
            Bundle args = new Bundle();
            // isMultiple goes in as a boxed Boolean through putSerializable, and onViewCreated
            // reads it back with getBoolean under the same key.
            args.putSerializable("intentKeyIsMultiple", isMultiple);
            args.putSerializable("intentKeyShareInfo", shareInfo);
            args.putBoolean("isOnlySavePic", isOnlySavePic);
            // Arguments set here survive the system re-creating the fragment, unlike the public
            // fields, which onViewCreated refills from them.
            fragment.setArguments(args);

            return fragment;
        }

        public Factory() {
        }

        /**
         * This constructor only delegates to the no-arg one and is the one used for the static
         * companion field.
         */
        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
