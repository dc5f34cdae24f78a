/*
 * Declares a model class that carries no fields or methods.
 */
package com.lorvirel.appstore.json.model

class LongVideoMoreModel {

}
