package app.di2

import app.repository.AuthRepository
import app.wien.core.AuthPreferences
import at.wien.live.data.api.model.ActionsMediaAdvanced
import at.wien.live.data.api.model.ActionsMediaAdvancedCard
import at.wien.live.data.api.model.ActionsMediaAdvancedImage
import at.wien.live.data.api.model.ActionsMediaAdvancedList
import at.wien.live.data.api.model.WienMedia
import at.wien.live.data.api.model.WienMediaClubCard
import at.wien.live.data.api.model.WienMediaDeparture
import at.wien.live.data.api.model.WienMediaDisturbance
import at.wien.live.data.api.model.WienMediaImage
import at.wien.live.data.api.model.WienMediaMap
import at.wien.live.data.api.model.WienMediaMarkdown
import at.wien.live.data.api.model.WienMediaSymbol
import at.wien.live.data.api.model.enums.EntityValueEnum
import at.wien.live.data.api.model.enums.WaveWienIntentEnum
import at.wien.live.data.api.model.enums.WaveWienRoleEnum
import at.wien.live.data.api.model.openplace.GeometryCollectionJsonAdapter
import at.wien.live.utils.AndroidLocationAdapter
import auth.AuthorizationInterceptor
import auth.RepositoryAuthenticator
import com.squareup.moshi.Moshi
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * Every Retrofit provider returns plain Retrofit, so the type alone does not tell which base URL a
 * service uses; the provider that supplies it decides. Retrofit rejects a base URL whose path does
 * not end in a slash, so each URL passed in must end with one.
 */
