/*
 * Parses raw Bitcoin transaction hex to get its virtual size and the outpoints it spends, and
 * derives fee rates for building a replacement transaction. vsize and inputOutpoints walk the same
 * layout with the private ByteReader, and inputOutpoints runs vsize first so it only lists inputs
 * of a transaction that parses to the last byte. The rate helpers are independent: originalFeerate
 * or originalRateFromRefusal gives a starting rate, minimumReplacementRate raises it, and seedRate
 * and clamp apply a floor. canMarkForOverwrite compares the parsed outpoints with per-input
 * records.
 */
package io.dalbeno.android.wallet

import kotlin.math.ceil
import kotlin.math.max

/**
 * Pure transaction-lifecycle helpers.
 */
object TxLifecycle {
    private const val HEX = "0123456789abcdef"

    /** Virtual size of a raw transaction, or null when the hex does not parse as one. */
    fun vsize(rawHex: String?): Int? {
        if (rawHex == null) return null
        val b = hexBytes(rawHex) ?: return null
        val r = ByteReader(b)
        if (!r.skip(4)) return null

        var segwit = false
        // A zero byte where the input count would be is read as the segwit marker, and it must be
        // followed by flag 1. If the data ends here, peek returns null and parsing continues as
        // legacy.
        if (r.peek(0) == 0) {
            if (r.peek(1) != 1) return null
            segwit = true
            if (!r.skip(2)) return null
        }

        val inputs = r.compactSize() ?: return null
        // Each input takes at least one byte, so a count above the byte length cannot be valid;
        // this bound also keeps toInt and repeat within range.
        if (inputs <= 0 || inputs > b.size) return null
        repeat(inputs.toInt()) {
            if (!r.skip(36)) return null
            val scriptLen = r.compactSize() ?: return null
            if (!r.skip(scriptLen) || !r.skip(4)) return null
        }

        val outputs = r.compactSize() ?: return null
        if (outputs < 0 || outputs > b.size) return null
        repeat(outputs.toInt()) {
            if (!r.skip(8)) return null
            val scriptLen = r.compactSize() ?: return null
            if (!r.skip(scriptLen)) return null
        }

        val witnessStart = r.pos
        if (segwit) {
            repeat(inputs.toInt()) {
                val items = r.compactSize() ?: return null
                if (items < 0 || items > b.size) return null
                repeat(items.toInt()) {
                    val itemLen = r.compactSize() ?: return null
                    if (!r.skip(itemLen)) return null
                }
            }
        }
        // The witness section is every byte between the end of the outputs and the 4-byte
        // locktime.
        val witnessLen = r.pos - witnessStart
        // Trailing bytes after the locktime make the whole parse fail.
        if (!r.skip(4) || r.pos != b.size) return null

        // Weight counts non-witness bytes four times and witness bytes once, with marker and flag
        // treated as witness. For example, a 200-byte segwit transaction with 100 witness bytes
        // gives nonWitness 98, weight 98*3+200=494, and vsize (494+3)/4=124.
        val nonWitness = if (segwit) b.size - 2 - witnessLen else b.size
        val weight = nonWitness * 3 + b.size
        return ((weight + 3) / 4)
    }

    fun inputOutpoints(rawHex: String?): List<String> {
        if (rawHex == null) return emptyList()
        val b = hexBytes(rawHex) ?: return emptyList()
        // The full parse validates the transaction, so the walk below can skip some checks.
        if (vsize(rawHex) == null) return emptyList()
        val r = ByteReader(b)
        if (!r.skip(4)) return emptyList()
        if (r.peek(0) == 0 && r.peek(1) == 1) r.skip(2)
        val count = r.compactSize() ?: return emptyList()
        if (count <= 0 || count > b.size) return emptyList()

        val out = ArrayList<String>(count.toInt())
        repeat(count.toInt()) {
            val start = r.pos
            if (start + 36 > b.size) return emptyList()
            val txid = b.copyOfRange(start, start + 32)
            // vout is the 4-byte little-endian index that follows the 32-byte txid.
            val vout = (b[start + 32].toUByte().toLong()) or
                (b[start + 33].toUByte().toLong() shl 8) or
                (b[start + 34].toUByte().toLong() shl 16) or
                (b[start + 35].toUByte().toLong() shl 24)
            r.skip(36)
            val scriptLen = r.compactSize() ?: return emptyList()
            if (!r.skip(scriptLen) || !r.skip(4)) return emptyList()
            // The txid bytes are written in reverse order as lowercase hex, giving a string of the
            // form hash:vout.
            val hash = buildString(64) {
                for (j in txid.indices.reversed()) {
                    val v = txid[j].toInt() and 0xff
                    append(HEX[v ushr 4])
                    append(HEX[v and 0x0f])
                }
            }
            out.add("$hash:$vout")
        }
        return out
    }

