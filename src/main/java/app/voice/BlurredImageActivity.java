package app.voice;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.LinkedHashMap;

import app.common.activity.BaseActivity;
import client.wallpaper.common.storage.FileCache;
import common.util.codec.StringDecoder;
import app.ui.emoji.BitmapBlur;
import app.ui.emoji.ContentItem;
import app.ui.emoji.TextFormat;

// Loads an image, shows a blurred preview and returns the path of the saved snapshot as the result.
public final class BlurredImageActivity extends BaseActivity {
    public static final String EXTRA_OUTPUT_PATH = StringDecoder.decode("");
    public static final String EXTRA_PLACEHOLDER = StringDecoder.decode("");
    public static final String EXTRA_SOURCE = StringDecoder.decode("");
    public static final Companion Companion;
    public View blurSourceView;
    public File outputFile;
    public int placeholderRes;
    public ImageView photoView;
    public ImageView placeholderView;
    public ImageView previewView;
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    public String sourceUrl;

    static {
        StringDecoder.decode("");
        Companion = new Companion((DefaultConstructorMarker) null);
    }

    public BlurredImageActivity() {
        new LinkedHashMap<>();
    }

    public static final View access$getBlurSourceView$p(BlurredImageActivity activity) {
        return activity.blurSourceView;
    }

    public static final File access$getOutputFile$p(BlurredImageActivity activity) {
        return activity.outputFile;
    }

    public static final ImageView access$getPreviewView$p(BlurredImageActivity activity) {
        return activity.previewView;
    }

    public static final ImageView access$getPhotoView$p(BlurredImageActivity activity) {
        return activity.photoView;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Default-argument bridge: bit 16 of the mask leaves outputPath unset.
        public static void startActivityForResult$default(Companion companion, Activity activity, int requestCode, String source, int placeholder, String outputPath, int mask, Object obj) {
            if ((mask & 16) != 0) {
                outputPath = null;
            }
            companion.startActivityForResult(activity, requestCode, source, placeholder, outputPath);
        }

        public Companion() {
        }

        public final void startActivityForResult(Activity activity, int requestCode, String source, @DrawableRes int placeholder, String outputPath) {
            Intent intent = new Intent(activity, BlurredImageActivity.class);
            intent.putExtra(StringDecoder.decode(""), source);
            intent.putExtra(StringDecoder.decode(""), placeholder);
            intent.putExtra(StringDecoder.decode(""), outputPath);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blurred_image;
    }

    @Override
    public boolean hasTopBar() {
        return false;
    }

    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.sourceUrl = getIntent().getStringExtra(EXTRA_SOURCE);
        this.placeholderRes = getIntent().getIntExtra(EXTRA_PLACEHOLDER, 0);
        String stringExtra = getIntent().getStringExtra(EXTRA_OUTPUT_PATH);
        this.outputFile = new File(stringExtra == null
                ? Intrinsics.stringPlus(FileCache.getCacheDirPath(this), StringDecoder.decode(""))
                : stringExtra);
        this.previewView = (ImageView) findViewById(R.id.img_preview);
        this.photoView = (ImageView) findViewById(R.id.photo_view);
        ImageView imageView = (ImageView) findViewById(R.id.placeholder_view);
        this.placeholderView = imageView;
        int i = this.placeholderRes;
        if (i > 0) {
            imageView.setImageResource(i);
        }
        this.blurSourceView = findViewById(R.id.ad_mark_view);
        TextView textView = (TextView) findViewById(R.id.title_view);
        TextView textView2 = (TextView) findViewById(R.id.desc_view);
        String titleText = TextFormat.Companion.formatNow(StringDecoder.decode(""));
        String suffixText = TextFormat.Companion.formatNow(StringDecoder.decode(""));
        String prefixText = TextFormat.Companion.currentDate();
        textView.setText(titleText);
        textView2.setText(prefixText + " " + suffixText);
        String str = this.sourceUrl;
        if (str == null) {
            saveBitmapAndFinish((Bitmap) null);
        } else {
            loadImage(String.valueOf(str));
        }
    }

    final class LoadImageJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        public final String $url;
        public Object L$0;
        public int label;

        public LoadImageJob(String url, Continuation<? super LoadImageJob> continuation) {
            super(2, (Continuation) continuation);
            this.$url = url;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new LoadImageJob(this.$url, (Continuation) continuation);
        }

