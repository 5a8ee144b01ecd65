package io.dalbeno.android.wallet.fractal

/** Which Fractal pair is being swapped. */
enum class FractalPair { DEPOSIT, REDEEM }
