// Stand-in for the article service at https://articles.example (the Updates page's server, which can't be had) and its
// news feed at https://news.example (home's featured article): from the few articles it holds it serves the list
// (/api/articles?limit=n), each article by slug (/api/articles/<slug>, 404 for an unknown one) and the data of their
// charts (/api/charts/<name>.json). The app keeps its own URLs: start() serves HTTPS on an ephemeral loopback port and
// points this JVM's https proxy (https.proxyHost/Port) at a CONNECT proxy, also on an ephemeral port, that tunnels those
// two hosts to that server and any other host to the host itself. The certificate is made per build (pom.xml:
// target/articles/server.p12, -Darticles.keystore); the JVM trusts it through the trust store made beside it
// (-Djavax.net.ssl.trustStore).
package standin.articles

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.InputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.concurrent.thread
import org.json.JSONArray
import org.json.JSONObject

object ArticleService {
    const val HOST = "articles.example"
    private val HOSTS = setOf(HOST, "news.example")
    private const val PASSWORD = "standin" // of the per-build keystore (pom.xml)

    private class Article(val slug: String, val title: String, val publishedAt: String, val author: String, val tag: String, val body: String)

    private val articles = listOf(
        Article(
            "reading-the-fee-market", "Reading the fee market", "2025-03-04T12:00:00Z", "Mara Quinn", "Guides",
            """
            ## Why fees move

            Each block has room for about four million weight units, and senders bid for it. When many want in at once the **rate** climbs; when blocks run empty it falls back to the floor.

            - Send when the mempool is calm
            - Batch payments into one transaction
            - Spend from SegWit or Taproot addresses

            ```chart
            {"chartType": "line", "title": "Median fee rate", "dataUrl": "https://$HOST/api/charts/fee-rates.json", "xField": "month", "series": [{"field": "median", "label": "Median sat/vB"}], "legend": true}
            ```
            """.trimIndent(),
        ),
        Article(
            "alkanes-on-devnet", "Alkanes on devnet", "2025-02-11T12:00:00Z", "Ilya Brandt", "Devnet",
            """
            ## A chain of your own

            The devnet is a local chain: fund the wallet from its faucet, mine blocks on demand and deploy tokens without spending real coins.

            1. Open Settings › Network › Devnet
            2. Fund the wallet
            3. Mine a block to confirm

            ```chart
            {"chartType": "bar", "title": "Transactions per block", "dataUrl": "https://$HOST/api/charts/devnet-blocks.json", "xField": "block", "series": [{"field": "txs", "label": "Transactions"}], "legend": true}
            ```
            """.trimIndent(),
        ),
        Article(
            "where-block-space-goes", "Where block space goes", "2025-01-20T12:00:00Z", "Mara Quinn", "Research",
            """
            ## Who fills the blocks

            Payments still take most of each block, but inscriptions and token transfers take a growing share of the rest.

            - Payments
            - Inscriptions
            - Token transfers

            ```chart
            {"chartType": "pie", "title": "Share of block weight", "dataUrl": "https://$HOST/api/charts/block-space.json", "xField": "kind", "series": [{"field": "share", "label": "Share"}], "legend": true}
            ```
            """.trimIndent(),
        ),
    )

    /** The charts' rows: column name to value, the first column being the x field. */
    private val charts = mapOf(
        "fee-rates" to listOf("Oct" to 18, "Nov" to 24, "Dec" to 31, "Jan" to 12, "Feb" to 7, "Mar" to 9).map { (m, v) -> mapOf("month" to m, "median" to v) },
        "devnet-blocks" to listOf(3, 1, 4, 2, 6, 5, 2, 7).mapIndexed { i, n -> mapOf("block" to "#${i + 1}", "txs" to n) },
        "block-space" to listOf("Payments" to 61, "Inscriptions" to 27, "Token transfers" to 12).map { (k, v) -> mapOf("kind" to k, "share" to v) },
    )

    /** The first paragraph's first line: the first line that is no heading, list item or fence. */
    private fun Article.excerpt() = body.lines().first { it.isNotBlank() && !Regex("^(#|[-*] |\\d+\\. |```)").containsMatchIn(it) }

    /** Reading time at 200 words a minute, rounded up. */
    private fun Article.minutes() = (body.split(Regex("\\s+")).size + 199) / 200

