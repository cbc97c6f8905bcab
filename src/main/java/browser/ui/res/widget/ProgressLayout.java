/*
 * Drives a loading indicator made of a progress bar and a shimmer view. Callers feed load progress
 * into setProgress or animateProgress. Values up to 80 start a fixed 0 to 80 animation unless it
 * is already marked running. Values from 81 to 99 animate the bar to that value, and 100 or more
 * schedules hideTask after 200 ms. When the 0 to 80 animation ends it starts the shimmer, which
 * sweeps the shimmer view across the screen width. Hiding the layout through setVisibility or
 * setProgressBarVisible ends every animator and clears the running flag, so the next load starts
 * from the beginning.
 */
package browser.ui.res.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import common.util.codec.StringDecoder;

/**
 * Layout that animates a progress bar and a shimmer view.
 */
public class ProgressLayout extends FrameLayout {

	public View shimmerView;
	public ProgressBar progressBar;
	public ObjectAnimator initialAnimator;
	public ObjectAnimator progressAnimator;
	public ObjectAnimator shimmerAnimator;
	/**
	 * Set when the 0 to 80 animator starts, and cleared only by its cancel listener or by
	 * cancelAnimations. After that animation ends normally, a non-forced startInitialAnimation
	 * does nothing until one of those runs.
	 */
	public boolean initialRunning;
	/**
	 * Mirrors whether setVisibility was last called with VISIBLE; setProgressBarVisible uses it to
	 * skip calls that would not change the state.
	 */
	public boolean shown;
	/**
	 * Stops hideTask from being posted a second time while a hide is already scheduled.
	 */
	public boolean hidePending;
	public Runnable hideTask;
	
	/**
	 * The flag is cleared along with the posted task, so a later progress of 100 can post the hide
	 * again.
	 */
	public void cancelHide() {
	    hidePending = false;
	    removeCallbacks(hideTask);
	}
	
	public final void setProgress(int progress) {
	    // The 200 ms duration only takes effect if this call is the one that creates the progress
	    // animator.
	    animateProgress(progress, 200);
	}
	
	public final void animateProgress(int progress, int duration) {
	    if (progressBar == null) {
	        return;
	    }
	    
	    // Example: 100 posts hideTask once after 200 ms; a second 100 that arrives before it runs
	    // is ignored because hidePending is already true.
	    if (progress >= 100) {
	        if (!hidePending) {
	            hidePending = true;
	            postDelayed(hideTask, 200);
	        }
	    } else {
	        // A value of 80 or less withdraws any pending hide before the 0 to 80 animation is
	        // started, so a new load is not hidden by a hide scheduled for the previous one.
	        if (progress <= 80) {
	            if (hidePending) {
	                removeCallbacks(hideTask);
	                hidePending = false;
	            }
	            
	            startInitialAnimation(false);
	        } else {
	            // Example: 90 animates the bar from its current value to 90. Duration and
	            // interpolator are set only when the animator is created; later calls cancel the
	            // running sweep and retarget it to the new end value, keeping the first duration.
	            if (progressAnimator == null) {
	                progressAnimator = ObjectAnimator.ofInt(
	                        progressBar, StringDecoder.decode("HgQNFBkAHQU="), progress);
	                progressAnimator.setDuration(duration);
	                progressAnimator.setInterpolator(new DecelerateInterpolator());
	            } else {
	                progressAnimator.cancel();
	                progressAnimator.setIntValues(progress);
	            }
	            
	            progressAnimator.start();
	        }
	    }
	}
	
	/**
	 * force restarts the animation even when initialRunning is set; the animator and its listener
	 * are built once and then reused.
	 */
	public final void startInitialAnimation(boolean force) {
	    if (progressBar == null) {
            return;
        }
	    
	    if (force || !initialRunning) {
	        if (initialAnimator == null) {
                initialAnimator = ObjectAnimator.ofInt(progressBar, StringDecoder.decode("HgQNFBkAHQU="), 0, 80);
                initialAnimator.setDuration(1000);
                initialAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                initialAnimator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {}
                            @Override
                            public void onAnimationRepeat(Animator animation) {}
                            // Reaching 80 hands off to the shimmer animation.
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                startShimmerAnimation();
                            }
                            @Override
                            public void onAnimationCancel(Animator animation) {
                                initialRunning = false;
                            }
                        });
            }
	        
	        initialRunning = true;
	        initialAnimator.start();
	    }
	}
	
	public final void startShimmerAnimation() {
	    if (shimmerView == null) {
	        return;
	    }
	    
	    try {
	        if (shimmerAnimator == null) {
	            // Uses the display width, not this view's width. Example: 1080 px gives a sweep
	            // from 216 (1080 / 5, integer division) to 1080.
	            int width = getResources().getDisplayMetrics().widthPixels;
	            shimmerAnimator = ObjectAnimator.ofFloat(shimmerView, StringDecoder.decode("GgQDHRgJDwILHAU9"), width / 5, width);
	            shimmerAnimator.setDuration(900);
	            shimmerAnimator.setInterpolator(new AccelerateInterpolator());
	            // Each 900 ms pass restarts from the start position, for up to 100 repeats, after
	            // a 100 ms delay before the first pass.
	            shimmerAnimator.setRepeatMode(ObjectAnimator.RESTART);
	            shimmerAnimator.setRepeatCount(100);
	            shimmerAnimator.setStartDelay(100);
	            shimmerAnimator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                // The shimmer view becomes visible only once the delayed start
                                // actually begins.
                                if (shimmerView != null) {
                                    shimmerView.setVisibility(View.VISIBLE);
                                }
                            }
                            @Override
                            public void onAnimationRepeat(Animator animation) {}
                            @Override
                            public void onAnimationEnd(Animator animation) {}
                            @Override
                            public void onAnimationCancel(Animator animation) {}
                        });
	        } else {
	            shimmerAnimator.cancel();
	        }
	        
	        shimmerAnimator.start();
	    } catch (Exception e) {
	    }
	}
	
	/**
	 * Animators are ended rather than cancelled, so they jump to their final values. Order
	 * matters: ending a running initial animator runs its end listener, which starts the shimmer,
	 * and the shimmer is ended after it. initialRunning is reset by hand because end does not
	 * reach the cancel listener.
	 */
	public final void cancelAnimations() {
	    try {
	        if (initialAnimator != null) {
	            initialAnimator.end();
	            initialRunning = false;
	        }
	        
	        if (progressAnimator != null) {
	            progressAnimator.end();
	        }
	        
	        if (shimmerAnimator != null) {
	            shimmerAnimator.end();
	            if (shimmerView != null) {
	                shimmerView.clearAnimation();
	            }
	        }
	        
	        this.clearAnimation();
	    } catch (Exception e) {
	    }
	}
	
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        
        // Any value other than VISIBLE, including INVISIBLE, counts as hidden and ends all
        // animations.
        if (visibility == View.VISIBLE) {
            shown = true;
        } else {
            shown = false;
            cancelAnimations();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    
    /**
     * Acts only on a change of state. Showing also switches to a hardware layer; hiding sets GONE
     * and removes the layer.
     */
    public void setProgressBarVisible(boolean visible) {
        if (visible) {
            if (!shown) {
                setVisibility(View.VISIBLE);
                setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        } else {
            if (shown) {
                setVisibility(View.GONE);
                setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
    }

    protected ProgressLayout() {
        super(null);
    }
    
}
