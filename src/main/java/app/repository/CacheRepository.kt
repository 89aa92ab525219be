/*
 * Loads POI categories, push channel categories and suggestions with a cache-then-refresh scheme.
 * Each load returns, synchronously, the copy in the app cache directory, or the bundled asset of
 * the same name when no cached file exists. At the same time it launches a coroutine on a shared
 * scope that fetches fresh data and replaces the cache file by renaming a temp file into place.
 * Fresh data is usually seen on a later load. For push and suggestions the callback also receives
 * it with isLocal false. Parsing uses Moshi list adapters.
 */
package app.repository

import android.app.Application
import app.network.BackendSettings
import app.network.api.FeedService
import app.wien.core.R
import at.wien.live.data.api.model.ChannelCategory
import at.wien.live.data.api.model.prediction.SuggestionIntentPrediction
import at.wien.live.data.model.PoiCategory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request

class CacheRepository(
    val app: Application,
    val moshi: Moshi,
    val ok: OkHttpClient,
    private val wienApiService: FeedService
) {
    /**
     * SupervisorJob keeps one failed refresh from cancelling the scope or the other refreshes
     * running in it.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Default)

    /**
     * Makes a blocking OkHttp GET and writes the body only for a successful status, so an error
     * status leaves the existing cache as it was. Network exceptions propagate to the catch in
     * loadFromCacheOrAssets.
     */
    private suspend fun fetchCategories(file: File) {
        withContext(Dispatchers.Default) {
            val url = BackendSettings.url(app, R.string.api_service_categories_url)
            Logger.debug("fetchCategories using openPlacesCategoriesUrl $url")
            val request = Request.Builder().get().url(url).build()
            ok.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    response.body?.string()?.let { text -> file.writeAtomically(text) }
                }
            }
        }
    }

    /**
     * Has no callback, so a refreshed categories.json is only read by a later call.
     */
    fun loadCategories(): List<PoiCategory> {
        return loadFromCacheOrAssets<PoiCategory>("categories.json", PoiCategory::class.java) { file ->
            fetchCategories(file)
        }
    }

    /**
     * read push categories
     */
    fun loadPush(callback: DataCallback<ChannelCategory>) {
        // This block runs on the background scope and may finish before or after the local
        // callback below.
        val list = loadFromCacheOrAssets<ChannelCategory>("push.json", ChannelCategory::class.java) { file ->
            Logger.debug("loadPush from web")
            val channels = wienApiService.fetchChannels()
            // the channel with id 5 carries the push categories
            val pushCategories = channels.firstOrNull { it.id == 5 }?.categories
            moshi.adapter<List<ChannelCategory>>(Types.newParameterizedType(List::class.java, ChannelCategory::class.java)).toJson(pushCategories)
                .let { text -> file.writeAtomically(text) }
            // If no channel matches, the callback receives an empty list.
            callback.onDataLoaded(pushCategories ?: emptyList(), false)
            Logger.debug("Written loadPush to file")
        }
        // Cached or asset data is reported with isLocal true, and it may arrive after the remote
        // callback.
        val isLocal = true
        callback.onDataLoaded(list, isLocal)
    }

    /**
     * Works like loadPush, but stores the fetched suggestions list directly.
     */
    fun loadSuggestions(callback: DataCallback<SuggestionIntentPrediction>) {
        val list = loadFromCacheOrAssets<SuggestionIntentPrediction>("suggestions.json", SuggestionIntentPrediction::class.java) { file ->
            Logger.debug("loadSuggestions: fetching from the webservice API")
            val suggestions = wienApiService.fetchSuggestions()
            moshi.adapter<List<SuggestionIntentPrediction>>(Types.newParameterizedType(List::class.java, SuggestionIntentPrediction::class.java)).toJson(suggestions)
                .let { text -> file.writeAtomically(text) }
            callback.onDataLoaded(suggestions, false)
            Logger.debug("loadSuggestions: saved ${suggestions.size} suggestions to file")
        }
        val isLocal = true
        callback.onDataLoaded(list, isLocal)
    }

    /**
     * @param fetchBlock refreshes the given cache file in the background
     */
    private fun <T> loadFromCacheOrAssets(
        fileName: String,
        modelClass: Class<T>,
        fetchBlock: suspend (file: File) -> Unit
    ): List<T> {
        Logger.debug("CacheRepository load file $fileName")
        // The directory must exist before a file is created in it and before writeAtomically
        // places its temp file there.
        var cacheDir = app.cacheDir
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        val file = File(cacheDir, fileName)
        // The refresh is started before the read and is not awaited. A failure is only logged, and
        // the caller still gets the cached or asset list.
        scope.launch {
            try {
                fetchBlock(file)
            } catch (t: Throwable) {
                Logger.error("Could not load file $fileName: $t")
            }
        }

        if (file.exists()) {
            Logger.debug("Read file $fileName from file (cache)")
            return loadFromCache(file, modelClass)
        } else {
            Logger.debug("Read file $fileName from assets")
            return loadFromAssets(fileName, modelClass)
        }
    }

    /**
     * read data from assets
     */
    private fun <T> loadFromAssets(
        fileName: String,
        modelClass: Class<T>
    ): List<T> {
        // AssetManager.open throws when no asset has that name, and that exception reaches the
        // caller. The null branch below is reached only when assets itself is null.
        val assetInputStream = app.assets?.open(fileName)
        assetInputStream?.let {
            val json = assetInputStream.bufferedReader().use { it.readText() }
            return parseToList<T>(json, modelClass)
        }
        return parseToList<T>(null, modelClass)
    }

    private fun <T> loadFromCache(
        file: File,
        modelClass: Class<T>
    ): List<T> {
        val json = file.bufferedReader().use { it.readText() }
        return parseToList<T>(json, modelClass)
    }

    /**
     * Written to a file beside it and renamed into place, so a reader sees either the old or the
     * new content, never a partly written file.
     */
    private fun File.writeAtomically(text: String) {
        // The temp file sits in the same directory as the target, so the rename stays within one
        // directory.
        val temp = File.createTempFile(name, ".tmp", parentFile)
        temp.writeText(text)
        temp.renameTo(this)
    }

    /**
     * A null or blank input returns an empty list and records an exception in Crashlytics. A JSON
     * null literal also yields an empty list. Malformed JSON makes Moshi throw.
     */
    private fun <T> parseToList(json: String?, modelClass: Class<T>): List<T> {
        if (json.isNullOrBlank()) {
            val message = "could not read categories.json from assets - got no JSON"
            Logger.warn("parseToList() got no JSON")
            FirebaseCrashlytics.getInstance().recordException(IllegalStateException(message))
            return emptyList<T>()
        }
        val listType = Types.newParameterizedType(List::class.java, modelClass)
        val adapter = moshi.adapter<List<T>>(listType)
        return adapter.fromJson(json) ?: emptyList()
    }
}
