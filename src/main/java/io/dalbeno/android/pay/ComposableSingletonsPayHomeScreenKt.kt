/*
 * Keeps the fixed composable bodies of the Pay home screen as single shared values, so each is
 * built once and the same instance is handed over on every recomposition. The ones with a
 * LazyItemScope receiver each draw one lazy-list entry: cards, headers, a gap or a roadmap bullet.
 * The ones with a RowScope receiver are label contents for row-shaped slots, such as button
 * bodies. None takes parameters or reads state, and all text is resolved from string resources
 * when the lambda composes.
 */
package io.dalbeno.android.pay

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.dalbeno.android.R
import io.dalbeno.android.ui.danger
import io.dalbeno.android.ui.frostBright
import io.dalbeno.android.ui.frostGlassEdge

internal object ComposableSingletonsPayHomeScreenKt {
  internal val emptyCardItem: @Composable LazyItemScope.() ->
      Unit = @Composable {
    EmptyCard()
  }

  internal val inReviewBannerItem: @Composable LazyItemScope.() ->
      Unit = @Composable {
    PayInReviewBanner()
  }

  internal val cardsHeaderItem: @Composable LazyItemScope.() ->
      Unit = @Composable {
    CardsSectionHeader()
  }

  internal val roadmapHeaderItem: @Composable LazyItemScope.() ->
      Unit = @Composable {
    RoadmapHeader()
  }

  internal val gapItem: @Composable LazyItemScope.() ->
      Unit = @Composable {
    // A bare 12 dp vertical gap. Inside a lazy list it takes up an item of its own rather than
    // padding a neighbour.
    Spacer(modifier = Modifier.height(12.dp))
  }

  internal val connectFiatBulletItem: @Composable LazyItemScope.() ->
      Unit = @Composable {
    // The three bullets differ only in the string resource id, so the roadmap wording is changed
    // in resources, not here.
    RoadmapBullet(R.string.pay_bullet_connect_fiat)
  }

  internal val sendAlkanesBulletItem: @Composable LazyItemScope.() ->
      Unit = @Composable {
    RoadmapBullet(R.string.pay_bullet_send_alkanes)
  }

  internal val shareableLinksBulletItem: @Composable LazyItemScope.() ->
      Unit = @Composable {
    RoadmapBullet(R.string.pay_bullet_shareable_links)
  }

  /**
   * Delete label in the danger color at 11 sp. The RowScope receiver means it can only be placed
   * inside a row-based slot.
   */
  internal val defaultCardDeleteLabel: @Composable RowScope.() -> Unit =
      @Composable {
    Text(
        text = stringResource(id = R.string.pay_cards_delete),
        color = danger,
        fontSize = 11.sp,
    )
  }

  internal val cardDivider: @Composable () -> Unit = @Composable {
    // Unlike its neighbours this lambda has no receiver, so it fits any plain composable slot. The
    // 4 dp padding is applied above and below the divider.
    HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp), color = frostGlassEdge)
  }

  /**
   * Set-default label, in the same 11 sp size as the delete label but in frostBright instead of
   * danger.
   */
  internal val setDefaultLabel: @Composable RowScope.() -> Unit =
      @Composable {
    Text(
        text = stringResource(id = R.string.pay_cards_set_default),
        color = frostBright,
        fontSize = 11.sp,
    )
  }

  internal val deleteLabel: @Composable RowScope.() -> Unit =
      @Composable {
    Text(
        text = stringResource(id = R.string.pay_cards_delete),
        color = danger,
        fontSize = 11.sp,
    )
  }

  internal val addCardLabel: @Composable RowScope.() -> Unit =
      @Composable {
    // A null contentDescription makes accessibility services skip the icon and announce only the
    // text after it. The 6 dp spacer separates the icon from that text.
    Icon(imageVector = Icons.Filled.Add, contentDescription = null)
    Spacer(modifier = Modifier.width(6.dp))
    Text(text = stringResource(id = R.string.pay_cards_add_button))
  }
}
