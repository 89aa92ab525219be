/*
 * Suspending callable that takes token channels and two version strings; its body returns Unit
 * directly.
 */
package app.home

import at.wien.live.data.api.model.WienTokenChannel

internal class SettingsRefreshCoroutine {
    suspend operator fun invoke(
        tokenChannels: List<WienTokenChannel>,
        dataVersion: String,
        appVersion: String,
    ) = Unit
}
