/*
 * Shows the APK-loading layout with its submit button focused, and closes the screen when that
 * button is clicked.
 */
package com.lorvirel.appstore.newUI

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.lorvirel.appstore.R

class PluginLoadActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loadapk)
        val mEnter = findViewById<Button>(R.id.submit)
        mEnter?.run {
            requestFocus()
            setOnClickListener {
                finish()
            }
        }
    }

}
