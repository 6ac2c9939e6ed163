/*
 * Captures the generic List<BrandCardTerms> type so Gson can parse card-terms JSON into a typed
 * list.
 */
package app.sdk

import com.google.gson.reflect.TypeToken
import com.dorronor.andraise.apiv2.model.BrandCardTerms

class BrandCardTermsTypeToken internal constructor() : TypeToken<List<BrandCardTerms>>()
