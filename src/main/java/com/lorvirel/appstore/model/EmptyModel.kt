/*
 * Stateless type with identity equality, so distinct instances differ.
 */
package com.lorvirel.appstore.model

class EmptyModel