    fun originalFeerate(feeSats: Long?, vsize: Int?): Float? {
        // Returns sats per vbyte, or null when either value is missing or not positive.
        if (feeSats == null || vsize == null || feeSats <= 0L || vsize <= 0) return null
        return feeSats.toFloat() / vsize.toFloat()
    }

    fun minimumReplacementRate(originalRate: Float?): Float {
        if (originalRate == null || originalRate.isInfinite() || originalRate.isNaN() || originalRate <= 0f) {
            return 0f
        }
        // The rate is raised by at least 1 with a minimum of 1.5, then rounded up. For example,
        // 0.2 becomes 1.5, 0.8 becomes 1.8, and 12.3 becomes 14 because values of 10 or more round
        // to whole numbers.
        val raised = max(originalRate + 1f, 1.5f)
        return if (raised >= 10f) {
            ceil(raised)
        } else {
            ceil(raised * 10f) / 10f
        }
    }

    fun seedRate(fastSatPerVb: Float?, floor: Float): Float? {
        // A missing or invalid estimate gives null rather than falling back to the floor.
        if (fastSatPerVb == null || fastSatPerVb.isInfinite() || fastSatPerVb.isNaN() || fastSatPerVb <= 0f) {
            return null
        }
        return max(fastSatPerVb, floor)
    }

    fun originalRateFromRefusal(message: String?): Float? {
        if (message == null) return null
        // Takes the number after the phrase, so "... not strictly greater than original 2.5"
        // yields 2.5.
        val match = Regex("not strictly greater than original ([0-9]+(?:\\.[0-9]+)?)").find(message)
            ?: return null
        val value = match.groupValues[1].toFloatOrNull() ?: return null
        return value.takeIf { !it.isInfinite() && !it.isNaN() && it > 0f }
    }

    fun clamp(rate: Float, floor: Float): Float {
        // A floor of zero or less turns clamping off.
        return if (floor > 0f) max(rate, floor) else rate
    }

    /** Conservative mark eligibility: every input must be ours, indexed, funded and free of alkanes. */
    fun canMarkForOverwrite(
        rawOutpoints: List<String>,
        inputs: List<OverwriteInput>,
    ): Boolean {
        // all on an empty list would return true, so no outpoints means the mark is refused.
        if (rawOutpoints.isEmpty()) return false
        // If two records share an outpoint, associateBy keeps the last one.
        val inputsByOutpoint = inputs.associateBy { it.outpoint }
        return rawOutpoints.all { outpoint ->
            val input = inputsByOutpoint[outpoint] ?: return@all false
            // A null balance fails, and so does a null alkaneCount, because null is not equal to
            // 0.
            input.ours && input.parentIndexed && input.balanceSats != null && input.balanceSats > 0L &&
                input.alkaneCount == 0
        }
    }

    data class OverwriteInput(
        val outpoint: String,
        val ours: Boolean,
        val parentIndexed: Boolean,
        val balanceSats: Long?,
        val alkaneCount: Int?,
    )

    private fun hexBytes(hex: String): ByteArray? {
        val clean = hex.trim()
        /**
         * Only surrounding whitespace is trimmed, so an empty or odd-length string is rejected.
         */
        if (clean.isEmpty() || clean.length % 2 != 0) return null
        val out = ByteArray(clean.length / 2)
        for (i in out.indices) {
            val hi = Character.digit(clean[i * 2], 16)
            val lo = Character.digit(clean[i * 2 + 1], 16)
            if (hi < 0 || lo < 0) return null
            out[i] = ((hi shl 4) or lo).toByte()
        }
        return out
    }

    private class ByteReader(val bytes: ByteArray) {
        var pos = 0

        fun peek(offset: Int): Int? =
            if (pos + offset < bytes.size) bytes[pos + offset].toUByte().toInt() else null

        fun skip(n: Int): Boolean {
            if (n < 0 || pos + n > bytes.size) return false
            pos += n
            return true
        }

        /**
         * Compared with the remaining byte count before toInt, so a huge length cannot overflow.
         */
        fun skip(n: Long): Boolean =
            if (n < 0L || n > bytes.size - pos) false else skip(n.toInt())

        /** Reads a Bitcoin variable-length integer (CompactSize), little-endian. */
        fun compactSize(): Long? {
            val first = peek(0) ?: return null
            // The prefix byte is consumed first. For example, fd 2c 01 reads two bytes
            // little-endian and gives 300.
            pos++
            val width = when (first) {
                0xfd -> 2
                0xfe -> 4
                0xff -> 8
                else -> return first.toLong()
            }
            // A truncated integer returns null with pos already moved, and every caller stops
            // parsing on null.
            if (pos + width > bytes.size) return null
            var value = 0L
            for (i in 0 until width) {
                value = value or (bytes[pos + i].toUByte().toLong() shl (i * 8))
            }
            pos += width
            return value
        }
    }
}
