/*
 * Builds an ApiDebugManager through DebugModule and throws NullPointerException if the module
 * returns null.
 */
package app.di2;

import app.network.api.ApiDebugService;
import app.repository.ApiDebugManager;

/**
 * Has no instance state and does not implement Dagger's Factory.
 */
public final class ProvideApiDebugRepositoryFactory {
    /**
     * Static only. The caller must pass an ApiDebugService it has already built.
     */
    public static ApiDebugManager provideApiDebugRepository(DebugModule module, ApiDebugService apiDebugService) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideApiDebugRepository(apiDebugService));
    }
}
