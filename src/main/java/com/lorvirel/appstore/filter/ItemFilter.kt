/*
 * Pairs an optional item predicate with a limit; contravariant in T.
 */
package com.lorvirel.appstore.filter

class ItemFilter<in T>(val predicate: ((T) -> Boolean)? = null, val limit: Int)
