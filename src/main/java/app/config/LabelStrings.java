/*
 * Holds three label strings, each computed once by NibbleDecoder.decodeString when the class is
 * first initialized.
 */
package app.config;

import app.sdk.core.util.NibbleDecoder;

public class LabelStrings {
    public static final String primaryLabel = NibbleDecoder.decodeString(new byte[]{});

    public static final String secondaryLabel = NibbleDecoder.decodeString(new byte[]{});

    public static final String tertiaryLabel = NibbleDecoder.decodeString(new byte[]{});
}
