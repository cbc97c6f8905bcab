package core.app.model.tab;

// The kinds of page the main screen's tabs open (TabConfig.type).
public final class TabType {
    public static final String CROP = "crop";
    public static final String PROMPT = "prompt";
    public static final String HOME = "home";

    private TabType() {
    }

    public static String getCropType() {
        return CROP;
    }

    public static String getPromptType() {
        return PROMPT;
    }

    public static String getHomeType() {
        return HOME;
    }
}
