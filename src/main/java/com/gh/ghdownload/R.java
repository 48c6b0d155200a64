package com.gh.ghdownload;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099727;
        public static final int activity_vertical_margin = 2131099728;
    }

    public static final class id {
        public static final int action_settings = 2131230778;
        public static final int add_btn = 2131230787;
        public static final int cancel_btn = 2131230854;
        public static final int download_btn = 2131230947;
        public static final int listview = 2131231183;
        public static final int pause_all_btn = 2131231762;
        public static final int pause_btn = 2131231763;
        public static final int recover_all_btn = 2131231833;
        public static final int resume_btn = 2131231839;
        public static final int show_text = 2131231930;
        public static final int show_txt = 2131231931;
    }

    public static final class layout {
        public static final int activity_list = 2131361895;
        public static final int activity_main = 2131361901;
        public static final int listview_item = 2131362224;
    }

    public static final class menu {
        public static final int main = 2131427328;
    }

    public static final class string {
        public static final int action_settings = 2131623967;
        public static final int app_name = 2131624034;
        public static final int hello_world = 2131624130;
        public static final int title_activity_main = 2131624309;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131689482;
        public static final int AppTheme = 2131689483;
    }
}
