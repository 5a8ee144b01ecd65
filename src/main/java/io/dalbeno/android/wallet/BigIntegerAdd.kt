package io.dalbeno.android.wallet

import java.math.BigInteger

/** Sums two BigIntegers. */
internal val BigIntegerAdd: (BigInteger, BigInteger) -> BigInteger = BigInteger::add
