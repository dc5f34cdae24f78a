/*
 * Empty open class with no members; subclasses inherit nothing from it.
 */
package com.lorvirel.appstore.base

open class PlaceholderBase {

}
