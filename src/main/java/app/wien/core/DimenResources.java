package app.wien.core;

/** R.dimen ids under the names the code uses. */
public final class DimenResources {
    private DimenResources() {
    }

    public static final int f = R.dimen.f;
}
