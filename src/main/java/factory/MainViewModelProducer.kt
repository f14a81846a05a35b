/*
 * Supplies the activity's main view model through a plain function, so it can be passed wherever a
 * () -> MainViewModel is expected.
 */
package factory

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ui.viewmodel.MainViewModel

// The activity's MainViewModel from Koin, kept in the store of the owner [ownerFn] gives.
class MainViewModelProducer(val activity: ComponentActivity, val ownerFn: () -> Any?) : () -> MainViewModel {
    /**
     * The owner lambda calls ownerFn each time Koin asks for the owner and casts the result to
     * ViewModelOwner. A null or any other type fails that cast with an exception.
     */
    override fun invoke(): MainViewModel = activity.getViewModel(owner = { ownerFn() as ViewModelOwner })
}
