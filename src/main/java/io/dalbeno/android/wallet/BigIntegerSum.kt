/*
 * Adds two BigInteger values, usable wherever a two-argument BigInteger function such as a reducer
 * is expected.
 */
package io.dalbeno.android.wallet

internal object BigIntegerSum : (java.math.BigInteger, java.math.BigInteger) -> java.math.BigInteger {
        override fun invoke(
    a: java.math.BigInteger,
    c: java.math.BigInteger
    ): java.math.BigInteger {
            return a.add(c);
        }
    }
