/*
 * Exception that carries the ApproveRefusal reason and also puts it in its message.
 */
package io.dalbeno.android.wallet.fractal

class ApproveRefused(val why: ApproveRefusal) :
    IllegalStateException("redeem approval refused: $why")
