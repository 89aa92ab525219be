/*
 * Receives a loaded list, flagged by whether it came from local storage.
 */
package app.repository

interface DataCallback<T> {
    fun onDataLoaded(data: List<T>, isLocal: Boolean)
}
