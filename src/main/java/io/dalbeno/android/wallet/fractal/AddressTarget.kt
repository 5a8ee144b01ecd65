package io.dalbeno.android.wallet.fractal

/** Which chain an address is checked against. */
enum class AddressTarget { FRFB_RECIPIENT_ON_BITCOIN, FB_DESTINATION_ON_FRACTAL }
