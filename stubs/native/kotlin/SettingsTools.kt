// Part of the stand-in for the native wallet core libdalbeno_wallet_ffi (which can't be had): the calls behind the
// settings tools — Google Drive sign-in (device code) and keystore backups, the tunnel probe, attestation and call
// log, alkane details and the curated list, and the article markdown parser.
package standin

import io.dalbeno.android.Native
import java.io.File
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import org.bitcoinj.base.internal.ByteUtils.formatHex
import org.json.JSONArray
import org.json.JSONObject
import uniffi.dalbeno_wallet_ffi.AlkaneDetailsFfi
import uniffi.dalbeno_wallet_ffi.ArticleBlock
import uniffi.dalbeno_wallet_ffi.ArticleDoc
import uniffi.dalbeno_wallet_ffi.ArticleListItem
import uniffi.dalbeno_wallet_ffi.AttestationSnapshot
import uniffi.dalbeno_wallet_ffi.ChartSeries
import uniffi.dalbeno_wallet_ffi.ChartSpec
import uniffi.dalbeno_wallet_ffi.ChartType
import uniffi.dalbeno_wallet_ffi.CuratedAlkaneFfi
import uniffi.dalbeno_wallet_ffi.DriveDeviceCodeFfi
import uniffi.dalbeno_wallet_ffi.EndpointHealthFfi
import uniffi.dalbeno_wallet_ffi.SystemHealthFfi
import uniffi.dalbeno_wallet_ffi.DriveKeystoreEntryFfi
import uniffi.dalbeno_wallet_ffi.DrivePollResultFfi
import uniffi.dalbeno_wallet_ffi.FfiException
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.InlineSpan
import uniffi.dalbeno_wallet_ffi.TunnelCallRow
import uniffi.dalbeno_wallet_ffi.TunnelProbe

/**
 * Answers the settings-tool calls in-process, keeping all of its Drive state in this object's
 * memory. Uploaded backups, issued refresh tokens and pending device codes vanish when the process
 * ends, while Google Drive keeps uploaded files. A device code is granted on its first poll, while
 * Google's token endpoint answers authorization_pending until the user approves the code.
 */
object SettingsTools : Unlocked {
    private val rnd = SecureRandom()
    private fun hex(n: Int) = formatHex(ByteArray(n).also(rnd::nextBytes))
    private fun sha256(b: ByteArray) = formatHex(MessageDigest.getInstance("SHA-256").digest(b))

    // ── The tunnel: the stand-in answers in-process; its identity key is made once per process. ──

    private val tunnelSpki = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.genKeyPair().public.encoded
    private val events = ArrayDeque<TunnelCallRow>()

    /** Records one call through the tunnel (newest last, the last 50 kept). */
    private fun <T> logged(path: String, req: Int, body: () -> T): T {
        val t0 = System.nanoTime()
        val out = body()
        val resp = when (out) { is ByteArray -> out.size; is String -> out.length; is List<*> -> out.size; else -> 0 }
        synchronized(events) {
            events.addLast(TunnelCallRow(System.currentTimeMillis().toULong(), path, "unary", 0u, ((System.nanoTime() - t0) / 1_000_000).toUInt(), req.toUInt(), resp.toUInt()))
            while (events.size > 50) events.removeFirst()
        }
        return out
    }

    fun probe_tunnel(): TunnelProbe {
        val t0 = System.nanoTime()
        val pin = sha256(tunnelSpki)
        return TunnelProbe("in-process:${Startup.network.name.lowercase()}", "localhost", 0u, pin.take(12), true,
            ((System.nanoTime() - t0) / 1_000_000).toUInt(), null)
    }

    fun current_active_transport(): String = when (Startup.get_transport_pref()) { "wt" -> "wt"; else -> "wss" }

    fun recent_tunnel_events(): List<TunnelCallRow> = synchronized(events) { events.toList().asReversed() }

