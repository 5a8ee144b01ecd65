/*
 * Stores and restores a WalletBalances snapshot as one JSON string per (network, walletKey) slot
 * in a private SharedPreferences file, and clears single slots or the whole file. save composes
 * the JSON through nested encoders (leg → BTC balance → UTXOs, plus alkane lists), and load runs
 * the mirror-image decoders. A parse failure in load deletes the slot and returns null. An empty
 * walletKey turns save, load and clear into no-ops.
 */
package io.dalbeno.android.wallet

import android.content.Context
import android.content.SharedPreferences

import io.dalbeno.android.onboarding.OnboardingViewModel

import org.json.JSONArray
import org.json.JSONObject

import uniffi.dalbeno_wallet_ffi.AlkaneBalance
import uniffi.dalbeno_wallet_ffi.BtcBalance
import uniffi.dalbeno_wallet_ffi.BtcUtxo

/**
 * SharedPreferences-backed cache of the full wallet balance picture
 * (BTC + alkanes + UTXOs, headline tab + derivation legs).
 *
 * Keyed by network + wallet key, so different wallets on the same network
 * never share a slot. Amounts are stored as unsigned decimal strings.
 */
object WalletBalancesCache {
    /**
     * Single preferences file holding every slot, which is why clearAll can wipe all networks and
     * wallets at once.
     */
    private const val PREFS_NAME = "wallet_balances_cache"

    /**
     * For example, network "testnet" and walletKey "abc" give the slot key "wallet|testnet|abc".
     */
    private fun key(network: String, walletKey: String): String =
        "wallet|$network|$walletKey"

    fun save(
        ctx: Context,
        network: String,
        walletKey: String,
        balances: OnboardingViewModel.WalletBalances,
    ) {
        // No wallet key → nothing cacheable.
        if (walletKey.isEmpty()) return
        // The nested_segwit and legacy legs are written only when non-null, and load reads them
        // with optJSONObject, so an absent leg reads back as null.
        val obj = JSONObject().apply {
            put("segwit", encodeBtcBalance(balances.segwitBtc))
            put("taproot", encodeBtcBalance(balances.taprootBtc))
            put("segwit_alkanes", encodeAlkanes(balances.segwitAlkanes))
            put("taproot_alkanes", encodeAlkanes(balances.taprootAlkanes))
            balances.nestedSegwit?.let { put("nested_segwit", encodeLeg(it)) }
            balances.legacy?.let { put("legacy", encodeLeg(it)) }
            put("saved_at_ms", System.currentTimeMillis())
        }
        // apply() writes to disk asynchronously but updates the in-memory preferences at once, so
        // a load in the same process sees the new value.
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(key(network, walletKey), obj.toString())
            .apply()
    }

    /** Load the persisted picture for `network`, or null if none / corrupt (a corrupt slot is removed). */
    fun load(
        ctx: Context,
        network: String,
        walletKey: String,
    ): OnboardingViewModel.WalletBalances? {
        if (walletKey.isEmpty()) return null
        val prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A slot that was never saved returns null without touching preferences.
        val raw = prefs.getString(key(network, walletKey), null) ?: return null
        // Missing required sections, malformed JSON, or a non-object array element throw inside
        // this block and are caught here.
        return runCatching {
            val obj = JSONObject(raw)
            OnboardingViewModel.WalletBalances(
                segwitBtc = decodeBtcBalance(obj.getJSONObject("segwit")),
                taprootBtc = decodeBtcBalance(obj.getJSONObject("taproot")),
                segwitAlkanes = decodeAlkanes(obj.getJSONArray("segwit_alkanes")),
                taprootAlkanes = decodeAlkanes(obj.getJSONArray("taproot_alkanes")),
                nestedSegwit = obj.optJSONObject("nested_segwit")?.let { decodeLeg(it) },
                legacy = obj.optJSONObject("legacy")?.let { decodeLeg(it) },
            )
        }.getOrElse {
            // The corrupt slot is removed so later loads do not parse it again; the next save
            // refills it.
            prefs.edit().remove(key(network, walletKey)).apply()
            null
        }
    }

    /** Drop every persisted cache slot — all networks and wallets. */
    fun clearAll(ctx: Context) {
        // Unlike the other writes, commit() is synchronous, so the wipe has reached disk when
        // clearAll returns.
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit()
    }