    private fun Article.summary() = JSONObject().put("slug", slug).put("title", title).put("publishedAt", publishedAt)
        .put("readingMinutes", minutes()).put("tags", JSONArray().put(JSONObject().put("name", tag)))

    private fun Article.full() = summary().put("excerpt", excerpt()).put("body", body).put("updatedAt", publishedAt)
        .put("author", JSONObject().put("name", author))

    /** Answers one request: the status and the JSON body. */
    private fun answer(path: String, query: String?): Pair<Int, String> {
        val limit = query?.split('&')?.firstOrNull { it.startsWith("limit=") }?.substringAfter('=')?.toIntOrNull() ?: articles.size
        val slug = path.removePrefix("/api/articles/")
        val chart = path.removePrefix("/api/charts/").removeSuffix(".json")
        return when {
            path == "/api/articles" ->
                200 to JSONObject().put("articles", JSONArray(articles.sortedByDescending { it.publishedAt }.take(limit).map { it.summary() })).toString()
            path.startsWith("/api/articles/") ->
                articles.firstOrNull { it.slug == slug }?.let { 200 to JSONObject().put("article", it.full()).toString() }
            path.startsWith("/api/charts/") -> charts[chart]?.let { rows -> 200 to JSONArray(rows.map { JSONObject(it) }).toString() }
            else -> null
        } ?: (404 to JSONObject().put("error", "not found").toString())
    }

    private fun serve(ex: HttpExchange) {
        val (status, body) = answer(ex.requestURI.path, ex.requestURI.rawQuery)
        val bytes = body.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** Starts the service and points this JVM's https proxy at it, once per JVM. */
    @Synchronized
    fun start() {
        if (System.getProperty("https.proxyHost") != null) return
        val keys = KeyStore.getInstance("PKCS12").apply {
            File(System.getProperty("articles.keystore")).inputStream().use { load(it, PASSWORD.toCharArray()) }
        }
        // The JVM's first TLS provider: under Robolectric that is Conscrypt, beside which SunJSSE's engines can't start.
        val tls = SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance("SunX509").apply { init(keys, PASSWORD.toCharArray()) }.keyManagers, null, null)
        }
        val loopback = InetAddress.getLoopbackAddress()
        val https = HttpsServer.create(InetSocketAddress(loopback, 0), 0).apply {
            httpsConfigurator = HttpsConfigurator(tls)
            executor = Executors.newCachedThreadPool { r -> Thread(r, "articles-standin").apply { isDaemon = true } }
            createContext("/", ::serve)
            start()
        }
        val proxy = ServerSocket(0, 50, loopback)
        thread(isDaemon = true, name = "articles-proxy") { while (true) proxy.accept().let { tunnel(it, https.address.port) } }
        System.setProperty("https.proxyHost", loopback.hostAddress)
        System.setProperty("https.proxyPort", proxy.localPort.toString())
    }

    /** One CONNECT: to the service for its hosts, else to the host asked for; then bytes both ways. */
    private fun tunnel(client: Socket, httpsPort: Int) = thread(isDaemon = true) {
        client.use {
            val inp = client.getInputStream()
            val head = generateSequence { line(inp) }.takeWhile { it.isNotEmpty() }.toList()
            val target = head.firstOrNull()?.split(' ')?.getOrNull(1) ?: return@thread
            val host = target.substringBeforeLast(':')
            val upstream = runCatching {
                if (host in HOSTS) Socket(InetAddress.getLoopbackAddress(), httpsPort) else Socket(host, target.substringAfterLast(':').toInt())
            }.getOrNull()
            val out = client.getOutputStream()
            if (upstream == null) { out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".toByteArray()); return@thread }
            upstream.use {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray()); out.flush()
                thread(isDaemon = true) { runCatching { inp.transferTo(upstream.getOutputStream()); upstream.shutdownOutput() } }
                runCatching { upstream.getInputStream().transferTo(out) }
            }
        }
    }

    /** A header line, read byte by byte so that nothing after the blank line is taken; null at the end. */
    private fun line(inp: InputStream): String? {
        val b = StringBuilder()
        while (true) {
            val c = inp.read()
            if (c < 0) return if (b.isEmpty()) null else b.toString()
            if (c == '\n'.code) return b.toString().trimEnd('\r')
            b.append(c.toChar())
        }
    }
}
