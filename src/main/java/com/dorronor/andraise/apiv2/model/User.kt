/*
 * A JSON:API "user" resource that the jsonapi converter and Jackson fill from a server reply.
 * Attributes map from their snake_case keys, and relationship fields are filled from the
 * resource's relationships, not from its attributes. Every property starts null, so a key the
 * reply leaves out stays null.
 */
package com.dorronor.andraise.apiv2.model

import com.dorronor.andraise.browse.model.Banner
import com.dorronor.andraise.cart.model.Address
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import org.joda.time.DateTime

/**
 * The signed-in user: profile attributes, settings, and the address, lists and storefront banners
 * related to it.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Type("user")
class User : BaseResource() {
    @JsonProperty("email")
    var email: String? = null
    @JsonProperty("first_name")
    var firstName: String? = null
    @JsonProperty("last_name")
    var lastName: String? = null
    @JsonProperty("name")
    var name: String? = null
    @JsonProperty("phone")
    var phone: String? = null
    /**
     * A Joda DateTime, which Jackson can read only with the Joda module registered on its mapper,
     * as WalletClient's mapper has.
     */
    @JsonProperty("date_of_birth")
    var dateOfBirth: DateTime? = null
    @JsonProperty("referral_link")
    var referralLink: String? = null
    @JsonProperty("settings")
    var settings: Settings? = null

    @Relationship("default_address")
    var defaultAddress: Address? = null
    /**
     * The favorites list is its own relationship, separate from the "lists" relationship below.
     */
    @Relationship("favorites_list")
    var favoritesList: BrowseBrandList? = null
    @Relationship("lists")
    var browseBrandLists: List<BrowseBrandList>? = null
    @Relationship("storefront")
    var storefront: List<Banner>? = null
}
