/*
 * Empty subclass that keeps this package's App type while inheriting every member from the model
 * class.
 */
package com.syvovio.appstore.json.entity;

@Deprecated
public class App extends com.lorvirel.appstore.json.model.App {
}
