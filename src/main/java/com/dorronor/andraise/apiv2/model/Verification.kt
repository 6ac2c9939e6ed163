/*
 * Builds a "token" resource for a verification step. It sets id and auth_token, stamps the local
 * time and attaches the device in JSON:API meta. The error code decides the auth method.
 */
package com.dorronor.andraise.apiv2.model

import app.sdk.Logger
import app.sdk.getLocalTimeString
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Meta
import com.github.jasminb.jsonapi.annotations.Type

@JsonInclude(JsonInclude.Include.NON_NULL)
@Type("token")
class Verification(id : String?, auth_token : String?, errCode : String?,  device: Device) : BaseResource() {
    class TokenMeta : BaseMeta() {
        var device: Device? = null
    }
    @JsonProperty("auth_token")
    var auth_token: String? = null
    @JsonProperty("auth_method")
    var authMethod: String? = null
    @JsonProperty("local_time")
    var localTime: String? = null
    @Meta
    val meta: TokenMeta

    init {
        this.auth_token = auth_token
        this.id = id
        // A null error code is treated as "12", so the method defaults to sms.
        setErrorCode(if (errCode == null) "12" else errCode)
        // Captured once, at construction.
        localTime = getLocalTimeString()
        meta = TokenMeta()
        meta.device = device
    }

    /**
     * "13" maps to passcode and "12" to sms. Any other code logs a warning and falls back to
     * passcode.
     */
    fun setErrorCode(errCode : String){
        if (errCode == "13"){
            authMethod = "passcode"
        }else if(errCode == "12"){
            authMethod = "sms"
        }else{
            Logger.warn("Developer: you didn't handle ${Verification::class.java.canonicalName} err $errCode")
            authMethod = "passcode"
        }
    }
}
