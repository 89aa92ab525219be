/*
 * Assembles the app's dependency graph with Dagger. Builder takes the Application and a
 * NetworkModule, and build() creates one AppComponent that links memoized providers for the Room
 * database and its DAOs, two OkHttp clients, the Retrofit services and the repositories built on
 * them. App and the DaggerApplication delegate get dispatching injectors over a four-entry map of
 * three activities and FcmService, and each entry creates a subcomponent on injection.
 * MainActivity and AuthActivity get a sixteen-entry map that adds twelve fragment-level classes.
 * All injectors read the one AppComponent's provider fields, so memoized bindings are shared,
 * while AppController is requested anew for every injection.
 */
package app.di;

import activities.MainActivityMembersInjector;
import activities.WienAwesomeWebViewActivityMembersInjector;
import app.network.api.AddressService;
import app.network.api.ApiDebugService;
import app.network.api.FeedService;
import app.network.api.IntentPredictionService;
import app.network.api.LibraryCardService;
import app.network.api.NewsService;
import app.network.api.OAuthService;
import app.network.api.OpenPlacesService;
import app.network.api.SearchService;
import app.network.api.TomTomService;
import app.network.api.TrafficMonitorService;
import app.network.api.UserInfoService;
import at.wien.live.App;
import at.wien.live.data.room.AppDatabase;
import at.wien.live.ui.MainActivity;
import at.wien.live.ui.WienAwesomeWebViewActivity;
import at.wien.live.ui.auth.AuthActivity;
import at.wien.live.ui.components.cards.details.CardDetailsFragment;
import at.wien.live.ui.components.cards.overview.CardsFragment;
import at.wien.live.ui.components.departure.DepartureFragment;
import at.wien.live.ui.components.developer.DeveloperMenuFragment;
import at.wien.live.ui.components.home.HomeFragment;
import at.wien.live.ui.components.home.MyViennaFragment;
import at.wien.live.ui.components.map.MapFragment;
import at.wien.live.ui.components.news.NewsFragment;
import at.wien.live.ui.components.notification_settings.NotificationSettingsFragment;
import at.wien.live.ui.components.profile.ProfileFragment;
import at.wien.live.ui.components.route.RouteDetailListActivityFragment;
import at.wien.live.utils.FcmService;
import auth.AuthActivityMembersInjector;
import carddetails.CardDetailsFragmentMembersInjector;
import cards.CardsFragmentMembersInjector;
import controller.AppController;
import core.AppInjector;
import app.wien.core.AuthPreferences;
import app.data.dao.ChannelDao;
import app.data.dao.EventDao;
import app.data.dao.SearchHistoryDao;
import app.data.dao.SettingsDao;
import app.data.dao.TransportLineDao;
import departure.DepartureFragmentMembersInjector;
import developer.DeveloperMenuFragmentMembersInjector;
import firestore.FirestorePreferencesDao;
import home.HomeFragmentMembersInjector;
import home.MyViennaFragmentMembersInjector;
import app.di2.ApiServiceModule;
import app.di2.ProvideAddressServiceFactory;
import app.di2.ProvideFeedServiceFactory;
import app.di2.ProvideIntentPredictionServiceFactory;
import app.di2.ProvideLibraryCardServiceFactory;
import app.di2.ProvideNewsServiceFactory;
import app.di2.ProvideOAuthServiceFactory;
import app.di2.ProvideOpenPlacesServiceFactory;
import app.di2.ProvideSearchServiceFactory;
import app.di2.ProvideTomTomServiceFactory;
import app.di2.ProvideTrafficMonitorServiceFactory;
import app.di2.ProvideUserInfoServiceFactory;
import app.di2.AppModule;
import app.di2.ProvideAppControllerFactory;
import app.di2.AppSessionModule;
import app.di2.ProvideLocalStoreFactory;
import app.di2.AuthActivitySubcomponent;
import app.di2.CardDetailsSubcomponent;
import app.di2.CardsSubcomponent;
import app.di2.DatabaseModule;
import app.di2.DatabaseFactory;
import app.di2.ProvideChannelsDaoFactory;
import app.di2.ProvideEventsDaoFactory;
import app.di2.ProvideSearchHistoryDaoFactory;
import app.di2.ProvideSettingsDaoFactory;
import app.di2.ProvideTransportLinesDaoFactory;
import app.di2.DebugModule;
import app.di2.ProvideApiDebugRepositoryFactory;
import app.di2.ProvideApiDebugServiceFactory;
import app.di2.DepartureSubcomponent;
import app.di2.DeveloperMenuSubcomponent;
import app.di2.FcmServiceSubcomponent;
import app.di2.FeatureSubcomponent;
import app.di2.FirestoreModule;
import app.di2.ProvideFirestorePreferencesDaoFactory;
import app.di2.HomeSubcomponent;
import app.di2.MainActivitySubcomponent;
import app.di2.MapSubcomponent;
import app.di2.MoshiAdapterModule;
import app.di2.ProvideSearchHistoryMapperFactory;
import app.di2.MyViennaSubcomponent;
import app.di2.NetworkModule;
import app.di2.ProvideMapRetrofitFactory;
import app.di2.ProvideDebugRetrofitFactory;
import app.di2.ProvideAuthenticatorFactory;
import app.di2.ProvideHttpClientWithInterceptorsFactory;
import app.di2.ProvideCmsRetrofitFactory;
import app.di2.ProvideIntentPredictionRetrofitFactory;
import app.di2.ProvideLibraryAuthRetrofitFactory;
import app.di2.ProvideLoggingInterceptorFactory;
import app.di2.ProvideMoshiFactory;
import app.di2.ProvideNewsRetrofitFactory;
import app.di2.ProvideAuthRetrofitFactory;
import app.di2.ProvideHttpClientFactory;
import app.di2.ProvideOpenPlacesRetrofitFactory;
import app.di2.ProvidePredictorRetrofitFactory;
import app.di2.ProvideAuthorizationInterceptorFactory;
import app.di2.ProvideTomTomPlacesRetrofitFactory;
import app.di2.ProvideZalmeLioRetrofitFactory;
import app.di2.ProvideUserRetrofitFactory;
import app.di2.NewsSubcomponent;
import app.di2.NotificationSettingsSubcomponent;
import app.di2.ProfileSubcomponent;
import app.di2.RepositoryModule;
import app.di2.ProvideApiRepositoryFactory;
import app.di2.ProvideAuthRepositoryFactory;
import app.di2.DispatcherFactory;
import app.di2.ProvideFirebaseAuthRepositoryFactory;
import app.di2.ProvideLocationRepositoryFactory;
import app.di2.ProvideSearchHistoryRepositoryFactory;
import app.di2.ProvideSettingsRepositoryFactory;
import app.di2.ProvideUserRepositoryFactory;
import app.di2.RouteDetailListSubcomponent;
import app.di2.UseCaseModule;
import app.di2.ProvideReviewUseCaseFactory;
import app.di2.ProvideTrackFeatureUsageUseCaseFactory;
import app.di2.WebViewActivitySubcomponent;
import auth.AuthorizationInterceptor;
import auth.RepositoryAuthenticator;
import app.data.mapper.SearchHistoryMapper;
import map.MapFragmentMembersInjector;
import news.NewsFragmentMembersInjector;
import notificationsettings.NotificationSettingsFragmentMembersInjector;
import app.pushsettings.FeatureComponent;
import profile.FeatureComponentMembersInjector;
import profile.ProfileFragmentMembersInjector;
import app.repository.ApiDebugManager;
import app.repository.ApiRepository;
import app.repository.AuthRepository;
import app.repository.CacheRepository;
import app.repository.FirebaseAuthRepository;
import app.repository.LocationState;
import app.repository.SearchHistoryRepository;
import app.repository.SettingsRepository;
import app.repository.UserRepository;
import review.PlayStoreReviewHelper;
import tracking.TrackFeatureUsageUseCase;
import app.ui.DispatcherProvider;
import util.FcmServiceMembersInjector;

import android.app.Application;
import android.app.Service;

import com.google.common.collect.ImmutableMap;
import com.squareup.moshi.Moshi;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * Only factory() is visible outside; every other type is a private nested class, so callers reach
 * the graph solely through AppComponentApi.Factory and the AppComponentApi it builds.
 */
public final class AppComponentFactory {
  /**
   * Returns a fresh Builder on each call. Two calls, each followed by build(), give two
   * independent graphs, each with its own database, HTTP clients and repositories.
   */
  public static AppComponentApi.Factory factory() {
    return new AppComponent.Builder();
  }

  /**
   * Root of the graph. One instance owns every memoized provider; the activity, service and
   * fragment injectors below keep a reference to it and read its provider fields at injection time
   * rather than receiving values up front.
   */
  private static final class AppComponent implements AppComponentApi {
    /**
     * These four values outlive construction because the unmemoized methods below
     * (apiDebugManager, cacheRepository, appController and the two use-case methods) call into
     * them on every request. The other modules are needed only while initialize builds the
     * factories, so they are not kept.
     */
    private final DebugModule debugModule;

    private final Application application;

    private final UseCaseModule useCaseModule;

    private final AppModule appModule;

    /**
     * Inside the anonymous Provider classes in initialize, this names the Provider, not the
     * component, so they pass this field to the factories they create.
     */
    private final AppComponent appComponent = this;

    /**
     * The four subcomponent factory providers are the values of the app-level injector map and are
     * repeated in both activity maps; each get() returns a new factory bound to this component.
     */
    private Provider<MainActivitySubcomponent.Factory> mainActivityFactoryProvider;

    private Provider<AuthActivitySubcomponent.Factory> authActivityFactoryProvider;

    private Provider<WebViewActivitySubcomponent.Factory> webViewActivityFactoryProvider;

    /**
     * Its type is a Builder interface, but the implementation exposes create(FcmService) like the
     * activity factories, so the same map lookup drives it.
     */
    private Provider<FcmServiceSubcomponent.Builder> fcmServiceBuilderProvider;

    /**
     * Every Provider field from here on is wrapped in DoubleCheck by initialize: the first get()
     * builds the value, every later get() on this component returns that same instance, and
     * locking keeps concurrent first calls from producing two.
     */
    private Provider<AppDatabase> appDatabaseProvider;

    private Provider<SettingsDao> settingsDaoProvider;

    private Provider<Application> applicationProvider;

    private Provider<Moshi> moshiProvider;

    private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    /**
     * Plain client with only the logging interceptor. It backs the search, OAuth, intent
     * prediction, traffic monitor, open places, TomTom, address, library card and debug Retrofit
     * instances, and cacheRepository().
     */
    private Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Each Retrofit field is followed by its service field; the service provider is built from the
     * Retrofit field, so the Retrofit assignment must come first in initialize.
     */
    private Provider<Retrofit> searchRetrofitProvider;

    private Provider<SearchService> searchServiceProvider;

    /**
     * AuthPreferences are shared by the session interceptor, authRepository and userRepository,
     * which all receive this one instance.
     */
    private Provider<AuthPreferences> authPreferencesProvider;

    private Provider<AuthorizationInterceptor> sessionInterceptorProvider;

