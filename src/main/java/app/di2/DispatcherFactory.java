/*
 * Supplies a DispatcherProvider to Dagger by asking the stored RepositoryModule on each get call;
 * no other dependency is needed.
 */
package app.di2;

import app.ui.DispatcherProvider;

public final class DispatcherFactory implements dagger.internal.Factory<DispatcherProvider> {
    private final RepositoryModule module;

    public DispatcherFactory(RepositoryModule module) {
        this.module = module;
    }

    public static DispatcherFactory create(RepositoryModule module) {
        return new DispatcherFactory(module);
    }

    public static DispatcherProvider provideDispatcher(RepositoryModule module) {
        // A null from provideDispatcherProvider raises NullPointerException here rather than
        // reaching injected code.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDispatcherProvider());
    }

    @Override
    public DispatcherProvider get() {
        return provideDispatcher(this.module);
    }
}
