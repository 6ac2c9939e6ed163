/*
 * User settings resource. Card settings default to a fresh CardSettings. Notification settings
 * stay null and, under NON_NULL, are left out of the JSON until assigned.
 */
package com.dorronor.andraise.apiv2.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type

@JsonInclude(JsonInclude.Include.NON_NULL)
@Type("settings")
class Settings : BaseResource() {
    @JsonProperty("notifications")
    var notificationSettings: NotificationSettings? = null

    @JsonProperty("cards")
    var cardSettings: CardSettings = CardSettings()
}
