/*
 * Draws a still live-wallpaper frame: a background bitmap stretched over the whole surface, an
 * overlay bitmap in a computed rectangle, and a title and subtitle centred horizontally above it.
 * onSurfaceCreated decodes both bitmaps and, when the overlay decodes, computes the layout.
 * drawFrame runs when the wallpaper becomes visible: it locks the canvas, paints, and posts.
 * onSurfaceDestroyed recycles and nulls both bitmaps, so any later frame skips them and draws only
 * text.
 */
package app.main.wallpaper;

import app.sdk.core.SdkFacade;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.storage.local.prefs.Preferences;
import app.main.R;
import app.wallpaper.util.device.DensityUtils;
import core.base.stats.report.AnalyticsReporter;

public final class LivePaperEngine extends app.wallpaper.engine.base.BaseRenderer {
  /**
   * Set to the full background bitmap bounds after decoding; it is the source region that gets
   * stretched onto surfaceRect.
   */
  public final Rect srcRect = new Rect();
  public final Rect overlayRect = new Rect();
  public final Paint paint = new Paint();
  public final Paint titlePaint = new Paint();
  public final Paint subtitlePaint = new Paint();
  public final String titleText = SdkFacade.getContext().getResources().getString(R.string.wallpaper_title);
  public final String subtitleText = SdkFacade.getContext().getResources().getString(R.string.wallpaper_desc);
  /**
   * Starting positions used when layoutElements never runs, which happens when the overlay bitmap
   * fails to decode.
   */
  public float titleTextTop = DensityUtils.dpToPx(SdkFacade.getContext(), 100f);
  public float subtitleTextTop = DensityUtils.dpToPx(SdkFacade.getContext(), 140f);

  /**
   * Measured once in the constructor; layoutElements works from these, while drawFrame uses the
   * canvas size.
   */
  public final float screenWidth;
  public final float screenHeight;

  public Bitmap backgroundBitmap;
  public Bitmap overlayBitmap;
  /**
   * Built from the first locked canvas and kept for every later frame.
   */
  public Rect surfaceRect;

  public LivePaperEngine(SurfaceHolder holder) {
    super(holder);
    paint.setAntiAlias(true);
    titlePaint.setAntiAlias(true);
    // 直接以sp为单位设置字体大小
    titlePaint.setTextSize(DensityUtils.spToPx(SdkFacade.getContext(), 28f));
    titlePaint.setColor(Color.parseColor("#FFFFFF"));
    titlePaint.setFakeBoldText(true);
    titlePaint.setTextAlign(Paint.Align.CENTER); // 居中对齐

    subtitlePaint.setAntiAlias(true);
    // 直接以sp为单位设置描述文字大小
    subtitlePaint.setTextSize(DensityUtils.spToPx(SdkFacade.getContext(), 14f));
    subtitlePaint.setColor(Color.parseColor("#FFFFFF"));
    subtitlePaint.setTextAlign(Paint.Align.CENTER); // 居中对齐
    
    screenWidth = DensityUtils.getScreenWidth(SdkFacade.getContext());
    screenHeight = DensityUtils.getScreenHeight(SdkFacade.getContext());
  }

  public void requestDraw() {
    drawFrame();
  }

  @Override
  public void onVisibilityChanged(boolean visible) {
    if (visible) {
      requestDraw();
    }
  }
  
  // The overlay is centred horizontally near the bottom; the texts are placed above it.
  public final void layoutElements() {
    double overlayWidthScale = 0.52;
    double overlayHeightScale = 0.58;
    double overlayHeight = screenHeight * overlayHeightScale;
    // Half of the 48% width left over by the 0.52 overlay scale, so both side margins equal 24% of
    // the screen.
    double leftMargin = screenWidth * 0.48 / 2;
    float bottomMargin = DensityUtils.dpToPx(SdkFacade.getContext(), 80f);
    // With a 1080x2400 screen at 3 px/dp: overlayHeight 1392, bottomMargin 240, top 768,
    // leftMargin 259. The rect becomes (259, 768, 820, 2160).
    double top = screenHeight - overlayHeight - bottomMargin;
    overlayRect.set((int) leftMargin, (int) top, (int) (leftMargin + screenWidth * overlayWidthScale), (int) (overlayHeight + top));

    // Puts the title centre at 60% of the space above the overlay, 460.8 in the example, and the
    // subtitle centre 40 dp lower.
    titleTextTop = (float) ((top) * 0.6);
    subtitleTextTop = titleTextTop + DensityUtils.dpToPx(SdkFacade.getContext(), 40f);
  }

