package app.di2

import com.squareup.moshi.Moshi
import app.data.mapper.MoshiServiceType

class MoshiAdapterModule {

    /**
     * Each call wraps the given Moshi in a new MoshiServiceType; nothing here caches it.
     */
    fun provideJsonAdapter(moshi: Moshi): MoshiServiceType {
        return MoshiServiceType(moshi)
    }
}
