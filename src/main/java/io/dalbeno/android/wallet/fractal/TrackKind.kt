/*
 * Distinguishes the two tracked flows, deposit and redeem, for callers.
 */
package io.dalbeno.android.wallet.fractal

enum class TrackKind { DEPOSIT, REDEEM }
