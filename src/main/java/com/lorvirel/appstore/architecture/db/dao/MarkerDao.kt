/*
 * Declares no members, so implementing it adds no methods to satisfy.
 */
package com.lorvirel.appstore.architecture.db.dao

interface MarkerDao {
}
