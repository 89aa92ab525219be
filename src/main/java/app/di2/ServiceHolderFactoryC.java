package app.di2;

import review.PlayStoreReviewHelper;

import app.ui.DispatcherProvider;

public final class ServiceHolderFactoryC implements p9.c_2<PlayStoreReviewHelper> {
    /**
     * Static only. The caller supplies the module and an already resolved DispatcherProvider.
     */
    public static PlayStoreReviewHelper provideServiceC(UseCaseModule module, DispatcherProvider dispatcher) {
        return p9.e_2.e(module.provideReviewUseCase(dispatcher));
    }
}
