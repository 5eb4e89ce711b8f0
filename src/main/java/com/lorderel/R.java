package com.lorderel;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int colorAccent = 2131099764;
        public static int colorPrimary = 2131099766;
        public static int colorPrimaryDark = 2131099767;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_launcher_background = 2131231339;
        public static int ic_launcher_foreground = 2131231340;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131886238;
        public static int equals_no_attachment = 2131886936;
        public static int jobcategory_all = 2131888476;
        public static int jobcategory_full = 2131888477;
        public static int jobcategory_highorder = 2131888478;
        public static int jobcategory_parttime = 2131888479;
        public static int jobcategory_workread = 2131888480;
        public static int jobcategory_workread_holiday = 2131888481;
        public static int jobcategory_workread_long = 2131888482;
        public static int jobcategory_workread_parttime = 2131888483;
        public static int jobcategory_workread_short = 2131888484;
        public static int string_match_null = 2131890876;
    }

    public static final class style {
        private style() {
        }

        public static int AppTheme = 2131951629;
    }

    public static final class xml {
        private xml() {
        }

        public static int network_security_config = 2132082693;
    }
}