    private Provider<Retrofit> oAuthRetrofitProvider;

    private Provider<OAuthService> oAuthServiceProvider;

    /**
     * Shared by every repository and both use-case methods, so they all receive the same
     * DispatcherProvider instance.
     */
    private Provider<DispatcherProvider> dispatcherProvider;

    /**
     * Read by appController(), MainActivity, the web view activity, the HTTP authenticator and
     * firebaseAuthRepository; all of them get one instance per component.
     */
    private Provider<AuthRepository> authRepositoryProvider;

    private Provider<RepositoryAuthenticator> authInterceptorProvider;

    /**
     * Only the feed, news and user-info Retrofit instances are built on this client; every other
     * Retrofit instance here uses okHttpClientProvider.
     */
    private Provider<OkHttpClient> authenticatedHttpClientProvider;

    private Provider<Retrofit> feedRetrofitProvider;

    private Provider<FeedService> feedServiceProvider;

    private Provider<Retrofit> intentPredictionRetrofitProvider;

    private Provider<IntentPredictionService> intentPredictionServiceProvider;

    private Provider<Retrofit> trafficMonitorRetrofitProvider;

    private Provider<TrafficMonitorService> trafficMonitorServiceProvider;

    private Provider<Retrofit> openPlacesRetrofitProvider;

    private Provider<OpenPlacesService> openPlacesServiceProvider;

    private Provider<Retrofit> tomTomRetrofitProvider;

    private Provider<TomTomService> tomTomServiceProvider;

    private Provider<Retrofit> addressRetrofitProvider;

    private Provider<AddressService> addressServiceProvider;

    private Provider<Retrofit> newsRetrofitProvider;

    private Provider<NewsService> newsServiceProvider;

    private Provider<Retrofit> libraryCardRetrofitProvider;

    private Provider<LibraryCardService> libraryCardServiceProvider;

    /**
     * Built from nine services (search, feed, intent prediction, traffic monitor, open places,
     * TomTom, address, news, library card) and the dispatcher; appController(), MainActivity and
     * FcmService receive it.
     */
    private Provider<ApiRepository> apiRepositoryProvider;

    private Provider<Retrofit> apiDebugRetrofitProvider;

    private Provider<ApiDebugService> apiDebugServiceProvider;

    private Provider<ChannelDao> channelDaoProvider;

    private Provider<TransportLineDao> transportLineDaoProvider;

    private Provider<EventDao> eventDaoProvider;

    private Provider<FirestorePreferencesDao> firestorePreferencesDaoProvider;

    /**
     * Read by appController(), FcmService and the profile and notification settings fragments
     * under both activities, always as the same instance.
     */
    private Provider<SettingsRepository> settingsRepositoryProvider;

    private Provider<LocationState> locationStateProvider;

    private Provider<FirebaseAuthRepository> firebaseAuthRepositoryProvider;

    private Provider<Retrofit> userInfoRetrofitProvider;

    private Provider<UserInfoService> userInfoServiceProvider;

    /**
     * Its first get() happens only inside appController(), the sole reader of this field.
     */
    private Provider<UserRepository> userRepositoryProvider;

    private Provider<SearchHistoryDao> searchHistoryDaoProvider;

    private Provider<SearchHistoryMapper> searchHistoryMapperProvider;

    /**
     * Like userRepositoryProvider, it is read only by appController().
     */
    private Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

    /**
     * Called only from Builder.build with freshly made modules. Building the component creates no
     * database, client or repository, because DoubleCheck defers each binding to its first get().
     */
    private AppComponent(RepositoryModule repositoryModule, AppModule appModule,
        DatabaseModule databaseModule, NetworkModule networkModule,
        ApiServiceModule apiServiceModule, AppSessionModule appSessionModule,
        DebugModule debugModuleParam, MoshiAdapterModule moshiAdapterModule,
        FirestoreModule firestoreModule, UseCaseModule useCaseModuleParam,
        Application applicationParam) {
      this.debugModule = debugModuleParam;
      this.application = applicationParam;
      this.useCaseModule = useCaseModuleParam;
      this.appModule = appModule;
      // initialize runs last, after the four kept fields are set, so the component is fully wired
      // before Builder.build returns it.
      initialize(repositoryModule, appModule, databaseModule, networkModule, apiServiceModule, appSessionModule, debugModuleParam, moshiAdapterModule, firestoreModule, useCaseModuleParam, applicationParam);

    }

    /**
     * Not memoized: every call asks the debug module for a new manager over the shared
     * ApiDebugService. appController() is its only caller, so each AppController request makes
     * one.
     */
    private ApiDebugManager apiDebugManager() {
      return ProvideApiDebugRepositoryFactory.provideApiDebugRepository(debugModule, apiDebugServiceProvider.get());
    }

    /**
     * Builds a new CacheRepository on every call from the application, the shared Moshi, the plain
     * logging client and the shared FeedService; appController() is its only caller.
     */
    private CacheRepository cacheRepository() {
      return new CacheRepository(application, moshiProvider.get(), okHttpClientProvider.get(), feedServiceProvider.get());
    }

