/*
 * Matches a JSON object whose "list" array holds the LangMeta records.
 */
package com.norvivel.androidapp_paid.models

import com.squareup.moshi.Json

data class LangWrapper(
  @Json(name = "list") val list : List<LangMeta>,
)
