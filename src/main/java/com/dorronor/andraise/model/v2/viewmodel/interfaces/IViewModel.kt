package com.dorronor.andraise.model.v2.viewmodel.interfaces

import android.os.Bundle
import android.view.View
import androidx.databinding.Observable

/**
 * Contract for a ViewModel.
 */
interface IViewModel : Observable {

    /**
     * Callbacks a view exposes so the ViewModel can close it or report errors and messages.
     */
    interface IBaseView {
        fun closeView(view: View?)
        fun showHttpError(t: Throwable?)
        fun showMessage(message: String?)
        /**
         * Two-part form of showMessage with a separate header and body.
         */
        fun showMessage(header: String?, body: String?)
    }

    /**
     * One-time setup, separate from the repeating lifecycle callbacks below.
     */
    fun init()

    /**
     * The lifecycle calls below mirror the hosting screen's start, resume, pause, stop and
     * restart.
     */
    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onRestart()

    /**
     * Add a callback to be run when a property changes.
     *
     * @callback An object to be called when a change is made.
     */
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback)

    /**
     * Removes a callback which was added by calling
     * [.addOnPropertyChangedCallback].
     *
     * @callback The callback to remove.
     */
    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback)

    /**
     * Save any essential state
     *
     * @param outState Bundle in which to place your saved state.
     */
    fun onSaveInstanceState(outState: Bundle)

    /**
     * Restore state previously saved in [.onSaveInstanceState].
     *
     * @param savedInstanceState the saved state.
     */
    fun onRestoreInstanceState(savedInstanceState: Bundle)
}
