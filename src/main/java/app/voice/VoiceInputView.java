/*
 * Voice input widget that hands four actions to the touch listener on the idle icon; they check
 * access and microphone permission, switch between the idle and listening Lottie animations, and
 * start or cancel the speech recognizer. Recognized text comes back through ResultPoster into a
 * LiveData observed on the hosting activity. handleResult then adds a trailing full stop, passes
 * the text to speechResultCallback, resets the animations and shows a finished toast. Detaching or
 * hiding the view cancels the recognizer.
 */
package app.voice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;

import app.base.common.tools.permission.DeviceIds;
import app.ui.emoji.AccessGate;
import app.base.util.SpeechRecognizer;
import app.base.util.ToastUtil;
import app.base.widget.AppPrefs;

public final class VoiceInputView extends FrameLayout {
   /**
    * Assigned in the constructor; each start, stop and cancel helper null-checks it before use.
    */
   public SpeechRecognizer speechRecognizer;
   /**
    * Receives the text after handleResult has added the trailing full stop; when null, results
    * still reset the animations and show the toast.
    */
   public Function1<? super String, Unit> speechResultCallback;

   public final View idleIcon;

   /**
    * Dismissed by tapping the panel itself or its close button, and also whenever listening
    * starts.
    */
   public final View hintPanel;

   public final LottieAnimationView listeningAnimation;

   public final LottieAnimationView idleAnimation;

   /**
    * Built in setupTouchListener; stays null when the context is null, and then the idle icon gets
    * a null touch listener. handleResult calls its execute after every delivered result.
    */
   public AppPrefs pushToTalkListener;

