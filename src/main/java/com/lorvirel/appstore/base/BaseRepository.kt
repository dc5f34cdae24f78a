package com.lorvirel.appstore.base

/**
 * Base of the store's repositories. Each repository makes its own requests through Api and turns
 * failures into empty answers itself.
 */
abstract class BaseRepository
