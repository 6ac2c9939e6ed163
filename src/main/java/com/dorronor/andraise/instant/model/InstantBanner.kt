/*
 * Models the "instant_banner" resource. The background and icon addresses come from named resource
 * links, and the config id is derived from the base resource's target.
 */
package com.dorronor.andraise.instant.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type
import com.dorronor.andraise.apiv2.model.BaseResource

import app.sdk.StringUtils3

@Type("instant_banner")
class InstantBanner: BaseResource() {

    val backgroundImageUrl: String?
        get() = links?.getLink("background_image_url")?.href

    /**
     * Overrides the base iconUrl to read the "icon_url" link, giving null when links or that entry
     * are missing.
     */
    override val iconUrl: String?
        get() = links?.getLink("icon_url")?.href

    @JsonProperty("image_voice_over_text")
    var imageVoiceOverText: String? = null
        private set

    /**
     * Passes the base target value to StringUtils3.extractId.
     */
    fun getInstantConfigId(): String {
        return StringUtils3.extractId(getTarget())
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as InstantBanner

        // backgroundImageUrl is derived from links on each read, so this comparison depends on the
        // link contents.
        if (backgroundImageUrl != other.backgroundImageUrl) return false
        if (imageVoiceOverText != other.imageVoiceOverText) return false

        return true
    }

    /**
     * Hashes a subset of the fields compared in equals, so equal banners still share a hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (imageVoiceOverText?.hashCode() ?: 0)
        return result
    }
}
