package app.aiart.words;

import java.util.ArrayList;
import java.util.Arrays;

import app.R;
import app.sdk.core.SdkFacade;

/** The sample prompts that the loading screen cycles through while a picture is being made. */
public final class SampleWordProvider {
    private static final SampleWordProvider INSTANCE = new SampleWordProvider();

    public static SampleWordProvider getInstance() {
        return INSTANCE;
    }

    public final ArrayList<CharSequence> getWords() {
        return new ArrayList<CharSequence>(Arrays.asList(
                SdkFacade.getContext().getResources().getStringArray(R.array.loading_sample_words)));
    }
}
