package app.wien.core;

/** R.drawable ids under the names the code uses. */
public final class IconResources {
    private IconResources() {
    }

    public static final int errorIcon = R.drawable.error_icon;
    public static final int notificationIcon = R.drawable.notification_icon;
    public static final int successIcon = R.drawable.success_icon;
    public static final int warningIcon = R.drawable.warning_icon;
}