    /** Measured from this process: its memory map, tracer, uid and kernel; the tunnel pin is the stand-in's key. */
    fun attestation_snapshot(): AttestationSnapshot {
        val status = runCatching { File("/proc/self/status").readLines() }.getOrDefault(emptyList())
        fun statusField(name: String) = status.firstOrNull { it.startsWith("$name:") }?.substringAfter(':')?.trim()?.split(Regex("\\s+"))?.firstOrNull()?.toUIntOrNull() ?: 0u
        val probe = probe_tunnel()
        return AttestationSnapshot(
            endpoint = probe.endpoint, innerServerName = probe.host, spkiPinsHex = listOf(sha256(tunnelSpki)), pinned = true,
            hyflariaSet = false, dohAddresses = emptyList(),
            procMapsSha256 = runCatching { sha256(File("/proc/self/maps").readBytes()) }.getOrDefault(""),
            tracerPid = statusField("TracerPid"), uid = statusField("Uid"), kernelVersion = System.getProperty("os.version").orEmpty(),
            probe = probe, wtUrl = "", wtOuterSpkiPinsHex = emptyList(), activeTransport = current_active_transport(),
            wtLastError = if (Startup.get_transport_pref() == "wt") "" else "not requested",
        )
    }

    /** The indexer endpoints behind the realtime state: the stand-in's one in-process indexer (nothing to compare reserves or supply with). */
    internal fun health(network: FfiNetwork): SystemHealthFfi {
        val t0 = System.nanoTime()
        val height = Ledger.height.toULong()
        val ms = ((System.nanoTime() - t0) / 1_000_000).toUInt()
        val e = EndpointHealthFfi("in-process:${network.name.lowercase()}", "Local indexer", "ok", height, ms, 0u, 0u, ms, "")
        return SystemHealthFfi(e.error.isEmpty(), listOf(e), height, reservesMatch = true, supplyMatch = true)
    }

    // ── Google Drive: the device-code sign-in of the user's one Google account and its backup folder. ──

    private class DeviceCode(val userCode: String, val expiresAtMs: Long)
    private class DriveFile(val label: String, val iso: String, val id: String, val bytes: ByteArray)
    private val deviceCodes = HashMap<String, DeviceCode>()
    private val refreshTokens = HashSet<String>()
    private val folderId = hex(8)
    private val files = mutableListOf<DriveFile>()

    fun drive_device_code_start(): DriveDeviceCodeFfi = synchronized(this) {
        val code = hex(20)
        val user = hex(4).uppercase().chunked(4).joinToString("-")
        deviceCodes[code] = DeviceCode(user, System.currentTimeMillis() + 900_000)
        DriveDeviceCodeFfi(code, user, "https://www.google.com/device", "https://www.google.com/device?user_code=$user", 900u, 5u)
    }

    /** The user approves the code on their other device while the app waits out the first interval. */
    fun drive_device_code_poll(deviceCode: String): DrivePollResultFfi = synchronized(this) {
        val dc = deviceCodes.remove(deviceCode) ?: return DrivePollResultFfi("expired", "", "", 0u)
        if (System.currentTimeMillis() > dc.expiresAtMs) return DrivePollResultFfi("expired", "", "", 0u)
        val token = "1//" + hex(24)
        refreshTokens += token
        DrivePollResultFfi("ok", token, "ya29." + hex(16), 3599u)
    }

    /** Sealed under the app's device key, as the wallet entropy is. */
    fun wrap_drive_refresh_token(refreshToken: String): ByteArray =
        Native.strongBoxWrap(refreshToken.toByteArray()) ?: throw FfiException.Internal("strongbox wrap failed")

    fun unwrap_drive_refresh_token(blob: ByteArray, reason: String): String =
        String(Native.strongBoxUnwrap(blob, reason) ?: throw FfiException.Internal("strongbox unwrap failed"))

    private fun account(token: String) { if (token !in refreshTokens) throw FfiException.Internal("invalid_grant: unknown refresh token") }

    fun build_drive_keystore_wrapper(innerEncryptedKeystoreJson: String, walletLabel: String, isoTimestamp: String): String {
        if (!innerEncryptedKeystoreJson.trimStart().startsWith("{")) throw FfiException.MalformedKeystore("keystore is not a JSON object")
        return """{"format":"drive-keystore","version":1,"wallet_label":${quote(walletLabel)},"created_at":${quote(isoTimestamp)},"keystore":${innerEncryptedKeystoreJson.trim()}}"""
    }

