package at.wien.live.ui.components.map

import app.ui.showAlert
import app.wien.core.StringResources
import at.wien.live.data.api.model.Resource
import at.wien.live.data.api.model.openplace.MapboxResult

private class ResourceStatusObserver(
    private val fragment: MapFragment,
) : (Resource<List<MapboxResult>>) -> Unit {
    override fun invoke(resource: Resource<List<MapboxResult>>) {
        handleResource(resource)
    }

    private fun handleResource(resource: Resource<List<MapboxResult>>) {
        // Only SUCCESS and ERROR act; any other status is ignored. On success the data, which may
        // be null, is passed to searchResults.
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                fragment.peekMapViewModel().searchResults.o(resource.data)
            }

            Resource.Status.ERROR -> {
                fragment.showAlert(StringResources.errorTitle, StringResources.errorMessage)
            }

            else -> {}
        }
    }
}
