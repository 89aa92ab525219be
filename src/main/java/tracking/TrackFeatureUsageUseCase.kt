package tracking

import app.ui.DispatcherProvider

/**
 * Use case handed to the view models through AppController, for counting feature usage.
 */
class TrackFeatureUsageUseCase(private val dispatcherProvider: DispatcherProvider)
