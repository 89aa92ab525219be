/*
 * Turns one GeoJSON geometry object from a Moshi stream into a Mapbox GeometryCollection: fromJson
 * reads it as a map, writes it back out with Gson and hands that text to the Mapbox class chosen
 * by its "type" value. toJson emits nothing, so the adapter only serves reading.
 */
package at.wien.live.data.api.model.openplace

import com.google.gson.Gson
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class GeometryCollectionJsonAdapter : JsonAdapter<GeometryCollection>() {

    @ToJson
    override fun toJson(writer: JsonWriter, value: GeometryCollection?) {
        // Writes nothing.
    }

    @FromJson
    override fun fromJson(reader: JsonReader): GeometryCollection {
        // The value is read as a map so its type can be checked, then turned back into text for
        // the Mapbox parsers.
        val jsonObject = reader.readJsonValue() as Map<String, Any?>
        val jsonString = Gson().toJson(jsonObject)
        val geometries = mutableListOf<Geometry>()

        // Matching ignores case. A missing type becomes "invalid", which matches nothing, so like
        // any other unlisted type it leaves the collection empty.
        val type = jsonObject[TYPE_ATTRIBUTE] as String? ?: "invalid"

        when (type.lowercase()) {
            "point" -> Point.fromJson(jsonString)?.let { point ->
                geometries.add(point) }
            "linestring" -> LineString.fromJson(jsonString)?.let { line -> geometries.add(line) }
            "polygon" -> Polygon.fromJson(jsonString)?.let { poly -> geometries.add(poly) }
            "multipoint" -> MultiPoint.fromJson(jsonString)?.let { mPoint -> geometries.add(mPoint) }
            "multipolygon" -> MultiPolygon.fromJson(jsonString)?.let { mPolygon -> geometries.add(mPolygon) }
            "multilinestring" -> MultiLineString.fromJson(jsonString)?.let { mLine -> geometries.add(mLine) }

            else -> {}
        }

        return GeometryCollection.fromGeometries(geometries)
    }

    internal companion object {
         private const val TYPE_ATTRIBUTE = "type"
    }
}
