package io.dalbeno.android.wallet

import java.text.Normalizer

/**
 * Pure helpers for turning a resolved alkane name/symbol into a *display-safe
 * label*:
 *
 *   1. rejects any label that is empty, a whitespace run, or the `{REVERT}`
 *      sentinel, and
 *   2. detects labels that impersonate Bitcoin/BTC (visual confusables,
 *      fullwidth forms, separators between letters), and
 *   3. otherwise surfaces the label verbatim, falling back to the caller's
 *      default (the raw alkane id) when there is no usable label.
 */

/** Sentinel returned when a subcall reverts. */
const val REVERT_MARKER = "{REVERT}"

/**
 * True only when [label] is a real, concrete name/symbol worth displaying.
 * Rejects null/blank/whitespace-only and the revert sentinel (case-sensitive,
 * compared after trimming).
 */
fun isUsableAlkaneLabel(label: String?): Boolean {
    if (label == null) return false
    val t = label.trim()
    // The label is trimmed before comparing, so " {REVERT} " is rejected but "{revert}" passes.
    return t.isNotEmpty() && t != REVERT_MARKER
}

/**
 * Display label for one token: its resolved name/symbol if usable, otherwise
 * the caller-provided default (normally the raw `block:tx` id).
 */
fun alkaneLabelOrId(label: String?, id: String): String =
    if (isUsableAlkaneLabel(label)) label!! else id

/**
 * Pair label for an asset like `ANIME/ANIMEID`, each side falling back to its
 * own id when its symbol is unusable.
 */
fun alkanePairLabel(symA: String?, idA: String, symB: String?, idB: String): String =
    "${alkaneLabelOrId(symA, idA)}/${alkaneLabelOrId(symB, idB)}"

// ----------------------------------------------------------------------------
// Bitcoin-impersonation detection
// ----------------------------------------------------------------------------

/** Visual-confusable → base Latin letter (uppercase). NFKC handles fullwidth. */
private val CONFUSABLES: Map<Char, Char> = buildMap {
    // Cyrillic lookalikes
    val cyr = mapOf(
        '\u0410' to 'A', '\u0412' to 'B', '\u0421' to 'C', '\u0415' to 'E', '\u041D' to 'H',
        '\u0406' to 'I', '\u0408' to 'J', '\u041A' to 'K', '\u041C' to 'M', '\u041E' to 'O',
        '\u0420' to 'P', '\u0405' to 'S', '\u0422' to 'T', '\u0425' to 'X', '\u04AE' to 'Y',
        '\u051A' to 'Q', '\u051C' to 'W',
        '\u0430' to 'A', '\u0441' to 'C', '\u0435' to 'E', '\u0456' to 'I', '\u0458' to 'J',
        '\u043E' to 'O', '\u0440' to 'P', '\u0455' to 'S', '\u0445' to 'X', '\u0443' to 'Y',
        '\u051B' to 'Q', '\u051D' to 'W',
    )
    for (e in cyr) put(e.key, e.value)
    // Greek lookalikes
    val gr = mapOf(
        '\u0391' to 'A', '\u0392' to 'B', '\u0395' to 'E', '\u0396' to 'Z', '\u0397' to 'H',
        '\u0399' to 'I', '\u039A' to 'K', '\u039C' to 'M', '\u039D' to 'N', '\u039F' to 'O',
        '\u03A1' to 'P', '\u03A4' to 'T', '\u03A5' to 'Y', '\u03A7' to 'X',
        '\u03BF' to 'O', '\u03B9' to 'I', '\u03BA' to 'K', '\u03BD' to 'V', '\u03F2' to 'C', '\u03F9' to 'C',
    )
    for (e in gr) put(e.key, e.value)
    // Thai baht sign folds to the Bitcoin sign.
    put('\u0E3F', '\u20BF')
}

/** Bitcoin / BTC synonyms and symbol, after folding. A token equal to any of
 *  these is not a distinct, honest alkane label. */
private val BTC_LOOKALIKES: Set<String> = setOf("BTC", "XBT", "BITCOIN", "\u20BF")

/**
 * True when [label] visually impersonates Bitcoin/BTC. Folds the string by
 * NFKC-normalizing, mapping visual confusables to ASCII, discarding any
 * character that is neither alphanumeric nor the Bitcoin sign (`"B T C"` ==
 * `"BTC"`), and uppercasing; the result must equal one of [BTC_LOOKALIKES].
 */
fun impersonatesBtc(label: String?): Boolean {
    // Null becomes an empty string, which matches no lookalike, so null is never an impersonation.
    // NFKC runs first so fullwidth "ＢＴＣ" becomes ASCII before the table lookup.
    val folded = Normalizer.normalize(label ?: "", Normalizer.Form.NFKC)
    val sb = StringBuilder()
    for (raw in folded) {
        val c = CONFUSABLES[raw] ?: raw
        // The Bitcoin sign is a currency symbol, not a letter, so it is kept explicitly. Spaces,
        // dots and dashes drop out, so "B.T.C" folds to "BTC".
        if (c.isLetterOrDigit() || c == '\u20BF') sb.append(c)
    }
    // Kotlin uppercase() ignores the device locale, so "btc" always becomes "BTC". Mapped
    // confusables are already uppercase.
    val norm = sb.toString().uppercase()
    // Only an exact match counts: "WBTC" or "BTC2" folds to itself and is not flagged.
    return norm in BTC_LOOKALIKES
}

/**
 * Bitcoin-safe display title.
 *
 * When [id] is `btc` (case-insensitive) the [title] is shown as is. For any
 * other alkane, a [title] that impersonates Bitcoin / BTC is replaced by the
 * alkane id, so the user can always tell which token they are looking at.
 */
fun bitcoinSafeTitle(title: String, id: String): String =
    if (!id.equals("btc", ignoreCase = true) && impersonatesBtc(title)) id
    else title
