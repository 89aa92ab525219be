/*
 * A plain class with two provider methods: a Retrofit becomes an ApiDebugService, and that service
 * becomes an ApiDebugManager.
 */
package app.di2

import app.network.api.ApiDebugService
import app.repository.ApiDebugManager
import retrofit2.Retrofit

/**
 * Debug Module
 * Provides API Debug service and repository
 */
class DebugModule {

    /**
     * Builds a new ApiDebugManager on every call.
     */
    fun provideApiDebugRepository(
        apiDebugService: ApiDebugService
    ): ApiDebugManager =ApiDebugManager(apiDebugService)

    /**
     * Base URL and converters come from the supplied Retrofit; the API debug service must be built
     * before the repository that wraps it.
     */
    fun provideApiDebugService(retrofit: Retrofit): ApiDebugService =  retrofit.create(ApiDebugService::class.java)
}
