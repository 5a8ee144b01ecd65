package io.dalbeno.android.wc

import android.content.Context

import io.dalbeno.android.keystore.SubtunIdentityStore

/** Loads the pair keypair from the identity store. */
internal val ConnectWithCodeKeypairLambda: suspend (Context) -> String =
    { ctx -> SubtunIdentityStore.keypairB64u(ctx) }
