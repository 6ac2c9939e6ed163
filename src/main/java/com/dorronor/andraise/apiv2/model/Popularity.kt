/*
 * JSON:API "popularity" resource holding one float score, 0 until set.
 */
package com.dorronor.andraise.apiv2.model

import com.github.jasminb.jsonapi.annotations.Type

@Type("popularity")
class Popularity : BaseResource() {
    var score = 0.0f
}
