package app.di2;

import app.network.api.AddressService;
import app.network.api.FeedService;
import app.network.api.IntentPredictionService;
import app.network.api.LibraryCardService;
import app.network.api.NewsService;
import app.network.api.OpenPlacesService;
import app.network.api.SearchService;
import app.network.api.TomTomService;
import app.network.api.TrafficMonitorService;
import app.repository.ApiRepository;
import app.ui.DispatcherProvider;

/**
 * Assembles ApiRepository from nine API services and a DispatcherProvider. The field letters do
 * not follow the service names, so the constructor gives the mapping: serviceLProvider holds
 * SearchService, serviceIProvider FeedService, serviceDProvider IntentPredictionService,
 * serviceKProvider TrafficMonitorService.
 */
public final class ViewModelDependenciesFactory implements dagger.internal.Factory<ApiRepository> {
    private final RepositoryModule module;
    private final javax.inject.Provider<SearchService> serviceLProvider;
    private final javax.inject.Provider<FeedService> serviceIProvider;
    private final javax.inject.Provider<IntentPredictionService> serviceDProvider;
    private final javax.inject.Provider<TrafficMonitorService> serviceKProvider;
    private final javax.inject.Provider<OpenPlacesService> serviceFProvider;
    private final javax.inject.Provider<TomTomService> serviceGProvider;
    private final javax.inject.Provider<AddressService> serviceJProvider;
    private final javax.inject.Provider<NewsService> serviceCProvider;
    private final javax.inject.Provider<LibraryCardService> serviceEProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

    /**
     * The parameter order here, in create(), in provideViewModelDependencies and in the module
     * call must stay aligned. Reordering one list alone would hand a provider to the wrong slot.
     */
    public ViewModelDependenciesFactory(RepositoryModule module, javax.inject.Provider<SearchService> searchServiceProvider, javax.inject.Provider<FeedService> feedServiceProvider, javax.inject.Provider<IntentPredictionService> intentPredictionServiceProvider, javax.inject.Provider<TrafficMonitorService> trafficMonitorServiceProvider, javax.inject.Provider<OpenPlacesService> openPlacesServiceProvider, javax.inject.Provider<TomTomService> tomTomServiceProvider, javax.inject.Provider<AddressService> addressServiceProvider, javax.inject.Provider<NewsService> newsServiceProvider, javax.inject.Provider<LibraryCardService> libraryCardServiceProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
        this.module = module;
        this.serviceLProvider = searchServiceProvider;
        this.serviceIProvider = feedServiceProvider;
        this.serviceDProvider = intentPredictionServiceProvider;
        this.serviceKProvider = trafficMonitorServiceProvider;
        this.serviceFProvider = openPlacesServiceProvider;
        this.serviceGProvider = tomTomServiceProvider;
        this.serviceJProvider = addressServiceProvider;
        this.serviceCProvider = newsServiceProvider;
        this.serviceEProvider = libraryCardServiceProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static ViewModelDependenciesFactory create(RepositoryModule module, javax.inject.Provider<SearchService> searchServiceProvider, javax.inject.Provider<FeedService> feedServiceProvider, javax.inject.Provider<IntentPredictionService> intentPredictionServiceProvider, javax.inject.Provider<TrafficMonitorService> trafficMonitorServiceProvider, javax.inject.Provider<OpenPlacesService> openPlacesServiceProvider, javax.inject.Provider<TomTomService> tomTomServiceProvider, javax.inject.Provider<AddressService> addressServiceProvider, javax.inject.Provider<NewsService> newsServiceProvider, javax.inject.Provider<LibraryCardService> libraryCardServiceProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
        return new ViewModelDependenciesFactory(module, searchServiceProvider, feedServiceProvider, intentPredictionServiceProvider, trafficMonitorServiceProvider, openPlacesServiceProvider, tomTomServiceProvider, addressServiceProvider, newsServiceProvider, libraryCardServiceProvider, dispatcherProvider);
    }

    /**
     * Static entry point for callers that already hold every dependency. It bypasses the provider
     * fields entirely.
     */
    public static ApiRepository provideViewModelDependencies(RepositoryModule module, SearchService searchService, FeedService feedService, IntentPredictionService intentPredictionService, TrafficMonitorService trafficMonitorService, OpenPlacesService openPlacesService, TomTomService tomTomService, AddressService addressService, NewsService newsService, LibraryCardService libraryCardService, DispatcherProvider dispatcher) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideApiRepository(searchService, feedService, intentPredictionService, trafficMonitorService, openPlacesService, tomTomService, addressService, newsService, libraryCardService, dispatcher));
    }

    @Override
    public ApiRepository get() {
        // All ten providers are resolved on every call, left to right from search service to
        // dispatcher. An exception from one means the later providers are never asked.
        return provideViewModelDependencies(this.module, this.serviceLProvider.get(), this.serviceIProvider.get(), this.serviceDProvider.get(), this.serviceKProvider.get(), this.serviceFProvider.get(), this.serviceGProvider.get(), this.serviceJProvider.get(), this.serviceCProvider.get(), this.serviceEProvider.get(), this.dispatcherProvider.get());
    }
}
