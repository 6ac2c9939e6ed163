/*
 * Lists the three explore pages, each tying a title string, an icon drawable, a query value and a
 * deep link type together. fromDeepLink maps a deep link back to its page.
 */
package com.dorronor.andraise.explore.model

import com.dorronor.andraise.R

import app.sdk.DeepLinkType as ExploreDeepLink
import app.sdk.Logger3

import java.io.Serializable

enum class ExplorePage(
    val titleRes: Int,
    val drawableRes: Int,
    val queryParam: String,
    val deepLink: ExploreDeepLink,
) : Serializable {
    TRENDING(R.string.trending_title,
        R.drawable.trending_up_compat,
        "-popularity.score", ExploreDeepLink.EXPLORE_TRENDING),
    TOP_DEALS(
        R.string.top_deals_title,
        R.drawable.attach_money_compat,
        "-savings.label",
        ExploreDeepLink.EXPLORE_TOP_DEALS),
    /**
     * The -1 drawable is not a valid resource id, so ALL carries no icon.
     */
    ALL(
        R.string.all_deals_title,
        -1,
        "name",
        ExploreDeepLink.EXPLORE_ALL);
    companion object {
        /**
         * Scans the values in declaration order and returns the first match. An unknown link is
         * logged and falls back to TRENDING, so the result is never null.
         */
        fun fromDeepLink(link: ExploreDeepLink): ExplorePage {
            values().forEach {
                if (it.deepLink == link) {
                    return it
                }
            }
            Logger3.warn("page for deeplink not found " + link.name)
            return TRENDING
        }
    }
}
