/*
 * Ties a view model to the activity lifecycle: subclasses supply it through createViewModel, and
 * each lifecycle override forwards to it, including saving and restoring its state in the instance
 * bundle.
 */
package com.dorronor.andraise.base.activity

import android.os.Bundle
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel

abstract class BaseViewModelActivity : BaseActivity() {

    protected abstract fun createViewModel(): IViewModel

    private var viewModel: IViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is created before super.onCreate, so it already exists for anything that
        // BaseActivity.onCreate triggers; restoring its state waits until after.
        this.viewModel = this.createViewModel()
        super.onCreate(savedInstanceState)
        savedInstanceState?.run { this@BaseViewModelActivity.viewModel!!.onRestoreInstanceState(this) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        this.viewModel!!.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onRestart() {
        super.onRestart()
        this.viewModel!!.onRestart()
    }

    override fun onStart() {
        super.onStart()
        this.viewModel!!.onStart()
    }

    override fun onStop() {
        // Stop reaches the view model before the superclass, the reverse of start.
        this.viewModel!!.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        // The view model lets go of its requests and subscriptions with the screen.
        (this.viewModel as? BaseViewModel)?.cancelAllCurrentCalls()
        super.onDestroy()
    }
}
