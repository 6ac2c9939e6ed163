/*
 * Carries four notification preferences of a JSON:API "notifications" resource, each nullable so
 * that unset ones are left out of the JSON. A UI setting is sent to the matching field by
 * comparing its key with the companion constants, which equal the JSON property names. Code
 * outside the module changes the values only through the public setters.
 */
package com.dorronor.andraise.apiv2.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type
import com.dorronor.andraise.model.v2.NotificationSettingUI

/**
 * Model for User Settings
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Type("notifications")
class NotificationSettings : BaseResource() {
    @JsonProperty("wants_account_updates")
    var isAccountUpdates: Boolean? = null
        internal set

    @JsonProperty("wants_suggestions_nearby")
    var isSuggestionsNearby: Boolean? = null
        internal set

    @JsonProperty("wants_ways_to_save")
    var isWaysToSave: Boolean? = null
        internal set

    @JsonProperty("wants_whats_new")
    var isWhatsNew: Boolean? = null
        internal set

    /**
     * Keys other than the four constants are ignored and change no field; for example, key
     * "wants_whats_new" with status true sets isWhatsNew to true.
     */
    fun setNotificationSetting(notificationSetting: NotificationSettingUI) {
        // set boolean by notification key
        when (notificationSetting.key) {
            ACCOUNT_UPDATES -> setAccountUpdates(notificationSetting.isStatus)
            SUGGESTIONS_NEARBY -> setSuggestionsNearby(notificationSetting.isStatus)
            WHATS_NEW -> setWhatsNew(notificationSetting.isStatus)
            WAYS_TO_SAVE -> setWaysToSave(notificationSetting.isStatus)
            else -> {
            }
        }
    }

    fun setAccountUpdates(b: Boolean) {
        isAccountUpdates = b
    }

    fun setSuggestionsNearby(b: Boolean) {
        isSuggestionsNearby = b
    }

    fun setWaysToSave(b: Boolean) {
        isWaysToSave = b
    }

    fun setWhatsNew(b: Boolean) {
        isWhatsNew = b
    }

    companion object {
        const val ACCOUNT_UPDATES = "wants_account_updates"
        const val SUGGESTIONS_NEARBY = "wants_suggestions_nearby"
        const val WAYS_TO_SAVE = "wants_ways_to_save"
        const val WHATS_NEW = "wants_whats_new"
    }
}