        @Override
        public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
            return ((LoadImageJob) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            int state = this.label;
            Ref.BooleanRef ok;
            // Resumes at the step kept in label: 1 after the download, 2 after the delay, 3 after saving.
            saved: {
                delayed: {
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state != 3) {
                                    throw new IllegalStateException(StringDecoder.decode(""));
                                }
                                ok = (Ref.BooleanRef) this.L$0;
                                ResultKt.throwOnFailure(obj);
                                break saved;
                            }
                            ResultKt.throwOnFailure(obj);
                            break delayed;
                        }
                        ResultKt.throwOnFailure(obj);
                    } else {
                        ResultKt.throwOnFailure(obj);
                        CoroutineDispatcher dispatcher = Dispatchers.getIO();
                        DownloadBlurJob job = new DownloadBlurJob(BlurredImageActivity.this, this.$url, null);
                        this.label = 1;
                        obj = BuildersKt.withContext(dispatcher, job, this);
                        if (obj == suspended) {
                            return suspended;
                        }
                    }
                    Bitmap bitmap = (Bitmap) obj;
                    if (bitmap == null) {
                        ContentItem.showMessage(BlurredImageActivity.access$getPhotoView$p(BlurredImageActivity.this).getContext(), 2131821109);
                        BlurredImageActivity.this.finish();
                        return Unit.INSTANCE;
                    }
                    BlurredImageActivity.access$getPreviewView$p(BlurredImageActivity.this).setImageBitmap(bitmap);
                    this.label = 2;
                    if (DelayKt.delay(300L, this) == suspended) {
                        return suspended;
                    }
                }
                ok = new Ref.BooleanRef();
                Bitmap viewBitmap = BitmapBlur.fromView(BlurredImageActivity.access$getBlurSourceView$p(BlurredImageActivity.this));
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                SaveBlurredBitmapJob job = new SaveBlurredBitmapJob(BlurredImageActivity.this, ok, viewBitmap, null);
                this.L$0 = ok;
                this.label = 3;
                if (BuildersKt.withContext(dispatcher, job, this) == suspended) {
                    return suspended;
                }
            }
            Intent intent = new Intent();
            if (ok.element) {
                intent.putExtra(StringDecoder.decode(""), BlurredImageActivity.access$getOutputFile$p(BlurredImageActivity.this).getPath());
            }
            Unit unit = Unit.INSTANCE;
            BlurredImageActivity.this.setResult(-1, intent);
            BlurredImageActivity.this.finish();
            return Unit.INSTANCE;
        }
    }

    public final void loadImage(String url) {
        Glide.with(this.photoView).load(url).into(this.photoView);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadImageJob(url, null));
    }

    public final void saveBitmapAndFinish(Bitmap bitmap) {
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveAndFinishJob(bitmap, null));
    }

    final class SaveAndFinishJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        public final Bitmap $bitmap;
        public Object L$0;
        public int label;

        public SaveAndFinishJob(Bitmap bitmap, Continuation<? super SaveAndFinishJob> continuation) {
            super(2, (Continuation) continuation);
            this.$bitmap = bitmap;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new SaveAndFinishJob(this.$bitmap, (Continuation) continuation);
        }

        @Override
        public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
            return ((SaveAndFinishJob) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            int state = this.label;
            Ref.BooleanRef ok;
            if (state != 0) {
                if (state != 1) {
                    throw new IllegalStateException(StringDecoder.decode(""));
                }
                ok = (Ref.BooleanRef) this.L$0;
                ResultKt.throwOnFailure(obj);
            } else {
                ResultKt.throwOnFailure(obj);
                ok = new Ref.BooleanRef();
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                SaveBitmapJob job = new SaveBitmapJob(BlurredImageActivity.this, ok, this.$bitmap, null);
                this.L$0 = ok;
                this.label = 1;
                if (BuildersKt.withContext(dispatcher, job, this) == suspended) {
                    return suspended;
                }
            }
            Intent intent = new Intent();
            if (ok.element) {
                intent.putExtra(StringDecoder.decode(""), BlurredImageActivity.access$getOutputFile$p(BlurredImageActivity.this).getPath());
            }
            Unit unit = Unit.INSTANCE;
            BlurredImageActivity.this.setResult(-1, intent);
            BlurredImageActivity.this.finish();
            return Unit.INSTANCE;
        }
    }
}
