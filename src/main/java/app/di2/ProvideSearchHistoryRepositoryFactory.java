package app.di2;

import app.data.mapper.MoshiServiceType;

import app.data.dao.SearchHistoryDao;
import app.repository.SearchHistoryRepository;

/**
 * Builds SearchHistoryRepository from its DAO and a MoshiServiceType. The field called
 * cacheProvider holds the MoshiServiceType provider.
 */
public final class ProvideSearchHistoryRepositoryFactory implements dagger.internal.Factory<SearchHistoryRepository> {
    private final RepositoryModule module;
    private final javax.inject.Provider<SearchHistoryDao> daoProvider;
    private final javax.inject.Provider<MoshiServiceType> cacheProvider;

    public ProvideSearchHistoryRepositoryFactory(RepositoryModule module, javax.inject.Provider<SearchHistoryDao> daoProvider, javax.inject.Provider<MoshiServiceType> cacheProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
        this.cacheProvider = cacheProvider;
    }

    public static ProvideSearchHistoryRepositoryFactory create(RepositoryModule module, javax.inject.Provider<SearchHistoryDao> daoProvider, javax.inject.Provider<MoshiServiceType> cacheProvider) {
        return new ProvideSearchHistoryRepositoryFactory(module, daoProvider, cacheProvider);
    }

    public static SearchHistoryRepository provideSearchHistoryRepository(RepositoryModule module, SearchHistoryDao searchHistoryDao, MoshiServiceType serviceType) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSearchHistoryRepository(searchHistoryDao, serviceType));
    }

    @Override
    public SearchHistoryRepository get() {
        // The DAO is resolved before MoshiServiceType. That order must keep matching the
        // parameters of provideSearchHistoryRepository.
        return provideSearchHistoryRepository(this.module, this.daoProvider.get(), this.cacheProvider.get());
    }
}
