/*
 * Runs a suspending request and wraps its value in a success Resource, or logs any thrown
 * Exception and returns an error Resource.
 */
package app.ui

import at.wien.live.data.api.model.Resource
import logging.Logger

suspend inline fun <T> handleRequest(crossinline requestFunc: suspend () -> T): Resource<T> {
    return try {
        Resource.success(requestFunc())
    } catch (e: Exception) {
        Logger.instance.error(e, "handleRequest caught error")
        Resource.error(e)
    }
}