  public final boolean drawFrame() {
    Surface s = getSurfaceHolder().getSurface();
    // Returns before locking when there is nothing valid to draw on.
    if (s == null || !s.isValid()) {
      return false;
    }
    Canvas canvas = getSurfaceHolder().lockCanvas();
    if (canvas == null) {
      return false;
    }
    if (surfaceRect == null) {
      surfaceRect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
    }

    if (backgroundBitmap != null) {
      canvas.drawBitmap(backgroundBitmap, srcRect, surfaceRect, paint);
    }
    if (overlayBitmap != null) {
      canvas.drawBitmap(overlayBitmap, null, overlayRect, paint);
    }
    
    // 绘制标题文字
    float titleCenterX = canvas.getWidth() / 2f;
    // Equals titleTextTop - (top + bottom) / 2, so titleTextTop is the text's vertical centre, not
    // its top. With top -80 and bottom 20, the baseline is titleTextTop + 30 and the glyph box
    // spans ±50 around it.
    float titleCenterY = titleTextTop + (titlePaint.getFontMetrics().bottom - titlePaint.getFontMetrics().top) / 2f - titlePaint.getFontMetrics().bottom;
    canvas.drawText(titleText, titleCenterX, titleCenterY, titlePaint);
    
    // 绘制描述文字
    float subtitleCenterX = canvas.getWidth() / 2f;
    float subtitleCenterY = subtitleTextTop + (subtitlePaint.getFontMetrics().bottom - subtitlePaint.getFontMetrics().top) / 2f - subtitlePaint.getFontMetrics().bottom;
    canvas.drawText(subtitleText, subtitleCenterX, subtitleCenterY, subtitlePaint);
    
    // The surface can become invalid while drawing. In that case the canvas is still released and
    // the frame is reported as not drawn.
    Surface postSurface = getSurfaceHolder().getSurface();
    if (postSurface == null || !postSurface.isValid()) {
      try {
        // The frame is already being reported as failed, so any error from posting is dropped.
        getSurfaceHolder().unlockCanvasAndPost(canvas);
      } catch (Throwable ignored) {
      }
      return false;
    }
    try {
      // A post that throws is reported as a frame not drawn.
      getSurfaceHolder().unlockCanvasAndPost(canvas);
    } catch (Throwable t) {
      return false;
    }
    return true;
  }

  @Override
  public void onSurfaceCreated(SurfaceHolder holder) {
    // Decoded again each time a surface is created, because onSurfaceDestroyed recycles the
    // previous bitmaps.
    backgroundBitmap = BitmapFactory.decodeResource(SdkFacade.getContext().getResources(), R.drawable.ic_bg);
    overlayBitmap = BitmapFactory.decodeResource(SdkFacade.getContext().getResources(), R.drawable.ic_y);
    if(backgroundBitmap!=null){
      srcRect.set(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
    }
    if(overlayBitmap!=null){
      // Skipped when the overlay is null, which leaves the text at its dp defaults.
      layoutElements();
    }
  }

  @Override
  public void onSurfaceDestroyed(SurfaceHolder holder) {
    // Reports the live wallpaper event only once.
    if(!Preferences.getInstance().getBoolean("log_wallpaper_service", false)&&WallpaperUtils.INSTANCE.isLiveWallpaper()){
      AnalyticsReporter.track("LivePaper", null, null, null, null, null, null, null, "true", null, null, null, null, null, null, null, null, 130814, null);
      Preferences.getInstance().putBoolean("log_wallpaper_service", true);
    }
    // Nulling after recycle makes drawFrame skip these bitmaps instead of drawing recycled ones.
    if(backgroundBitmap!=null){
      backgroundBitmap.recycle();
    }
    backgroundBitmap = null;
    if(overlayBitmap!=null){
      overlayBitmap.recycle();
    }
    overlayBitmap = null;
  }

  @Override
  public void onSurfaceRedrawNeeded(SurfaceHolder holder) {
  }

  
}
