package com.norvivel.androidapp_paid

/**
 * The translate answer: the word's sign in each language that has it.
 */
data class Aliases(val data: List<Alias>)

data class Alias(val languageId: Int, val title: String?, val signs: List<Sign>)
