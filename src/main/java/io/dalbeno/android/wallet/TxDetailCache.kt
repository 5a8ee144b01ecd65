/*
 * Caches transaction details in a Room table, turning each TxDetail into a JSON string on save and
 * back into a TxDetail on load. TxDetailCache works out the network slug, gets the DAO from
 * TxDetailCacheDatabase, and goes through encodeTxDetail or decodeTxDetail. Those walk inputs,
 * outputs, protostones, edicts and trace nodes with the shared list helpers. Rows stay until prune
 * deletes them by age and confirmation state, or until drop or a failed decode removes them. Each
 * encoder and its decoder must agree on key names and number formats, or saved rows stop decoding.
 */
package io.dalbeno.android.wallet

import android.content.Context
import org.json.JSONObject
import uniffi.dalbeno_wallet_ffi.FfiNetwork
import uniffi.dalbeno_wallet_ffi.TxDetail
import org.json.JSONArray
import uniffi.dalbeno_wallet_ffi.TxEdict
import uniffi.dalbeno_wallet_ffi.TxInput
import uniffi.dalbeno_wallet_ffi.TxOutput
import uniffi.dalbeno_wallet_ffi.TxProtostone
import uniffi.dalbeno_wallet_ffi.TxTraceNode

/**
 * Per-txid cache of `TxDetail` values, persisted in Room.
 *
 * Policy:
 *  - Unconfirmed txns are kept for at most a 6h TTL, since their
 *    confirmed/block_height can still change.
 *  - Confirmed txns get a 60-day TTL so the table stays bounded.
 *
 * Entries are keyed "network|txid", with `network` also stored as its own
 * column so DAO queries can filter on it directly.
 */

private const val PENDING_TTL_MS: Long = 6L * 60L * 60L * 1000L          // 6h
/**
 * Sixty days is 5,184,000,000 ms, above Int.MAX_VALUE (2,147,483,647), so the L suffixes keep the
 * product in Long arithmetic; the six-hour value above is 21,600,000 ms.
 */
private const val CONFIRMED_TTL_MS: Long = 60L * 24L * 60L * 60L * 1000L // 60d

/**
 * For slug "n" and txid "t" this gives "n|t"; because it is the primary key, saving the same txid
 * on the same network again replaces the earlier row.
 */
private fun txDetailKey(network: String, txid: String): String = "$network|$txid"

/**
 * Holds no state of its own; every call fetches the database singleton and derives the slug
 * through networkSlug, so save, load and drop all address the same rows.
 */
object TxDetailCache {
    /**
     * Returns the cached detail for [txid] on [network], or null on miss or
     * if the stored payload fails to decode. An undecodable row is deleted
     * on the spot.
     */
    suspend fun load(ctx: Context, network: FfiNetwork, txid: String): TxDetail? {
        val netKey = networkSlug(network)
        val dao = TxDetailCacheDatabase.get(ctx).dao()
        // Looks up by the network and txid columns rather than cache_key; savedAtMs is not checked
        // here, so a row past its TTL is still returned until prune runs.
        val row = dao.get(netKey, txid) ?: return null
        return try {
            // Any failure while decoding lands in the catch, such as a missing required key, a
            // non-numeric string given to toULong, or an array element that is not an object.
            decodeTxDetail(JSONObject(row.jsonPayload))
        } catch (_: Throwable) {
            // Deleting the bad row means later loads miss cleanly instead of failing the same way,
            // and the next save can write a fresh row.
            TxDetailCacheDatabase.get(ctx).dao().delete(netKey, txid)
            null
        }
    }

