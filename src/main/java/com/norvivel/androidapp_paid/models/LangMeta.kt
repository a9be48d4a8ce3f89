/*
 * Models one region record that Moshi reads from JSON, where each @Json annotation maps a
 * hyphenated key such as alpha-2 onto a Kotlin property name.
 */
package com.norvivel.androidapp_paid.models

import com.squareup.moshi.Json

/**
 * Every field is a non-null String, including numeric-looking codes such as country-code.
 */
data class LangMeta(
  val name : String,
  @Json(name = "alpha-2") val alpha2 : String,
  @Json(name = "alpha-3") val alpha3 : String,
  @Json(name = "country-code") val countryCode : String,
  @Json(name = "iso_3166-2") val iso31662 : String,
  val region : String,
  @Json(name = "sub-region") val subRegion : String,
  @Json(name = "intermediate-region") val intermediateRegion : String,
  @Json(name = "region-code") val regionCode : String,
  @Json(name = "sub-region-code") val subRegionCode : String,
)
