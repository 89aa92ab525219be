// Stand-in for com.google.firebase.FirebaseOptions (Firebase Android SDK, not served here): the project id.
package com.google.firebase;

public final class FirebaseOptions {
    /**
     * Only a project id is held here, while the SDK's options also hold the API key and
     * application id.
     */
    private final String projectId;

    FirebaseOptions(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }
}