    suspend fun save(ctx: Context, network: FfiNetwork, detail: TxDetail) {
        val netKey = networkSlug(network)
        val json = encodeTxDetail(detail)
        // REPLACE on cache_key overwrites the row and resets savedAtMs; for example, a transaction
        // saved while unconfirmed and saved again once confirmed ends up with confirmed = 1 and a
        // new timestamp, so the 60-day rule now applies.
        TxDetailCacheDatabase.get(ctx).dao().upsert(
            TxDetailCacheEntry(
                cacheKey = txDetailKey(netKey, detail.txid),
                network = netKey,
                txid = detail.txid,
                confirmed = detail.confirmed,
                blockHeight = detail.blockHeight.toLong(),
                jsonPayload = json.toString(),
                savedAtMs = System.currentTimeMillis(),
            )
        )
    }

    /**
     * Drop the cached entry for [txid] on [network], if any.
     */
    suspend fun drop(ctx: Context, network: FfiNetwork, txid: String) {
        // Deletes nothing if no row matches.
        TxDetailCacheDatabase.get(ctx).dao().delete(networkSlug(network), txid)
    }

    /**
     * Tiered TTL pruning: pending rows past [PENDING_TTL_MS], confirmed
     * rows past [CONFIRMED_TTL_MS].
     */
    suspend fun prune(ctx: Context) {
        // Both cutoffs come from a single clock reading; with now = T, an unconfirmed row saved at
        // T minus 7h is older than T minus 6h and gets deleted, while a confirmed row saved at the
        // same time stays.
        val now = System.currentTimeMillis()
        TxDetailCacheDatabase.get(ctx).dao().prune(
            pendingCutoffMs = now - PENDING_TTL_MS,
            confirmedCutoffMs = now - CONFIRMED_TTL_MS,
        )
    }
}


/**
 * Compact stable network slug for an FfiNetwork.
 */
fun networkSlug(net: FfiNetwork): String = FfiNetworkKey(net)

// ── JSON codec ────────────────────────────────────────────────────────

internal fun encodeTxDetail(d: TxDetail): JSONObject = JSONObject().apply {
    // ULong fields are written as decimal strings because JSON numbers here are held as signed
    // Long, which cannot hold ULong values above Long.MAX_VALUE.
    put("txid",          d.txid)
    put("confirmed",     d.confirmed)
    put("blockHeight",   d.blockHeight.toString())
    put("blockTime",     d.blockTime.toString())
    put("feeSats",       d.feeSats.toString())
    // UInt fields go in as Long, which holds the full UInt range up to 4,294,967,295, unlike Int.
    put("sizeBytes",     d.sizeBytes.toLong())
    put("version",       d.version)
    put("lockTime",      d.lockTime.toLong())
    put("inputs",        encodeList(d.inputs, ::encodeTxInput))
    put("outputs",       encodeList(d.outputs, ::encodeTxOutput))
    put("protostones",   encodeList(d.protostones, ::encodeTxProtostone))
    // Writing JSONObject.NULL keeps the key present; the decoder's isNull check treats both NULL
    // and a missing key as null.
    put("outerPointer",  d.outerPointer?.toLong() ?: JSONObject.NULL)
    put("overallStatus", d.overallStatus)
}

/**
 * Every field here is read with a get method, so a payload missing any of these keys throws, and
 * load then deletes the row.
 */
internal fun decodeTxDetail(o: JSONObject): TxDetail = TxDetail(
    txid          = o.getString("txid"),
    confirmed     = o.getBoolean("confirmed"),
    blockHeight   = o.getString("blockHeight").toULong(),
    blockTime     = o.getString("blockTime").toULong(),
    feeSats       = o.getString("feeSats").toULong(),
    sizeBytes     = o.getLong("sizeBytes").toUInt(),
    version       = o.getInt("version"),
    lockTime      = o.getLong("lockTime").toUInt(),
    inputs        = decodeList(o.getJSONArray("inputs"),        ::decodeTxInput),
    outputs       = decodeList(o.getJSONArray("outputs"),       ::decodeTxOutput),
    protostones   = decodeList(o.getJSONArray("protostones"),   ::decodeTxProtostone),
    outerPointer  = if (o.isNull("outerPointer")) null else o.getLong("outerPointer").toUInt(),
    overallStatus = o.getString("overallStatus"),
)

