/*
 * Resolves a Koin view model for a fragment. It builds Koin's factory and gives it to a
 * ViewModelProvider over the store of the owner that the lambda returns. The owner lambda runs
 * once and must return a ViewModelOwner, or the cast throws ClassCastException.
 */
package app.viewmodel

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * Koin's `Fragment.getViewModel(qualifier, state, owner, clazz, parameters)`: the view model lives in
 * the store of the owner [owner] gives (Koin 3.1's KClass variants keep it in the fragment's own store).
 */
object KoinViewModels {
    @JvmStatic
    @OptIn(KoinInternalApi::class)
    fun <T : ViewModel> resolveViewModel(
        fragment: Fragment,
        qualifier: Qualifier?,
        state: (() -> Bundle)?,
        owner: () -> Any?,
        clazz: KClass<T>,
        parameters: (() -> ParametersHolder)?,
    ): T {
        val viewModelOwner = owner() as ViewModelOwner
        // A null state falls back to Koin's empty state. The fragment's own Koin scope supplies
        // the constructor's dependencies.
        val factory = getViewModelFactory({ viewModelOwner }, clazz, qualifier, parameters, state ?: emptyState(), fragment.getKoinScope())
        // ViewModelProvider.get returns the instance already kept in that store for the class, so
        // repeated calls share one view model.
        return ViewModelProvider(viewModelOwner.storeOwner, factory).get(clazz.java)
    }
}
