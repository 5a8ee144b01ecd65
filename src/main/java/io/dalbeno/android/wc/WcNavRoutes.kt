package io.dalbeno.android.wc

/**
 * WalletConnect navigation policy.
 */
object WcNavRoutes {
    /**
     * Routes are matched by exact string equality in PROMPT_ROUTES and popWcRoute, so renaming one
     * here changes both checks.
     */
    const val WC_PAIR = "wc-pair"
    const val CLI_PAIR = "cli-pair"
    const val WC_SIGN = "wc-sign"

    /** Routes NEVER allowed to host a sign request (lock-gate). */
    val LOCKED_ROUTES = setOf(
        "unlock-hwks",
        "unlock-password",
        "unlock-pin",
        "migrate",
        "start",
        "import",
        "seed-review",
        "set-recovery-password",
        "set-recovery-password-existing",
    )

    /** The three QR-prompt screens; a sign request never stacks onto them. */
    private val PROMPT_ROUTES = setOf(WC_PAIR, CLI_PAIR, WC_SIGN)

    /**
     * A request may surface only when the app is resumed, the user is past
     * the lock-gate, and the user is NOT on a QR-paste prompt screen.
     * Otherwise it is deferred.
     */
    fun canShowSignRequest(currentRoute: String?, appResumed: Boolean): Boolean =
        appResumed &&
            currentRoute != null &&
            currentRoute !in LOCKED_ROUTES &&
            currentRoute !in PROMPT_ROUTES
}
