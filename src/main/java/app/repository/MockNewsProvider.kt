/*
 * Builds a fixed news category list in memory, with sample markdown items added when MockConfig
 * enables them.
 */
package app.repository

import app.wien.core.MockConfig
import app.wien.core.SampleNews
import at.wien.live.data.api.model.NewsCategory
import at.wien.live.data.api.model.NewsItem
import at.wien.live.data.api.model.WienLink
import at.wien.live.data.api.model.WienMediaDeparture

class MockNewsProvider {

    /**
     * Returns one category whose first item is the departure entry. When MockConfig.MOCK_MARKDOWN
     * is true, the two SampleNews items follow it, giving three items in all.
     */
    fun getMockCategories(): List<NewsCategory> {
        val departureLink = WienLink("basicLink", 23, "https://www.zalmelio.at", true)
        val departureAction = WienMediaDeparture()
        val departureSubtitle = "Abfahrtszeiten von Öffis in Ihrer Nähe"
        val departureLinkList = mutableListOf(NewsItem("Wiener Linien", "Abfahrten", departureSubtitle, departureLink, departureAction, "-1-departuretable"))

        if (MockConfig.MOCK_MARKDOWN) {
            departureLinkList.add(SampleNews.getFirstNews())
            departureLinkList.add(SampleNews.getSecondNews())
        }
        val category = NewsCategory("Oft verwendet", departureLinkList)

        return listOf(category)
    }
}
