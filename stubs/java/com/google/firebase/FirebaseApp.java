// Stand-in for com.google.firebase.FirebaseApp (Firebase Android SDK, not served here): one local default
// app, with the project id that the local Firebase stand-ins work in.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    /**
     * Options are fixed here, not read from the app's resources as in the SDK.
     */
    private final FirebaseOptions options = new FirebaseOptions("local");

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) instance = new FirebaseApp();
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) throw new IllegalStateException("Default FirebaseApp is not initialized");
        return instance;
    }

    public String getName() {
        return "[DEFAULT]";
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
