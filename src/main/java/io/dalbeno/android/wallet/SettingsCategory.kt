/*
 * Declares thirteen Settings categories whose declaration order sets each entry's ordinal; only
 * SECURITY and WALLET pass a second resource, so every other entry keeps infoRes as null.
 */
package io.dalbeno.android.wallet

import androidx.annotation.StringRes
import io.dalbeno.android.R

/**
 * Top-level Settings categories. Each entry maps a row to its label and an
 * optional info-dialog blurb.
 */
internal enum class SettingsCategory(@StringRes val labelRes: Int, @StringRes val infoRes: Int? = null) {
    NETWORK(R.string.settings_category_network),
    KEYRING(R.string.settings_category_keyring),
    LANGUAGE(R.string.settings_category_language),
    /**
     * The second argument fills infoRes, so this category has info-dialog text.
     */
    SECURITY(R.string.settings_category_security, R.string.settings_security_biometric_blurb),
    NOTIFICATIONS(R.string.settings_category_notifications),
    WALLETCONNECT(R.string.settings_category_walletconnect),
    WALLET(R.string.settings_category_wallet, R.string.settings_wallet_info_blurb_backup),
    /**
     * Unlike most entries, this label uses a title string rather than a settings_category_
     * resource; ORDINALS does the same.
     */
    CUSTOM_ALKANES(R.string.settings_custom_alkanes_title),
    ORDINALS(R.string.ordinals_settings_title),
    SYSTEM_STATUS(R.string.settings_category_system_status),
    UPDATES(R.string.settings_category_updates),
    ADDRESS_BOOK(R.string.settings_category_address_book),
    ABOUT(R.string.settings_category_about),
}
