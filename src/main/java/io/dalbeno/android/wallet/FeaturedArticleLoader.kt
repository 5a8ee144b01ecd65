package io.dalbeno.android.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Featured article: the single most recent published article (GET
 * `/api/articles?limit=1`; reads `articles[0]`). A process-wide cache fetched once.
 * On any failure the article stays null.
 */
internal object FeaturedArticleLoader {
    private const val ENDPOINT = "https://news.example/api/articles?limit=1"

    /** null while loading or when nothing could be fetched. */
    val article: MutableState<FeaturedArticle?> = mutableStateOf(null)
    private var inFlight = false

    suspend fun loadIfNeeded() {
        // A null result leaves article null, so a later call fetches again. Only a non-null
        // article stops further fetches.
        if (article.value != null || inFlight) return
        inFlight = true
        // Exceptions are swallowed and leave the article unchanged. The finally block clears
        // inFlight, so a failed fetch never blocks retries.
        try { article.value = withContext(Dispatchers.IO) { fetch() } } catch (_: Exception) {} finally { inFlight = false }
    }

    /** GET the article feed, parse `articles[0]`. null on any HTTP/parse failure. */
    internal fun fetch(): FeaturedArticle? {
        val conn = URL(ENDPOINT).openConnection() as HttpURLConnection
        return try {
            conn.connectTimeout = 10_000; conn.readTimeout = 10_000
            // The early return still runs the finally block, so the connection is disconnected.
            if (conn.responseCode != 200) return null
            val body = conn.inputStream.bufferedReader().use { it.readText() }
            val obj = JSONObject(body).optJSONArray("articles")?.optJSONObject(0)
                ?: return null
            // optString gives "" for a missing key, so an absent or empty slug or title drops the
            // whole article.
            val slug = obj.optString("slug").takeIf { it.isNotEmpty() } ?: return null
            val title = obj.optString("title").takeIf { it.isNotEmpty() } ?: return null
            FeaturedArticle(
                slug = slug,
                title = title,
                coverImage = obj.optString("coverImage").takeIf { it.isNotEmpty() },
                publishedAt = obj.optString("publishedAt").takeIf { it.isNotEmpty() }?.let(::parseIso),
                readingMinutes = obj.takeIf { it.has("readingMinutes") }
                    ?.optInt("readingMinutes")?.takeIf { it > 0 },
                tag = obj.optJSONArray("tags")?.optJSONObject(0)
                    ?.optString("name")?.takeIf { it.isNotEmpty() },
            )
        } finally {
            conn.disconnect()
        }
    }

    /** ISO-8601 -> epoch ms, or null if unparseable. */
    private fun parseIso(iso: String): Long? =
        try { Instant.parse(iso).toEpochMilli() } catch (_: Exception) { null }
}
