package io.dalbeno.android.wc

import android.content.Context

/**
 * Persisted pin for each WalletConnect session: `topic -> binding`, kept in
 * plain SharedPreferences.
 */
object WcAccountBindingStore {
    private const val PREFS = "dalbeno_wc_account_bindings"

    fun put(ctx: Context, topic: String, binding: WcAccountBinding) {
        // apply() updates the in-memory map at once, so a get right after sees this value.
        prefs(ctx).edit().putString(topic, WcAccountBindingCodec.encode(binding)).apply()
    }

    fun get(ctx: Context, topic: String): WcAccountBinding? =
        WcAccountBindingCodec.decode(prefs(ctx).getString(topic, null))

    /**
     * Widen a session's pin, atomically read-mutate-write, so back-to-back
     * grants don't lose each other. Returns the stored binding, or null when
     * the topic has no pin — nothing to widen and nothing to write.
     */
    fun addPinned(ctx: Context, topic: String, entries: List<WcPinnedAddress>): WcAccountBinding? {
        // Read, widen and write happen under one lock, so two concurrent addPinned calls can't
        // both start from the same stored binding.
        synchronized(this) {
            // With no stored pin the entries are discarded and nothing is written.
            val current = get(ctx, topic) ?: return null
            val widened = current.withPinned(entries)
            // The write is skipped when withPinned returned the binding unchanged.
            if (widened != current) put(ctx, topic, widened)
            return widened
        }
    }

    fun remove(ctx: Context, topic: String) {
        prefs(ctx).edit().remove(topic).apply()
    }

    /**
     * Drop every pin bound to one wallet entry.
     * Undecodable blobs are skipped, not guessed at.
     */
    fun removeForWallet(ctx: Context, keyringEntryId: String) {
        val prefs = prefs(ctx)
        // Every stored blob is decoded. Keys whose blob fails to decode are kept.
        val drop = prefs.all.keys.filter { topic ->
            WcAccountBindingCodec.decode(prefs.getString(topic, null))?.keyringEntryId == keyringEntryId
        }
        if (drop.isEmpty()) return
        // All matching topics are removed in a single edit.
        prefs.edit().apply { drop.forEach { remove(it) } }.apply()
    }

    /** Drop every pin. */
    fun clear(ctx: Context) {
        prefs(ctx).edit().clear().apply()
    }

    private fun prefs(ctx: Context) =
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
