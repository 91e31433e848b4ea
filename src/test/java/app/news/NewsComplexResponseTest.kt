package app.news

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NewsComplexResponseTest {

    @Test
    fun decodesANewsItemWithItsBadgesAndStoriesWithTheirTheme() {
        val news = Json.decodeFromString(
            NewsComplexResponse.serializer(),
            """{"id":"n1","title":"Открытие офиса","htmlContent":"<p>Текст</p>","badges":["Важно","Москва"]}"""
        )
        val story = Json.decodeFromString(
            StoryResponse.serializer(),
            """{"id":"s1","title":"Сторис","imageUrl":"s.png","overlayTheme":"light"}"""
        )

        assertEquals(listOf("Важно", "Москва"), news.badges)
        assertNull(news.date)
        assertEquals(news, Json.decodeFromString(NewsComplexResponse.serializer(), Json.encodeToString(NewsComplexResponse.serializer(), news)))
        assertEquals(OverlayTheme.Light, story.overlayTheme)
    }
}
