// Stand-in for Firebase Cloud Messaging's service base class (com.google.firebase:firebase-messaging):
// nothing delivers messages or new tokens locally, so the callbacks are only called by tests.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
