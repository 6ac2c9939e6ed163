/*
 * Empty JSON:API resource registered under the type name balance.
 */
package com.dorronor.andraise.wallet.model

import com.github.jasminb.jsonapi.annotations.Type
import com.dorronor.andraise.apiv2.model.BaseResource

@Type("balance")
class FakeBalance : BaseResource()