class NetworkModule(
    private val predictorBaseHttpUrl: String,
    private val wienCmsBaseHttpUrl: String,
    private val debugbaseHttpUrl: String,
    private val intentPredictionBaseHttpUrl: String,
    private val zalmeLioBaseHttpUrl: String,
    private val openPlacesBaseHttpUrl: String,
    private val tomTomPlacesBaseHttpUrl: String,
    private val wienMapBaseHttpUrl: String,
    private val authUrl: String,
    private val userUrl: String,
    private val dataBrokerNewsUrl: String,
    private val libraryAuthBaseUrl: String
) {

    /**
     * Each provider here builds a new instance per call; this module does no caching.
     */
    fun provideAuthorizationInterceptor(appSession: AuthPreferences): AuthorizationInterceptor {
        return AuthorizationInterceptor(appSession)
    }

    fun provideAuthenticator(authRepository: AuthRepository): RepositoryAuthenticator {
        return RepositoryAuthenticator(authRepository)
    }

    fun provideNewsRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(Ic.a_2.a(moshi))
            .baseUrl(dataBrokerNewsUrl)
            .f(okHttpClient)
            .build()
    }

    fun provideDebugRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(Ic.a_2.a(moshi))
            .baseUrl(debugbaseHttpUrl)
            .f(okHttpClient)
            .build()
    }

    /**
     * Carries only the logging interceptor. Requests sent through this client get nothing from
     * AuthorizationInterceptor or RepositoryAuthenticator.
     */
    fun provideBasicHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient = OkHttpClient.Builder()
        .e(60, TimeUnit.SECONDS)
        .g(60, TimeUnit.SECONDS)
        .O(60, TimeUnit.SECONDS)
        .R(60, TimeUnit.SECONDS)
        .a(loggingInterceptor)
        .build()

    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        interceptor.c(HttpLoggingInterceptor.Level.NONE)
        // Authorization and Cookie values are masked in any logged output, so tokens and session
        // cookies stay out of logs whatever level is in effect.
        interceptor.redactHeader("Authorization")
        interceptor.redactHeader("Cookie")
        return interceptor
    }

    fun provideIntentPredictionRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        // newBuilder derives a separate client that shares the connection pool and dispatcher of
        // okHttpClient. The override applies only to this Retrofit and leaves the shared client
        // unchanged.
        return Retrofit.Builder()
            .addConverterFactory(Ic.a_2.a(moshi))
            .baseUrl(intentPredictionBaseHttpUrl)
            .f(okHttpClient.newBuilder()
                .e(60, TimeUnit.SECONDS)
                .build()
            )
            .build()
    }

    /**
     * Uses an XML converter and takes no moshi, so this service's payloads are read as XML.
     */
    fun provideLibraryAuthRetrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(TikXmlConverterFactory.create())
            .baseUrl(libraryAuthBaseUrl)
            .f(okHttpClient)
            .build()
    }

    fun provideUserRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(Ic.a_2.a(moshi))
            .baseUrl(userUrl)
            .f(okHttpClient)
            .build()
    }

    fun provideMoshi(): Moshi {
        return Moshi.Builder()
            .a(
                K8.c_2.c(WienMedia::class.java, "type")
                    .f(WienMediaImage::class.java, "image")
                    .f(WienMediaMap::class.java, "map")
                    .f(WienMediaSymbol::class.java, "symbol")
                    .f(WienMediaMarkdown::class.java, "markdown")
                    .f(WienMediaDeparture::class.java, "departureTable")
                    .f(WienMediaDisturbance::class.java, "disturbances")
                    .f(WienMediaClubCard::class.java, "clubCard")
                    .d(WienMedia("unknown"))
            )
            .a(
                K8.c_2.c(ActionsMediaAdvanced::class.java, "type")
                    .f(ActionsMediaAdvancedImage::class.java, "image")
                    .f(ActionsMediaAdvancedList::class.java, "list")
                    .f(ActionsMediaAdvancedCard::class.java, "genericCard")
                    .d(ActionsMediaAdvanced("unknown"))
            )
            .a(M8.b_2())
            .c(WaveWienIntentEnum::class.java, K8.a_2.a(WaveWienIntentEnum::class.java)
                .d(WaveWienIntentEnum.UNKNOWN))
            .c(WaveWienRoleEnum::class.java, K8.a_2.a(WaveWienRoleEnum::class.java)
                .d(WaveWienRoleEnum.UNKNOWN))
            .c(EntityValueEnum::class.java, K8.a_2.a(EntityValueEnum::class.java)
                .d(EntityValueEnum.UNKNOWN))
            .c(Date::class.java, K8.d_2())
            .b(AndroidLocationAdapter())
            .b(GeometryCollectionJsonAdapter())
            .build()
    }

    fun provideOpenPlacesRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(Ic.a_2.a(moshi))
            .baseUrl(openPlacesBaseHttpUrl)
            .f(okHttpClient)
            .build()
    }

    fun providePredictorRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(Ic.a_2.a(moshi))
            .baseUrl(predictorBaseHttpUrl)
            .f(okHttpClient)
            .build()
    }

    /**
     * Same steps as provideBasicHttpClient, plus authorizationInterceptor and authenticator.
     */
    fun provideAuthenticatedHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        authorizationInterceptor: AuthorizationInterceptor,
        authenticator: RepositoryAuthenticator
    ): OkHttpClient = OkHttpClient.Builder()
        .e(60, TimeUnit.SECONDS)
        .g(60, TimeUnit.SECONDS)
        .O(60, TimeUnit.SECONDS)
        .R(60, TimeUnit.SECONDS)
        .a(authorizationInterceptor)
        .a(loggingInterceptor)
        .b(authenticator)
        .build()

    fun provideAuthRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(Ic.a_2.a(moshi))
            .baseUrl(authUrl)
            .f(okHttpClient)
            .build()
    }

    fun provideTomTomPlacesRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(Ic.a_2.a(moshi))
            .baseUrl(tomTomPlacesBaseHttpUrl)
            .f(okHttpClient)
            .build()
    }

    fun provideWienMapRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(Ic.a_2.a(moshi))
            .baseUrl(wienMapBaseHttpUrl)
            .f(okHttpClient)
            .build()
    }

    fun provideWienCmsRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        // Retrofit asks converter factories in the order they were added. The first one gets first
        // claim on each type, and the moshi-based factory only handles what the first declines.
        return Retrofit.Builder()
            .addConverterFactory(Jc.k_2.a())
            .addConverterFactory(Ic.a_2.a(moshi))
            .baseUrl(wienCmsBaseHttpUrl)
            .f(okHttpClient)
            .build()
    }

    fun provideZalmeLioRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(Ic.a_2.a(moshi))
            .baseUrl(zalmeLioBaseHttpUrl)
            .f(okHttpClient)
            .build()
    }
}
