/*
 * Marks card-utility models as Parcelable, silencing the lint check for a missing CREATOR.
 */
package com.dorronor.andraise.util.btree_cards

import android.os.Parcelable

@Suppress("ParcelCreator")
interface StripeModelBT : Parcelable
