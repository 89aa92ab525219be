/*
 * Extends Coil's ImageRequest.Listener with empty default bodies, so implementers override only
 * the callbacks they need. Next to the four inherited callbacks it declares hooks for the mapping,
 * keying, fetching, decoding, transforming and transition stages. NO_OP is one shared listener
 * that does nothing, and Factory.FACTORY returns that same instance for every request.
 */
package app.wien.image

import android.graphics.Bitmap
import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.Options
import coil.request.SuccessResult
import coil.size.Size
import coil.transition.Transition

/**
 * The four overrides give the inherited onCancel, onSuccess, onStart and onError empty bodies, so
 * an implementation compiles without defining any of them.
 */
interface ImageRequestListener : ImageRequest.Listener {

    override fun onCancel(request: ImageRequest) {}

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {}

    override fun onStart(request: ImageRequest) {}

    override fun onError(request: ImageRequest, result: ErrorResult) {}

    /**
     * This and the following hooks have no override modifier, so they are new members of this
     * interface, not part of Coil's listener contract; they run only where other code calls them
     * on an ImageRequestListener.
     */
    fun onMapEnd(request: ImageRequest, output: String) {}

    fun onFetchEnd(request: ImageRequest, fetcher: Fetcher, options: Options, result: FetchResult) {}

    fun onSizeResolved(request: ImageRequest, size: Size) {}

    fun onMapStart(request: ImageRequest, input: Any) {}

    fun onRequestReady(request: ImageRequest) {}

    fun onTransitionStart(request: ImageRequest, transition: Transition) {}

    fun onFetchStart(request: ImageRequest, fetcher: Fetcher, options: Options) {}

    fun onKeyStart(request: ImageRequest, input: Any) {}

    fun onDecodeStart(request: ImageRequest, decoder: Decoder, options: Options) {}

    fun onKeyEnd(request: ImageRequest, output: Any) {}

    fun onTransformStart(request: ImageRequest, input: Bitmap) {}

    fun onTransitionEnd(request: ImageRequest, transition: Transition) {}

    fun onTransformEnd(request: ImageRequest, output: Bitmap) {}

    fun onDecodeEnd(request: ImageRequest, decoder: Decoder, options: Options, result: DecodeResult) {}

    companion object {
        @JvmField
        val NO_OP = object : ImageRequestListener {
            override fun onCancel(request: ImageRequest) {
            }

            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            }

            override fun onStart(request: ImageRequest) {
            }

            override fun onError(request: ImageRequest, result: ErrorResult) {
            }

            override fun onMapEnd(request: ImageRequest, output: String) {
            }

            override fun onFetchEnd(request: ImageRequest, fetcher: Fetcher, options: Options, result: FetchResult) {
            }

            override fun onSizeResolved(request: ImageRequest, size: Size) {
            }

            override fun onMapStart(request: ImageRequest, input: Any) {
            }

            override fun onRequestReady(request: ImageRequest) {
            }

            override fun onTransitionStart(request: ImageRequest, transition: Transition) {
            }

            override fun onFetchStart(request: ImageRequest, fetcher: Fetcher, options: Options) {
            }

            override fun onKeyStart(request: ImageRequest, input: Any) {
            }

            override fun onDecodeStart(request: ImageRequest, decoder: Decoder, options: Options) {
            }

            override fun onKeyEnd(request: ImageRequest, output: Any) {
            }

            override fun onTransformStart(request: ImageRequest, input: Bitmap) {
            }

            override fun onTransitionEnd(request: ImageRequest, transition: Transition) {
            }

            override fun onTransformEnd(request: ImageRequest, output: Bitmap) {
            }

            override fun onDecodeEnd(request: ImageRequest, decoder: Decoder, options: Options, result: DecodeResult) {
            }
        }
    }

    /**
     * A fun interface, so a lambda taking the request can serve as a factory, as FACTORY does.
     */
    fun interface Factory {
        fun create(request: ImageRequest): ImageRequestListener

        companion object {
            @JvmField
            val FACTORY = Factory { NO_OP }
        }
    }
}
