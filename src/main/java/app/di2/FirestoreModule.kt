/*
 * Creates a new FirestorePreferencesDao on every call and needs no arguments.
 */
package app.di2

import firestore.FirestorePreferencesDao

/**
 * Firestore Service Module
 */
class FirestoreModule {

    fun provideFirestorePreferencesDao(): FirestorePreferencesDao {
        return FirestorePreferencesDao()
    }
}
