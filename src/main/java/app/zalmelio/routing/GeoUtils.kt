package app.zalmelio.routing

import android.os.Looper
import org.w3c.dom.Node
import org.w3c.dom.NodeList

object GeoUtils {
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /**
     * Inside the bounding box of Vienna, the same as the departure board uses.
     */
    fun isInVienna(latitude: Double, longitude: Double): Boolean =
        latitude in 48.071656..48.349861 && longitude in 16.192818..16.606865
}

object DomUtils {
    fun asIterable(nodeList: NodeList): Iterable<Node> = (0 until nodeList.length).map { nodeList.item(it) }
}
