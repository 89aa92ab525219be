/*
 * Supplies a SearchHistoryRepository by resolving a SearchHistoryDao and a SearchHistoryMapper and
 * passing both to RepositoryModule.provideSearchHistoryRepository. The constructor and create()
 * store the module and the two providers without calling them. get() resolves the inputs, and the
 * static method calls the module and rejects a null result. Each get() builds anew.
 */
package app.di2;

import app.data.mapper.SearchHistoryMapper;

import app.data.dao.SearchHistoryDao;
import app.repository.SearchHistoryRepository;

/**
 * Builds SearchHistoryRepository from its DAO and a SearchHistoryMapper.
 */
public final class ProvideSearchHistoryRepositoryFactory implements dagger.internal.Factory<SearchHistoryRepository> {
    private final RepositoryModule module;
    private final javax.inject.Provider<SearchHistoryDao> daoProvider;
    private final javax.inject.Provider<SearchHistoryMapper> searchHistoryMapperProvider;

    /**
     * Stores the providers only. The DAO and the mapper are not created until get().
     */
    public ProvideSearchHistoryRepositoryFactory(RepositoryModule module, javax.inject.Provider<SearchHistoryDao> daoProvider, javax.inject.Provider<SearchHistoryMapper> searchHistoryMapperProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
        this.searchHistoryMapperProvider = searchHistoryMapperProvider;
    }

    public static ProvideSearchHistoryRepositoryFactory create(RepositoryModule module, javax.inject.Provider<SearchHistoryDao> daoProvider, javax.inject.Provider<SearchHistoryMapper> searchHistoryMapperProvider) {
        return new ProvideSearchHistoryRepositoryFactory(module, daoProvider, searchHistoryMapperProvider);
    }

    /**
     * For callers holding both inputs already. checkNotNullFromProvides turns a null repository
     * from the module into a NullPointerException.
     */
    public static SearchHistoryRepository provideSearchHistoryRepository(RepositoryModule module, SearchHistoryDao searchHistoryDao, SearchHistoryMapper mapper) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSearchHistoryRepository(searchHistoryDao, mapper));
    }

    @Override
    public SearchHistoryRepository get() {
        // The DAO is resolved before SearchHistoryMapper. That order must keep matching the
        // parameters of provideSearchHistoryRepository.
        return provideSearchHistoryRepository(this.module, this.daoProvider.get(), this.searchHistoryMapperProvider.get());
    }
}