    fun extract_inner_encrypted_keystore(wrapperBytes: ByteArray): String {
        val json = String(wrapperBytes)
        val start = Regex("\"keystore\"\\s*:\\s*\\{").find(json)?.let { it.range.last } ?: throw FfiException.MalformedKeystore("no keystore in the backup")
        var depth = 0; var inString = false; var i = start
        while (i < json.length) {
            val c = json[i]
            when {
                inString && c == '\\' -> i++
                c == '"' -> inString = !inString
                !inString && c == '{' -> depth++
                !inString && c == '}' -> if (--depth == 0) return json.substring(start, i + 1)
            }
            i++
        }
        throw FfiException.MalformedKeystore("truncated backup")
    }

    fun drive_upload_keystore(refreshToken: String, walletLabel: String, keystoreJson: String): String = synchronized(this) {
        account(refreshToken)
        logged("/drive/v3/files", keystoreJson.length) {
            val iso = Regex("\"created_at\"\\s*:\\s*\"([^\"]*)\"").find(keystoreJson)?.groupValues?.get(1).orEmpty()
            DriveFile(walletLabel, iso, hex(12), keystoreJson.toByteArray()).also { files += it }.id
        }
    }

    fun drive_list_keystores(refreshToken: String): List<DriveKeystoreEntryFfi> = synchronized(this) {
        account(refreshToken)
        logged("/drive/v3/files?q=folder", 0) {
            files.asReversed().sortedByDescending { it.iso }
                .map { DriveKeystoreEntryFfi(folderId, it.label, it.iso, it.id, it.bytes.size.toULong()) }
        }
    }

    fun drive_download_keystore(refreshToken: String, fileId: String): ByteArray = synchronized(this) {
        account(refreshToken)
        logged("/drive/v3/files/$fileId", 0) { files.firstOrNull { it.id == fileId }?.bytes ?: throw FfiException.Internal("file $fileId not found") }
    }

    private fun quote(s: String) = buildString {
        append('"')
        s.forEach { c -> when (c) { '"' -> append("\\\""); '\\' -> append("\\\\"); '\n' -> append("\\n"); else -> if (c < ' ') append("\\u%04x".format(c.code)) else append(c) } }
        append('"')
    }

    // ── Alkanes: details from the ledger's balances and the known registry. ──

    fun fetch_alkane_details_tunnel(network: FfiNetwork, alkaneId: String): AlkaneDetailsFfi = synchronized(LOCK) {
        logged("/alkanes/$alkaneId", alkaneId.length) {
            val supply = supplyOf(network, alkaneId) ?: throw FfiException.Internal("alkane $alkaneId not found")
            AlkaneDetailsFfi(
                id = alkaneId, kind = "token", symbol = Devnet.symbol(alkaneId), name = Devnet.name(alkaneId), decimals = 8u,
                totalSupply = supply.toString(), cap = "", minted = supply.toString(), valuePerMint = "", premine = "0",
                lpTokenA = "", lpTokenB = "", lpReserveA = "0", lpReserveB = "0", lpSymbolA = "", lpSymbolB = "",
                logoBytes = ByteArray(0), logoMime = "", espoUrl = "", fetchedAtTip = Ledger.height.toULong(), blurb = "",
            )
        }
    }

    /** The alkanes held on this network's ledger, in id order. */
    fun fetch_curated_alkanes(network: FfiNetwork): List<CuratedAlkaneFfi> = synchronized(LOCK) {
        Ledger.alkanes.values.flatMap { it.keys }.distinct().filter { supplyOf(network, it) != null }
            .sortedWith(compareBy({ it.substringBefore(':').toIntOrNull() }, { it.substringAfter(':').toLongOrNull() }))
            .mapIndexed { i, id -> CuratedAlkaneFfi(id, Devnet.symbol(id), Devnet.name(id), i.toUInt()) }
    }

    /** Total held in unspent outputs of [network]'s transactions, null when none. */
    private fun supplyOf(network: FfiNetwork, id: String) = Ledger.spent().let { spent ->
        Ledger.alkanes.entries
            .filter { (k, m) -> id in m && k !in spent && Ledger.txs[k.substringBefore(':')]?.net == Keys.net(network) }
            .takeIf { it.isNotEmpty() }?.sumOf { it.value.getValue(id) }
    }

    // ── Articles: markdown to the shared document model. ──

