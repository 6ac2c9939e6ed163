/*
 * Models a JSON:API resource of type "banner" that Jackson fills through its property setters
 * after building the object with its constructor default. The background image address is read
 * from the resource links rather than stored as an attribute. Equality and hashing combine the
 * BaseResource check with the five string attributes, so the constructor value random plays no
 * part in them.
 */
package com.dorronor.andraise.browse.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type
import com.dorronor.andraise.apiv2.model.BaseResource

@Type("banner")
@JsonInclude(JsonInclude.Include.NON_NULL)
data class Banner(
    val random: Long = 1,
): BaseResource() {
    @JsonProperty("created_at")
    var createdAt: String? = null

    @JsonProperty("heading")
    var heading: String? = null

    @JsonProperty("color")
    var color: String? = null

    /**
     * Gives null when the resource has no links or no "background_image" link.
     */
    fun getImageUrl(): String? = links?.getLink("background_image")?.href

    @JsonProperty("updated_at")
    var updatedAt: String? = null

    @JsonProperty("image_voice_over_text")
    var imageVoiceOverText: String? = null
        private set

    override fun toString(): String {
        return "Banner(random=$random)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // BaseResource decides the identity part first, and only then are the attributes compared.
        if (!super.equals(other)) return false

        other as Banner

        if (createdAt != other.createdAt) return false
        if (heading != other.heading) return false
        if (color != other.color) return false
        if (updatedAt != other.updatedAt) return false
        if (imageVoiceOverText != other.imageVoiceOverText) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 chain over the same five fields as equals, with a null
        // field adding 0, so equal banners always hash alike.
        var result = super.hashCode()
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (heading?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (imageVoiceOverText?.hashCode() ?: 0)
        return result
    }

    /**
     * Ignores the receiver and returns a new Banner with random 1 and only the heading set.
     */
    fun getMockedData(): Banner {
        return Banner().apply {
            heading = "Test Heading"
        }
    }
}
