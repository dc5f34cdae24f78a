/*
 * Declares an empty ad model class with no members.
 */
package com.lorvirel.appstore.ad.model;

public class AdModel  {
}
