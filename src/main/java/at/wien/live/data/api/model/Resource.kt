/*
 * Wraps a value or failure together with a load status; the private constructor forces creation
 * through the three companion factories.
 */
package at.wien.live.data.api.model

class Resource<T> private constructor(val status: Status, val data: T?, val exception: Throwable?) {

    enum class Status {
        SUCCESS, ERROR, LOADING,
    }

    override fun toString(): String {
        return "status $status $data $exception"
    }

    companion object {
        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        /**
         * Error results always drop data, so callers read only the exception.
         */
        fun <T> error(exception: Throwable?): Resource<T> {
            return Resource(Status.ERROR, null, exception)
        }

        /**
         * Unlike error, loading keeps whatever data is passed in.
         */
        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }
    }

}
