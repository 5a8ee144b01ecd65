package io.dalbeno.android.wallet

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import uniffi.dalbeno_wallet_ffi.parseArticleMarkdown

/**
 * Fetches the article list and single articles over HTTP and parses the article
 * markdown into the shared `ArticleDoc` AST via [parseArticleMarkdown].
 *
 * A missing optional field is handled gracefully (it is left null or empty).
 */
object ArticleLoader {

    private const val LIST_ENDPOINT = "https://articles.example/api/articles?limit=20"
    private const val DETAIL_BASE = "https://articles.example/api/articles/"

    /** Article list, fetched and parsed on IO; empty if the request fails or no `articles` array is present. */
    suspend fun list(): List<FeaturedArticle> = withContext(Dispatchers.IO) {
        // A network failure or a non-200 response gives an empty list, the same as a missing
        // `articles` array.
        val body = httpGet(LIST_ENDPOINT) ?: return@withContext emptyList()
        val articles = runCatching { JSONObject(body) }.getOrNull()?.optJSONArray("articles")
            ?: return@withContext emptyList()
        buildList {
            for (i in 0 until articles.length()) {
                val o = articles.optJSONObject(i) ?: continue
                // Entries with an empty or missing slug or title are skipped one by one, so one
                // bad entry never drops the whole list.
                val slug = o.optString("slug").takeIf { it.isNotEmpty() } ?: continue
                val title = o.optString("title").takeIf { it.isNotEmpty() } ?: continue
                // Zero, negative or absent readingMinutes becomes null. tag takes only
                // the first tag's name.
                add(
                    FeaturedArticle(
                        slug = slug,
                        title = title,
                        coverImage = o.optString("coverImage").takeIf { it.isNotEmpty() },
                        publishedAt = o.optString("publishedAt").takeIf { it.isNotEmpty() }
                            ?.let { parseIso(it) },
                        readingMinutes = if (o.has("readingMinutes") && o.optInt("readingMinutes") > 0)
                            o.optInt("readingMinutes") else null,
                        tag = o.optJSONArray("tags")?.optJSONObject(0)
                            ?.optString("name")?.takeIf { it.isNotEmpty() },
                    )
                )
            }
        }
    }

    /**
     * Full article by slug, parsed through the shared AST. Returns null if the
     * request fails, the article or its body is missing, or the markdown cannot
     * be parsed.
     */
    suspend fun doc(slug: String): ArticleFull? = withContext(Dispatchers.IO) {
        val body = httpGet(DETAIL_BASE + slug) ?: return@withContext null
        val a = runCatching { JSONObject(body) }.getOrNull()?.optJSONObject("article")
            ?: return@withContext null
        val md = a.optString("body").takeIf { it.isNotEmpty() } ?: return@withContext null
        // runCatching turns any parser exception into null, so a bad body yields no article
        // instead of failing the coroutine.
        val parsedDoc = runCatching { parseArticleMarkdown(md) }.getOrNull() ?: return@withContext null
        // The slug falls back to the requested one when the response omits it. A missing title
        // stays an empty string, and missing dates become null through parseIso.
        ArticleFull(
            slug = a.optString("slug").ifEmpty { slug },
            title = a.optString("title"),
            excerpt = a.optString("excerpt").takeIf { it.isNotEmpty() },
            coverImage = a.optString("coverImage").takeIf { it.isNotEmpty() },
            publishedAt = parseIso(a.optString("publishedAt")),
            updatedAt = parseIso(a.optString("updatedAt")),
            readingMinutes = if (a.has("readingMinutes") && a.optInt("readingMinutes") > 0)
                a.optInt("readingMinutes") else null,
            author = a.optJSONObject("author")?.optString("name")?.takeIf { it.isNotEmpty() },
            coAuthors = names(a.optJSONArray("coAuthors")),
            tags = names(a.optJSONArray("tags")),
            sources = parseSources(a.opt("sources")),
            doc = parsedDoc,
        )
    }

    private fun names(arr: JSONArray?): List<String> {
        if (arr == null) return emptyList()
        return buildList {
            for (i in 0 until arr.length()) {
                // Non-object entries and empty names are dropped, and the remaining names keep
                // their array order.
                arr.optJSONObject(i)?.optString("name")?.takeIf { it.isNotEmpty() }?.let { add(it) }
            }
        }
    }

    /** Sources may be an array of `{title,url}` objects or bare URL strings. */
    private fun parseSources(raw: Any?): List<ArticleSource> {
        // Anything other than a JSON array, including null or a single object, yields no sources.
        val arr = raw as? JSONArray ?: return emptyList()
        // Blank strings are skipped, and objects with neither title nor url are removed by the
        // trailing filter.
        return buildList {
            for (i in 0 until arr.length()) {
                when (val s = arr.opt(i)) {
                    is JSONObject -> add(
                        ArticleSource(
                            title = s.optString("title").takeIf { it.isNotEmpty() },
                            url = s.optString("url").takeIf { it.isNotEmpty() },
                        )
                    )
                    is String -> if (s.isNotBlank()) add(ArticleSource(title = null, url = s))
                    else -> {}
                }
            }
        }.filter { it.title != null || it.url != null }
    }

    /**
     * Any string Instant.parse rejects, including an empty one, yields null instead of throwing.
     */
    private fun parseIso(s: String): Long? = try {
        Instant.parse(s).toEpochMilli()
    } catch (e: Exception) {
        null
    }

    private fun httpGet(url: String): String? {
        val conn = (URL(url).openConnection() as HttpURLConnection).apply {
            // A connect or read stalling past 12 s throws, and the catch maps that to null.
            connectTimeout = 12_000
            readTimeout = 12_000
        }
        return try {
            // Only 200 counts as success. Other 2xx codes also yield null.
            if (conn.responseCode != 200) null
            else BufferedReader(InputStreamReader(conn.inputStream, Charsets.UTF_8))
                .use { it.readText() }
        } catch (e: Exception) {
            null
        } finally {
            // Runs on every path, after `use` has closed the reader.
            conn.disconnect()
        }
    }
}
