package dorvovia.app1111.view.newResume;

/**
 * ResumeTitleBar 的按鈕位置（以 ordinal 指定）。
 */
public class ResumeTitleBarPos {

    public enum Item {
        POS_LEFT_BACK,
        POS_RIGHT_1,
    }
}
