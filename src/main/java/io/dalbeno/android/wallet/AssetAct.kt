package io.dalbeno.android.wallet

/** The action chosen for an asset: swap, send or explore. */
enum class AssetAct { SWAP, SEND, EXPLORE }
