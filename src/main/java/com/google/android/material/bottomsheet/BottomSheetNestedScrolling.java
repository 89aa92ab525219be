package com.google.android.material.bottomsheet;

import android.view.View;
import java.lang.ref.WeakReference;

/**
 * The app's helper in Material's package: it hands the bottom sheet the view that scrolls inside
 * it, through the behaviour's package-private reference, so that dragging that view scrolls it
 * before it moves the sheet.
 */
public final class BottomSheetNestedScrolling {
    private BottomSheetNestedScrolling() {
    }

    public static void setNestedScrollingChild(BottomSheetBehavior<?> behavior, View scrollingChild) {
        behavior.nestedScrollingChildRef = new WeakReference<>(scrollingChild);
    }
}
