package io.dalbeno.android.wc

/**
 * Holds the shared [CliPairAttempt] for the current pairing [uri].
 * [attemptFor] reuses it for the same URI and creates a fresh one for a
 * different URI; [clear] drops both.
 */
object CliPairNavStash {
    @Volatile var attempt: CliPairAttempt? = null
    @Volatile var uri: String? = null

    /** Get-or-create the attempt for [forUri]: the same URI reuses it,
     *  a different one replaces it with a fresh attempt. */
    @Synchronized
    fun attemptFor(forUri: String): CliPairAttempt {
        // Reused only for an equal URI; any other URI gets a fresh attempt.
        attempt?.let { if (uri == forUri) return it }
        val a = CliPairAttempt()
        uri = forUri
        attempt = a
        return a
    }

    @Synchronized
    fun clear() {
        // Same lock as attemptFor, so it never sees one field cleared alone.
        uri = null
        attempt = null
    }
}
