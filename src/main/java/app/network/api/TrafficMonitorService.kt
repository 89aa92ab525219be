/*
 * A list of rbl values becomes one repeated rbl parameter per element, and a null
 * activateTrafficInfo is left out.
 */
package app.network.api

import retrofit2.http.GET
import retrofit2.http.Query

import at.wien.live.data.api.model.OgdRealtimeResponse

interface TrafficMonitorService {

    @GET("monitor")
    suspend fun fetchRealtimeDepartures(
        @Query("rbl") rbl: List<Int>,
        @Query("activateTrafficInfo") activateTrafficInfo: String?,
        @Query("sender") sender: String,
    ): OgdRealtimeResponse
}