/**
 * Key names here must match decodeTxInput exactly, and valueSats uses the same decimal-string
 * format as the top-level ULong fields.
 */
private fun encodeTxInput(x: TxInput): JSONObject = JSONObject().apply {
    put("txid",       x.txid)
    put("vout",       x.vout.toLong())
    put("address",    x.address)
    put("scriptType", x.scriptType)
    put("valueSats",  x.valueSats.toString())
}

/**
 * Mirrors encodeTxInput field by field; toUInt on the stored Long restores vout.
 */
private fun decodeTxInput(o: JSONObject): TxInput = TxInput(
    txid       = o.getString("txid"),
    vout       = o.getLong("vout").toUInt(),
    address    = o.getString("address"),
    scriptType = o.getString("scriptType"),
    valueSats  = o.getString("valueSats").toULong(),
)

private fun encodeTxOutput(x: TxOutput): JSONObject = JSONObject().apply {
    put("index",        x.index.toLong())
    put("valueSats",    x.valueSats.toString())
    put("address",      x.address)
    put("scriptType",   x.scriptType)
    put("opReturnHex",  x.opReturnHex)
}

private fun decodeTxOutput(o: JSONObject): TxOutput = TxOutput(
    index       = o.getLong("index").toUInt(),
    valueSats   = o.getString("valueSats").toULong(),
    address     = o.getString("address"),
    scriptType  = o.getString("scriptType"),
    opReturnHex = o.getString("opReturnHex"),
)

/**
 * The block, tx and amount fields are already strings and are stored unchanged; only outputIdx
 * needs widening to Long.
 */
private fun encodeTxEdict(x: TxEdict): JSONObject = JSONObject().apply {
    put("block",     x.block)
    put("tx",        x.tx)
    put("amount",    x.amount)
    put("outputIdx", x.outputIdx.toLong())
}

private fun decodeTxEdict(o: JSONObject): TxEdict = TxEdict(
    block     = o.getString("block"),
    tx        = o.getString("tx"),
    amount    = o.getString("amount"),
    outputIdx = o.getLong("outputIdx").toUInt(),
)

/**
 * The keys and values arrays are written in list order, so the decoder rebuilds each list with its
 * original element order.
 */
private fun encodeTxTraceNode(x: TxTraceNode): JSONObject = JSONObject().apply {
    put("depth",  x.depth.toLong())
    put("kind",   x.kind)
    put("label",  x.label)
    put("keys",   JSONArray().apply { x.keys.forEach { put(it) } })
    put("values", JSONArray().apply { x.values.forEach { put(it) } })
}

private fun decodeTxTraceNode(o: JSONObject): TxTraceNode = TxTraceNode(
    depth  = o.getLong("depth").toUInt(),
    kind   = o.getString("kind"),
    label  = o.getString("label"),
    keys   = decodeStringList(o.getJSONArray("keys")),
    values = decodeStringList(o.getJSONArray("values")),
)

/**
 * Nullable pointers use JSONObject.NULL just like outerPointer, and the string lists are written
 * as plain arrays in order.
 */
