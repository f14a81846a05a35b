/*
 * Routes clicks on the server edit screen by an action code fixed at construction. 0 asks the
 * fragment to close, 1 opens the pro dialog, 2 removes a status code chip, 3 saves, and any other
 * value opens a number picker for a new HTTP code.
 */
package app.serveredit

import android.view.View
import app.donate.IntPickerDialogFragment
import com.google.android.material.chip.Chip
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.ui.MainActivity
import com.zenretia.ismyserveronline.ui.serveredit.ServerEditFragment

class ServerEditClickListener(
    val fragment: ServerEditFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.onCloseRequested()
            }
            1 -> (fragment.requireActivity() as MainActivity).showProDialog()
            2 -> {
                val vm = fragment.getServerEditViewModel()
                // The clicked view must be a Chip. Every list entry equal to its text is dropped,
                // and a fresh list goes to the view model.
                val text = (v as Chip).text.toString()
                val statusCodes = vm.validHttpCodes.value.orEmpty().filter { it != text }
                vm.onStatusCodesChanged(ArrayList(statusCodes))
            }
            3 -> fragment.saveServer()
            else -> {
                // A confirmed pick between 100 and 527 goes to ServerEditUpdateFunction action 5,
                // which validates it and appends it.
                IntPickerDialogFragment(
                    /* titleResId = */ R.string.http_response_codes,
                    /* hintResId = */ R.string.http_code,
                    /* positiveResId = */ R.string.ok,
                    /* minValue = */ 100,
                    /* maxValue = */ 527,
                    /* suffix = */ null,
                    /* initialValue = */ null,
                    /* onConfirm = */ ServerEditUpdateFunction(fragment, 5)
                ).show(fragment.childFragmentManager, "IntPickerDialog")
            }
        }
    }
}
