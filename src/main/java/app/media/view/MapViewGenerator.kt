/*
 * Builds a map card for a news item whose media is a WienMediaMap. createView inflates the
 * container and, unless setLoadSnapshot(false) was called beforehand, starts a Mapbox snapshot
 * centered on the media's location whose result arrives in callbacks. The marker is prepared
 * before the request: createMarkerBitmap renders the label text and drawPinOnMarker places it on
 * the pin icon. On success, drawMarkerOnSnapshot paints the marker onto the snapshot bitmap and
 * shows it in the imageView field set by createView; errors are only logged.
 */
package app.media.view

import newsfeed.MediaItemClickListener
import logging.Logger
import drawables.IconTextDrawable
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import app.ui.dpToPx
import app.ui.inflateView
import res.ColorResources
import res.ImageResources
import app.wien.core.LayoutIds
import app.wien.core.StringResources
import app.wien.core.ViewIds
import at.wien.live.data.api.model.NewsItem
import at.wien.live.data.api.model.WienMediaMap
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.snapshotter.MapSnapshot
import com.mapbox.mapboxsdk.snapshotter.MapSnapshotter

  class MapViewGenerator (parent: ViewGroup, itemView: View) :
        MediaViewGenerator<WienMediaMap>(
            parent,
            itemView,
            WienMediaMap::class.java
        ) {

    private fun onSnapshotReady(generator: MapViewGenerator, position: LatLng, marker: Bitmap, snapshot: MapSnapshot) {
        generator.drawMarkerOnSnapshot(snapshot, position, marker)
    }

    private fun onSnapshotError(e: String?) {
        if (Logger.treeCount() > 0) {
            Logger.error(null, "Error getting map snapshot: $e")
        }
    }

    override fun createView(
        data: NewsItem,
        onItemClickListener: MediaItemClickListener?,
        errorMessage: String?
    ): View {
        val container = parentView.inflateView(LayoutIds.map, false) as ViewGroup
        imageView = container.findViewById<ImageView>(ViewIds.mapImage)

        // The container's description gets an empty alt and the link object; the map image gets
        // its own description only when the media has alt text.
        val contentDescription = String.format(contentDescriptionFormat, "", data.link)
        container.contentDescription = contentDescription

        val media = data.media  as WienMediaMap
        if (!media.alt.isNullOrEmpty()) {
            imageView.contentDescription = parentView.context.getString(StringResources.mapAltPrefix) + ": " + media.alt
        }

        if (loadSnapshot) {
            val position = media.location.asLatLng()

            // The snapshot is 480 by 300 at pixel ratio 2 and zoom 16.5 on the location, in the
            // style named by a string resource, without the logo.
            val options: MapSnapshotter.Options = MapSnapshotter.Options(480, 300)
                .withCameraPosition(
                    CameraPosition.Builder()
                        .target(position)
                        .zoom(16.5)
                        .build()
                )
                .withStyle(parentView.context.getString(StringResources.mapSnapshotDescription))
                .withLogo(false)
                .withPixelRatio(2f)

            mapboxSnapshotter = MapSnapshotter(parentView.context, options)
            val bitmap = createMarkerBitmap(StringResources.mapPinLabel, ImageResources.mapPin)
            mapboxSnapshotter.start({
                onSnapshotReady(this, position, bitmap, it)
            }, {
                onSnapshotError(it)
            })
        }

        return container
    }

    /**
     * Set only when a snapshot was started, so it stays uninitialized while loadSnapshot is false.
     */
    private lateinit var mapboxSnapshotter: MapSnapshotter
    private lateinit var imageView: ImageView
    private val paint = Paint().apply {
        color = Color.WHITE
    }

    /**
     * Read in createView, so changing it afterwards does not affect a view already built.
     */
    private var loadSnapshot: Boolean = true


    private fun drawPinOnMarker(context: Context, bmp: Bitmap, iconPin: Int): Bitmap {
        val pinDrawable: Drawable =
            ResourcesCompat.getDrawable(
                context.getResources(),
                iconPin,
                context.theme
            )!!
        // The pin is rasterized at its drawable's intrinsic size; the !! above throws if the
        // resource cannot be loaded.
        val pin: Bitmap =
            Bitmap.createBitmap(
                pinDrawable.intrinsicWidth,
                pinDrawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(pin)
        pinDrawable.setBounds(0, 0, canvas.width, canvas.height)
        pinDrawable.draw(canvas)

        // The label is centered horizontally and raised above the vertical center by a third of
        // its height: a 100 by 140 pin and a 40 by 30 label put its top-left corner at (30, 45).
        canvas.drawBitmap(
            bmp,
            pin.width / 2f - bmp.width / 2f,
            (pin.height - bmp.height) / 2f - bmp.height / 3f,
            paint
        )

        return pin
    }

    /**
     * valueName is a string resource id handed to IconTextDrawable; the label is drawn at text
     * size 20 in white and converted to a bitmap at its intrinsic size before it goes onto the
     * pin.
     */
    fun createMarkerBitmap(valueName: Int, iconPin: Int): Bitmap {

        // generate marker with icon and label

        // generate label as drawable with text
        val label = IconTextDrawable(
            itemView.context, valueName,
            false, false
        )

        // label font
        label.setTypeface(
            ResourcesCompat.getFont(
                itemView.context,
                ColorResources.iconTint
            )
        )
        label.setTextSize(20f)
        label.setTextColor(Color.WHITE)

        // create bitmap of the text drawable
        val labelBitmap: Bitmap = label.toBitmap(
            label.intrinsicWidth,
            label.getIntrinsicHeight()
        )

        // draw pin with label text
        return drawPinOnMarker(itemView.context, labelBitmap, iconPin)
    }

    fun drawMarkerOnSnapshot(
        snapshot: MapSnapshot,
        position: LatLng,
        bitmapMarker: Bitmap
    ) {
        // get the marker position in pixels on the snapshot
        val markerScreenLocation: PointF = snapshot.pixelForLatLng(position)
        val snapshotOfflineMap = snapshot.bitmap

        val canvas = Canvas(snapshotOfflineMap)

        // The marker's horizontal center sits on the location and its bottom edge 8 dp below it: a
        // 60 by 80 marker at pixel (240, 150) is drawn from x 210 and y 70 plus 8 dp.
        canvas.drawBitmap(bitmapMarker, markerScreenLocation.x - bitmapMarker.width / 2f,
            markerScreenLocation.y - bitmapMarker.height + dpToPx(8),
            Paint()
        )

        // createView must have run first, since it sets imageView.
        imageView.setImageBitmap(snapshotOfflineMap)
        imageView.clipToOutline = true
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    fun setLoadSnapshot(loadSnapshot: Boolean) {
        this.loadSnapshot = loadSnapshot
    }

}
