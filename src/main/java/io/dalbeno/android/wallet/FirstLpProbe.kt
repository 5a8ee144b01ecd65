package io.dalbeno.android.wallet

/** State of the first-LP pool probe. */
internal enum class FirstLpProbe {
    /** Not yet determined. */
    Probing,
    /** The pool exists. */
    PoolExists,
    /** The pool was confirmed absent. */
    Confirmed,
}
