package io.dalbeno.android.wallet

/**
 * No-op default action for `SettingsHomeScreen`.
 */
internal object SettingsHomeEmptyAction4 : (() -> Unit) {
    /**
     * A singleton, so every default use passes the same instance.
     */
    override fun invoke() {}
}
