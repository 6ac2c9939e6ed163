/*
 * Holds a brand's card terms, with fields named for Gson's @SerializedName mapping rather than
 * Jackson's; legacy_brand_uuid has no annotation, so Gson would use its field name.
 */
package com.dorronor.andraise.apiv2.model

import com.google.gson.annotations.SerializedName

class BrandCardTerms : BaseResource() {

  @SerializedName("card_details")
  var cardDetails: Array<String>? = null

  @SerializedName("card_type_key")
  var cardTypeKey: String? = null

  @SerializedName("delivery_and_redemption")
  var deliveryAndRedemption: Array<String>? = null

  @SerializedName("product_source_terms")
  var productSourceTerms: String? = null

  internal var legacy_brand_uuid: String? = null

}
