/*
 * Contract for commands: store arguments with setArgs, then run execute.
 */
package com.syvovio.appstore.thirdParty.impl

import android.os.RemoteException

interface IVoiceCommand {
    fun setArgs(vararg strings:String)
    @Throws(RemoteException::class)
    fun execute(arg:Boolean):Any?
}
