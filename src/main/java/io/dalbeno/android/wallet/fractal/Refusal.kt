/*
 * Enumerates six reasons a request can be refused, including unreadable groups.
 */
package io.dalbeno.android.wallet.fractal

enum class Refusal {
    HARDWARE_WALLET,
    INVALID_DESTINATION,
    BELOW_MIN,
    ABSORBED,
    GROUP_ADDRESS,
    GROUP_UNREADABLE,
}
