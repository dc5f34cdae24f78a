/*
 * Defines an Exception subclass that carries no message or cause.
 */
package com.lorvirel.appstore.download

class DownloadException : Exception()
