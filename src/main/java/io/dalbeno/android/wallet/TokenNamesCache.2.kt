package io.dalbeno.android.wallet

import java.math.BigInteger

// ── Raw token amounts → display decimals ─────────────────────────────────────
//
// Raw base-unit strings are formatted with the token's decimals. Small raw
// amounts of alkanes outside the decimal-only allowlist are shown as orbitals.

/** Alkane ids whose small raw amounts are ordinary balances and are never shown as orbitals. */
val DECIMAL_ONLY_ALKANE_IDS: Set<String> =
    setOf("32:0", "4:1776", "4:8201")

/** Largest raw amount that counts as an orbital. */
const val ORBITAL_SUBUNIT_CAP_U64 = 1000L

/** Is this id on the decimal-only allowlist? */
fun isDecimalOnlyAlkane(id: String?): Boolean =
    id != null && id.trim() in DECIMAL_ONLY_ALKANE_IDS

/** Is `raw` an orbital amount for this token: a raw amount in [1, 1000] of an alkane
 *  that is not on the decimal-only allowlist. Unparseable input is not an orbital. */
fun isOrbitalRaw(raw: String, alkaneId: String? = null): Boolean {
    // The allowlist is checked first, so an allowlisted id is never an orbital, whatever the
    // amount.
    if (isDecimalOnlyAlkane(alkaneId)) return false
    if (raw.isBlank() || raw == "0") return false
    // Non-numeric text fails here and gives false; a negative number parses but fails the range
    // check below.
    val n = runCatching { BigInteger(raw) }.getOrNull() ?: return false
    return n > BigInteger.ZERO && n <= BigInteger.valueOf(ORBITAL_SUBUNIT_CAP_U64)
}

/** Format a raw integer-unit amount string to display units.
 *
 * Raw amounts in [1, 1000] of ids that are not on the decimal-only allowlist are shown
 * as `"<n>°"` orbitals. Everything else is divided by 10^`decimals`, with trailing
 * fractional zeros removed. Unparseable input is returned unchanged. */
fun formatTokenAmount(raw: String, decimals: Int, alkaneId: String? = null): String {
    if (raw.isBlank() || raw == "0") return "0"
    val n = runCatching { BigInteger(raw) }.getOrNull() ?: return raw
    val isDecimalOnly = isDecimalOnlyAlkane(alkaneId)
    // Ids off the allowlist: amounts in the orbital window surface as "<n>°".
    if (!isDecimalOnly && n > BigInteger.ZERO && n <= BigInteger.valueOf(ORBITAL_SUBUNIT_CAP_U64)) {
        return "${n}°"
    }
    // This also stops negative decimals from reaching pow, which would throw.
    if (decimals <= 0) return n.toString()
    val base = BigInteger.TEN.pow(decimals)
    val int = n.divide(base)
    // The pad keeps leading fractional zeros: with 8 decimals, raw 1005 gives "00001005", so the
    // result is "0.00001005".
    val frac = n.mod(base).toString().padStart(decimals, '0').trimEnd('0')
    return if (frac.isEmpty()) int.toString() else "$int.$frac"
}

/** Parse a display-decimal string into a raw integer-unit BigInteger string.
 *  Returns null for invalid input or more fractional digits than `decimals`. */
fun parseTokenAmount(input: String, decimals: Int): String? {
    val s = input.trim()
    if (s.isEmpty()) return null
    val parts = s.split('.', limit = 2)
    val int = parts[0]
    val frac = if (parts.size == 2) parts[1] else ""
    if (int.any { !it.isDigit() } || frac.any { !it.isDigit() }) return null
    // With negative decimals even an empty fraction fails this test (0 > -1), so such input always
    // returns null.
    if (frac.length > decimals) return null
    val fracPadded = frac.padEnd(decimals, '0')
    // ".5" with 2 decimals becomes "0"+"50", and BigInteger below drops the leading zero, giving
    // "50".
    val digits = if (int.isEmpty()) "0" + fracPadded else int + fracPadded
    return runCatching { BigInteger(digits) }.getOrNull()?.toString()
}

/** A raw base-unit amount string → plain decimal string with `decimals` places,
 *  trailing zeros stripped. Unparseable or non-positive input gives "0". */
fun plainTokenAmount(raw: String, decimals: Int): String {
    val n = raw.trim().toBigIntegerOrNull() ?: return "0"
    if (n.signum() <= 0) return "0"
    // Here n is scaled by 10^-decimals: 150000000 with 8 decimals is 1.50000000, printed as "1.5".
    // toPlainString avoids forms like "1E+2" after zeros are stripped.
    return java.math.BigDecimal(n, decimals.coerceAtLeast(0))
        .stripTrailingZeros().toPlainString()
}

/** Convert a DISPLAY-decimal amount string (e.g. "0.05", "12", "1.5") to base units.
 *
 *  Exact decimal math — no float round-trip. Extra fractional digits beyond `decimals`
 *  are ROUNDED DOWN. Returns null if the input isn't a plain decimal. */
