/*
 * Offers one static helper that asks UseCaseModule for the review helper built with the given
 * dispatcher. A null result is rejected with a NullPointerException.
 */
package app.di2;

import review.PlayStoreReviewHelper;

import app.ui.DispatcherProvider;

public final class ProvideReviewUseCaseFactory {
    /**
     * Static only. The caller supplies the module and an already resolved DispatcherProvider.
     */
    public static PlayStoreReviewHelper provideReviewUseCase(UseCaseModule module, DispatcherProvider dispatcher) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideReviewUseCase(dispatcher));
    }
}
