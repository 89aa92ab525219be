package app.di2;

import app.network.api.ApiDebugService;
import app.repository.ApiDebugManager;

public final class UseCaseFactory implements p9.c_2<ApiDebugManager> {
    /**
     * Static only. The caller must pass an ApiDebugService it has already built.
     */
    public static ApiDebugManager provideUseCase(NetworkModule2 module, ApiDebugService apiDebugService) {
        return p9.e_2.e(module.provideApiDebugRepository(apiDebugService));
    }
}