fun decimalToBaseUnits(text: String, decimals: Int): BigInteger? {
    val s = text.trim()
    // This rejects signs and exponents such as "-1" or "1e3", which BigDecimal would otherwise
    // accept.
    if (s.isEmpty() || s.any { !it.isDigit() && it != '.' } || s.count { it == '.' } > 1) return null
    if (s == ".") return null
    val bd = try { java.math.BigDecimal(s) } catch (_: Throwable) { return null }
    // "0.123456789" with 8 decimals becomes 12345678.9, then truncates to 12345678.
    return bd.movePointRight(decimals).setScale(0, java.math.RoundingMode.DOWN).toBigInteger()
}

/** Same conversion from a plain Double; non-finite or non-positive values give 0. */
fun doubleToBaseUnits(v: Double, decimals: Int): BigInteger {
    if (v.isInfinite() || v.isNaN() || v <= 0.0) return BigInteger.ZERO
    // valueOf goes through the Double's shortest string, so 0.1 scales as exactly 0.1.
    return java.math.BigDecimal.valueOf(v)
        .movePointRight(decimals).setScale(0, java.math.RoundingMode.DOWN).toBigInteger()
}

/** Normalize a pasted/typed decimal string to a canonical `.` form.
 *
 *  Spaces, underscores, apostrophes and no-break spaces are removed. When both `,` and
 *  `.` are present, whichever comes last is the decimal point and the other one groups
 *  thousands. With commas only, the commas are dropped when they look like thousands
 *  grouping (a single comma before exactly three digits with no leading zero, or several
 *  commas with three-digit groups, or two-digit interior groups ending in a three-digit
 *  group); otherwise the last comma becomes the decimal point and earlier commas are
 *  dropped. */
fun normalizeDecimalInput(s: String): String {
    // True when `part` is exactly `n` digits.
    fun digits(part: String, n: Int): Boolean = part.length == n && part.all(Char::isDigit)

    val stripped = s.filterNot { it == ' ' || it == '_' || it == '\'' || it == '\u00a0' }
    val hasComma = ',' in stripped
    val hasDot = '.' in stripped
    val out = when {
        hasComma && hasDot ->
            // The later separator is the decimal point; the other one groups thousands.
            if (stripped.lastIndexOf(',') > stripped.lastIndexOf('.'))
                // "1.234,56" becomes "1234.56"; "1,234.56" takes the other branch and also becomes
                // "1234.56".
                stripped.replace(".", "").replace(',', '.')
            else
                stripped.replace(",", "")
        hasComma -> {
            val t = stripped
            val looksLikeThousandsOnly = run {
                val parts = t.split(',')
                if (parts.size == 2) {
                    // 1,234 — one comma before exactly three digits, no leading zero
                    val lead = parts[0]
                    // "1,234" becomes "1234", while "0,123" and "1,2345" are treated as decimals:
                    // "0.123" and "1.2345".
                    lead.isNotEmpty() && !lead.startsWith("0") && digits(parts[1], 3)
                } else {
                    val first = parts.first().let { it.isNotEmpty() && it.all(Char::isDigit) }
                    // 1,234,567 — every later group has three digits
                    val rest = parts.drop(1).all { digits(it, 3) }
                    // 1,23,45,678 — two-digit interior groups before a three-digit last group
                    val anyInterior = digits(parts.last(), 3) &&
                        parts.subList(1, parts.size - 1).all { digits(it, 2) }
                    first && (rest || anyInterior)
                }
            }
            if (looksLikeThousandsOnly) t.replace(",", "")
            else {
                // decimal comma: the LAST comma is the decimal point; earlier commas are dropped
                val intPart = t.substring(0, t.lastIndexOf(','))
                val fracPart = t.substring(t.lastIndexOf(',') + 1)
                // When commas are not grouping, "1,2,5" becomes "12.5".
                intPart.replace(",", "") + "." + fracPart.replace(",", "")
            }
        }
        else -> stripped
    }
    return out
}

/** Normalization for a single edit of a controlled amount field: an edit that inserts a
 *  separator into text already containing `.` is rejected and `old` is kept; otherwise
 *  the new text goes through [normalizeDecimalInput]. */
fun normalizeDecimalInput(old: String, new: String): String =
    if (addsSecondSeparator(old, new)) old else normalizeDecimalInput(new)

/** True when `new` is `old` with one character inserted, `old` already contains `.`,
 *  and the inserted character is `,` or `.`. */
fun addsSecondSeparator(old: String, new: String): Boolean {
    if ('.' !in old) return false
    if (new.length != old.length + 1) return false
    var start = 0
    // The common prefix and suffix must cover all of old. Then new is old with one character
    // added: old "1.5" and new "1.,5" give start 2, suffix 1, inserted ",".
    while (start < old.length && old[start] == new[start]) start++
    var suffix = 0
    while (suffix < old.length - start &&
        old[old.length - 1 - suffix] == new[new.length - 1 - suffix]
    ) suffix++
    if (start + suffix != old.length) return false
    val inserted = new.substring(start, new.length - suffix)
    return inserted.any { it == ',' || it == '.' }
}