   public VoiceInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      // Inflated without a parent and then added, so the root's layout params in the XML are not
      // applied against this frame.
      View content = LayoutInflater.from(context).inflate(R.layout.view_voice_input, null, false);
      this.addView(content);
      this.idleIcon = this.findViewById(R.id.voice_idle_icon);
      this.hintPanel = this.findViewById(R.id.voice_hint_panel);
      this.hintPanel.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            VoiceInputView.this.hideHint();
         }
      });
      View hintCloseButton = this.findViewById(R.id.voice_hint_close);
      hintCloseButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            VoiceInputView.this.hideHint();
         }
      });
      this.listeningAnimation = (LottieAnimationView) this.findViewById(R.id.lottie_listening);
      this.listeningAnimation.setOnClickListener(VoiceInputView::onLottieClick);
      this.idleAnimation = (LottieAnimationView) this.findViewById(R.id.lottie_idle);
      // Runs before speechRecognizer is assigned; this works because the actions read the field
      // only when they are invoked.
      this.setupTouchListener();
      this.speechRecognizer = new SpeechRecognizer(context);
      // ResultPoster posts into this LiveData and the observer delivers on the main thread, which
      // is where handleResult touches the views.
      final MutableLiveData liveData = new MutableLiveData();
      // Only a FragmentActivity host is observed; with any other context nothing observes
      // liveData, so handleResult never runs. The observation is tied to the activity's lifecycle.
      if (context instanceof FragmentActivity) {
         liveData.observe((LifecycleOwner) context, new Observer<String>() {
            @Override
            public void onChanged(String it) {
               VoiceInputView.this.handleResult(it);
            }
         });
      }

      SpeechRecognizer recognizer = this.speechRecognizer;
      if (recognizer != null) {
         recognizer.setResultListener(new ResultPoster(liveData));
      }

   }

   public VoiceInputView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public VoiceInputView(Context context, AttributeSet attrs, int defStyleAttr) {
      this(context, attrs, defStyleAttr, 0);
   }

   public final void showListening() {
      // Skips the restart when the listening animation is already visible and running, so repeated
      // touches do not restart playback.
      if (this.listeningAnimation.getVisibility() != 0 || !this.listeningAnimation.isAnimating()) {
         this.listeningAnimation.setVisibility(0);
         this.idleAnimation.setVisibility(8);
         this.hideHint();
         this.listeningAnimation.playAnimation();
         this.idleAnimation.playAnimation();
      }

   }

   public final void setupTouchListener() {
      Context context = this.getContext();
      if (context != null) {
         // Starts listening when access is allowed and the microphone permission is granted.
         final class PermissionStartAction extends Lambda<Unit> implements Function0<Unit> {
            PermissionStartAction() {
               super(0);
            }

            @Override
            public Unit invoke() {
               // When access is not allowed, the action returns before any permission check or
               // prompt.
               if (!AccessGate.isAllowed()) {
                  return Unit.INSTANCE;
               }
               if (VoiceInputView.this.hasRecordPermission()) {
                  VoiceInputView.this.showListening();
                  VoiceInputView.this.startRecognizer();
               }
               return Unit.INSTANCE;
            }
         }
         // Clears both animations but leaves the recognizer running.
         final class ResetAction extends Lambda<Unit> implements Function0<Unit> {
            ResetAction() {
               super(0);
            }

            @Override
            public Unit invoke() {
               VoiceInputView.this.resetAnimations();
               return Unit.INSTANCE;
            }
         }
         // Shows either the idle or the listening animation.
         final class VisibilityToggle extends Lambda<Unit> implements Function1<Boolean, Unit> {
            VisibilityToggle() {
               super(1);
            }

            @Override
            public Unit invoke(Boolean showIdle) {
               // true shows idle and hides listening; false does the reverse.
               if (showIdle) {
                  VoiceInputView.this.idleAnimation.setVisibility(0);
                  VoiceInputView.this.listeningAnimation.setVisibility(8);
               } else {
                  VoiceInputView.this.idleAnimation.setVisibility(8);
                  VoiceInputView.this.listeningAnimation.setVisibility(0);
               }
               return Unit.INSTANCE;
            }
         }
         // Same reset as ResetAction, plus it cancels the recognizer.
         final class StopAndResetAction extends Lambda<Unit> implements Function0<Unit> {
            StopAndResetAction() {
               super(0);
            }

            @Override
            public Unit invoke() {
               VoiceInputView.this.resetAnimations();
               VoiceInputView.this.cancelRecognizer();
               return Unit.INSTANCE;
            }
         }
         this.pushToTalkListener = new AppPrefs(context, new PermissionStartAction(), new ResetAction(), new VisibilityToggle(), new StopAndResetAction());
      }

      // The listener set here is null if the context was null above.
      this.idleIcon.setOnTouchListener(this.pushToTalkListener);
   }

   public final boolean hasRecordPermission() {
      Context context = this.getContext();
      if (context != null) {
         if (DeviceIds.hasPermission(context, "android.permission.RECORD_AUDIO")) {
            return true;
         }

         // When RECORD_AUDIO is missing, this opens PermissionActivity and returns false, so
         // PermissionStartAction does not start listening on this touch; a later touch must retry
         // after the grant.
         PermissionActivity.start(context, 5, "");
      }

      return false;
   }

   /**
    * For example "abc" becomes "abc。", while "abc。" is passed on unchanged.
    */
   public final void handleResult(String result) {
      if (result != null && result.length() > 0) {
         // Ensure the recognized text ends with a full stop.
         String lastChar = result.substring(result.length() - 1, result.length());
         if (!"。".equals(lastChar)) {
            result = result + "。";
         }

         Function1<? super String, Unit> callback = this.speechResultCallback;
         if (callback != null) {
            callback.invoke(result);
         }
      }

      // Runs for null and empty results too, so every delivery resets the animations, shows the
      // toast and calls execute on the listener.
      this.resetAnimations();
      Context context = this.getContext();
      if (context != null) {
         ToastUtil.show(context, R.string.voice_input_finished);
      }

      AppPrefs listener = this.pushToTalkListener;
      if (listener != null) {
         listener.execute();
      }

   }

   /**
    * Hides both animations and stops their playback, leaving neither shown.
    */
   public final void resetAnimations() {
      this.listeningAnimation.cancelAnimation();
      this.listeningAnimation.setVisibility(8);
      this.idleAnimation.setVisibility(8);
      this.listeningAnimation.cancelAnimation();
      this.idleAnimation.cancelAnimation();
   }

   /**
    * Returns true only when the panel was not VISIBLE and has now been made VISIBLE.
    */
   public final boolean showHint() {
      if (this.hintPanel.getVisibility() != 0) {
         this.hintPanel.setVisibility(0);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Returns true only when the panel was VISIBLE and is now GONE; otherwise nothing changes.
    */
   public final boolean hideHint() {
      if (this.hintPanel.getVisibility() == 0) {
         this.hintPanel.setVisibility(8);
         return true;
      } else {
         return false;
      }
   }

   public final void startRecognizer() {
      SpeechRecognizer recognizer = this.speechRecognizer;
      if (recognizer != null) {
         recognizer.startListening();
      }

   }

   public final void stopRecognizer() {
      SpeechRecognizer recognizer = this.speechRecognizer;
      if (recognizer != null) {
         recognizer.stopListening();
      }

   }

   /**
    * Used on detach, on hide while listening, and by StopAndResetAction.
    */
   public final void cancelRecognizer() {
      SpeechRecognizer recognizer = this.speechRecognizer;
      if (recognizer != null) {
         recognizer.cancel();
      }

   }

   public final Function1<String, Unit> getSpeechResultCallback() {
      return (Function1<String, Unit>) this.speechResultCallback;
   }

   public final void setSpeechResultCallback(Function1<? super String, Unit> callback) {
      this.speechResultCallback = callback;
   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Cancels any recognition once the view has left its window.
      this.cancelRecognizer();
   }

   @Override
   public void onVisibilityChanged(View changedView, int visibility) {
      super.onVisibilityChanged(changedView, visibility);
      // INVISIBLE or GONE on this view or an ancestor ends input. isAnimating is read first
      // because resetAnimations cancels playback, after which it would report false; the cancel
      // and toast apply only when listening was in progress.
      if (visibility != 0) {
         boolean wasListening = this.listeningAnimation.isAnimating();
         this.resetAnimations();
         if (wasListening) {
            this.resetAnimations();
            this.cancelRecognizer();
            Context context = this.getContext();
            if (context != null) {
               ToastUtil.show(context, R.string.voice_input_finished);
            }
         }
      }

   }

   // Empty listener: the listening animation swallows clicks.
   public static final void onLottieClick(View view) {
   }
}
