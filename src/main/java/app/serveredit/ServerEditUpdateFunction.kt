/*
 * Applies one kind of update to the server edit screen, chosen by the action code given at
 * construction. Each branch casts the untyped parameter to the type it expects, and a parameter of
 * the wrong type throws ClassCastException. Most branches copy view model state onto binding
 * views: errors, the server type toggle and which sections show, the URL text, status code chips
 * and the save button. Branch 5 checks a code typed in the number picker and writes it back
 * through onStatusCodesChanged. The last branches show messages, close the screen, or hand back a
 * result and navigate up.
 */
package app.serveredit

import android.view.View
import androidx.navigation.fragment.findNavController
import app.billing.Feature2
import app.events.MessageEvent
import app.events.AppEvent
import messages.ErrorMessage
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import com.zenretia.ismyserveronline.R
import com.zenretia.ismyserveronline.models.server.ServerType
import com.zenretia.ismyserveronline.ui.serveredit.ServerEditFragment

class ServerEditUpdateFunction(
    val fragment: ServerEditFragment,
    val action: Int
) : Function1<Any?, Unit> {
    /**
     * The cast to ArrayList<String> in branch 6 cannot check its element type at runtime, hence
     * the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?) {
        when (action) {
            0 -> (param as ErrorMessage?).let {
                fragment.binding.ttlLayout.error = it?.resolve(fragment.requireContext())
            }
            // For each known type, the toggle is checked only when another button is currently
            // checked, so an unchanged type does not re-check it. Null or any other type clears
            // the selection.
            1 -> (param as ServerType?).let {
                with (fragment.binding.serverTypeToggle) {
                    val currentId = checkedButtonId
                    when (it) {
                        ServerType.WEB_SERVER -> if (currentId != fragment.binding.webButton.id) {
                            fragment.binding.serverTypeToggle.check(fragment.binding.webButton.id)
                        }
                        ServerType.APP_SERVER -> if (currentId != fragment.binding.appButton.id) {
                            fragment.binding.serverTypeToggle.check(fragment.binding.appButton.id)
                        }
                        ServerType.PING_SERVER -> if (currentId != fragment.binding.pingButton.id) {
                            fragment.binding.serverTypeToggle.check(fragment.binding.pingButton.id)
                        }
                        else -> clearChecked()
                    }
                }
                // TODO simplify
                var common = if (it == null) View.GONE else View.VISIBLE
                // Each section is VISIBLE only for its own type, so a web, app or ping server
                // shows just its own section. The shared fields show for any non-null type and
                // hide for null.
                var web = if (it == ServerType.WEB_SERVER) View.VISIBLE else View.GONE
                var app = if (it == ServerType.APP_SERVER) View.VISIBLE else View.GONE
                var ping = if (it == ServerType.PING_SERVER) View.VISIBLE else View.GONE
                // Needs a ping server and IPv6 (pingOverWifi) exactly true; a null value counts as
                // false.
                var pingOverWifi = if (ping == View.VISIBLE && fragment.getServerEditViewModel().pingOverWifi.value == true)
                    View.VISIBLE
                else View.GONE
                with(fragment) {
                    binding.nameLayout.visibility = common
                    binding.folderLayout.visibility = common
                    binding.protocolTitle.visibility = common
                    binding.networkTitle.visibility = common
                    binding.urlLayout.visibility = common
                    binding.networkTypeLayout.visibility = common
                    binding.signalQualityLayout.visibility = common
                    binding.securityTitle.visibility = common
                    binding.domainSwitch.visibility = common
                    // The content field needs both a web server and the content switch turned on,
                    // while the switch itself follows the web visibility.
                    var contentCheck =
                        if (web == View.VISIBLE && binding.checkContentSwitch.isChecked)
                            View.VISIBLE
                        else View.GONE
                    val isPro = getAppViewModel().isFeatureSupported(Feature2.CHECK_RESPONSE_CONTENT)
                    binding.checkContentLayout.visibility = contentCheck
                    binding.checkContentSwitch.visibility = web
                    // The pro chip shows on a web server only when the response content feature is
                    // not supported.
                    binding.proChip.visibility = if (web == View.VISIBLE && !isPro)
                        View.VISIBLE
                    else View.GONE
                    binding.protocolLayout.visibility = web
                    binding.statusCodesTitle.visibility = web
                    binding.responseTitle.visibility = web
                    binding.requestTitle.visibility = web
                    binding.statusCodesChipGroup.visibility = web
                    // The status codes hint shows only for a web server whose validHttpCodesError
                    // is currently set.
                    binding.statusCodesHint.visibility = if (web == View.VISIBLE
                        && getServerEditViewModel().validHttpCodesError.value != null
                    ) View.VISIBLE
                    else View.GONE
                    binding.methodLayout.visibility = web
                    binding.portLayout.visibility = app
                    binding.transportLayout.visibility = app
                    binding.packetSizeLayout.visibility = ping
                    binding.pingOverWifiText.visibility = pingOverWifi
                    binding.pingOverWifiSwitch.visibility = ping
                    binding.ttlLayout.visibility = ping
                }
            }
            // A non-null string resource id is shown as the type error, and null hides it.
            2 -> (param as Int?).let {
                with(fragment.binding.serverTypeError) {
                    text = it?.let { res -> fragment.getString(res) }
                    visibility = if (it != null) View.VISIBLE else View.GONE
                }
            }
            3 -> (param as String?).let {
                // The text is replaced only when it differs, because setText resets the cursor and
                // fires text watchers. A null URL leaves the field as it is.
                if (it != null && fragment.binding.serverAddUrlEditText.text.toString() != it) {
                    fragment.binding.serverAddUrlEditText.setText(it)
                }
            }
            4 -> (param as Int?).let {
                fragment.binding.urlLayout.error = it?.let { res -> fragment.getString(res) }
            }
            5 -> (param as String?).let {
                val vm = fragment.getServerEditViewModel()
                // Works on a copy, so the list held by the view model is not changed before
                // onStatusCodesChanged receives the new one.
                val newList = (vm.validHttpCodes.value ?: arrayListOf<String>()).let {
                    if (it != null) ArrayList(it)
                    else ArrayList<String>()
                }
                // Rejects empty, non-integer or duplicate input with a snackbar. For example,
                // "404" is refused when ["200", "404"] is already present, while "500" is appended
                // to the end.
                if (it.isNullOrEmpty()
                    || it.toIntOrNull() == null
                    || newList.contains(it)
                ) {
                    Snackbar.make(fragment.binding.snackbarAnchor, R.string.invalid_input, Snackbar.LENGTH_SHORT).show()
                } else {
                    newList.add(it)
                    vm.onStatusCodesChanged(newList)
                }
            }
            6 -> (param as ArrayList<String>?).let {
                fun addResponseChip(code: String) {
                    val chip = fragment.layoutInflater.inflate(R.layout.chip_input, null) as Chip
                    chip.text = code
                    val status = code.toIntOrNull()
                    // The colour follows the code's hundred range. "404" gets status_400 and "99"
                    // gets status_100, while non-numeric text or codes of 600 and above get
                    // pick_status_codes_color.
                    chip.setChipBackgroundColorResource(
                        when {
                            status == null -> R.color.pick_status_codes_color
                            status < 200 -> R.color.status_100
                            status < 300 -> R.color.status_200
                            status < 400 -> R.color.status_300
                            status < 500 -> R.color.status_400
                            status < 600 -> R.color.status_500
                            else -> R.color.pick_status_codes_color
                        }
                    )
                    // Tapping the close icon runs click action 2, which removes this code from the
                    // view model's list.
                    chip.setOnCloseIconClickListener(ServerEditClickListener(fragment, 2))
                    fragment.binding.statusCodesChipGroup.addView(chip, 0)
                }

                // The last child stays in place; the code chips are rebuilt in front of it
                if (fragment.binding.statusCodesChipGroup.childCount > 1) {
                    // With three children, this removes the first two and leaves the last.
                    fragment.binding.statusCodesChipGroup.removeViews(0, fragment.binding.statusCodesChipGroup.childCount - 1)
                }
                // Each chip is inserted at index 0, so the list is added in reverse to keep its
                // order. With ["200", "404"], 404 is added first, then 200 in front of it.
                it?.let { codes ->
                    codes.reversed().forEach { code: String -> addResponseChip(code) }
                }
            }
            7 -> (param as ErrorMessage?).let {
                with(fragment.binding) {
                    statusCodesHint.visibility = if (it == null) View.GONE else View.VISIBLE
                    statusCodesHint.text = it?.resolve(fragment.requireContext())
                }
            }
            8 -> (param as Boolean?).let {
                // Null counts as false, so the button stays disabled until the value is exactly
                // true.
                fragment.binding.saveButton.isEnabled = it == true
            }
            9 ->
                fragment.updateFolderAndContentFields()
            // also runs on the result of the safe call, so the fields refresh even when messageRes
            // is null and no snackbar shows.
            10 -> (param as MessageEvent).messageRes?.let {
                    Snackbar.make(fragment.binding.snackbarAnchor, it, Snackbar.LENGTH_SHORT).show()
            }.also { fragment.updateFolderAndContentFields() }
            11 ->
                fragment.onCloseRequested()
            else -> (param as AppEvent?).let {
                // A null event shows an invalid input snackbar and stays on the screen. Otherwise
                // the payload is stored under the event's type before the screen is popped.
                if (it == null) {
                    Snackbar.make(fragment.binding.snackbarAnchor, R.string.invalid_input, Snackbar.LENGTH_SHORT).show()
                } else {
                    fragment.getAppViewModel().getRequestState(it.type).setValue(it.payload)
                    fragment.findNavController().navigateUp()
                }
            }
        }
    }
}
