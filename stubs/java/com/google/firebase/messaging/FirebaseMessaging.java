// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): hands out a local
// token, made once per process, instead of one registered with Google's servers.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private String token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        if (token == null) token = "local-" + UUID.randomUUID();
        // The task is already complete when returned, unlike Firebase's, which finishes only after
        // the servers issue the token.
        return Tasks.forResult(token);
    }
}
