package io.dalbeno.android.wallet

/**
 * The chooser behind burning an inscription. [REFUSAL] is the refusal code the core reports when
 * an operation would have to consume an inscription.
 */
object OrdinalsBurn {

    /// The refusal code for an operation that must consume an inscription.
    const val REFUSAL = "needsInscriptionBurn"

    enum class Choice {
        ONCE,

        REMEMBER,

        FREE,

        CANCEL,
    }

    /// The ignore set after a burn: the offered ids merged into the existing set, each passed
    /// through [OrdinalsIgnore.normalize], empty ids dropped, and the result sorted.
    fun followUpIgnored(ignored: Set<String>, offerIds: List<String>): Set<String> =
        (ignored + offerIds).map { OrdinalsIgnore.normalize(it) }.filter { it.isNotEmpty() }.toSortedSet()

    /// An outpoint middle-elided for display, keeping the `txid:vout` tail legible
    /// (e.g. `108a11e1…69cc:0`).
    fun shortOutpoint(outpoint: String): String {
        val cut = outpoint.lastIndexOf(':')
        // With 12 or fewer txid characters the elided form (8 + … + 4 = 13) would not be shorter;
        // no colon gives -1, so the outpoint is also returned whole.
        if (cut <= 12) return outpoint
        return "${outpoint.take(8)}…${outpoint.substring(cut - 4)}"
    }
}