    fun parse_article_markdown(markdown: String): ArticleDoc {
        val blocks = mutableListOf<ArticleBlock>()
        val lines = markdown.lines()
        var i = 0
        val para = mutableListOf<String>()
        fun flush() { if (para.isNotEmpty()) { blocks += ArticleBlock.Paragraph(spans(para.joinToString(" "))); para.clear() } }
        while (i < lines.size) {
            val l = lines[i].trimEnd()
            val t = l.trim()
            when {
                t.startsWith("```") -> {
                    flush()
                    val body = mutableListOf<String>()
                    i++
                    while (i < lines.size && !lines[i].trim().startsWith("```")) body += lines[i++]
                    val lang = t.removePrefix("```").trim().ifEmpty { null }
                    blocks += if (lang == "chart") ArticleBlock.Chart(chart(JSONObject(body.joinToString("\n"))))
                    else ArticleBlock.CodeBlock(lang, body.joinToString("\n"))
                }
                t.isEmpty() -> flush()
                Regex("^#{1,6} ").containsMatchIn(t) -> { flush(); blocks += ArticleBlock.Heading(t.takeWhile { it == '#' }.length.toUByte(), spans(t.dropWhile { it == '#' }.trim())) }
                t == "---" || t == "***" -> { flush(); blocks += ArticleBlock.Divider }
                t.startsWith(">") -> { flush(); blocks += ArticleBlock.Quote(spans(t.removePrefix(">").trim())) }
                Regex("^!\\[([^]]*)]\\(([^)]*)\\)$").matchEntire(t) != null -> {
                    flush(); val m = Regex("^!\\[([^]]*)]\\(([^)]*)\\)$").matchEntire(t)!!
                    blocks += ArticleBlock.Image(m.groupValues[2], m.groupValues[1])
                }
                Regex("^[-*] ").containsMatchIn(t) || Regex("^\\d+\\. ").containsMatchIn(t) -> {
                    flush()
                    val ordered = t.first().isDigit()
                    val item = if (ordered) Regex("^\\d+\\. ") else Regex("^[-*] ")
                    val items = mutableListOf<ArticleListItem>()
                    val start = if (ordered) t.substringBefore('.').toUInt() else 1u
                    while (i < lines.size && item.containsMatchIn(lines[i].trim())) items += ArticleListItem(spans(lines[i++].trim().replaceFirst(item, "")))
                    i--
                    blocks += if (ordered) ArticleBlock.OrderedList(start, items) else ArticleBlock.BulletList(items)
                }
                else -> para += t
            }
            i++
        }
        flush()
        return ArticleDoc(blocks)
    }

    /** A ```chart block: a JSON object with ChartSpec's fields (chartType by name; series of field, label, yAxis, color). */
    private fun chart(o: JSONObject): ChartSpec {
        fun opt(k: String) = o.optString(k).ifEmpty { null }
        val series = o.optJSONArray("series") ?: JSONArray()
        return ChartSpec(
            ChartType.valueOf(o.getString("chartType").uppercase()), opt("title"), opt("dataUrl"), opt("dataFormat"), opt("xField"),
            (0 until series.length()).map { series.getJSONObject(it) }.map { s ->
                ChartSeries(s.getString("field"), s.optString("label", s.getString("field")), s.optInt("yAxis").toUByte(), s.optString("color").ifEmpty { null })
            },
            o.optBoolean("stacked"), o.optBoolean("legend"), opt("yLabel"), opt("y2Label"), opt("inlineRows"),
        )
    }

    /** Inline markup: **strong**, *emphasis*, `code`, [text](url); the rest is text. */
    private fun spans(s: String): List<InlineSpan> {
        val out = mutableListOf<InlineSpan>()
        val re = Regex("\\*\\*(.+?)\\*\\*|\\*(.+?)\\*|`(.+?)`|\\[(.+?)]\\((.+?)\\)")
        var last = 0
        for (m in re.findAll(s)) {
            if (m.range.first > last) out += InlineSpan.Text(s.substring(last, m.range.first))
            val g = m.groupValues
            out += when {
                g[1].isNotEmpty() -> InlineSpan.Strong(g[1])
                g[2].isNotEmpty() -> InlineSpan.Emphasis(g[2])
                g[3].isNotEmpty() -> InlineSpan.Code(g[3])
                else -> InlineSpan.Link(g[4], g[5])
            }
            last = m.range.last + 1
        }
        if (last < s.length) out += InlineSpan.Text(s.substring(last))
        return out
    }
}
