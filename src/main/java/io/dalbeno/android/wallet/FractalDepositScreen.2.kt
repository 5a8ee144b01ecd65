package io.dalbeno.android.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dalbeno.android.R
import io.dalbeno.android.ui.amber
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.textMuted
import io.dalbeno.android.ui.textPrimary
import io.dalbeno.android.wallet.fractal.DepositBlock
import io.dalbeno.android.wallet.fractal.DepositEvent
import io.dalbeno.android.wallet.fractal.DepositUi
import io.dalbeno.android.wallet.fractal.FractalDepositState
import io.dalbeno.android.wallet.fractal.FractalDraft
import io.dalbeno.android.wallet.fractal.FractalLinks
import io.dalbeno.android.wallet.fractal.FractalRecordProgress
import io.dalbeno.android.wallet.fractal.FractalTrack
import io.dalbeno.android.wallet.fractal.FractalTrackStore
import io.dalbeno.android.wallet.fractal.OwnAddress
import kotlinx.coroutines.launch
import uniffi.dalbeno_wallet_ffi.FractalGatewayStatusFfi

// Chooses and lays out the body shown for each deposit block.
@Composable
private fun DepositBlockContent(
    block: DepositBlock,
    ui: DepositUi,
    deposit: FractalDraft.Deposit,
    ownAddresses: List<OwnAddress>,
    track: FractalTrack?,
    store: FractalTrackStore,
    live: FractalGatewayStatusFfi?,
    now: Long,
    onBack: () -> Unit,
    onTrack: (String) -> Unit,
    again: (DepositEvent) -> Unit,
) {
    val gateway = ui.gateway // `gateway` binds the generated FFI handle
    // ADDRESS and any block not listed render nothing here, because the QR block already draws the
    // address card.
    when (block) {
                // ── title row with back button ──
                DepositBlock.TITLE -> {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        IconButton(onClick = onBack) { BackIcon() }
                        Spacer(Modifier.width(4.dp))
                        Text(
                            stringResource(R.string.fractal_deposit_title),
                            color = textPrimary,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleLarge,
                        )
                    }
                }

                // ── persistent warning ──
                DepositBlock.WARNING -> {
                    Row(verticalAlignment = Alignment.Top) {
                        // The icon is decorative; the two texts beside it carry the warning for
                        // accessibility services.
                        Icon(
                            Icons.Filled.Warning,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = amber,
                        )
                        Spacer(Modifier.width(8.dp))
                        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                            Text(
                                stringResource(R.string.fractal_warning_send_only_fb),
                                color = amber,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = 18.sp,
                            )
                            Text(
                                stringResource(R.string.fractal_warning_btc_lost),
                                color = amber,
                                fontSize = 13.sp,
                                lineHeight = 17.sp,
                            )
                        }
                    }
                }

                // ── registering ──
                DepositBlock.REGISTERING -> {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = frostBright,
                            strokeWidth = 2.dp,
                        )
                        Spacer(Modifier.width(10.dp))
                        Text(
                            stringResource(R.string.fractal_deposit_registering),
                            color = textMuted,
                            fontSize = 14.sp,
                        )
                    }
                }

                // ── failed + retry ──
                DepositBlock.FAILED -> {
                    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        Text(
                            stringResource(R.string.fractal_deposit_register_failed),
                            color = textPrimary,
                            fontSize = 14.sp,
                        )
                        // Retry goes back through the event callback instead of registering here,
                        // so the caller owns the registration state.
                        SecondaryButton(
                            stringResource(R.string.fractal_retry),
                            { again(DepositEvent.Retry) },
                        )
                    }
                }

                // ── view banners, always with a new-address action ──
                DepositBlock.BANNER -> {
                    GlassCard {
                        // With no view yet, the banner falls back to the not-registered title and
                        // body.
                        val banner = ui.view?.banner ?: "not_registered"
                        Row(verticalAlignment = Alignment.Top) {
                            // The icon is decorative; the banner title and body carry the meaning.
                            Icon(
                                Icons.Filled.Warning,
                                contentDescription = null,
                                modifier = Modifier.size(18.dp),
                                tint = amber,
                            )
                            Spacer(Modifier.width(8.dp))
                            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                                Text(
                                    stringResource(FractalDepositState.bannerTitle(banner)),
                                    color = textPrimary,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold,
                                )
                                Text(
                                    stringResource(FractalDepositState.bannerBody(banner)),
                                    color = textMuted,
                                    fontSize = 13.sp,
                                )
                            }
                        }
                        // Every banner offers a new address, whatever its kind.
                        SecondaryButton(
                            stringResource(R.string.fractal_get_new_address),
                            newAddressAction(again),
                        )
                    }
                }

                // ── the deposit address ──
                DepositBlock.QR -> {
                    // Nothing renders while the gateway is null. A track at stage 1 or higher
                    // counts as a returning deposit and gets the compact card plus progress; a
                    // missing track or stage 0 shows the full address card.
                    gateway?.let { g ->
                        if (track != null && track.stage >= 1) {
                            // Returning deposit: compact address card + tracker progress.
                            CompactAddressCard(g.address, onClick = { onTrack(track.id) })
                            // Live gateway status is passed only when the shown address matches
                            // the track's deposit address, so status from a different address
                            // never feeds this tracker; otherwise progress gets null.
                            FractalRecordProgress(
                                track,
                                ownAddresses,
                                if (g.address == track.depositAddress) live else null,
                                now,
                                store,
                            )
                        } else {
                            AddressCard(g.address)
                        }
                    }
                }

                // (The QR block renders the address card.)
                DepositBlock.ADDRESS -> Unit

                // ── gateway details ──
                DepositBlock.DETAILS -> {
                    // Details need both the gateway and the draft deposit, so they stay hidden
                    // until a gateway exists.
                    gateway?.let { g -> Details(ui, g, deposit, ownAddresses) }
                }

                // ── status-source outage notice ──
                DepositBlock.STATUS_UNAVAILABLE -> {
                    Text(
                        stringResource(R.string.fractal_status_unavailable),
                        color = textMuted,
                        fontSize = 13.sp,
                    )
                }

                // ── deposit rows from the current view ──
                DepositBlock.DEPOSITS -> {
                    val v = ui.view
                    // A missing view renders an empty deposit list rather than skipping the block.
                    Deposits(v?.rows ?: emptyList())
                }

                // ── dormant track: notice + a manual check-again action ──
                DepositBlock.DORMANT -> {
                    // Renders nothing unless a track exists and is marked dormant.
                    if (track != null && track.dormant) {
                        // This scope belongs to the dormant branch, so a running recheck is
                        // cancelled once the branch leaves composition, for example when the track
                        // stops being dormant.
                        val scope = rememberCoroutineScope()
                        // The id is read at composition so the launched recheck targets the track
                        // that was on screen when the link was drawn.
                        val rid = track.id
                        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                            Text(
                                stringResource(R.string.fractal_dormant),
                                color = textMuted,
                                fontSize = 13.sp,
                            )
                            TextLink(
                                stringResource(R.string.fractal_check_again),
                            ) { scope.launch { recheckDeposit(store, rid) } }
                        }
                    }
                }

                // ── UniSat — shown only when a link is available ──
                DepositBlock.UNISAT ->
                    FractalDepositState.unisatUrl(
                        FractalLinks.guideUrl
                    )
                        ?.let { unisatUrl ->
                            val uriHandler = LocalUriHandler.current
                            // Reached only when unisatUrl yields a link for the guide URL; a null
                            // result leaves this block empty.
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(
                                    stringResource(R.string.fractal_unisat_prompt),
                                    color = textMuted,
                                    fontSize = 13.sp,
                                )
                                Spacer(Modifier.width(6.dp))
                                // Any exception from opening the link is caught, so a failed open
                                // leaves the screen as it was instead of crashing.
                                TextLink(
                                    stringResource(R.string.fractal_unisat_link),
                                ) { runCatching { uriHandler.openUri(unisatUrl) } }
                            }
                        }

                // Remaining blocks render nothing here.
                else -> Unit
            }
}
