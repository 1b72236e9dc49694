// Stand-in for csbx's com.kishandonga.csbx.CustomSnackbar: a Material Snackbar that shows a layout of the app's own.
package com.kishandonga.csbx

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.google.android.material.snackbar.Snackbar

class CustomSnackbar(private val context: Context) {

    private var duration = Snackbar.LENGTH_SHORT
    @LayoutRes
    private var layout = 0
    private var onView: (View) -> Unit = {}
    private var snackbar: Snackbar? = null

    /** A Snackbar duration: LENGTH_* or milliseconds. */
    fun duration(duration: Int) {
        this.duration = duration
    }

    fun customView(@LayoutRes layout: Int) {
        this.layout = layout
    }

    /** Runs at show(), with the inflated layout. */
    fun withCustomView(onView: (View) -> Unit) {
        this.onView = onView
    }

    /** Shows the layout at the bottom of the context's activity, in place of the Snackbar's text. */
    fun show() {
        var base = context
        while (base !is Activity) base = (base as ContextWrapper).baseContext
        val bar = Snackbar.make(base.findViewById<View>(android.R.id.content)!!, "", duration)
        val frame = bar.view as ViewGroup
        frame.setPadding(0, 0, 0, 0)
        frame.setBackgroundColor(Color.TRANSPARENT)
        frame.getChildAt(0).visibility = View.GONE
        val view = LayoutInflater.from(frame.context).inflate(layout, frame, false)
        frame.addView(view)
        onView(view)
        snackbar = bar
        bar.show()
    }

    fun dismiss() {
        snackbar?.dismiss()
    }
}
