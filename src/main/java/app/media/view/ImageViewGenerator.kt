/*
 * Builds an image view for a news item whose media is a WienMediaImage and loads it with Picasso.
 * createView sets a content description from the alt text and the link's host, then requests a
 * density-specific variant of the image URL with a placeholder. ImageLoadCallback falls back to
 * the unmodified URL when that request fails.
 */
package app.media.view

import newsfeed.MediaItemClickListener
import com.squareup.picasso.Callback
import android.content.res.Resources
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.squareup.picasso.Picasso
import app.ui.inflateView
import res.ImageResources
import app.wien.core.LayoutIds
import at.wien.live.data.api.model.NewsItem
import at.wien.live.data.api.model.WienMediaImage

  class ImageViewGenerator (parent: ViewGroup, itemView: View) :
        MediaViewGenerator<WienMediaImage>(
            parent,
            itemView,
            WienMediaImage::class.java
        ) {

    private class ImageLoadCallback(
        private val image: WienMediaImage,
        private val imageView: ImageView
    ) :
        Callback {
        override fun onSuccess() {
        }

        /**
         * The fallback request shows the placeholder if it fails too; no further callback is
         * attached.
         */
        override fun onError(e: Exception?) {
            // retry with the original url
            val picasso = Picasso.get()
            picasso.load(image.url)
                .error(ImageResources.placeholder)
                .into(imageView)
        }
    }

    override fun createView(
        data: NewsItem,
        onItemClickListener: MediaItemClickListener?,
        errorMessage: String?
    ): View {
        val imageView = parentView.inflateView(LayoutIds.image, false) as ImageView

        val image = data.media as WienMediaImage

        // The Android-specific link wins over the plain URL; with neither, an empty string is
        // parsed.
        val linkUrl: String = data.link.urlAlternateAndroid ?: (data.link.url ?: "")
        val uri: Uri = Uri.parse(linkUrl)

        val contentDescription = image.alt?.let {
            String.format(contentDescriptionFormat, it, "${uri.scheme}://${uri.host}")
        } ?: String.format(contentDescriptionFormat, "", "${uri.scheme}://${uri.host}")

        imageView.contentDescription = contentDescription

        var resolution = ""
        // Buckets use the system display density: 320 to 479 dpi gets @2x, 480 and above gets @3x,
        // and lower densities get no suffix.
        when (Resources.getSystem().displayMetrics.densityDpi) {
            in 320..479 -> {
                resolution = "@2x"
            }
            in 480..Int.MAX_VALUE -> {
                resolution = "@3x"
            }
            else -> {
                resolution = ""
            }
        }


        // The suffix goes before the file name's extension, or at the end of a name without one.
        val dot = image.url.lastIndexOf(".").takeIf { it > image.url.lastIndexOf("/") } ?: image.url.length
        val urlWithoutExtension: String = image.url.
            substring(0, dot)
        val extension: String = image.url
            .substring(dot)
        val url = "$urlWithoutExtension$resolution$extension"

        val picasso = Picasso.get()
        picasso.load(url)
            .placeholder(ImageResources.placeholder)
            .into(imageView, ImageLoadCallback(image, imageView))

        imageView.clipToOutline = true
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        return imageView
    }

}
