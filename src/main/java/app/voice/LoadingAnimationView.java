package app.voice;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/** The Lottie view that shows a loading animation while media loads; one that can't be loaded is just not shown. */
public class LoadingAnimationView extends LottieAnimationView {

    public LoadingAnimationView(Context context) {
        super(context);
        setFailureListener(error -> setVisibility(GONE));
    }

    public LoadingAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFailureListener(error -> setVisibility(GONE));
    }
}
