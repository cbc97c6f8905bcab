package core.common.res;

import app.R;

// The result page's footer views, by id.
public final class ViewIds {
    public static final int author = R.id.author;
    public static final int blank = R.id.blank;
    public static final int date = R.id.date;
    public static final int foot_action_view = R.id.foot_action_view;
    public static final int foot_default_layout = R.id.foot_default_layout;
    public static final int foot_menu = R.id.foot_menu;
    public static final int time = R.id.time;
}
