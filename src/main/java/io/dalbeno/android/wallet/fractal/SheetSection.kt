/*
 * Enumerates the three sheet sections: this wallet, address book, another address.
 */
package io.dalbeno.android.wallet.fractal

enum class SheetSection { THIS_WALLET, ADDRESS_BOOK, ANOTHER_ADDRESS }
