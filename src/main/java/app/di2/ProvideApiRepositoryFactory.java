/*
 * Dagger factory that holds a RepositoryModule and one Provider for each of the nine API services
 * and for the DispatcherProvider. Nothing is resolved when it is built. Each get() pulls one value
 * from every provider and passes them, with the module, to the static provideApiRepository, which
 * calls the module and rejects a null result. It keeps no reference to any repository it builds.
 */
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
 * Assembles ApiRepository from nine API services and a DispatcherProvider.
 */
public final class ProvideApiRepositoryFactory implements dagger.internal.Factory<ApiRepository> {
    /**
     * The module whose provideApiRepository constructs the repository; the same instance serves
     * every get().
     */
    private final RepositoryModule module;
    /**
     * Each field holds a Provider rather than a service, so that provider, not this class, decides
     * whether a get() sees a new or a shared service.
     */
    private final javax.inject.Provider<SearchService> searchServiceProvider;
    private final javax.inject.Provider<FeedService> feedServiceProvider;
    private final javax.inject.Provider<IntentPredictionService> intentPredictionServiceProvider;
    private final javax.inject.Provider<TrafficMonitorService> trafficMonitorServiceProvider;
    private final javax.inject.Provider<OpenPlacesService> openPlacesServiceProvider;
    private final javax.inject.Provider<TomTomService> tomTomServiceProvider;
    private final javax.inject.Provider<AddressService> addressServiceProvider;
    private final javax.inject.Provider<NewsService> newsServiceProvider;
    /**
     * The library card service sits ninth, just before the dispatcher, in every parameter list of
     * this class.
     */
    private final javax.inject.Provider<LibraryCardService> libraryCardServiceProvider;
    /**
     * Provider of the DispatcherProvider that the repository receives as its last argument.
     */
    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

    /**
     * The parameter order here, in create(), in provideApiRepository and in the module
     * call must stay aligned. Reordering one list alone would hand a provider to the wrong slot.
     */
    public ProvideApiRepositoryFactory(RepositoryModule module, javax.inject.Provider<SearchService> searchServiceProvider, javax.inject.Provider<FeedService> feedServiceProvider, javax.inject.Provider<IntentPredictionService> intentPredictionServiceProvider, javax.inject.Provider<TrafficMonitorService> trafficMonitorServiceProvider, javax.inject.Provider<OpenPlacesService> openPlacesServiceProvider, javax.inject.Provider<TomTomService> tomTomServiceProvider, javax.inject.Provider<AddressService> addressServiceProvider, javax.inject.Provider<NewsService> newsServiceProvider, javax.inject.Provider<LibraryCardService> libraryCardServiceProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
        // Assignments only: no provider is called, so building the factory resolves no service.
        this.module = module;
        // Adding a service touches this field list, both factory signatures, get() and
        // provideApiRepository together.
        this.searchServiceProvider = searchServiceProvider;
        this.feedServiceProvider = feedServiceProvider;
        this.intentPredictionServiceProvider = intentPredictionServiceProvider;
        this.trafficMonitorServiceProvider = trafficMonitorServiceProvider;
        this.openPlacesServiceProvider = openPlacesServiceProvider;
        this.tomTomServiceProvider = tomTomServiceProvider;
        this.addressServiceProvider = addressServiceProvider;
        this.newsServiceProvider = newsServiceProvider;
        this.libraryCardServiceProvider = libraryCardServiceProvider;
        // The providers are not null-checked; a null provider surfaces as a NullPointerException
        // only when get() reaches it.
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Same as calling the constructor, with the arguments in the same order.
     */
    public static ProvideApiRepositoryFactory create(RepositoryModule module, javax.inject.Provider<SearchService> searchServiceProvider, javax.inject.Provider<FeedService> feedServiceProvider, javax.inject.Provider<IntentPredictionService> intentPredictionServiceProvider, javax.inject.Provider<TrafficMonitorService> trafficMonitorServiceProvider, javax.inject.Provider<OpenPlacesService> openPlacesServiceProvider, javax.inject.Provider<TomTomService> tomTomServiceProvider, javax.inject.Provider<AddressService> addressServiceProvider, javax.inject.Provider<NewsService> newsServiceProvider, javax.inject.Provider<LibraryCardService> libraryCardServiceProvider, javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
        return new ProvideApiRepositoryFactory(module, searchServiceProvider, feedServiceProvider, intentPredictionServiceProvider, trafficMonitorServiceProvider, openPlacesServiceProvider, tomTomServiceProvider, addressServiceProvider, newsServiceProvider, libraryCardServiceProvider, dispatcherProvider);
    }

    /**
     * Static entry point for callers that already hold every dependency. It bypasses the provider
     * fields entirely.
     */
    public static ApiRepository provideApiRepository(RepositoryModule module, SearchService searchService, FeedService feedService, IntentPredictionService intentPredictionService, TrafficMonitorService trafficMonitorService, OpenPlacesService openPlacesService, TomTomService tomTomService, AddressService addressService, NewsService newsService, LibraryCardService libraryCardService, DispatcherProvider dispatcher) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null;
        // otherwise the module's result is returned unchanged.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideApiRepository(searchService, feedService, intentPredictionService, trafficMonitorService, openPlacesService, tomTomService, addressService, newsService, libraryCardService, dispatcher));
    }

    /**
     * Nothing here stores the result, so two get() calls build two repositories unless the module
     * itself returns a shared one.
     */
    @Override
    public ApiRepository get() {
        // All ten providers are resolved on every call, left to right from search service to
        // dispatcher. An exception from one means the later providers are never asked.
        return provideApiRepository(this.module, this.searchServiceProvider.get(), this.feedServiceProvider.get(), this.intentPredictionServiceProvider.get(), this.trafficMonitorServiceProvider.get(), this.openPlacesServiceProvider.get(), this.tomTomServiceProvider.get(), this.addressServiceProvider.get(), this.newsServiceProvider.get(), this.libraryCardServiceProvider.get(), this.dispatcherProvider.get());
    }
}
