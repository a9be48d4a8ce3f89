/*
 * Holds a sign's optional description text and its required integer id.
 */
package com.norvivel.androidapp_paid

data class Sign(var description: String? = null, var id: Int)
