// Stand-in for com.google.firebase.Firebase (Firebase Android SDK, not served here): the entry
// point that the auth and firestore extensions hang on.
package com.google.firebase

object Firebase
