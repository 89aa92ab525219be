/*
 * Builds the HTTP stack from factory methods that share no state. These produce one Moshi with
 * polymorphic, enum-fallback, date and custom adapters, a plain OkHttpClient, an authenticated one
 * with an authorization interceptor and an authenticator, and one Retrofit per backend URL held by
 * the constructor. provideLoggingInterceptor feeds both clients, and
 * provideAuthorizationInterceptor and provideAuthenticator feed provideAuthenticatedHttpClient.
 * The Moshi feeds every Retrofit except the library-auth one, which parses XML. Each Retrofit
 * takes whichever client the caller passes, and every call builds new objects, so sharing and
 * pairing are up to the caller.
 */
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
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Each URL is stored as given and checked only when its Retrofit is built.
 * Retrofit.Builder.baseUrl throws IllegalArgumentException for an unparsable URL or one whose path
 * does not end in a slash, so a bad value fails at that provide call, not here.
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
     * The returned interceptor affects requests only once it is passed to
     * provideAuthenticatedHttpClient.
     */
    fun provideAuthorizationInterceptor(appSession: AuthPreferences): AuthorizationInterceptor {
        return AuthorizationInterceptor(appSession)
    }

    /**
     * Installed by provideAuthenticatedHttpClient; OkHttp retries with the request this returns,
     * or gives up when it returns null.
     */
    fun provideAuthenticator(authRepository: AuthRepository): RepositoryAuthenticator {
        return RepositoryAuthenticator(authRepository)
    }

    /**
     * Uses JSON via the shared Moshi; the client the caller passes decides whether news requests
     * carry credentials.
     */
    fun provideNewsRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(dataBrokerNewsUrl)
            .client(okHttpClient)
            .build()
    }

    fun provideDebugRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(debugbaseHttpUrl)
            .client(okHttpClient)
            .build()
    }

    /**
     * Has no authorization interceptor or authenticator, so a 401 reaches the caller unchanged.
     * callTimeout caps the whole call, including redirects and retries, at 60 seconds, while the
     * other three timeouts cap single phases.
     */
    fun provideBasicHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .callTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(loggingInterceptor)
        .build()

    /**
     * Level NONE logs nothing. The redactions matter only if the level is raised to HEADERS or
     * BODY, where Authorization and Cookie values are masked in the output.
     */
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        interceptor.redactHeader("Authorization")
        interceptor.redactHeader("Cookie")
        return interceptor
    }

    /**
     * newBuilder copies the caller's settings, interceptors and authenticator and shares its
     * connection pool and dispatcher. The 60-second connect timeout is set on the copy only,
     * leaving the passed client as it is.
     */
    fun provideIntentPredictionRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(intentPredictionBaseHttpUrl)
            .client(okHttpClient.newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .build()
            )
            .build()
    }

    /**
     * Uses TikXml instead of Moshi, so service methods on this Retrofit must map to XML-bound
     * types, and a JSON body would fail to convert.
     */
    fun provideLibraryAuthRetrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(TikXmlConverterFactory.create())
            .baseUrl(libraryAuthBaseUrl)
            .client(okHttpClient)
            .build()
    }

    fun provideUserRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(userUrl)
            .client(okHttpClient)
            .build()
    }

    /**
     * Moshi consults factories in the order added, so the polymorphic factories precede
     * KotlinJsonAdapterFactory and handle WienMedia and ActionsMediaAdvanced. Each reads "type" to
     * pick a subtype: {"type":"map"} decodes as WienMediaMap, while an unregistered label such as
     * "video" yields the default WienMedia("unknown") rather than an error. The enum adapters
     * likewise map unrecognised strings to UNKNOWN. Moshi caches adapters per instance, so reusing
     * one instance avoids repeated reflection.
     */
    fun provideMoshi(): Moshi {
        return Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(WienMedia::class.java, "type")
                    .withSubtype(WienMediaImage::class.java, "image")
                    .withSubtype(WienMediaMap::class.java, "map")
                    .withSubtype(WienMediaSymbol::class.java, "symbol")
                    .withSubtype(WienMediaMarkdown::class.java, "markdown")
                    .withSubtype(WienMediaDeparture::class.java, "departureTable")
                    .withSubtype(WienMediaDisturbance::class.java, "disturbances")
                    .withSubtype(WienMediaClubCard::class.java, "clubCard")
                    .withDefaultValue(WienMedia("unknown"))
            )
            .add(
                PolymorphicJsonAdapterFactory.of(ActionsMediaAdvanced::class.java, "type")
                    .withSubtype(ActionsMediaAdvancedImage::class.java, "image")
                    .withSubtype(ActionsMediaAdvancedList::class.java, "list")
                    .withSubtype(ActionsMediaAdvancedCard::class.java, "genericCard")
                    .withDefaultValue(ActionsMediaAdvanced("unknown"))
            )
            .add(KotlinJsonAdapterFactory())
            .add(WaveWienIntentEnum::class.java, EnumJsonAdapter.create(WaveWienIntentEnum::class.java)
                .withUnknownFallback(WaveWienIntentEnum.UNKNOWN))
            .add(WaveWienRoleEnum::class.java, EnumJsonAdapter.create(WaveWienRoleEnum::class.java)
                .withUnknownFallback(WaveWienRoleEnum.UNKNOWN))
            .add(EntityValueEnum::class.java, EnumJsonAdapter.create(EntityValueEnum::class.java)
                .withUnknownFallback(EntityValueEnum.UNKNOWN))
            .add(Date::class.java, Rfc3339DateJsonAdapter())
            .add(AndroidLocationAdapter())
            .add(GeometryCollectionJsonAdapter())
            .build()
    }

    fun provideOpenPlacesRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(openPlacesBaseHttpUrl)
            .client(okHttpClient)
            .build()
    }

    fun providePredictorRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(predictorBaseHttpUrl)
            .client(okHttpClient)
            .build()
    }

    /**
     * Application interceptors run in the order added. The authorization interceptor therefore
     * sees each request first, and the logger records it as that interceptor passed it on;
     * swapping them would log the request before it is changed. The authenticator is consulted
     * only on 401 responses.
     */
    fun provideAuthenticatedHttpClient(
        loggingInterceptor: HttpLoggingInterceptor,
        authorizationInterceptor: AuthorizationInterceptor,
        authenticator: RepositoryAuthenticator
    ): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .callTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(authorizationInterceptor)
        .addInterceptor(loggingInterceptor)
        .authenticator(authenticator)
        .build()

    fun provideAuthRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(authUrl)
            .client(okHttpClient)
            .build()
    }

    fun provideTomTomPlacesRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(tomTomPlacesBaseHttpUrl)
            .client(okHttpClient)
            .build()
    }

    fun provideWienMapRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(wienMapBaseHttpUrl)
            .client(okHttpClient)
            .build()
    }

    /**
     * Retrofit tries converter factories in order, and Moshi accepts any type, so Scalars must
     * come first. With this order a Call<String> gets the raw body text, whereas Moshi would read
     * it as a JSON string literal and fail on an object body.
     */
    fun provideWienCmsRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(wienCmsBaseHttpUrl)
            .client(okHttpClient)
            .build()
    }

    /**
     * Uses the same JSON setup as the other Moshi-based factories; only the base URL differs.
     */
    fun provideZalmeLioRetrofit(moshi: Moshi, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .baseUrl(zalmeLioBaseHttpUrl)
            .client(okHttpClient)
            .build()
    }
}
