package io.dalbeno.android.wc

import java.io.IOException

/**
 * Classifies a CLI pairing failure into a label the confirm card maps to user-facing copy.
 */
enum class CliPairFailure {
    /** No answer within the pairing window. */
    TIMEOUT,

    /** The router could not locate this node. */
    PEER_NOT_FOUND,

    /** The pairing peer could not be reached. */
    UNREACHABLE,

    /** The pair code was not accepted. */
    WRONG_CODE,

    /** The peer does not accept v1 pairing. */
    V1_OFF,

    /** The pair code was malformed or missing. */
    BAD_CODE,

    /** An uncategorized pairing error. */
    OTHER;

    companion object {
        // Error markers carried in pairing failure messages.
        private const val ERR_V1_OFF = "pair-v1-off"
        private const val ERR_PAIR = "pair-failed"
        private const val ERR_TIMEOUT = "pair-timeout"
        private const val ERR_CODE_FORMAT = "pair-code-format"
        private const val ERR_CODE_REQUIRED = "pair-code-required"
        private const val PEER_NOT_FOUND_CODE = "peer_not_found"

        // Transport-side markers: the pairing request could not be sent.
        private val TRANSPORT_ERROR_MARKERS = listOf("dial /v1/pair", "send mobile_pub")

        // Bound on the `cause` walk so a cyclic chain cannot hang the classifier.
        private const val MAX_CAUSE_DEPTH = 8

        /**
         * Map a pairing failure onto a [CliPairFailure] by walking the cause chain and matching
         * the known error markers and exception types at each level.
         */
        fun classify(t: Throwable): CliPairFailure {
            var cur: Throwable? = t
            var depth = 0
            // Order matters: the first marker that matches at the outermost level wins, and deeper
            // causes are checked only when nothing matches.
            while (cur != null && depth < MAX_CAUSE_DEPTH) {
                // A null message becomes empty, so only the type checks can match at that level.
                val m = cur.message ?: ""
                when {
                    // Checked before "pair-failed", so a send failure that mentions both is
                    // UNREACHABLE, not WRONG_CODE.
                    m.contains("send mobile_pub") -> return UNREACHABLE
                    m.contains(ERR_PAIR) -> return WRONG_CODE
                    m.contains(ERR_V1_OFF) -> return V1_OFF
                    m.contains(ERR_CODE_FORMAT) || m.contains(ERR_CODE_REQUIRED) -> return BAD_CODE
                    m.contains(ERR_TIMEOUT) -> return TIMEOUT
                    // The typed timeout is checked after every message marker above, so a marked
                    // message wins over the exception type.
                    cur is CliPairTimeoutException -> return TIMEOUT
                    m.contains(PEER_NOT_FOUND_CODE) -> return PEER_NOT_FOUND
                    // Any IOException counts as unreachable, but only after all markers at this
                    // level fail to match.
                    cur is IOException -> return UNREACHABLE
                    TRANSPORT_ERROR_MARKERS.any { m.contains(it) } -> return UNREACHABLE
                    else -> {}
                }
                cur = cur.cause
                depth++
            }
            // Reached at the end of the chain or after 8 levels, meaning t plus seven causes.
            return OTHER
        }

        /** True when [t]'s own message carries a decrypt-stage tag (`decrypt:`). */
        fun isDecryptFailure(t: Throwable): Boolean =
            (t.message ?: "").contains("decrypt:")
    }
}
