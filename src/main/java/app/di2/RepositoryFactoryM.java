package app.di2;

import app.data.mapper.MoshiServiceType;

import app.data.dao.SearchHistoryDao;
import app.repository.SearchHistoryRepository;

/**
 * Builds SearchHistoryRepository from its DAO and a MoshiServiceType. The field called
 * cacheProvider holds the MoshiServiceType provider.
 */
public final class RepositoryFactoryM implements p9.c_2<SearchHistoryRepository> {
    private final RepositoryModule module;
    private final pa.a_2<SearchHistoryDao> daoProvider;
    private final pa.a_2<MoshiServiceType> cacheProvider;

    public RepositoryFactoryM(RepositoryModule module, pa.a_2<SearchHistoryDao> daoProvider, pa.a_2<MoshiServiceType> cacheProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
        this.cacheProvider = cacheProvider;
    }

    public static RepositoryFactoryM create(RepositoryModule module, pa.a_2<SearchHistoryDao> daoProvider, pa.a_2<MoshiServiceType> cacheProvider) {
        return new RepositoryFactoryM(module, daoProvider, cacheProvider);
    }

    public static SearchHistoryRepository provideRepositoryM(RepositoryModule module, SearchHistoryDao searchHistoryDao, MoshiServiceType serviceType) {
        return p9.e_2.e(module.provideSearchHistoryRepository(searchHistoryDao, serviceType));
    }

    @Override
    public SearchHistoryRepository get() {
        // The DAO is resolved before MoshiServiceType. That order must keep matching the
        // parameters of provideSearchHistoryRepository.
        return provideRepositoryM(this.module, this.daoProvider.get(), this.cacheProvider.get());
    }
}
