/*
 * Builds the AppDatabase for Dagger: each get call takes an Application from the stored provider
 * and passes it, with the DatabaseModule, to the static provideDatabase, which delegates to the
 * module.
 */
package app.di2;

import android.app.Application;

import at.wien.live.data.room.AppDatabase;

public final class DatabaseFactory implements dagger.internal.Factory<AppDatabase> {
    private final DatabaseModule module;
    private final javax.inject.Provider<Application> applicationProvider;

    public DatabaseFactory(DatabaseModule module, javax.inject.Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static DatabaseFactory create(DatabaseModule module, javax.inject.Provider<Application> applicationProvider) {
        return new DatabaseFactory(module, applicationProvider);
    }

    public static AppDatabase provideDatabase(DatabaseModule module, Application application) {
        // Throws NullPointerException when the module returns null, so get never yields null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDatabase(application));
    }

    @Override
    public AppDatabase get() {
        return provideDatabase(this.module, this.applicationProvider.get());
    }
}
