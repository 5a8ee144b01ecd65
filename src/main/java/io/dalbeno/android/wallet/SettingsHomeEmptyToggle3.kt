package io.dalbeno.android.wallet

/**
 * No-op default toggle callback for `SettingsHomeScreen`.
 */
internal object SettingsHomeEmptyToggle3 : ((Boolean) -> Unit) {
    /**
     * A singleton; the toggle value is ignored.
     */
    override fun invoke(p1: Boolean) {}
}
