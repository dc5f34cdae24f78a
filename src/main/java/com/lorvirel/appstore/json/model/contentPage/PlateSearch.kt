/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.lorvirel.appstore.json.model.contentPage

class PlateSearch
