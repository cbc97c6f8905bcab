package core.app.model;

// The content types of a created picture that a share card tells apart: a plain picture with its description,
// or an emoji picture with its caption.
public final class EmojiType {
    public static final int NORMAL = 1;
    public static final int EMOJI = 2;

    private EmojiType() {
    }

    public static int getNormal() {
        return NORMAL;
    }

    public static int getEmoji() {
        return EMOJI;
    }

    // The result page's headers: a plain picture shows its description as a title, an emoji picture its
    // caption, and a picture made from a photo (FOOT) the switch between the original and the result.
    public static final int FOOT = 3;

    public static int getTitleType() {
        return NORMAL;
    }

    public static int getSubtitleType() {
        return EMOJI;
    }

    public static int getFootType() {
        return FOOT;
    }

    // The type whose share goes through the share card (its caption is drawn on the card); others share
    // the picture's address.
    public static int getCurrent() {
        return EMOJI;
    }
}
