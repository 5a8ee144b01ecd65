package io.dalbeno.android.wallet

/**
 * Supported external wallet apps.
 */
enum class WalletApp(
    val shortLabel: String,
    val packageHint: String   // Android package name of the app
) {
    /**
     * The first value is the display label; the second is the Android package name.
     */
    MetaMask("MetaMask", "io.metamask"),
    Trust("Trust", "com.wallet.crypto.trustapp"),
    Rainbow("Rainbow", "me.rainbow")
}
