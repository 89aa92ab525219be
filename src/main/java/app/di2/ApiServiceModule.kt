/*
 * Turns Retrofit interface declarations into callable service objects, with one factory method per
 * API interface, each calling create on the Retrofit it receives. The module holds no state. The
 * base URL, converters and HTTP client, and so whether calls carry credentials, all come from the
 * Retrofit the caller passes, such as those NetworkModule builds.
 */
package app.di2

import app.network.api.AddressService
import app.network.api.FeedService
import app.network.api.IntentPredictionService
import app.network.api.LibraryCardService
import app.network.api.NewsService
import app.network.api.OAuthService
import app.network.api.OpenPlacesService
import app.network.api.SearchService
import app.network.api.TomTomService
import app.network.api.TrafficMonitorService
import app.network.api.UserInfoService
import retrofit2.Retrofit

class ApiServiceModule {

    /**
     * Retrofit.create returns a new dynamic proxy on every call and throws
     * IllegalArgumentException if the class is not an interface. By default, each method's
     * annotations are checked only when that method is first invoked.
     */
    fun provideSearchService(retrofit: Retrofit): SearchService {
        return retrofit.create(SearchService::class.java)
    }

    fun provideOAuthService(retrofit: Retrofit): OAuthService {
        return retrofit.create(OAuthService::class.java)
    }

    fun provideNewsService(retrofit: Retrofit): NewsService {
        return retrofit.create(NewsService::class.java)
    }

    fun provideIntentPredictionService(retrofit: Retrofit): IntentPredictionService {
        return retrofit.create(IntentPredictionService::class.java)
    }

    fun provideLibraryCardService(retrofit: Retrofit): LibraryCardService {
        return retrofit.create(LibraryCardService::class.java)
    }

    fun provideOpenPlacesService(retrofit: Retrofit): OpenPlacesService {
        return retrofit.create(OpenPlacesService::class.java)
    }

    fun provideTomTomService(retrofit: Retrofit): TomTomService {
        return retrofit.create(TomTomService::class.java)
    }

    fun provideUserInfoService(retrofit: Retrofit): UserInfoService {
        return retrofit.create(UserInfoService::class.java)
    }

    fun provideFeedService(retrofit: Retrofit): FeedService {
        return retrofit.create(FeedService::class.java)
    }

    fun provideAddressService(retrofit: Retrofit): AddressService {
        return retrofit.create(AddressService::class.java)
    }

    fun provideTrafficMonitorService(retrofit: Retrofit): TrafficMonitorService {
        return retrofit.create(TrafficMonitorService::class.java)
    }
}
