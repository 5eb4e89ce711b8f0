package ru.noties.jlatexmath.android;

public final class R {

    private R() {
        // no instance
    }

    public static final class styleable {

        static {
            //noinspection all
            JLatexMathView = new int[] {
                R.attr.jlmv_alignHorizontal,
                R.attr.jlmv_alignVertical,
                R.attr.jlmv_background,
                R.attr.jlmv_latex,
                R.attr.jlmv_textColor,
                R.attr.jlmv_textSize
            };
        }

        public static int[] JLatexMathView;
        public static int JLatexMathView_jlmv_alignHorizontal = 0;
        public static int JLatexMathView_jlmv_alignVertical = 1;
        public static int JLatexMathView_jlmv_background = 2;
        public static int JLatexMathView_jlmv_latex = 3;
        public static int JLatexMathView_jlmv_textColor = 4;
        public static int JLatexMathView_jlmv_textSize = 5;

        private styleable() {
        }
    }

    public static final class attr {

        private attr() {
        }

        public static int jlmv_alignHorizontal = 2130772691;
        public static int jlmv_alignVertical = 2130772692;
        public static int jlmv_background = 2130772693;
        public static int jlmv_latex = 2130772694;
        public static int jlmv_textColor = 2130772695;
        public static int jlmv_textSize = 2130772696;
    }

    public static final class id {

        private id() {
        }

        public static int center = 2131296676;
        public static int end = 2131297169;
        public static int start = 2131299254;
    }
}
