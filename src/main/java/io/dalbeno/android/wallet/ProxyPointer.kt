package io.dalbeno.android.wallet

/**
 * Resolved proxy pointer: [implementation] is the pointed alkane id, [kind]
 * its proxy kind, [upgradeable] whether it is upgradeable, [fromRegistry]
 * whether the pointer came from the registry rather than a server resolution.
 */
data class ProxyPointer(
    val implementation: String,
    val kind: String,
    val upgradeable: Boolean,
    val fromRegistry: Boolean,
)
