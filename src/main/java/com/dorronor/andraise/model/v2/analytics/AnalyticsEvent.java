/*
 * Abstract, deprecated base for the analytics event types: it carries the JSON:API id and links,
 * plus a per-instance map of extra properties that Jackson skips, while subclasses add their own
 * Gson-named payload fields.
 */
package com.dorronor.andraise.model.v2.analytics;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Links;
import com.github.jasminb.jsonapi.annotations.Type;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@Type("event")
@Deprecated
public abstract class AnalyticsEvent implements Serializable {

    protected @Id @JsonProperty("id") String id;
    protected @Links com.github.jasminb.jsonapi.Links links;
    protected @JsonIgnore Map<String, Object> additionalProperties = new HashMap<String, Object>();

}
