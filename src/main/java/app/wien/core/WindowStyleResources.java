package app.wien.core;

/** R.color ids under the names the code uses. */
public final class WindowStyleResources {
    private WindowStyleResources() {
    }

    public static final int colorActive = R.color.colorActive;
    public static final int colorInactive = R.color.colorInactive;
    public static final int decorStyle = R.color.decorStyle;
    public static final int decorViewStyle = R.color.decorViewStyle;
    public static final int default_background = R.color.default_background;
    public static final int e = R.color.e;
    public static final int errorColor = R.color.errorColor;
    public static final int expanded_background = R.color.expanded_background;
    public static final int l = R.color.l;
    public static final int navigationIconTint = R.color.navigationIconTint;
    public static final int o = R.color.o;
    public static final int p = R.color.p;
    public static final int q = R.color.q;
    public static final int speechInputIconColor = R.color.speechInputIconColor;
    public static final int successColor = R.color.successColor;
    public static final int warningColor = R.color.warningColor;
    public static final int window_background = R.color.window_background;
}
