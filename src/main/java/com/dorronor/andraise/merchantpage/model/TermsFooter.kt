/*
 * Merchant page item that carries a brand card's terms for the footer.
 */
package com.dorronor.andraise.merchantpage.model

import com.dorronor.andraise.apiv2.model.BrandCardTerms

class TermsFooter(val terms: BrandCardTerms) : UmpObject()
