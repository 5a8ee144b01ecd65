package io.dalbeno.android.wallet

/**
 * No-op default action for `SettingsHomeScreen`.
 */
internal object SettingsHomeEmptyAction2 : (() -> Unit) {
    /**
     * A singleton, so every default use passes the same instance.
     */
    override fun invoke() {}
}
