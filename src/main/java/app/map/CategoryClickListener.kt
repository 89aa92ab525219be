/*
 * Callback that receives the category of a tapped CategoryAdapter row.
 */
package app.map

import at.wien.live.data.model.PoiCategory

interface CategoryClickListener {
    fun onClick(category: PoiCategory);
}
