package app.feature.ads;

import common.SuffixProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import common.util.codec.StringDecoder;

public final class AdExtrasBuilder {
    public static String keyEight;
    public static String keyEleven;
    public static String keyFive;
    public static String keyFour;
    public static String keyNine;
    public static String keyOne;
    public static final KeyResolver resolver;
    public static String keySeven;
    public static String keySix;
    public static String keyTen;
    public static String keyThree;
    public static String keyTwo;
    public static int modeA = 1;
    public static int modeB = 2;

    public static final class KeyResolver {
        public KeyResolver() {
        }

        public KeyResolver(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final CrashReportFactory resolve(String encodedConfigBlock) {
            return Intrinsics.areEqual(encodedConfigBlock, AdExtrasBuilder.getKeyOne())
                    ? CrashReportFactory.KEY_ONE
                    : Intrinsics.areEqual(encodedConfigBlock, AdExtrasBuilder.getKeyTwo())
                            ? CrashReportFactory.KEY_TWO
                            : Intrinsics.areEqual(encodedConfigBlock, AdExtrasBuilder.getKeyThree())
                                    ? CrashReportFactory.KEY_THREE
                                    : Intrinsics.areEqual(encodedConfigBlock, AdExtrasBuilder.getKeyFour())
                                            ? CrashReportFactory.KEY_FOUR
                                            : Intrinsics.areEqual(encodedConfigBlock, AdExtrasBuilder.getKeyFive())
                                                    ? CrashReportFactory.KEY_FIVE
                                                    : Intrinsics.areEqual(encodedConfigBlock, AdExtrasBuilder.getKeySix())
                                                            ? CrashReportFactory.KEY_SIX
                                                            : Intrinsics.areEqual(encodedConfigBlock, AdExtrasBuilder.getKeySeven())
                                                                    ? CrashReportFactory.KEY_SEVEN
                                                                    : Intrinsics.areEqual(encodedConfigBlock, AdExtrasBuilder.getKeyEight())
                                                                            ? CrashReportFactory.KEY_EIGHT
                                                                            : Intrinsics.areEqual(encodedConfigBlock, AdExtrasBuilder.getKeyNine())
                                                                                    ? CrashReportFactory.KEY_NINE
                                                                                    : Intrinsics.areEqual(encodedConfigBlock, AdExtrasBuilder.getKeyTen())
                                                                                            ? CrashReportFactory.KEY_TEN
                                                                                            : Intrinsics.areEqual(encodedConfigBlock, AdExtrasBuilder.getKeyEleven())
                                                                                                    ? CrashReportFactory.KEY_ELEVEN
                                                                                                    : CrashReportFactory.DEFAULT;
        }

        public final int getModeB() {
            return AdExtrasBuilder.getModeB();
        }

        public final int getModeA() {
            return AdExtrasBuilder.getModeA();
        }
    }

