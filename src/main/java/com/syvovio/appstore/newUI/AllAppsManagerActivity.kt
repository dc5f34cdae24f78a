/*
 * Subclasses the AppManagerActivity from another package, adding nothing.
 */
package com.syvovio.appstore.newUI

import com.lorvirel.appstore.newUI.AppManagerActivity

class AllAppsManagerActivity : AppManagerActivity()
