package com.dorronor.andraise.apiv2.model

import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.dorronor.andraise.browse.model.Banner

/**
 * Marketplace homepage with storefront banners and lists of browse brands.
 */
@Type("marketplace_homepage")
class GuestHomepage : BaseResource() {

    /**
     * Both relationships stay null unless the document supplies them.
     */
    @Relationship("storefront")
    var storefront: List<Banner>? =null

    @Relationship("lists")
    var browseBrandLists: List<BrowseBrandList>? =null

}
