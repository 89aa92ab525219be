/*
 * When the mock flag is set, replaces the first category's items in place with the old items plus
 * four sample news entries; an empty list or null items leave everything unchanged, and the public
 * function only forwards to the private one.
 */
package app.repository

import app.wien.core.MockConfig
import app.wien.core.SampleNews
import at.wien.live.data.api.model.NewsCategory

// Appends the sample news to the first category when markdown mocking is on.
private fun applyMockNews(categories: List<NewsCategory>) {
   if (MockConfig.MOCK_MARKDOWN) {
      val category = categories.firstOrNull()
      if (category != null) {
         val items = category.items
         if (items != null) {
            category.items = items.toMutableList() + listOf(
               SampleNews.getFirstNews(),
               SampleNews.getSecondNews(),
               SampleNews.getThirdNews(),
               SampleNews.getFourthNews()
            )
         }
      }
   }
}

public fun injectMockNews(list: List<NewsCategory>) {
   applyMockNews(list)
}
