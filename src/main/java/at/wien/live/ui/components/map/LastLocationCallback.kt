package at.wien.live.ui.components.map

import Fc.b_2
import android.location.Location
import u8.d_2
import u8.i_2

internal class LastLocationCallback(
    private val emitter: b_2<in Location>,
    private val provider: CurrentLocationProvider,
) : d_2<i_2?> {
    override fun onSuccess(result: i_2?) {
        result?.f()?.let {
            // The emitted value is the freshly cached one; a null result or location skips caching
            // and emitting.
            provider.setCachedLocation(it)
            emitter.d(provider.getCachedLocation())
        }
        // Called after every success, including empty ones; onFailure calls only b instead.
        emitter.c()
    }

    override fun onFailure(exception: Exception) {
        emitter.b(exception)
    }
}