    /**
     * A new dispatching injector over a freshly built app-level map on every call. App, the web
     * view activity and the DaggerApplication delegate each receive one from a separate call.
     */
    private DispatchingAndroidInjector<Object> dispatchingInjector() {
      // The second argument is the string-keyed map; passing it empty means lookups succeed or
      // fail by class alone.
      return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), ImmutableMap.of());
    }

    /**
     * Assigns every provider field in dependency order. Each Factory.create receives the value a
     * provider field holds at that moment, so reading a field before its own assignment would hand
     * null to the factory. Example: okHttpClientProvider is built from loggingInterceptorProvider,
     * so swapping those two assignments would give the HTTP client factory a null interceptor
     * provider.
     */
    private void initialize(final RepositoryModule repositoryModule, final AppModule appModule,
        final DatabaseModule databaseModule, final NetworkModule networkModule,
        final ApiServiceModule apiServiceModule, final AppSessionModule appSessionModule,
        final DebugModule debugModuleParam, final MoshiAdapterModule moshiAdapterModule,
        final FirestoreModule firestoreModule, final UseCaseModule useCaseModuleParam,
        final Application applicationParam) {
      // These four are plain Providers, not DoubleCheck, so each get() builds a new factory. They
      // read no other provider field and can be assigned first.
      this.mainActivityFactoryProvider = new Provider<MainActivitySubcomponent.Factory>() {
        @Override
        public MainActivitySubcomponent.Factory get() {
          return new MainActivityInjectorFactory(appComponent);
        }
      };
      this.authActivityFactoryProvider = new Provider<AuthActivitySubcomponent.Factory>() {
        @Override
        public AuthActivitySubcomponent.Factory get() {
          return new AuthActivityInjectorFactory(appComponent);
        }
      };
      this.webViewActivityFactoryProvider = new Provider<WebViewActivitySubcomponent.Factory>() {
        @Override
        public WebViewActivitySubcomponent.Factory get() {
          return new WebViewActivityInjectorFactory(appComponent);
        }
      };
      this.fcmServiceBuilderProvider = new Provider<FcmServiceSubcomponent.Builder>() {
        @Override
        public FcmServiceSubcomponent.Builder get() {
          return new FcmServiceInjectorFactory(appComponent);
        }
      };
      // Always returns the Application the Builder received; the database provider on the next
      // line is built from it, so it must come first.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // One AppDatabase per component; the settings, channel, transport line, event and search
      // history DAOs are all taken from it.
      this.appDatabaseProvider = DoubleCheck.provider(DatabaseFactory.create(databaseModule, applicationProvider));
      this.settingsDaoProvider = DoubleCheck.provider(ProvideSettingsDaoFactory.create(databaseModule, appDatabaseProvider));
      this.moshiProvider = DoubleCheck.provider(ProvideMoshiFactory.create(networkModule));
      this.loggingInterceptorProvider = DoubleCheck.provider(ProvideLoggingInterceptorFactory.create(networkModule));
      // Built from the logging interceptor assigned just above; that same interceptor instance
      // later goes into the authenticated client as well.
      this.okHttpClientProvider = DoubleCheck.provider(ProvideHttpClientFactory.create(networkModule, loggingInterceptorProvider));
      // Search Retrofit on the shared Moshi and the plain client; the service on the next line is
      // what apiRepository receives.
      this.searchRetrofitProvider = DoubleCheck.provider(ProvidePredictorRetrofitFactory.create(networkModule, moshiProvider, okHttpClientProvider));
      this.searchServiceProvider = DoubleCheck.provider(ProvideSearchServiceFactory.create(apiServiceModule, searchRetrofitProvider));
      this.authPreferencesProvider = DoubleCheck.provider(ProvideLocalStoreFactory.create(appSessionModule, (Provider) applicationProvider));
      // The session interceptor is built from the shared AuthPreferences and is only passed to the
      // authenticated client.
      this.sessionInterceptorProvider = DoubleCheck.provider(ProvideAuthorizationInterceptorFactory.create(networkModule, authPreferencesProvider));
      // The OAuth Retrofit uses the plain client. Building it on authenticatedHttpClientProvider
      // would form a loop: that client needs authInterceptorProvider, which needs
      // authRepositoryProvider, which needs the OAuth service built from this Retrofit; that field
      // is also still null at this point.
      this.oAuthRetrofitProvider = DoubleCheck.provider(ProvideAuthRetrofitFactory.create(networkModule, moshiProvider, okHttpClientProvider));
      this.oAuthServiceProvider = DoubleCheck.provider(ProvideOAuthServiceFactory.create(apiServiceModule, oAuthRetrofitProvider));
      // The dispatcher has no dependencies here, but every repository below reads it, so it must
      // precede them.
      this.dispatcherProvider = DoubleCheck.provider(DispatcherFactory.create(repositoryModule));
      // Combines the OAuth service, AuthPreferences and the dispatcher; it must be assigned before
      // authInterceptorProvider, which is built from it on the next line.
      this.authRepositoryProvider = DoubleCheck.provider(ProvideAuthRepositoryFactory.create(repositoryModule, oAuthServiceProvider, authPreferencesProvider, dispatcherProvider));
      this.authInterceptorProvider = DoubleCheck.provider(ProvideAuthenticatorFactory.create(networkModule, authRepositoryProvider));
      // Client with the logging, session and auth interceptors, used by the signed-in APIs
      this.authenticatedHttpClientProvider = DoubleCheck.provider(ProvideHttpClientWithInterceptorsFactory.create(networkModule, loggingInterceptorProvider, sessionInterceptorProvider, authInterceptorProvider));
      // Feed Retrofit on the authenticated client. The FeedService built from it is shared by
      // apiRepository, firebaseAuthRepository and cacheRepository().
      this.feedRetrofitProvider = DoubleCheck.provider(ProvideCmsRetrofitFactory.create(networkModule, moshiProvider, authenticatedHttpClientProvider));
      this.feedServiceProvider = DoubleCheck.provider(ProvideFeedServiceFactory.create(apiServiceModule, feedRetrofitProvider));
      // The intent prediction, traffic monitor, open places, TomTom and address Retrofit instances
      // all pair the shared Moshi with the plain client, each followed by its service.
      this.intentPredictionRetrofitProvider = DoubleCheck.provider(ProvideIntentPredictionRetrofitFactory.create(networkModule, moshiProvider, okHttpClientProvider));
      this.intentPredictionServiceProvider = DoubleCheck.provider(ProvideIntentPredictionServiceFactory.create(apiServiceModule, intentPredictionRetrofitProvider));
      this.trafficMonitorRetrofitProvider = DoubleCheck.provider(ProvideZalmeLioRetrofitFactory.create(networkModule, moshiProvider, okHttpClientProvider));
      this.trafficMonitorServiceProvider = DoubleCheck.provider(ProvideTrafficMonitorServiceFactory.create(apiServiceModule, trafficMonitorRetrofitProvider));
      this.openPlacesRetrofitProvider = DoubleCheck.provider(ProvideOpenPlacesRetrofitFactory.create(networkModule, moshiProvider, okHttpClientProvider));
      this.openPlacesServiceProvider = DoubleCheck.provider(ProvideOpenPlacesServiceFactory.create(apiServiceModule, openPlacesRetrofitProvider));
      this.tomTomRetrofitProvider = DoubleCheck.provider(ProvideTomTomPlacesRetrofitFactory.create(networkModule, moshiProvider, okHttpClientProvider));
      this.tomTomServiceProvider = DoubleCheck.provider(ProvideTomTomServiceFactory.create(apiServiceModule, tomTomRetrofitProvider));
      this.addressRetrofitProvider = DoubleCheck.provider(ProvideMapRetrofitFactory.create(networkModule, moshiProvider, okHttpClientProvider));
      this.addressServiceProvider = DoubleCheck.provider(ProvideAddressServiceFactory.create(apiServiceModule, addressRetrofitProvider));
      // News, like feed and user info, goes over the authenticated client.
      this.newsRetrofitProvider = DoubleCheck.provider(ProvideNewsRetrofitFactory.create(networkModule, moshiProvider, authenticatedHttpClientProvider));
      this.newsServiceProvider = DoubleCheck.provider(ProvideNewsServiceFactory.create(apiServiceModule, newsRetrofitProvider));
      // Library card Retrofit is the only one created without the Moshi provider; it uses the
      // plain client.
      this.libraryCardRetrofitProvider = DoubleCheck.provider(ProvideLibraryAuthRetrofitFactory.create(networkModule, okHttpClientProvider));
      this.libraryCardServiceProvider = DoubleCheck.provider(ProvideLibraryCardServiceFactory.create(apiServiceModule, libraryCardRetrofitProvider));
      // apiRepository needs all nine service providers and the dispatcher, so it can only come
      // after the library card service.
      this.apiRepositoryProvider = DoubleCheck.provider(ProvideApiRepositoryFactory.create(repositoryModule, searchServiceProvider, feedServiceProvider, intentPredictionServiceProvider, trafficMonitorServiceProvider, openPlacesServiceProvider, tomTomServiceProvider, addressServiceProvider, newsServiceProvider, libraryCardServiceProvider, dispatcherProvider));
      // The debug service is memoized, but the manager around it is not; apiDebugManager() wraps
      // this one service anew on each call.
      this.apiDebugRetrofitProvider = DoubleCheck.provider(ProvideDebugRetrofitFactory.create(networkModule, moshiProvider, okHttpClientProvider));
      this.apiDebugServiceProvider = DoubleCheck.provider(ProvideApiDebugServiceFactory.create(debugModuleParam, apiDebugRetrofitProvider));
      // The channel, transport line and event DAOs come from the same database instance as
      // settingsDaoProvider and feed only settingsRepository.
      this.channelDaoProvider = DoubleCheck.provider(ProvideChannelsDaoFactory.create(databaseModule, appDatabaseProvider));
      this.transportLineDaoProvider = DoubleCheck.provider(ProvideTransportLinesDaoFactory.create(databaseModule, appDatabaseProvider));
      this.eventDaoProvider = DoubleCheck.provider(ProvideEventsDaoFactory.create(databaseModule, appDatabaseProvider));
      // The Firestore preferences DAO needs only its module; settingsRepository on the next line
      // is its sole consumer here.
      this.firestorePreferencesDaoProvider = DoubleCheck.provider(ProvideFirestorePreferencesDaoFactory.create(firestoreModule));
      // Combines the four Room DAOs, the dispatcher and the Firestore DAO, so every one of those
      // providers must already be assigned.
      this.settingsRepositoryProvider = DoubleCheck.provider(ProvideSettingsRepositoryFactory.create(repositoryModule, settingsDaoProvider, channelDaoProvider, transportLineDaoProvider, eventDaoProvider, dispatcherProvider, firestorePreferencesDaoProvider));
      this.locationStateProvider = DoubleCheck.provider(ProvideLocationRepositoryFactory.create(repositoryModule));
      // Reuses settingsDao, feedService and authRepository, so it must follow all three
      // assignments.
      this.firebaseAuthRepositoryProvider = DoubleCheck.provider(ProvideFirebaseAuthRepositoryFactory.create(repositoryModule, settingsDaoProvider, feedServiceProvider, authRepositoryProvider, dispatcherProvider));
      // User info Retrofit on the authenticated client; userRepository on the following lines is
      // built from its service, AuthPreferences and the dispatcher.
      this.userInfoRetrofitProvider = DoubleCheck.provider(ProvideUserRetrofitFactory.create(networkModule, moshiProvider, authenticatedHttpClientProvider));
      this.userInfoServiceProvider = DoubleCheck.provider(ProvideUserInfoServiceFactory.create(apiServiceModule, userInfoRetrofitProvider));
      this.userRepositoryProvider = DoubleCheck.provider(ProvideUserRepositoryFactory.create(repositoryModule, userInfoServiceProvider, authPreferencesProvider, dispatcherProvider));
      // Search history DAO from the shared database; it feeds the search history repository below
      // together with the mapper.
      this.searchHistoryDaoProvider = DoubleCheck.provider(ProvideSearchHistoryDaoFactory.create(databaseModule, appDatabaseProvider));
      this.searchHistoryMapperProvider = DoubleCheck.provider(ProvideSearchHistoryMapperFactory.create(moshiAdapterModule, moshiProvider));
      // Depends on searchHistoryMapperProvider, which in turn reads moshiProvider. Both assignments
      // must stay above this line.
      this.searchHistoryRepositoryProvider = DoubleCheck.provider(ProvideSearchHistoryRepositoryFactory.create(repositoryModule, searchHistoryDaoProvider, searchHistoryMapperProvider));
    }

    /**
     * Built over the same four-entry app-level map as dispatchingInjector; of its keys, only
     * FcmService is a Service class.
     */
    private DispatchingAndroidInjector<Service> serviceInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), ImmutableMap.of());
    }

    /**
     * Not memoized: each call goes through the app module again, passing the memoized repositories
     * together with a fresh apiDebugManager(), cacheRepository() and both use-case results.
     * Example: injecting MainActivity and then a HomeFragment inside it makes two calls here,
     * which create two CacheRepository instances while both callers receive the same
     * ApiRepository.
     */
    private AppController appController() {
      return ProvideAppControllerFactory.provideAppController(appModule, apiRepositoryProvider.get(), apiDebugManager(), settingsRepositoryProvider.get(), locationStateProvider.get(), cacheRepository(), authRepositoryProvider.get(), firebaseAuthRepositoryProvider.get(), userRepositoryProvider.get(), application, searchHistoryRepositoryProvider.get(), playStoreReviewHelper(), trackFeatureUsageUseCase());
    }

    private App injectAppMembers(App instance) {
      AppInjector.injectDispatchingAndroidInjector(instance, dispatchingInjector());
      AppInjector.injectServiceInjector(instance, serviceInjector());
      // The same DAO instance settingsRepository and firebaseAuthRepository are built from; if App
      // is injected before anything else, this get() is where the database is first created.
      AppInjector.injectSettingsDao(instance, settingsDaoProvider.get());
      return instance;
    }

    /**
     * Not memoized: each call asks the use-case module again, passing only the shared dispatcher;
     * appController() is its sole caller.
     */
    private PlayStoreReviewHelper playStoreReviewHelper() {
      return ProvideReviewUseCaseFactory.provideReviewUseCase(useCaseModule, dispatcherProvider.get());
    }

    /**
     * Same pattern as the method above: a new request per appController() call, sharing only the
     * dispatcher.
     */
    private TrackFeatureUsageUseCase trackFeatureUsageUseCase() {
      return ProvideTrackFeatureUsageUseCaseFactory.provideTrackFeatureUsageUseCase(useCaseModule, dispatcherProvider.get());
    }

    /**
     * The delegate is passed to DaggerApplication_MembersInjector.injectAndroidInjector together
     * with the app-level dispatching injector. Like App, it is given no fragment keys.
     */
    private DaggerApplication injectDelegateMembers(DaggerApplication instance) {
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingInjector());
      return instance;
    }

    /**
     * The app-level map holds only the three activities and FcmService. Fragment classes are keyed
     * only in the activity subcomponents' maps. Any injector built from this map therefore finds
     * no entry for a fragment class: that covers the injectors handed to App, to the web view
     * activity and to the DaggerApplication delegate.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
      // ImmutableMap.of throws IllegalArgumentException on a duplicate key, so each class may
      // appear once; the raw Provider casts let the differently typed factory providers share one
      // value type.
      return ImmutableMap.of(MainActivity.class, (Provider) mainActivityFactoryProvider, AuthActivity.class, (Provider) authActivityFactoryProvider, WienAwesomeWebViewActivity.class, (Provider) webViewActivityFactoryProvider, FcmService.class, (Provider) fcmServiceBuilderProvider);
    }

    @Override
    public void injectApp(App app) {
      injectAppMembers(app);
    }

    @Override
    public void injectDelegate(DaggerApplication delegate) {
      injectDelegateMembers(delegate);
    }

    /**
     * Each setter stores its argument and rejects null at once with a NullPointerException;
     * calling a setter twice keeps the last value. build() may run more than once, each time
     * creating a new AppComponent that shares the Application and NetworkModule but has its own
     * memoized providers.
     */
    private static final class Builder implements AppComponentApi.Factory {
      private Application application;

      private NetworkModule networkModule;

      @Override
      public AppComponentApi build() {
        // application and networkModule are the only values the Builder holds. Both pass through
        // Preconditions.checkBuilderRequirement, with their class, before the component is created.
        Preconditions.checkBuilderRequirement(application, Application.class);
        Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
        // Of the ten modules, only networkModule comes from the caller; the other nine are
        // constructed here with no arguments, so build() is the one place that decides how they
        // are created.
        return new AppComponent(new RepositoryModule(), new AppModule(), new DatabaseModule(), networkModule, new ApiServiceModule(), new AppSessionModule(), new DebugModule(), new MoshiAdapterModule(), new FirestoreModule(), new UseCaseModule(), application);
      }

      @Override
      public Builder application(Application application) {
        // A null argument fails here rather than later in build(), so the error points at the
        // setter call.
        this.application = Preconditions.checkNotNull(application);
        return this;
      }

      @Override
      public Builder networkModule(NetworkModule networkModule) {
        this.networkModule = Preconditions.checkNotNull(networkModule);
        return this;
      }
    }

    /**
     * mainActivityFactoryProvider returns a new instance of this factory on every lookup; create
     * rejects a null activity and returns a subcomponent that shares this factory's component.
     */
    private static final class MainActivityInjectorFactory implements MainActivitySubcomponent.Factory {
      private final AppComponent appComponent;

      @Override
      public MainActivitySubcomponent create(MainActivity mainActivity) {
        Preconditions.checkNotNull(mainActivity);
        return new MainActivitySubcomponentImpl(appComponent, mainActivity);
      }

      private MainActivityInjectorFactory(AppComponent appComponent) {
        this.appComponent = appComponent;

      }
    }

    /**
     * One instance per MainActivity injection. It owns twelve fragment factory providers whose
     * factories carry this instance, so fragments hosted by this activity go through the
     * Main-suffixed fragment injectors.
     */
    private static final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
      /**
       * Captured by the anonymous providers in initialize, where this would name the Provider
       * rather than the subcomponent.
       */
      private final MainActivitySubcomponentImpl subcomponent = this;

      private final AppComponent appComponent;

      private Provider<HomeSubcomponent.Factory> homeFactoryProvider;

      private Provider<NewsSubcomponent.Factory> newsFactoryProvider;

      private Provider<MapSubcomponent.Factory> mapFactoryProvider;

      private Provider<ProfileSubcomponent.Factory> profileFactoryProvider;

      private Provider<RouteDetailListSubcomponent.Factory> routeDetailListFactoryProvider;

      private Provider<DepartureSubcomponent.Factory> departureFactoryProvider;

      private Provider<FeatureSubcomponent.Factory> featureFactoryProvider;

      private Provider<DeveloperMenuSubcomponent.Factory> developerMenuFactoryProvider;

      private Provider<MyViennaSubcomponent.Factory> myViennaFactoryProvider;

      private Provider<NotificationSettingsSubcomponent.Factory> notificationSettingsFactoryProvider;

      private Provider<CardsSubcomponent.Factory> cardsFactoryProvider;

      private Provider<CardDetailsSubcomponent.Factory> cardDetailsFactoryProvider;

      private MainActivitySubcomponentImpl(AppComponent appComponent, MainActivity mainActivity) {
        this.appComponent = appComponent;

        initialize(mainActivity);

      }

      /**
       * Creates a dispatching injector over this activity's sixteen-entry map on each call;
       * injectMainActivity calls it once, so the activity holds one injector that resolves both
       * the app-level classes and the twelve fragment classes.
       */
      private DispatchingAndroidInjector<Object> fragmentInjectors() {
        return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), ImmutableMap.of());
      }

      /**
       * As in the component, these are plain Providers: each get() builds a new Main-suffixed
       * factory and each create() builds a new injector, so every fragment injection gets fresh
       * objects while memoized values still come from appComponent.
       */
      private void initialize(final MainActivity mainActivity) {
        this.homeFactoryProvider = new Provider<HomeSubcomponent.Factory>() {
          @Override
          public HomeSubcomponent.Factory get() {
            return new HomeFragmentInjectorMainFactory(appComponent, subcomponent);
          }
        };
        this.newsFactoryProvider = new Provider<NewsSubcomponent.Factory>() {
          @Override
          public NewsSubcomponent.Factory get() {
            return new NewsFragmentInjectorMainFactory(appComponent, subcomponent);
          }
        };
        this.mapFactoryProvider = new Provider<MapSubcomponent.Factory>() {
          @Override
          public MapSubcomponent.Factory get() {
            return new MapFragmentInjectorMainFactory(appComponent, subcomponent);
          }
        };
        this.profileFactoryProvider = new Provider<ProfileSubcomponent.Factory>() {
          @Override
          public ProfileSubcomponent.Factory get() {
            return new ProfileFragmentInjectorMainFactory(appComponent, subcomponent);
          }
        };
        this.routeDetailListFactoryProvider = new Provider<RouteDetailListSubcomponent.Factory>() {
          @Override
          public RouteDetailListSubcomponent.Factory get() {
            return new RouteDetailListFragmentInjectorMainFactory(appComponent, subcomponent);
          }
        };
        this.departureFactoryProvider = new Provider<DepartureSubcomponent.Factory>() {
          @Override
          public DepartureSubcomponent.Factory get() {
            return new DepartureFragmentInjectorMainFactory(appComponent, subcomponent);
          }
        };
        this.featureFactoryProvider = new Provider<FeatureSubcomponent.Factory>() {
          @Override
          public FeatureSubcomponent.Factory get() {
            return new FeatureComponentInjectorMainFactory(appComponent, subcomponent);
          }
        };
        this.developerMenuFactoryProvider = new Provider<DeveloperMenuSubcomponent.Factory>() {
          @Override
          public DeveloperMenuSubcomponent.Factory get() {
            return new DeveloperMenuFragmentInjectorMainFactory(appComponent, subcomponent);
          }
        };
        this.myViennaFactoryProvider = new Provider<MyViennaSubcomponent.Factory>() {
          @Override
          public MyViennaSubcomponent.Factory get() {
            return new MyViennaFragmentInjectorMainFactory(appComponent, subcomponent);
          }
        };
        this.notificationSettingsFactoryProvider = new Provider<NotificationSettingsSubcomponent.Factory>() {
          @Override
          public NotificationSettingsSubcomponent.Factory get() {
            return new NotificationSettingsFragmentInjectorMainFactory(appComponent, subcomponent);
          }
        };
        this.cardsFactoryProvider = new Provider<CardsSubcomponent.Factory>() {
          @Override
          public CardsSubcomponent.Factory get() {
            return new CardsFragmentInjectorMainFactory(appComponent, subcomponent);
          }
        };
        this.cardDetailsFactoryProvider = new Provider<CardDetailsSubcomponent.Factory>() {
          @Override
          public CardDetailsSubcomponent.Factory get() {
            return new CardDetailsFragmentInjectorMainFactory(appComponent, subcomponent);
          }
        };
      }

      /**
       * Sets four members: the fragment injector, a fresh AppController, then the shared auth and
       * API repositories. On a new component the first appController() call triggers the first
       * get() of seven memoized providers, so that is where their construction cost and any
       * failure surface.
       */
      private MainActivity injectMainActivity(MainActivity instance) {
        MainActivityMembersInjector.injectDispatchingAndroidInjector(instance, fragmentInjectors());
        MainActivityMembersInjector.injectAppController(instance, appComponent.appController());
        MainActivityMembersInjector.injectAuthRepository(instance, appComponent.authRepositoryProvider.get());
        MainActivityMembersInjector.injectApiRepository(instance, appComponent.apiRepositoryProvider.get());
        return instance;
      }

      /**
       * Repeats the four app-level entries so activities and FcmService stay resolvable through
       * this injector, then adds the twelve fragment keys; sixteen puts match the expected size,
       * and build() throws on a duplicate key. Lookups use the instance's exact class, so a
       * subclass of a listed class finds no entry.
       */
      private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
        return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(16).put(MainActivity.class, (Provider) appComponent.mainActivityFactoryProvider).put(AuthActivity.class, (Provider) appComponent.authActivityFactoryProvider).put(WienAwesomeWebViewActivity.class, (Provider) appComponent.webViewActivityFactoryProvider).put(FcmService.class, (Provider) appComponent.fcmServiceBuilderProvider).put(HomeFragment.class, (Provider) homeFactoryProvider).put(NewsFragment.class, (Provider) newsFactoryProvider).put(MapFragment.class, (Provider) mapFactoryProvider).put(ProfileFragment.class, (Provider) profileFactoryProvider).put(RouteDetailListActivityFragment.class, (Provider) routeDetailListFactoryProvider).put(DepartureFragment.class, (Provider) departureFactoryProvider).put(FeatureComponent.class, (Provider) featureFactoryProvider).put(DeveloperMenuFragment.class, (Provider) developerMenuFactoryProvider).put(MyViennaFragment.class, (Provider) myViennaFactoryProvider).put(NotificationSettingsFragment.class, (Provider) notificationSettingsFactoryProvider).put(CardsFragment.class, (Provider) cardsFactoryProvider).put(CardDetailsFragment.class, (Provider) cardDetailsFactoryProvider).build();
      }

      @Override
      public void inject(MainActivity arg0) {
        injectMainActivity(arg0);
      }
    }

    /**
     * Counterpart of the MainActivity factory: a new instance per lookup, a null check on the
     * activity, and a fresh subcomponent over the same AppComponent.
     */
    private static final class AuthActivityInjectorFactory implements AuthActivitySubcomponent.Factory {
      private final AppComponent appComponent;

      @Override
      public AuthActivitySubcomponent create(AuthActivity authActivity) {
        Preconditions.checkNotNull(authActivity);
        return new AuthActivitySubcomponentImpl(appComponent, authActivity);
      }

      private AuthActivityInjectorFactory(AppComponent appComponent) {
        this.appComponent = appComponent;

      }
    }

    /**
     * Mirrors MainActivitySubcomponentImpl with the same sixteen keys, but its fragment factories
     * are the variants without the Main suffix, which hold this subcomponent instead.
     */
    private static final class AuthActivitySubcomponentImpl implements AuthActivitySubcomponent {
      private final AuthActivitySubcomponentImpl subcomponent = this;

      private final AppComponent appComponent;

      private Provider<HomeSubcomponent.Factory> homeFactoryProvider;

      private Provider<NewsSubcomponent.Factory> newsFactoryProvider;

      private Provider<MapSubcomponent.Factory> mapFactoryProvider;

      private Provider<ProfileSubcomponent.Factory> profileFactoryProvider;

      private Provider<RouteDetailListSubcomponent.Factory> routeDetailListFactoryProvider;

      private Provider<DepartureSubcomponent.Factory> departureFactoryProvider;

      private Provider<FeatureSubcomponent.Factory> featureFactoryProvider;

      private Provider<DeveloperMenuSubcomponent.Factory> developerMenuFactoryProvider;

      private Provider<MyViennaSubcomponent.Factory> myViennaFactoryProvider;

      private Provider<NotificationSettingsSubcomponent.Factory> notificationSettingsFactoryProvider;

      private Provider<CardsSubcomponent.Factory> cardsFactoryProvider;

      private Provider<CardDetailsSubcomponent.Factory> cardDetailsFactoryProvider;

      private AuthActivitySubcomponentImpl(AppComponent appComponent, AuthActivity authActivity) {
        this.appComponent = appComponent;

        initialize(authActivity);

      }

      /**
       * A new dispatching injector over this activity's map on each call; injectAuthActivity calls
       * it once per activity injection.
       */
      private DispatchingAndroidInjector<Object> fragmentInjectors() {
        return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), ImmutableMap.of());
      }

      /**
       * The factories created here hold an AuthActivitySubcomponentImpl; the Main-suffixed
       * factories take a MainActivitySubcomponentImpl in their constructors, so they cannot be
       * reused here as they stand.
       */
      private void initialize(final AuthActivity authActivity) {
        this.homeFactoryProvider = new Provider<HomeSubcomponent.Factory>() {
          @Override
          public HomeSubcomponent.Factory get() {
            return new HomeFragmentInjectorFactory(appComponent, subcomponent);
          }
        };
        this.newsFactoryProvider = new Provider<NewsSubcomponent.Factory>() {
          @Override
          public NewsSubcomponent.Factory get() {
            return new NewsFragmentInjectorFactory(appComponent, subcomponent);
          }
        };
        this.mapFactoryProvider = new Provider<MapSubcomponent.Factory>() {
          @Override
          public MapSubcomponent.Factory get() {
            return new MapFragmentInjectorFactory(appComponent, subcomponent);
          }
        };
        this.profileFactoryProvider = new Provider<ProfileSubcomponent.Factory>() {
          @Override
          public ProfileSubcomponent.Factory get() {
            return new ProfileFragmentInjectorFactory(appComponent, subcomponent);
          }
        };
        this.routeDetailListFactoryProvider = new Provider<RouteDetailListSubcomponent.Factory>() {
          @Override
          public RouteDetailListSubcomponent.Factory get() {
            return new RouteDetailListFragmentInjectorFactory(appComponent, subcomponent);
          }
        };
        this.departureFactoryProvider = new Provider<DepartureSubcomponent.Factory>() {
          @Override
          public DepartureSubcomponent.Factory get() {
            return new DepartureFragmentInjectorFactory(appComponent, subcomponent);
          }
        };
        this.featureFactoryProvider = new Provider<FeatureSubcomponent.Factory>() {
          @Override
          public FeatureSubcomponent.Factory get() {
            return new FeatureComponentInjectorFactory(appComponent, subcomponent);
          }
        };
        this.developerMenuFactoryProvider = new Provider<DeveloperMenuSubcomponent.Factory>() {
          @Override
          public DeveloperMenuSubcomponent.Factory get() {
            return new DeveloperMenuFragmentInjectorFactory(appComponent, subcomponent);
          }
        };
        this.myViennaFactoryProvider = new Provider<MyViennaSubcomponent.Factory>() {
          @Override
          public MyViennaSubcomponent.Factory get() {
            return new MyViennaFragmentInjectorFactory(appComponent, subcomponent);
          }
        };
        this.notificationSettingsFactoryProvider = new Provider<NotificationSettingsSubcomponent.Factory>() {
          @Override
          public NotificationSettingsSubcomponent.Factory get() {
            return new NotificationSettingsFragmentInjectorFactory(appComponent, subcomponent);
          }
        };
        this.cardsFactoryProvider = new Provider<CardsSubcomponent.Factory>() {
          @Override
          public CardsSubcomponent.Factory get() {
            return new CardsFragmentInjectorFactory(appComponent, subcomponent);
          }
        };
        this.cardDetailsFactoryProvider = new Provider<CardDetailsSubcomponent.Factory>() {
          @Override
          public CardDetailsSubcomponent.Factory get() {
            return new CardDetailsFragmentInjectorFactory(appComponent, subcomponent);
          }
        };
      }

      /**
       * Sets only the fragment injector and a fresh AppController; unlike MainActivity, this
       * activity is not given the auth or API repositories directly.
       */
      private AuthActivity injectAuthActivity(AuthActivity instance) {
        AuthActivityMembersInjector.injectDispatchingAndroidInjector(instance, fragmentInjectors());
        AuthActivityMembersInjector.injectAppController(instance, appComponent.appController());
        return instance;
      }

      /**
       * Same sixteen keys and the same four app-level entries as the MainActivity map; only the
       * fragment providers differ, pointing at this subcomponent's factories.
       */
      private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
        return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(16).put(MainActivity.class, (Provider) appComponent.mainActivityFactoryProvider).put(AuthActivity.class, (Provider) appComponent.authActivityFactoryProvider).put(WienAwesomeWebViewActivity.class, (Provider) appComponent.webViewActivityFactoryProvider).put(FcmService.class, (Provider) appComponent.fcmServiceBuilderProvider).put(HomeFragment.class, (Provider) homeFactoryProvider).put(NewsFragment.class, (Provider) newsFactoryProvider).put(MapFragment.class, (Provider) mapFactoryProvider).put(ProfileFragment.class, (Provider) profileFactoryProvider).put(RouteDetailListActivityFragment.class, (Provider) routeDetailListFactoryProvider).put(DepartureFragment.class, (Provider) departureFactoryProvider).put(FeatureComponent.class, (Provider) featureFactoryProvider).put(DeveloperMenuFragment.class, (Provider) developerMenuFactoryProvider).put(MyViennaFragment.class, (Provider) myViennaFactoryProvider).put(NotificationSettingsFragment.class, (Provider) notificationSettingsFactoryProvider).put(CardsFragment.class, (Provider) cardsFactoryProvider).put(CardDetailsFragment.class, (Provider) cardDetailsFactoryProvider).build();
      }

      @Override
      public void inject(AuthActivity arg0) {
        injectAuthActivity(arg0);
      }
    }

    /**
     * Builds a WebViewActivityInjector on every create call after checking the activity for null.
     */
    private static final class WebViewActivityInjectorFactory implements WebViewActivitySubcomponent.Factory {
      private final AppComponent appComponent;

      @Override
      public WebViewActivitySubcomponent create(WienAwesomeWebViewActivity wienAwesomeWebViewActivity) {
        Preconditions.checkNotNull(wienAwesomeWebViewActivity);
        return new WebViewActivityInjector(appComponent, wienAwesomeWebViewActivity);
      }

      private WebViewActivityInjectorFactory(AppComponent appComponent) {
        this.appComponent = appComponent;

      }
    }

    /**
     * Creates no providers of its own; its injection reads only the component's auth repository
     * and the app-level dispatching injector.
     */
    private static final class WebViewActivityInjector implements WebViewActivitySubcomponent {
      private final WebViewActivityInjector injector = this;

      private final AppComponent appComponent;

      private WebViewActivityInjector(AppComponent appComponent,
          WienAwesomeWebViewActivity wienAwesomeWebViewActivity) {
        this.appComponent = appComponent;


      }

      private WienAwesomeWebViewActivity injectWienAwesomeWebViewActivity(
          WienAwesomeWebViewActivity instance) {
        // The same auth repository instance MainActivity and the HTTP authenticator receive.
        WienAwesomeWebViewActivityMembersInjector.injectAuthRepository(instance, appComponent.authRepositoryProvider.get());
        WienAwesomeWebViewActivityMembersInjector.injectDispatchingAndroidInjector(instance, appComponent.dispatchingInjector());
        return instance;
      }

      @Override
      public void inject(WienAwesomeWebViewActivity arg0) {
        injectWienAwesomeWebViewActivity(arg0);
      }
    }

    /**
     * Reached through the FcmService key in every map; create rejects a null service and wraps the
     * component in a new injector.
     */
    private static final class FcmServiceInjectorFactory implements FcmServiceSubcomponent.Builder {
      private final AppComponent appComponent;

      @Override
      public FcmServiceSubcomponent create(FcmService fcmService) {
        Preconditions.checkNotNull(fcmService);
        return new FcmServiceInjector(appComponent, fcmService);
      }

      private FcmServiceInjectorFactory(AppComponent appComponent) {
        this.appComponent = appComponent;

      }
    }

    /**
     * Holds only the component; the service's members all come from the component's memoized
     * providers, so nothing per service is created beyond this object.
     */
    private static final class FcmServiceInjector implements FcmServiceSubcomponent {
      private final FcmServiceInjector injector = this;

      private final AppComponent appComponent;

      private FcmServiceInjector(AppComponent appComponent, FcmService fcmService) {
        this.appComponent = appComponent;


      }

      /**
       * The service receives the settings and API repositories, from the same fields that
       * appController() and the settings-related fragments read.
       */
      private FcmService injectFcmService(FcmService instance) {
        FcmServiceMembersInjector.injectSettingsRepository(instance, appComponent.settingsRepositoryProvider.get());
        FcmServiceMembersInjector.injectApiRepository(instance, appComponent.apiRepositoryProvider.get());
        return instance;
      }

      @Override
      public void inject(FcmService arg0) {
        injectFcmService(arg0);
      }
    }

    /**
     * Used when HomeFragment is injected under AuthActivity: the activity subcomponent's provider
     * returns a new instance of this factory, and create rejects a null fragment before building
     * the injector.
     */
    private static final class HomeFragmentInjectorFactory implements HomeSubcomponent.Factory {
      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      @Override
      public HomeSubcomponent create(HomeFragment homeFragment) {
        Preconditions.checkNotNull(homeFragment);
        return new HomeFragmentInjector(appComponent, authActivitySubcomponent, homeFragment);
      }

      private HomeFragmentInjectorFactory(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent) {
        this.appComponent = appComponent;

        this.authActivitySubcomponent = authActivitySubcomponent;

      }
    }

    /**
     * Sets one member, a fresh AppController; HomeFragmentInjectorMain sets the same, so the
     * fragment is wired alike under either host activity.
     */
    private static final class HomeFragmentInjector implements HomeSubcomponent {
      private final HomeFragmentInjector injector = this;

      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      private HomeFragmentInjector(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent, HomeFragment homeFragment) {
        this.appComponent = appComponent;
        this.authActivitySubcomponent = authActivitySubcomponent;


      }

      private HomeFragment injectHomeFragment(HomeFragment instance) {
        HomeFragmentMembersInjector.injectAppController(instance, appComponent.appController());
        return instance;
      }

      @Override
      public void inject(HomeFragment arg0) {
        injectHomeFragment(arg0);
      }
    }

    /**
     * Null-checks the NewsFragment and pairs it with the component and the auth activity
     * subcomponent that produced this factory.
     */
    private static final class NewsFragmentInjectorFactory implements NewsSubcomponent.Factory {
      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      @Override
      public NewsSubcomponent create(NewsFragment newsFragment) {
        Preconditions.checkNotNull(newsFragment);
        return new NewsFragmentInjector(appComponent, authActivitySubcomponent, newsFragment);
      }

      private NewsFragmentInjectorFactory(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent) {
        this.appComponent = appComponent;

        this.authActivitySubcomponent = authActivitySubcomponent;

      }
    }

    /**
     * Each injection calls appController(), so this fragment and its host AuthActivity receive
     * AppControllers from separate calls while the memoized repositories inside them are shared.
     */
    private static final class NewsFragmentInjector implements NewsSubcomponent {
      private final NewsFragmentInjector injector = this;

      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      private NewsFragmentInjector(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent, NewsFragment newsFragment) {
        this.appComponent = appComponent;
        this.authActivitySubcomponent = authActivitySubcomponent;


      }

      private NewsFragment injectNewsFragment(NewsFragment instance) {
        NewsFragmentMembersInjector.injectAppController(instance, appComponent.appController());
        return instance;
      }

      @Override
      public void inject(NewsFragment arg0) {
        injectNewsFragment(arg0);
      }
    }

    /**
     * create returns a new MapFragmentInjector on every call, after rejecting a null fragment.
     */
    private static final class MapFragmentInjectorFactory implements MapSubcomponent.Factory {
      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      @Override
      public MapSubcomponent create(MapFragment mapFragment) {
        Preconditions.checkNotNull(mapFragment);
        return new MapFragmentInjector(appComponent, authActivitySubcomponent, mapFragment);
      }

      private MapFragmentInjectorFactory(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent) {
        this.appComponent = appComponent;

        this.authActivitySubcomponent = authActivitySubcomponent;

      }
    }

    /**
     * Only AppController is set; the LocationState singleton is passed to appController(), which
     * this injection calls, and to nothing else in the graph.
     */
    private static final class MapFragmentInjector implements MapSubcomponent {
      private final MapFragmentInjector injector = this;

      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      private MapFragmentInjector(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent, MapFragment mapFragment) {
        this.appComponent = appComponent;
        this.authActivitySubcomponent = authActivitySubcomponent;


      }

      private MapFragment injectMapFragment(MapFragment instance) {
        MapFragmentMembersInjector.injectAppController(instance, appComponent.appController());
        return instance;
      }

      @Override
      public void inject(MapFragment arg0) {
        injectMapFragment(arg0);
      }
    }

    /**
     * Reached through AuthActivity's map; create rejects a null ProfileFragment and returns a new
     * injector each time.
     */
    private static final class ProfileFragmentInjectorFactory implements ProfileSubcomponent.Factory {
      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      @Override
      public ProfileSubcomponent create(ProfileFragment profileFragment) {
        Preconditions.checkNotNull(profileFragment);
        return new ProfileFragmentInjector(appComponent, authActivitySubcomponent, profileFragment);
      }

      private ProfileFragmentInjectorFactory(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent) {
        this.appComponent = appComponent;

        this.authActivitySubcomponent = authActivitySubcomponent;

      }
    }

    /**
     * Sets two members: a fresh AppController and the settings repository singleton, the same
     * instance FcmService, NotificationSettingsFragment and appController() receive.
     */
    private static final class ProfileFragmentInjector implements ProfileSubcomponent {
      private final ProfileFragmentInjector injector = this;

      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      private ProfileFragmentInjector(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent, ProfileFragment profileFragment) {
        this.appComponent = appComponent;
        this.authActivitySubcomponent = authActivitySubcomponent;


      }

      /**
       * appController() runs first and may perform the first get() of settingsRepositoryProvider
       * on this component; the second line then returns that cached instance, so both members see
       * one repository.
       */
      private ProfileFragment injectProfileFragment(ProfileFragment instance) {
        ProfileFragmentMembersInjector.injectAppController(instance, appComponent.appController());
        ProfileFragmentMembersInjector.injectSettingsRepository(instance, appComponent.settingsRepositoryProvider.get());
        return instance;
      }

      @Override
      public void inject(ProfileFragment arg0) {
        injectProfileFragment(arg0);
      }
    }

    /**
     * Keyed to RouteDetailListActivityFragment in AuthActivity's map; create rejects null and
     * returns a new injector per fragment.
     */
    private static final class RouteDetailListFragmentInjectorFactory implements RouteDetailListSubcomponent.Factory {
      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      @Override
      public RouteDetailListSubcomponent create(
          RouteDetailListActivityFragment routeDetailListActivityFragment) {
        Preconditions.checkNotNull(routeDetailListActivityFragment);
        return new RouteDetailListFragmentInjector(appComponent, authActivitySubcomponent, routeDetailListActivityFragment);
      }

      private RouteDetailListFragmentInjectorFactory(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent) {
        this.appComponent = appComponent;

        this.authActivitySubcomponent = authActivitySubcomponent;

      }
    }

    private static final class RouteDetailListFragmentInjector implements RouteDetailListSubcomponent {
      private final RouteDetailListFragmentInjector injector = this;

      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      private RouteDetailListFragmentInjector(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent,
          RouteDetailListActivityFragment routeDetailListActivityFragment) {
        this.appComponent = appComponent;
        this.authActivitySubcomponent = authActivitySubcomponent;


      }

      @Override
      public void inject(RouteDetailListActivityFragment arg0) {
      }
    }

    /**
     * Null-checks the DepartureFragment and builds an injector bound to this factory's component
     * and auth activity subcomponent.
     */
    private static final class DepartureFragmentInjectorFactory implements DepartureSubcomponent.Factory {
      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      @Override
      public DepartureSubcomponent create(DepartureFragment departureFragment) {
        Preconditions.checkNotNull(departureFragment);
        return new DepartureFragmentInjector(appComponent, authActivitySubcomponent, departureFragment);
      }

      private DepartureFragmentInjectorFactory(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent) {
        this.appComponent = appComponent;

        this.authActivitySubcomponent = authActivitySubcomponent;

      }
    }

    /**
     * Sets a fresh AppController, matching DepartureFragmentInjectorMain, so the fragment gets the
     * same member whichever activity hosts it.
     */
    private static final class DepartureFragmentInjector implements DepartureSubcomponent {
      private final DepartureFragmentInjector injector = this;

      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      private DepartureFragmentInjector(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent, DepartureFragment departureFragment) {
        this.appComponent = appComponent;
        this.authActivitySubcomponent = authActivitySubcomponent;


      }

      private DepartureFragment injectDepartureFragment(DepartureFragment instance) {
        DepartureFragmentMembersInjector.injectAppController(instance, appComponent.appController());
        return instance;
      }

      @Override
      public void inject(DepartureFragment arg0) {
        injectDepartureFragment(arg0);
      }
    }

    /**
     * The map key is FeatureComponent, so AuthActivity's injector finds this factory only for
     * instances whose class is exactly FeatureComponent.
     */
    private static final class FeatureComponentInjectorFactory implements FeatureSubcomponent.Factory {
      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      @Override
      public FeatureSubcomponent create(FeatureComponent featureComponent) {
        Preconditions.checkNotNull(featureComponent);
        return new FeatureComponentInjector(appComponent, authActivitySubcomponent, featureComponent);
      }

      private FeatureComponentInjectorFactory(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent) {
        this.appComponent = appComponent;

        this.authActivitySubcomponent = authActivitySubcomponent;

      }
    }

    /**
     * Sets a fresh AppController through FeatureComponentMembersInjector, the same single member
     * its Main-suffixed counterpart sets.
     */
    private static final class FeatureComponentInjector implements FeatureSubcomponent {
      private final FeatureComponentInjector injector = this;

      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      private FeatureComponentInjector(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent, FeatureComponent featureComponent) {
        this.appComponent = appComponent;
        this.authActivitySubcomponent = authActivitySubcomponent;


      }

      private FeatureComponent injectFeatureComponent(FeatureComponent instance) {
        FeatureComponentMembersInjector.injectAppController(instance, appComponent.appController());
        return instance;
      }

      @Override
      public void inject(FeatureComponent arg0) {
        injectFeatureComponent(arg0);
      }
    }

    /**
     * Null-checks the DeveloperMenuFragment and returns an injector tied to the component and the
     * auth activity subcomponent.
     */
    private static final class DeveloperMenuFragmentInjectorFactory implements DeveloperMenuSubcomponent.Factory {
      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      @Override
      public DeveloperMenuSubcomponent create(DeveloperMenuFragment developerMenuFragment) {
        Preconditions.checkNotNull(developerMenuFragment);
        return new DeveloperMenuFragmentInjector(appComponent, authActivitySubcomponent, developerMenuFragment);
      }

      private DeveloperMenuFragmentInjectorFactory(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent) {
        this.appComponent = appComponent;

        this.authActivitySubcomponent = authActivitySubcomponent;

      }
    }

    /**
     * Sets one member, a fresh AppController, whose construction also makes a new debug manager
     * over the shared ApiDebugService.
     */
    private static final class DeveloperMenuFragmentInjector implements DeveloperMenuSubcomponent {
      private final DeveloperMenuFragmentInjector injector = this;

      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      private DeveloperMenuFragmentInjector(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent,
          DeveloperMenuFragment developerMenuFragment) {
        this.appComponent = appComponent;
        this.authActivitySubcomponent = authActivitySubcomponent;


      }

      private DeveloperMenuFragment injectDeveloperMenuFragment(DeveloperMenuFragment instance) {
        DeveloperMenuFragmentMembersInjector.injectAppController(instance, appComponent.appController());
        return instance;
      }

      @Override
      public void inject(DeveloperMenuFragment arg0) {
        injectDeveloperMenuFragment(arg0);
      }
    }

    /**
     * Reached through AuthActivity's map; each create call checks the fragment and yields a new
     * injector.
     */
    private static final class MyViennaFragmentInjectorFactory implements MyViennaSubcomponent.Factory {
      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      @Override
      public MyViennaSubcomponent create(MyViennaFragment myViennaFragment) {
        Preconditions.checkNotNull(myViennaFragment);
        return new MyViennaFragmentInjector(appComponent, authActivitySubcomponent, myViennaFragment);
      }

      private MyViennaFragmentInjectorFactory(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent) {
        this.appComponent = appComponent;

        this.authActivitySubcomponent = authActivitySubcomponent;

      }
    }

    /**
     * Sets a fresh AppController, exactly as MyViennaFragmentInjectorMain does.
     */
    private static final class MyViennaFragmentInjector implements MyViennaSubcomponent {
      private final MyViennaFragmentInjector injector = this;

      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      private MyViennaFragmentInjector(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent, MyViennaFragment myViennaFragment) {
        this.appComponent = appComponent;
        this.authActivitySubcomponent = authActivitySubcomponent;


      }

      private MyViennaFragment injectMyViennaFragment(MyViennaFragment instance) {
        MyViennaFragmentMembersInjector.injectAppController(instance, appComponent.appController());
        return instance;
      }

      @Override
      public void inject(MyViennaFragment arg0) {
        injectMyViennaFragment(arg0);
      }
    }

    /**
     * Null-checks the NotificationSettingsFragment and builds an injector over the component and
     * the auth activity subcomponent.
     */
    private static final class NotificationSettingsFragmentInjectorFactory implements NotificationSettingsSubcomponent.Factory {
      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      @Override
      public NotificationSettingsSubcomponent create(
          NotificationSettingsFragment notificationSettingsFragment) {
        Preconditions.checkNotNull(notificationSettingsFragment);
        return new NotificationSettingsFragmentInjector(appComponent, authActivitySubcomponent, notificationSettingsFragment);
      }

      private NotificationSettingsFragmentInjectorFactory(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent) {
        this.appComponent = appComponent;

        this.authActivitySubcomponent = authActivitySubcomponent;

      }
    }

    /**
     * Like the profile injector, it sets a fresh AppController and the shared settings repository,
     * the instance FcmService also receives.
     */
    private static final class NotificationSettingsFragmentInjector implements NotificationSettingsSubcomponent {
      private final NotificationSettingsFragmentInjector injector = this;

      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      private NotificationSettingsFragmentInjector(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent,
          NotificationSettingsFragment notificationSettingsFragment) {
        this.appComponent = appComponent;
        this.authActivitySubcomponent = authActivitySubcomponent;


      }

      /**
       * The repository from the second line is the same object appController() received for the
       * first, because settingsRepositoryProvider is memoized per component.
       */
      private NotificationSettingsFragment injectNotificationSettingsFragment(
          NotificationSettingsFragment instance) {
        NotificationSettingsFragmentMembersInjector.injectAppController(instance, appComponent.appController());
        NotificationSettingsFragmentMembersInjector.injectSettingsRepository(instance, appComponent.settingsRepositoryProvider.get());
        return instance;
      }

      @Override
      public void inject(NotificationSettingsFragment arg0) {
        injectNotificationSettingsFragment(arg0);
      }
    }

    /**
     * Reached through AuthActivity's map; create rejects a null CardsFragment and returns a new
     * injector each time.
     */
    private static final class CardsFragmentInjectorFactory implements CardsSubcomponent.Factory {
      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      @Override
      public CardsSubcomponent create(CardsFragment cardsFragment) {
        Preconditions.checkNotNull(cardsFragment);
        return new CardsFragmentInjector(appComponent, authActivitySubcomponent, cardsFragment);
      }

      private CardsFragmentInjectorFactory(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent) {
        this.appComponent = appComponent;

        this.authActivitySubcomponent = authActivitySubcomponent;

      }
    }

    /**
     * Sets a fresh AppController, the one member CardsFragmentInjectorMain also sets.
     */
    private static final class CardsFragmentInjector implements CardsSubcomponent {
      private final CardsFragmentInjector injector = this;

      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      private CardsFragmentInjector(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent, CardsFragment cardsFragment) {
        this.appComponent = appComponent;
        this.authActivitySubcomponent = authActivitySubcomponent;


      }

      private CardsFragment injectCardsFragment(CardsFragment instance) {
        CardsFragmentMembersInjector.injectAppController(instance, appComponent.appController());
        return instance;
      }

      @Override
      public void inject(CardsFragment arg0) {
        injectCardsFragment(arg0);
      }
    }

    /**
     * Null-checks the CardDetailsFragment and pairs it with the component and the auth activity
     * subcomponent.
     */
    private static final class CardDetailsFragmentInjectorFactory implements CardDetailsSubcomponent.Factory {
      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      @Override
      public CardDetailsSubcomponent create(CardDetailsFragment cardDetailsFragment) {
        Preconditions.checkNotNull(cardDetailsFragment);
        return new CardDetailsFragmentInjector(appComponent, authActivitySubcomponent, cardDetailsFragment);
      }

      private CardDetailsFragmentInjectorFactory(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent) {
        this.appComponent = appComponent;

        this.authActivitySubcomponent = authActivitySubcomponent;

      }
    }

    /**
     * Sets one fresh AppController; apart from the holder type it injects the same as
     * CardDetailsFragmentInjectorMain.
     */
    private static final class CardDetailsFragmentInjector implements CardDetailsSubcomponent {
      private final CardDetailsFragmentInjector injector = this;

      private final AppComponent appComponent;

      private final AuthActivitySubcomponentImpl authActivitySubcomponent;

      private CardDetailsFragmentInjector(AppComponent appComponent,
          AuthActivitySubcomponentImpl authActivitySubcomponent, CardDetailsFragment cardDetailsFragment) {
        this.appComponent = appComponent;
        this.authActivitySubcomponent = authActivitySubcomponent;


      }

      private CardDetailsFragment injectCardDetailsFragment(CardDetailsFragment instance) {
        CardDetailsFragmentMembersInjector.injectAppController(instance, appComponent.appController());
        return instance;
      }

      @Override
      public void inject(CardDetailsFragment arg0) {
        injectCardDetailsFragment(arg0);
      }
    }

    /**
     * Used when HomeFragment is injected under MainActivity: the Main subcomponent's provider
     * returns a new instance of this factory, which holds that subcomponent rather than the auth
     * one.
     */
    private static final class HomeFragmentInjectorMainFactory implements HomeSubcomponent.Factory {
      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      @Override
      public HomeSubcomponent create(HomeFragment homeFragment) {
        Preconditions.checkNotNull(homeFragment);
        return new HomeFragmentInjectorMain(appComponent, mainActivitySubcomponent, homeFragment);
      }

      private HomeFragmentInjectorMainFactory(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent) {
        this.appComponent = appComponent;

        this.mainActivitySubcomponent = mainActivitySubcomponent;

      }
    }

    /**
     * Example: a MainActivity hosting HomeFragment and CardsFragment, each injected once, makes
     * three appController() calls, one for the activity and one per fragment, all reading the same
     * memoized providers.
     */
    private static final class HomeFragmentInjectorMain implements HomeSubcomponent {
      private final HomeFragmentInjectorMain injector = this;

      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      private HomeFragmentInjectorMain(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent, HomeFragment homeFragment) {
        this.appComponent = appComponent;
        this.mainActivitySubcomponent = mainActivitySubcomponent;


      }

      private HomeFragment injectHomeFragment(HomeFragment instance) {
        HomeFragmentMembersInjector.injectAppController(instance, appComponent.appController());
        return instance;
      }

      /**
       * The dispatching injector calls create() with the fragment and then inject() on the result
       * with that same fragment.
       */
      @Override
      public void inject(HomeFragment arg0) {
        injectHomeFragment(arg0);
      }
    }

    /**
     * Keyed to RouteDetailListActivityFragment in MainActivity's map; create rejects null and
     * returns a new injector per fragment.
     */
    private static final class RouteDetailListFragmentInjectorMainFactory implements RouteDetailListSubcomponent.Factory {
      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      @Override
      public RouteDetailListSubcomponent create(
          RouteDetailListActivityFragment routeDetailListActivityFragment) {
        Preconditions.checkNotNull(routeDetailListActivityFragment);
        return new RouteDetailListFragmentInjectorMain(appComponent, mainActivitySubcomponent, routeDetailListActivityFragment);
      }

      private RouteDetailListFragmentInjectorMainFactory(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent) {
        this.appComponent = appComponent;

        this.mainActivitySubcomponent = mainActivitySubcomponent;

      }
    }

    private static final class RouteDetailListFragmentInjectorMain implements RouteDetailListSubcomponent {
      private final RouteDetailListFragmentInjectorMain injector = this;

      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      private RouteDetailListFragmentInjectorMain(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent,
          RouteDetailListActivityFragment routeDetailListActivityFragment) {
        this.appComponent = appComponent;
        this.mainActivitySubcomponent = mainActivitySubcomponent;


      }

      @Override
      public void inject(RouteDetailListActivityFragment arg0) {
      }
    }

    /**
     * Null-checks the DepartureFragment and builds an injector bound to the component and the Main
     * activity subcomponent.
     */
    private static final class DepartureFragmentInjectorMainFactory implements DepartureSubcomponent.Factory {
      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      @Override
      public DepartureSubcomponent create(DepartureFragment departureFragment) {
        Preconditions.checkNotNull(departureFragment);
        return new DepartureFragmentInjectorMain(appComponent, mainActivitySubcomponent, departureFragment);
      }

      private DepartureFragmentInjectorMainFactory(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent) {
        this.appComponent = appComponent;

        this.mainActivitySubcomponent = mainActivitySubcomponent;

      }
    }

    /**
     * Sets a fresh AppController, mirroring DepartureFragmentInjector under AuthActivity.
     */
    private static final class DepartureFragmentInjectorMain implements DepartureSubcomponent {
      private final DepartureFragmentInjectorMain injector = this;

      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      private DepartureFragmentInjectorMain(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent, DepartureFragment departureFragment) {
        this.appComponent = appComponent;
        this.mainActivitySubcomponent = mainActivitySubcomponent;


      }

      private DepartureFragment injectDepartureFragment(DepartureFragment instance) {
        DepartureFragmentMembersInjector.injectAppController(instance, appComponent.appController());
        return instance;
      }

      @Override
      public void inject(DepartureFragment arg0) {
        injectDepartureFragment(arg0);
      }
    }

    /**
     * Returns a new DeveloperMenuFragmentInjectorMain on every create call, after rejecting a null
     * fragment.
     */
    private static final class DeveloperMenuFragmentInjectorMainFactory implements DeveloperMenuSubcomponent.Factory {
      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      @Override
      public DeveloperMenuSubcomponent create(DeveloperMenuFragment developerMenuFragment) {
        Preconditions.checkNotNull(developerMenuFragment);
        return new DeveloperMenuFragmentInjectorMain(appComponent, mainActivitySubcomponent, developerMenuFragment);
      }

      private DeveloperMenuFragmentInjectorMainFactory(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent) {
        this.appComponent = appComponent;

        this.mainActivitySubcomponent = mainActivitySubcomponent;

      }
    }

    /**
     * Sets only a fresh AppController; the debug manager inside it comes from apiDebugManager(),
     * called anew for this injection.
     */
    private static final class DeveloperMenuFragmentInjectorMain implements DeveloperMenuSubcomponent {
      private final DeveloperMenuFragmentInjectorMain injector = this;

      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      private DeveloperMenuFragmentInjectorMain(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent,
          DeveloperMenuFragment developerMenuFragment) {
        this.appComponent = appComponent;
        this.mainActivitySubcomponent = mainActivitySubcomponent;


      }

      private DeveloperMenuFragment injectDeveloperMenuFragment(DeveloperMenuFragment instance) {
        DeveloperMenuFragmentMembersInjector.injectAppController(instance, appComponent.appController());
        return instance;
      }

      @Override
      public void inject(DeveloperMenuFragment arg0) {
        injectDeveloperMenuFragment(arg0);
      }
    }

    /**
     * Reached through MainActivity's map; create checks the CardsFragment for null and wraps it
     * with the component and the Main subcomponent.
     */
    private static final class CardsFragmentInjectorMainFactory implements CardsSubcomponent.Factory {
      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      @Override
      public CardsSubcomponent create(CardsFragment cardsFragment) {
        Preconditions.checkNotNull(cardsFragment);
        return new CardsFragmentInjectorMain(appComponent, mainActivitySubcomponent, cardsFragment);
      }

      private CardsFragmentInjectorMainFactory(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent) {
        this.appComponent = appComponent;

        this.mainActivitySubcomponent = mainActivitySubcomponent;

      }
    }

    /**
     * Sets a fresh AppController, matching CardsFragmentInjector under AuthActivity.
     */
    private static final class CardsFragmentInjectorMain implements CardsSubcomponent {
      private final CardsFragmentInjectorMain injector = this;

      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      private CardsFragmentInjectorMain(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent, CardsFragment cardsFragment) {
        this.appComponent = appComponent;
        this.mainActivitySubcomponent = mainActivitySubcomponent;


      }

      private CardsFragment injectCardsFragment(CardsFragment instance) {
        CardsFragmentMembersInjector.injectAppController(instance, appComponent.appController());
        return instance;
      }

      @Override
      public void inject(CardsFragment arg0) {
        injectCardsFragment(arg0);
      }
    }

    /**
     * Null-checks the ProfileFragment and returns an injector bound to the component and the Main
     * activity subcomponent.
     */
    private static final class ProfileFragmentInjectorMainFactory implements ProfileSubcomponent.Factory {
      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      @Override
      public ProfileSubcomponent create(ProfileFragment profileFragment) {
        Preconditions.checkNotNull(profileFragment);
        return new ProfileFragmentInjectorMain(appComponent, mainActivitySubcomponent, profileFragment);
      }

      private ProfileFragmentInjectorMainFactory(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent) {
        this.appComponent = appComponent;

        this.mainActivitySubcomponent = mainActivitySubcomponent;

      }
    }

    /**
     * Sets a fresh AppController and the shared settings repository; the repository is the same
     * instance MainActivity's other settings-related fragment and FcmService receive.
     */
    private static final class ProfileFragmentInjectorMain implements ProfileSubcomponent {
      private final ProfileFragmentInjectorMain injector = this;

      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      private ProfileFragmentInjectorMain(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent, ProfileFragment profileFragment) {
        this.appComponent = appComponent;
        this.mainActivitySubcomponent = mainActivitySubcomponent;


      }

      /**
       * As in the auth-hosted variant, appController() may perform the first get() of the settings
       * repository, and the next line receives that same cached object.
       */
      private ProfileFragment injectProfileFragment(ProfileFragment instance) {
        ProfileFragmentMembersInjector.injectAppController(instance, appComponent.appController());
        ProfileFragmentMembersInjector.injectSettingsRepository(instance, appComponent.settingsRepositoryProvider.get());
        return instance;
      }

      @Override
      public void inject(ProfileFragment arg0) {
        injectProfileFragment(arg0);
      }
    }

    /**
     * The FeatureComponent key in MainActivity's map leads here; create rejects null and builds a
     * new injector per instance.
     */
    private static final class FeatureComponentInjectorMainFactory implements FeatureSubcomponent.Factory {
      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      @Override
      public FeatureSubcomponent create(FeatureComponent featureComponent) {
        Preconditions.checkNotNull(featureComponent);
        return new FeatureComponentInjectorMain(appComponent, mainActivitySubcomponent, featureComponent);
      }

      private FeatureComponentInjectorMainFactory(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent) {
        this.appComponent = appComponent;

        this.mainActivitySubcomponent = mainActivitySubcomponent;

      }
    }

    /**
     * Sets one fresh AppController through FeatureComponentMembersInjector, as
     * FeatureComponentInjector does under AuthActivity.
     */
    private static final class FeatureComponentInjectorMain implements FeatureSubcomponent {
      private final FeatureComponentInjectorMain injector = this;

      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      private FeatureComponentInjectorMain(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent, FeatureComponent featureComponent) {
        this.appComponent = appComponent;
        this.mainActivitySubcomponent = mainActivitySubcomponent;


      }

      private FeatureComponent injectFeatureComponent(FeatureComponent instance) {
        FeatureComponentMembersInjector.injectAppController(instance, appComponent.appController());
        return instance;
      }

      @Override
      public void inject(FeatureComponent arg0) {
        injectFeatureComponent(arg0);
      }
    }

    /**
     * Returns a new MapFragmentInjectorMain on each create call, after rejecting a null fragment.
     */
    private static final class MapFragmentInjectorMainFactory implements MapSubcomponent.Factory {
      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      @Override
      public MapSubcomponent create(MapFragment mapFragment) {
        Preconditions.checkNotNull(mapFragment);
        return new MapFragmentInjectorMain(appComponent, mainActivitySubcomponent, mapFragment);
      }

      private MapFragmentInjectorMainFactory(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent) {
        this.appComponent = appComponent;

        this.mainActivitySubcomponent = mainActivitySubcomponent;

      }
    }

    /**
     * Sets a fresh AppController, the only member MapFragment receives under either host activity.
     */
    private static final class MapFragmentInjectorMain implements MapSubcomponent {
      private final MapFragmentInjectorMain injector = this;

      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      private MapFragmentInjectorMain(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent, MapFragment mapFragment) {
        this.appComponent = appComponent;
        this.mainActivitySubcomponent = mainActivitySubcomponent;


      }

      private MapFragment injectMapFragment(MapFragment instance) {
        MapFragmentMembersInjector.injectAppController(instance, appComponent.appController());
        return instance;
      }

      @Override
      public void inject(MapFragment arg0) {
        injectMapFragment(arg0);
      }
    }

    /**
     * Null-checks the NewsFragment and binds it to the component and the Main activity
     * subcomponent.
     */
    private static final class NewsFragmentInjectorMainFactory implements NewsSubcomponent.Factory {
      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      @Override
      public NewsSubcomponent create(NewsFragment newsFragment) {
        Preconditions.checkNotNull(newsFragment);
        return new NewsFragmentInjectorMain(appComponent, mainActivitySubcomponent, newsFragment);
      }

      private NewsFragmentInjectorMainFactory(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent) {
        this.appComponent = appComponent;

        this.mainActivitySubcomponent = mainActivitySubcomponent;

      }
    }

    /**
     * Sets a fresh AppController; the news service inside the memoized ApiRepository is built on
     * the authenticated client.
     */
    private static final class NewsFragmentInjectorMain implements NewsSubcomponent {
      private final NewsFragmentInjectorMain injector = this;

      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      private NewsFragmentInjectorMain(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent, NewsFragment newsFragment) {
        this.appComponent = appComponent;
        this.mainActivitySubcomponent = mainActivitySubcomponent;


      }

      private NewsFragment injectNewsFragment(NewsFragment instance) {
        NewsFragmentMembersInjector.injectAppController(instance, appComponent.appController());
        return instance;
      }

      @Override
      public void inject(NewsFragment arg0) {
        injectNewsFragment(arg0);
      }
    }

    /**
     * Reached through MainActivity's map; each create call checks the fragment and yields a new
     * injector.
     */
    private static final class MyViennaFragmentInjectorMainFactory implements MyViennaSubcomponent.Factory {
      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      @Override
      public MyViennaSubcomponent create(MyViennaFragment myViennaFragment) {
        Preconditions.checkNotNull(myViennaFragment);
        return new MyViennaFragmentInjectorMain(appComponent, mainActivitySubcomponent, myViennaFragment);
      }

      private MyViennaFragmentInjectorMainFactory(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent) {
        this.appComponent = appComponent;

        this.mainActivitySubcomponent = mainActivitySubcomponent;

      }
    }

    /**
     * Sets a fresh AppController, exactly as MyViennaFragmentInjector does.
     */
    private static final class MyViennaFragmentInjectorMain implements MyViennaSubcomponent {
      private final MyViennaFragmentInjectorMain injector = this;

      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      private MyViennaFragmentInjectorMain(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent, MyViennaFragment myViennaFragment) {
        this.appComponent = appComponent;
        this.mainActivitySubcomponent = mainActivitySubcomponent;


      }

      private MyViennaFragment injectMyViennaFragment(MyViennaFragment instance) {
        MyViennaFragmentMembersInjector.injectAppController(instance, appComponent.appController());
        return instance;
      }

      @Override
      public void inject(MyViennaFragment arg0) {
        injectMyViennaFragment(arg0);
      }
    }

    /**
     * Null-checks the NotificationSettingsFragment and builds an injector over the component and
     * the Main activity subcomponent.
     */
    private static final class NotificationSettingsFragmentInjectorMainFactory implements NotificationSettingsSubcomponent.Factory {
      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      @Override
      public NotificationSettingsSubcomponent create(
          NotificationSettingsFragment notificationSettingsFragment) {
        Preconditions.checkNotNull(notificationSettingsFragment);
        return new NotificationSettingsFragmentInjectorMain(appComponent, mainActivitySubcomponent, notificationSettingsFragment);
      }

      private NotificationSettingsFragmentInjectorMainFactory(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent) {
        this.appComponent = appComponent;

        this.mainActivitySubcomponent = mainActivitySubcomponent;

      }
    }

    /**
     * Sets a fresh AppController and the settings repository singleton, the same two members as
     * its auth-hosted counterpart.
     */
    private static final class NotificationSettingsFragmentInjectorMain implements NotificationSettingsSubcomponent {
      private final NotificationSettingsFragmentInjectorMain injector = this;

      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      private NotificationSettingsFragmentInjectorMain(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent,
          NotificationSettingsFragment notificationSettingsFragment) {
        this.appComponent = appComponent;
        this.mainActivitySubcomponent = mainActivitySubcomponent;


      }

      /**
       * Both members reach the settings repository: appController() passes it into the
       * AppController and the second line sets it directly, and both are the one memoized
       * instance.
       */
      private NotificationSettingsFragment injectNotificationSettingsFragment(
          NotificationSettingsFragment instance) {
        NotificationSettingsFragmentMembersInjector.injectAppController(instance, appComponent.appController());
        NotificationSettingsFragmentMembersInjector.injectSettingsRepository(instance, appComponent.settingsRepositoryProvider.get());
        return instance;
      }

      @Override
      public void inject(NotificationSettingsFragment arg0) {
        injectNotificationSettingsFragment(arg0);
      }
    }

    /**
     * Returns a new CardDetailsFragmentInjectorMain on every create call, after rejecting a null
     * fragment.
     */
    private static final class CardDetailsFragmentInjectorMainFactory implements CardDetailsSubcomponent.Factory {
      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      @Override
      public CardDetailsSubcomponent create(CardDetailsFragment cardDetailsFragment) {
        Preconditions.checkNotNull(cardDetailsFragment);
        return new CardDetailsFragmentInjectorMain(appComponent, mainActivitySubcomponent, cardDetailsFragment);
      }

      private CardDetailsFragmentInjectorMainFactory(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent) {
        this.appComponent = appComponent;

        this.mainActivitySubcomponent = mainActivitySubcomponent;

      }
    }

    /**
     * Sets one fresh AppController; apart from holding the Main subcomponent it injects the same
     * as CardDetailsFragmentInjector.
     */
    private static final class CardDetailsFragmentInjectorMain implements CardDetailsSubcomponent {
      private final CardDetailsFragmentInjectorMain injector = this;

      private final AppComponent appComponent;

      private final MainActivitySubcomponentImpl mainActivitySubcomponent;

      private CardDetailsFragmentInjectorMain(AppComponent appComponent,
          MainActivitySubcomponentImpl mainActivitySubcomponent,
          CardDetailsFragment cardDetailsFragment) {
        this.appComponent = appComponent;
        this.mainActivitySubcomponent = mainActivitySubcomponent;


      }

      private CardDetailsFragment injectCardDetailsFragment(CardDetailsFragment instance) {
        CardDetailsFragmentMembersInjector.injectAppController(instance, appComponent.appController());
        return instance;
      }

      @Override
      public void inject(CardDetailsFragment arg0) {
        injectCardDetailsFragment(arg0);
      }
    }
  }
}