    /**
     * Drop just the slot for `(network, walletKey)`. No-op for an empty
     * `walletKey` — nothing could have been cached under it (see [save]).
     */
    fun clear(ctx: Context, network: String, walletKey: String) {
        if (walletKey.isEmpty()) return
        ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .remove(key(network, walletKey))
            .apply()
    }

    // ─── Leg encode/decode ─────────────────────────────────────────────

    private fun encodeLeg(l: OnboardingViewModel.WalletBalances.KindLeg): JSONObject =
        JSONObject().apply {
            put("btc", encodeBtcBalance(l.btc))
            put("alkanes", encodeAlkanes(l.alkanes))
        }

    private fun decodeLeg(o: JSONObject): OnboardingViewModel.WalletBalances.KindLeg =
        OnboardingViewModel.WalletBalances.KindLeg(
            btc = decodeBtcBalance(o.getJSONObject("btc")),
            alkanes = decodeAlkanes(o.getJSONArray("alkanes")),
        )

    // ─── BtcBalance encode/decode ──────────────────────────────────────

    private fun encodeBtcBalance(b: BtcBalance): JSONObject = JSONObject().apply {
        // ULong values are written with toString() and read back with toULongOrNull().
        put("spendable", b.spendableSats.toString())
        put("pending", b.pendingSats.toString())
        put("utxos", encodeUtxos(b.utxos))
    }

    /**
     * Decoding is lenient per field: a missing or unparsable amount becomes 0, e.g.
     * "spendable":"-5" reads as 0UL. A missing utxos array becomes an empty list, so only
     * structural gaps make load discard the slot.
     */
    private fun decodeBtcBalance(o: JSONObject): BtcBalance = BtcBalance(
        spendableSats = o.optString("spendable", "0").toULongOrNull() ?: 0UL,
        pendingSats = o.optString("pending", "0").toULongOrNull() ?: 0UL,
        utxos = decodeUtxos(o.optJSONArray("utxos") ?: JSONArray()),
    )

    // ─── BtcUtxo encode/decode ─────────────────────────────────────────

    private fun encodeUtxos(utxos: List<BtcUtxo>): JSONArray = JSONArray().apply {
        for (u in utxos) {
            put(JSONObject().apply {
                put("txid", u.txid)
                // The UInt is widened to Long to keep its unsigned value. decodeUtxos reverses
                // this with toInt().toUInt(): 4294967295 becomes -1, then 4294967295 again.
                put("vout", u.vout.toLong())
                put("value", u.value.toString())
                put("block_height", u.blockHeight.toString())
                put("confirmed", u.confirmed)
            })
        }
    }

    private fun decodeUtxos(arr: JSONArray): List<BtcUtxo> {
        // getJSONObject throws when an element is not an object, and that exception reaches load's
        // runCatching.
        val out = ArrayList<BtcUtxo>(arr.length())
        for (i in 0 until arr.length()) {
            val o = arr.getJSONObject(i)
            out.add(
                BtcUtxo(
                    txid = o.optString("txid", ""),
                    vout = o.optLong("vout", 0L).toInt().toUInt(),
                    value = o.optString("value", "0").toULongOrNull() ?: 0UL,
                    blockHeight = o.optString("block_height", "0").toULongOrNull() ?: 0UL,
                    confirmed = o.optBoolean("confirmed", true),
                ),
            )
        }
        return out
    }

    // ─── AlkaneBalance encode/decode ───────────────────────────────────

    private fun encodeAlkanes(list: List<AlkaneBalance>): JSONArray = JSONArray().apply {
        for (a in list) {
            put(JSONObject().apply {
                put("id", a.id)
                // amount is already a string and is stored unchanged; the decoder falls back to
                // "0".
                put("amount", a.amount)
                put("symbol", a.symbol)
                put("name", a.name)
            })
        }
    }

    private fun decodeAlkanes(arr: JSONArray): List<AlkaneBalance> {
        // Missing alkane fields decode to empty strings, or "0" for amount, rather than failing
        // the load.
        val out = ArrayList<AlkaneBalance>(arr.length())
        for (i in 0 until arr.length()) {
            val o = arr.getJSONObject(i)
            out.add(
                AlkaneBalance(
                    id = o.optString("id", ""),
                    amount = o.optString("amount", "0"),
                    symbol = o.optString("symbol", ""),
                    name = o.optString("name", ""),
                ),
            )
        }
        return out
    }
}
