package io.dalbeno.android.wallet

/** Hold keys for submitted actions, tracked in [SendsInFlight]. */
object ApproveHold {
    /** Hold key for a swap: the sorted pair joined with "/", tagged with
     *  the from side so the two directions of one pair get distinct keys. */
    fun swap(mode: String, fromSym: String, toSym: String): String {
        val a = fromSym
        val b = toSym
        // Plain string sort, case-sensitive: swap("M", "B", "A") gives "hold:swap:M:A/B:from=B",
        // and swap("M", "A", "B") ends "from=A".
        val unordered = listOf(a, b).sorted().joinToString("/")
        return "hold:swap:$mode:$unordered:from=$a"
    }

    /** Hold key for a supply: the pair sorted ascending and joined with "/". */
    fun swapSupply(aSym: String, bSym: String): String {
        // Either order gives one key: swapSupply("B", "A") and swapSupply("A", "B") both give
        // "hold:swap:SUPPLY:A/B".
        val (s0, s1) = listOf(aSym, bSym).sorted()
        return "hold:swap:SUPPLY:$s0/$s1"
    }

    /**
     * Keys are built from the arguments as given, with nothing sorted or trimmed.
     */
    fun swapWithdraw(poolId: String): String = "hold:swap:WITHDRAW:$poolId"
    fun lending(marketId: String, action: String): String = "hold:lending:$marketId:$action"

    /** Fire hold key: `hold:fire:<action>:<position>`. */
    fun fire(action: String, position: String): String = "hold:fire:$action:$position"

    /** Vault hold key: `hold:vault:<vaultId>`. */
    fun vault(vaultId: String): String = "hold:vault:$vaultId"

    /** Write hold key: `hold:write:<target>:<opcode>`. */
    fun write(target: String, opcode: String): String = "hold:write:$target:$opcode"

    /** Marks [key] as maybe-sent with the first non-blank txid, or null if none. */
    fun mark(key: String, txids: List<String>) {
        // An empty list, or one with only blank txids, marks the key with a null txid.
        SendsInFlight.maybeSent(key, txids.firstOrNull { !it.isBlank() })
    }

    /** Returns the maybe-sent hold for [key], or null if none is set. */
    fun of(key: String): SendsInFlight.Status.MaybeSent? =
        SendsInFlight.state.value[key] as? SendsInFlight.Status.MaybeSent
}
