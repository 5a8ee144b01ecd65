package io.dalbeno.android.wc

import java.security.MessageDigest
import java.util.Base64

/**
 * Validation + key equality for the re-dial loop's inputs: a re-dial's captured `symKey` must
 * equal the expected `symKey`, and anything that can't be decoded as a 32-byte key never matches.
 */
class RedialParams private constructor(
    val topic: String,
    val cliPeer: String,
    val bridge: String,
    val origin: String,
    val symKeyB64: String,   // redacted from toString so a stray log can't leak the key
    val events: Boolean,
) {
    /**
     * Only the first 16 characters of topic appear; the key and the other fields are never printed
     * by this.
     */
    override fun toString(): String = "RedialParams(topic=${topic.take(16)}…)"

    companion object {
        /**
         * Validate + construct re-dial params. Returns null (no loop) if [bridge] is blank or
         * [symKeyB64] isn't a 32-byte key.
         */
        fun validOrNull(
            topic: String,
            cliPeer: String,
            bridge: String,
            origin: String,
            symKeyB64: String,
            events: Boolean,
        ): RedialParams? {
            if (bridge.isBlank()) return null
            val symKey = decodeKey(symKeyB64)
            // Rejecting non-32-byte keys here means a loop never starts with a key that sameKey
            // could never match.
            if (symKey == null || symKey.size != 32) return null
            return RedialParams(topic, cliPeer, bridge, origin, symKeyB64, events)
        }

        /**
         * `true` iff key [a] equals key [b]. Decodes both and requires exactly 32 bytes; a decode
         * failure or length mismatch → false.
         */
        fun sameKey(a: String, b: String): Boolean {
            val keyA = decodeKey(a) ?: return false
            val keyB = decodeKey(b) ?: return false
            // isEqual returns false on differing lengths, so checking keyA alone pins both keys to
            // 32 bytes; its running time doesn't depend on where the bytes differ.
            return keyA.size == 32 && MessageDigest.isEqual(keyA, keyB)
        }

        // Accepts standard or URL-safe base64, with or without padding.
        private fun decodeKey(b64: String): ByteArray? {
            // URL-safe '-' and '_' become '+' and '/', and padding is stripped so it can be
            // re-added uniformly below.
            val s = b64.trim().trimEnd('=').replace('-', '+').replace('_', '/')
            return try {
                // Re-pads to a multiple of four: a 43-character unpadded 32-byte key gets one '='
                // to make 44. Any input the decoder still rejects yields null.
                Base64.getDecoder().decode(s + "=".repeat((4 - s.length % 4) % 4))
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
