package io.dalbeno.android.wallet

/** What a vault row does on tap: open the Fire dashboard, start a deposit,
 *  or show a "coming soon" state. */
enum class YieldVaultAction { FIRE_DASHBOARD, DEPOSIT, COMING_SOON }
