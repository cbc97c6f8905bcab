package app.util.common.helper;

public final class CharSequenceEquals {
    public static boolean contentEquals(CharSequence s1, CharSequence s2) {
        if (s1 == s2)
            return true;
        if (s1 == null || s2 == null)
            return false;
        final int len = s1.length();
        if ((len != s2.length()))
            return false;

        if (s1 instanceof String && s2 instanceof String)
            return s1.equals(s2);

        for (int i = 0; i < len; i++) {
            if (s1.charAt(i) != s2.charAt(i))
                return false;
        }
        return true;
    }
}