    static {
        keyOne = StringDecoder.decode("");
        keyTwo = StringDecoder.decode("");
        keyThree = StringDecoder.decode("");
        keyFour = StringDecoder.decode("");
        keyFive = StringDecoder.decode("");
        keySix = StringDecoder.decode("");
        keySeven = StringDecoder.decode("");
        keyEight = StringDecoder.decode("");
        keyNine = StringDecoder.decode("");
        keyTen = StringDecoder.decode("");
        keyEleven = StringDecoder.decode("");
        KeyResolver keyResolver;
        keyResolver = new KeyResolver(null);
        resolver = keyResolver;
        // Each key is rebuilt from its prefix plus the runtime suffix.
        StringBuilder stringBuilder;
        String string;
        stringBuilder = new StringBuilder(StringDecoder.decode(""));
        SuffixProvider.Companion companion;
        companion = SuffixProvider.Companion;
        string = stringBuilder.append(SuffixProvider.getSuffix()).toString();
        keyOne = string;
        StringBuilder stringBuilder2;
        String string2;
        stringBuilder2 = new StringBuilder(StringDecoder.decode(""));
        SuffixProvider.Companion companion2;
        companion2 = SuffixProvider.Companion;
        string2 = stringBuilder2.append(SuffixProvider.getSuffix()).toString();
        keyTwo = string2;
        StringBuilder stringBuilder3;
        String string3;
        stringBuilder3 = new StringBuilder(StringDecoder.decode(""));
        SuffixProvider.Companion companion3;
        companion3 = SuffixProvider.Companion;
        string3 = stringBuilder3.append(SuffixProvider.getSuffix()).toString();
        keyThree = string3;
        StringBuilder stringBuilder4;
        String string4;
        stringBuilder4 = new StringBuilder(StringDecoder.decode(""));
        SuffixProvider.Companion companion4;
        companion4 = SuffixProvider.Companion;
        string4 = stringBuilder4.append(SuffixProvider.getSuffix()).toString();
        keyFour = string4;
        StringBuilder stringBuilder5;
        String string5;
        stringBuilder5 = new StringBuilder(StringDecoder.decode(""));
        SuffixProvider.Companion companion5;
        companion5 = SuffixProvider.Companion;
        string5 = stringBuilder5.append(SuffixProvider.getSuffix()).toString();
        keyFive = string5;
        StringBuilder stringBuilder6;
        String string6;
        stringBuilder6 = new StringBuilder(StringDecoder.decode(""));
        SuffixProvider.Companion companion6;
        companion6 = SuffixProvider.Companion;
        string6 = stringBuilder6.append(SuffixProvider.getSuffix()).toString();
        keySix = string6;
        StringBuilder stringBuilder7;
        String string7;
        stringBuilder7 = new StringBuilder(StringDecoder.decode(""));
        SuffixProvider.Companion companion7;
        companion7 = SuffixProvider.Companion;
        string7 = stringBuilder7.append(SuffixProvider.getSuffix()).toString();
        keySeven = string7;
        StringBuilder stringBuilder8;
        String string8;
        stringBuilder8 = new StringBuilder(StringDecoder.decode(""));
        SuffixProvider.Companion companion8;
        companion8 = SuffixProvider.Companion;
        string8 = stringBuilder8.append(SuffixProvider.getSuffix()).toString();
        keyEight = string8;
        StringBuilder stringBuilder9;
        String string9;
        stringBuilder9 = new StringBuilder(StringDecoder.decode(""));
        SuffixProvider.Companion companion9;
        companion9 = SuffixProvider.Companion;
        string9 = stringBuilder9.append(SuffixProvider.getSuffix()).toString();
        keyNine = string9;
        StringBuilder stringBuilder10;
        String string10;
        stringBuilder10 = new StringBuilder(StringDecoder.decode(""));
        SuffixProvider.Companion companion10;
        companion10 = SuffixProvider.Companion;
        string10 = stringBuilder10.append(SuffixProvider.getSuffix()).toString();
        keyTen = string10;
        StringBuilder stringBuilder11;
        String string11;
        stringBuilder11 = new StringBuilder(StringDecoder.decode(""));
        SuffixProvider.Companion companion11;
        companion11 = SuffixProvider.Companion;
        string11 = stringBuilder11.append(SuffixProvider.getSuffix()).toString();
        keyEleven = string11;
    }

    public static final String getKeyEight() {
        return keyEight;
    }

    public static final String getKeyEleven() {
        return keyEleven;
    }

    public static final String getKeyFive() {
        return keyFive;
    }

    public static final String getKeyFour() {
        return keyFour;
    }

    public static final String getKeyNine() {
        return keyNine;
    }

    public static final String getKeyOne() {
        return keyOne;
    }

    public static final int getModeA() {
        return modeA;
    }

    public static final int getModeB() {
        return modeB;
    }

    public static final String getKeySeven() {
        return keySeven;
    }

    public static final String getKeySix() {
        return keySix;
    }

    public static final String getKeyTen() {
        return keyTen;
    }

    public static final String getKeyThree() {
        return keyThree;
    }

    public static final String getKeyTwo() {
        return keyTwo;
    }
}
