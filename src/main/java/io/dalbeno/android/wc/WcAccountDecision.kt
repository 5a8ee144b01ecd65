package io.dalbeno.android.wc

/**
 * What [WcAccountGuard.decide] tells the dispatcher to do.
 */
sealed class WcAccountDecision {
    /** Sign for the wallet account the address belongs to. */
    data class Sign(val subaccountIndex: Int, val addressKind: String) : WcAccountDecision()

    /** A foreign address that is probably one of ours — ask "connect it
     *  to this pairing?" before signing. */
    data class NeedsConnect(val addresses: List<WcPinnedAddress>) : WcAccountDecision()

    /** Account-data call (`get_accounts`) — answered from the binding's
     *  addresses. */
    data class Accounts(val addresses: List<String>) : WcAccountDecision()

    /** xpub export for the binding's subaccount. */
    data class Xpubs(val subaccountIndex: Int) : WcAccountDecision()

    /**
     * The caller sends back code, and several reasons share one code, so only message tells them
     * apart.
     */
    data class Reject(val reason: Reason) : WcAccountDecision() {
        /** Error code for an immediate reject. */
        val code: String
            get() = when (reason) {
                Reason.UNBOUND -> WcAccountGuard.CODE_SESSION_UNBOUND
                // LOCKED carries the internal code, and it is the one reason not flagged for an
                // immediate answer.
                Reason.LOCKED -> WcAccountGuard.CODE_INTERNAL
                Reason.ACCOUNT_MISMATCH -> WcAccountGuard.CODE_ACCOUNT_MISMATCH
                // Network and unbound-address rejects reuse the account-mismatch code, but their
                // messages differ.
                Reason.NETWORK_MISMATCH -> WcAccountGuard.CODE_ACCOUNT_MISMATCH
                Reason.ADDRESS_NOT_BOUND -> WcAccountGuard.CODE_ACCOUNT_MISMATCH
                Reason.CONNECT_DECLINED -> WcAccountGuard.CODE_ADDRESS_NOT_CONNECTED
                Reason.UNKNOWN_TYPE -> WcAccountGuard.CODE_INTERNAL
            }

        val message: String
            get() = when (reason) {
                Reason.UNBOUND -> WcAccountGuard.MSG_SESSION_UNBOUND
                Reason.LOCKED -> WcAccountGuard.MSG_WALLET_LOCKED
                Reason.ACCOUNT_MISMATCH -> WcAccountGuard.MSG_ACCOUNT_MISMATCH
                Reason.NETWORK_MISMATCH -> WcAccountGuard.MSG_NETWORK_MISMATCH
                Reason.ADDRESS_NOT_BOUND -> WcAccountGuard.MSG_ADDRESS_NOT_BOUND
                Reason.CONNECT_DECLINED -> WcAccountGuard.MSG_ADDRESS_NOT_CONNECTED
                Reason.UNKNOWN_TYPE -> WcAccountGuard.MSG_UNKNOWN_TYPE
            }

        /** `false` only for [Reason.LOCKED]. */
        val answerImmediately: Boolean
            get() = reason != Reason.LOCKED
    }

    /**
     * The code and message when-expressions are exhaustive, so a new value will not compile until
     * it has an arm in both.
     */
    enum class Reason {
        UNBOUND,
        LOCKED,
        ACCOUNT_MISMATCH,
        NETWORK_MISMATCH,
        ADDRESS_NOT_BOUND,
        UNKNOWN_TYPE,
        CONNECT_DECLINED,
    }
}
