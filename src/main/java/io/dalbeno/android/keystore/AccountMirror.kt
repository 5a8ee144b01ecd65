package io.dalbeno.android.keystore

/**
 * Pure (Android-free) logic for sub-accounts: which accounts the live SubaccountStore
 * should mirror for a wallet entry, and whether the live store belongs to a given entry.
 */
object AccountMirror {

    /** What the LIVE SubaccountStore should mirror for a wallet entry. */
    data class Live(val entries: List<SubaccountStore.Entry>, val activeIndex: Int)

    /**
     * Sub-accounts come ONLY from an HD_SEED entry's own map. Any other wallet (and an
     * HD seed with NO sub-account map) gets the single default account at index 0.
     *
     * activeIndex is resolved BY hdIndex into the entries, NOT by assuming entries[pos] has
     * index == pos - a wallet's accounts can have gaps. If the active position is out of
     * range, the first entry's index is used.
     */
    fun ownAccounts(entry: KeyringStore.WalletEntry): Live {
        if (entry.kind != KeyringStore.WalletKind.HD_SEED
            || entry.subaccounts.isEmpty()) {
            return DEFAULT
        }
        val entries = entry.subaccounts.map { SubaccountStore.Entry(it.hdIndex, it.label) }
        /**
         * Out-of-range or negative positions fall back to the first entry's index; entries is
         * non-empty here because of the early return.
         */
        val activeIdx = entry.subaccounts
            .getOrNull(entry.activeSubaccountIdx)?.hdIndex ?: entries.first().index
        return Live(entries, activeIdx)
    }

    /**
     * `owner` is the wallet id whose map is currently in the live store; `activeId` is
     * the wallet id the store considers active. True iff the live store belongs to [entryId]:
     *   - same owner -> true.
     *   - a different owner -> false.
     *   - no owner yet -> true only if [entryId] is the active wallet, the live index-set
     *     contains every index of [entry], and no wallet in [otherSeedWallets] matches the
     *     live map at least as well as [entry] does.
     */
    fun liveBelongsTo(owner: String?, activeId: String?, entryId: String,
                      live: List<SubaccountStore.Entry>,
                      entry: List<SubaccountStore.Entry>,
                      otherSeedWallets: List<List<SubaccountStore.Entry>>): Boolean {
        if (owner == entryId) return true
        if (owner != null || activeId != entryId) return false
        // Every index of the entry must appear in the live map; an empty entry passes this check
        // trivially.
        if (!live.map { it.index }.toSet().containsAll(entry.map { it.index })) return false
        val own = matchOf(live, entry)
        // With no other seed wallets, any() is false and the active, subset-matching entry is
        // accepted.
        val rival = otherSeedWallets.any {
            val m = matchOf(live, it)
            // A tie is ambiguous, so it refuses just like a better rival match.
            m >= own
        }
        return !rival
    }

    /**
     * Overlap score of the live map against one entry's own map, compared LEXICOGRAPHICALLY:
     * (#live accounts with the same index AND label in that entry, #live accounts whose INDEX
     * appears in it).
     */
    data class Match(val sameLabel: Int, val sameIndex: Int) : Comparable<Match> {
        /**
         * Label matches outrank index matches, so (2, 3) beats (1, 5) regardless of the second
         * field.
         */
        override fun compareTo(other: Match) = compareValuesBy(
            this, other, Match::sameLabel, Match::sameIndex,
        )
    }

    fun matchOf(
        live: List<SubaccountStore.Entry>, accounts: List<SubaccountStore.Entry>,
    ) = Match(
        sameLabel = live.count { l -> accounts.any { it.index == l.index && it.label == l.label } },
        sameIndex = live.count { l -> accounts.any { it.index == l.index } },
    )

    /** The entry's sub-accounts as SubaccountStore entries. */
    fun accountsOf(entry: KeyringStore.WalletEntry) =
        entry.subaccounts.map { SubaccountStore.Entry(it.hdIndex, it.label) }

    /**
     * activeIndex 0 matches the hdIndex of the sole default entry.
     */
    val DEFAULT = Live(listOf(SubaccountStore.Entry(0, "Account 1")), 0)
}
