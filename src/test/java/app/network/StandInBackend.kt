package app.network

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.di2.ApiServiceModule
import app.repository.ApiRepositoryImpl
import app.repository.AuthRepository
import app.repository.UserRepository
import app.ui.DefaultDispatchers
import app.wien.core.AuthPreferences
import app.wien.core.R
import standin.BackendStandIn

/**
 * The app's network set-up (NetworkModule from the app's settings, the services, the repositories)
 * pointed at the backend stand-in on loopback.
 */
class StandInBackend : AutoCloseable {
    val server: BackendStandIn = BackendStandIn.start()
    val app: Application = RuntimeEnvironment.getApplication()

    init {
        // Installed before AuthPreferences and the clients below are created.
        host.AndroidKeyStore.install()
        System.setProperty(BackendSettings.ORIGIN_PROPERTY, server.origin())
    }

    val module = BackendSettings.networkModule(app, app.getString(R.string.api_url))
    private val moshi = module.provideMoshi()
    private val logging = module.provideLoggingInterceptor()
    /**
     * The plain client carries only logging. authClient adds the authorisation interceptor and the
     * refresh authenticator.
     */
    private val plainClient = module.provideBasicHttpClient(logging)
    private val services = ApiServiceModule()
    private val dispatchers = DefaultDispatchers()
    val authPreferences = AuthPreferences(app)
    val authRepository = AuthRepository(services.provideOAuthService(module.provideAuthRetrofit(moshi, plainClient)), authPreferences, dispatchers)
    /**
     * The authenticator uses authRepository, whose OAuth service runs on the plain client, so a
     * token refresh never passes through this authenticated client.
     */
    private val authClient = module.provideAuthenticatedHttpClient(
        logging, module.provideAuthorizationInterceptor(authPreferences), module.provideAuthenticator(authRepository)
    )
    val feedService = services.provideFeedService(module.provideWienCmsRetrofit(moshi, authClient))
    val userRepository = UserRepository(services.provideUserInfoService(module.provideUserRetrofit(moshi, authClient)), authPreferences, dispatchers)
    val apiRepository = ApiRepositoryImpl(
        services.provideSearchService(module.providePredictorRetrofit(moshi, plainClient)),
        feedService,
        services.provideIntentPredictionService(module.provideIntentPredictionRetrofit(moshi, plainClient)),
        services.provideTrafficMonitorService(module.provideZalmeLioRetrofit(moshi, plainClient)),
        services.provideTomTomService(module.provideTomTomPlacesRetrofit(moshi, plainClient)),
        services.provideAddressService(module.provideWienMapRetrofit(moshi, plainClient)),
        services.provideOpenPlacesService(module.provideOpenPlacesRetrofit(moshi, plainClient)),
        services.provideNewsService(module.provideNewsRetrofit(moshi, authClient)),
        services.provideLibraryCardService(module.provideLibraryAuthRetrofit(plainClient)),
        dispatchers
    )

    /**
     * The server stops first, then the property is cleared, so a later StandInBackend or InApp
     * sets its own origin.
     */
    override fun close() {
        server.close()
        System.clearProperty(BackendSettings.ORIGIN_PROPERTY)
    }
}
