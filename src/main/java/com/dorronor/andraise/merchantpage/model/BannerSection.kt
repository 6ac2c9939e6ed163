/*
 * Stateless marker item for the merchant page's banner section.
 */
package com.dorronor.andraise.merchantpage.model

class BannerSection : UmpObject()