private fun encodeTxProtostone(x: TxProtostone): JSONObject = JSONObject().apply {
    put("index",                  x.index.toLong())
    put("traceVout",              x.traceVout.toLong())
    put("pointer",                x.pointer?.toLong()        ?: JSONObject.NULL)
    put("refundPointer",          x.refundPointer?.toLong()  ?: JSONObject.NULL)
    put("cellpack",               JSONArray().apply { x.cellpack.forEach { put(it) } })
    put("edicts",                 encodeList(x.edicts, ::encodeTxEdict))
    put("traceStatus",            x.traceStatus)
    put("traceNodes",             encodeList(x.traceNodes, ::encodeTxTraceNode))
    put("resolvedMethodName",     x.resolvedMethodName)
    // ULong.toLong and the decoder's Long.toULong reverse each other, so any opcode survives the
    // round trip; for example, 2^63 is stored as Long.MIN_VALUE and reads back as 2^63.
    put("resolvedMethodOpcode",   x.resolvedMethodOpcode.toLong())
    put("resolvedMethodReturns",  x.resolvedMethodReturns)
    put("resolvedParamNames",     JSONArray().apply { x.resolvedParamNames.forEach { put(it) } })
    put("resolvedParamTypes",     JSONArray().apply { x.resolvedParamTypes.forEach { put(it) } })
    put("annotatedParamNames",    JSONArray().apply { x.annotatedParamNames.forEach { put(it) } })
    put("annotatedParamTypes",    JSONArray().apply { x.annotatedParamTypes.forEach { put(it) } })
    put("annotatedParamValues",   JSONArray().apply { x.annotatedParamValues.forEach { put(it) } })
    put("resolvedVia",            x.resolvedVia)
    put("contractName",           x.contractName)
}

/**
 * The fields up to traceNodes are required and throw when absent; from resolvedMethodName on, opt
 * reads fill in an empty string, 0 or an empty list, so payloads lacking those keys still decode.
 */
private fun decodeTxProtostone(o: JSONObject): TxProtostone = TxProtostone(
    index                 = o.getLong("index").toUInt(),
    traceVout             = o.getLong("traceVout").toUInt(),
    pointer               = if (o.isNull("pointer"))        null else o.getLong("pointer").toUInt(),
    refundPointer         = if (o.isNull("refundPointer"))  null else o.getLong("refundPointer").toUInt(),
    cellpack              = decodeStringList(o.getJSONArray("cellpack")),
    edicts                = decodeList(o.getJSONArray("edicts"), ::decodeTxEdict),
    traceStatus           = o.getString("traceStatus"),
    traceNodes            = decodeList(o.getJSONArray("traceNodes"), ::decodeTxTraceNode),
    resolvedMethodName    = o.optString("resolvedMethodName", ""),
    resolvedMethodOpcode  = (o.optLong("resolvedMethodOpcode", 0L)).toULong(),
    resolvedMethodReturns = o.optString("resolvedMethodReturns", ""),
    resolvedParamNames    = o.optJSONArray("resolvedParamNames")    ?.let { decodeStringList(it) } ?: emptyList(),
    resolvedParamTypes    = o.optJSONArray("resolvedParamTypes")    ?.let { decodeStringList(it) } ?: emptyList(),
    annotatedParamNames   = o.optJSONArray("annotatedParamNames")   ?.let { decodeStringList(it) } ?: emptyList(),
    annotatedParamTypes   = o.optJSONArray("annotatedParamTypes")   ?.let { decodeStringList(it) } ?: emptyList(),
    annotatedParamValues  = o.optJSONArray("annotatedParamValues")  ?.let { decodeStringList(it) } ?: emptyList(),
    resolvedVia           = o.optString("resolvedVia", ""),
    contractName          = o.optString("contractName", ""),
)

// ── Codec helpers ────────────────────────────────────────────────────

private fun <T> encodeList(xs: List<T>, enc: (T) -> JSONObject): JSONArray {
    // Keeps list order, and an empty list becomes an empty array, which decodes back to an empty
    // list.
    val a = JSONArray()
    for (x in xs) a.put(enc(x))
    return a
}

private fun <T> decodeList(arr: JSONArray, dec: (JSONObject) -> T): List<T> {
    // Presizes the list to the array length; getJSONObject throws if an element is not an object,
    // and load catches that.
    val out = ArrayList<T>(arr.length())
    for (i in 0 until arr.length()) {
        out.add(dec(arr.getJSONObject(i)))
    }
    return out
}

private fun decodeStringList(arr: JSONArray): List<String> {
    // Same index walk as decodeList, but for arrays of plain strings such as keys, values and
    // cellpack.
    val out = ArrayList<String>(arr.length())
    for (i in 0 until arr.length()) {
        out.add(arr.getString(i))
    }
    return out
}
