package app.di2

import com.squareup.moshi.Moshi
import app.data.mapper.SearchHistoryMapper

class MoshiAdapterModule {

    /**
     * Each call wraps the given Moshi in a new SearchHistoryMapper; nothing here caches it.
     */
    fun provideSearchHistoryMapper(moshi: Moshi): SearchHistoryMapper {
        return SearchHistoryMapper(moshi)
    }
}
