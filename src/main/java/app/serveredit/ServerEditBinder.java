/*
 * Routes one incoming value into the matching views of the server edit form, or reacts to a dialog
 * button, with the branch picked by the index given at construction. Each instance handles one
 * index, and invoke is called with each new value; the value's type depends on the index, so a
 * mismatched pairing fails at the cast. Every view branch reads the fragment's binding again
 * before each use and throws if it is not yet set, so calls must come after the views exist. Text
 * branches write only when the view differs from the value, which pairs with the text watchers'
 * own equality checks.
 */
package app.serveredit;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import com.zenretia.ismyserveronline.R;
import com.zenretia.ismyserveronline.models.sanity.AppFeature;
import com.zenretia.ismyserveronline.models.sanity.SanityCheckResults;
import com.zenretia.ismyserveronline.models.server.HttpMethod;
import com.zenretia.ismyserveronline.models.server.Protocol;
import com.zenretia.ismyserveronline.models.server.ServerType;
import com.zenretia.ismyserveronline.models.server.TransportProtocol;
import com.zenretia.ismyserveronline.ui.serveredit.ServerEditFragment;

import java.util.List;

import databinding.ServerEditBinding;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.server.NetworkType;
import app.server.SignalQuality;
import util.TextViewUtils;
import messages.ErrorMessage;

/**
 * Callback of the server edit screen. Cases 0 and 1 handle dialog buttons,
 * the others update the form's views with the received value.
 * The {@code caseIndex} determines which branch runs.
 */
public final class ServerEditBinder extends Lambda implements Function1 {
    /**
     * Selects the branch of invoke and is fixed for the instance's life, so each field or button
     * needs its own instance.
     */
    public final int caseIndex;
    /**
     * Fragment whose binding views are written and whose string resources, context and navigation
     * controller are used.
     */
    public final ServerEditFragment fragment;

    public ServerEditBinder(ServerEditFragment fragment, int caseIndex) {
        // Declares an arity of one, matching the single value that invoke receives.
        super(1);
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        ServerEditFragment fragment = this.fragment;

        // Indexes 0 and 1 take a DialogInterface, 2 to 28 each handle one form field or hint, and
        // every other index falls through to the TTL branch at the end.
        switch (caseIndex) {
            case 0: {
                // The dialog must be non-null; only the null check is made, and the dialog itself
                // is not used further.
                Intrinsics.checkNotNullParameter((DialogInterface) value, "it");
                // Saving is delegated entirely to the fragment.
                fragment.saveServer();
                return unit;
            }

            case 1: {
                Intrinsics.checkNotNullParameter((DialogInterface) value, "it");
                // Leaves the edit screen by going up one step in navigation, without saving.
                NavHostFragment.Companion.findNavController(fragment).navigateUp();
                return unit;
            }

            case 2: {
                String checkContent = (String) value;
                ServerEditBinding binding = fragment.binding;
                // The binding is a late-set property: if it is still null, this throws an
                // uninitialised-property exception naming binding, so this callback must only run
                // once the views exist.
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }

                // A null check content means the content check is off; any string, even an empty
                // one, turns it on.
                boolean hasContent = checkContent != null;
                binding.checkContentSwitch.setChecked(hasContent);
                ServerEditBinding binding2 = fragment.binding;
                if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                // Example: null unchecks the switch and hides the layout with GONE; "OK" checks
                // the switch and shows the layout.
                binding2.checkContentLayout.setVisibility(checkContent != null ? View.VISIBLE : View.GONE);

                // With no content, the text field is left as it is, so earlier typed text stays in
                // the hidden field.
                if (checkContent == null) return unit;

                ServerEditBinding binding3 = fragment.binding;
                if (binding3 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                // Writing only when the text differs keeps setText from re-firing the field's text
                // watcher and disturbing typing; the watcher in turn posts only when the model
                // differs, so the two never loop.
                if (!String.valueOf(binding3.serverCheckContentEditText.getText()).equals(checkContent)) {
                    ServerEditBinding binding4 = fragment.binding;
                    if (binding4 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    binding4.serverCheckContentEditText.setText(checkContent);
                }
                return unit;
            }

            case 3: {
                Integer checkContentError = (Integer) value;
                ServerEditBinding binding = fragment.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                // The value is a string resource id; null clears the error shown under the layout.
                String errorMsg = (checkContentError != null) ? fragment.getString(checkContentError.intValue()) : null;
                binding.checkContentLayout.setError(errorMsg);
                return unit;
            }

            case 4: {
                Boolean checkDomainValidity = (Boolean) value;
                // Null leaves the switch as it is rather than unchecking it.
                if (checkDomainValidity != null) {
                    ServerEditBinding binding = fragment.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    // Comparing first means setChecked runs only on a real change, so a listener
                    // on the switch does not fire for an unchanged value.
                    if (!checkDomainValidity.equals(binding.domainSwitch.isChecked())) {
                        ServerEditBinding binding2 = fragment.binding;
                        if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        binding2.domainSwitch.setChecked(checkDomainValidity);
                    }
                }
                return unit;
            }

            case 5: {
                Boolean checkSslValidity = (Boolean) value;
                // The certificate switch uses the same null and compare-first handling as the
                // domain switch.
                if (checkSslValidity != null) {
                    ServerEditBinding binding = fragment.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    if (!checkSslValidity.equals(binding.certificateSwitch.isChecked())) {
                        ServerEditBinding binding2 = fragment.binding;
                        if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        binding2.certificateSwitch.setChecked(checkSslValidity);
                    }
                }
                return unit;
            }

            case 6: {
                Boolean isHttps = (Boolean) value;
                ServerEditBinding binding = fragment.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                // The switch is enabled only for an exact TRUE; null and FALSE both disable it,
                // and its checked state is kept either way.
                binding.certificateSwitch.setEnabled(Intrinsics.areEqual(isHttps, Boolean.TRUE));
                return unit;
            }

            case 7: {
                String folder = (String) value;
                ServerEditBinding binding = fragment.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                // Example: a null folder with an empty view still counts as different here,
                // because null does not equal the empty text, so the view is set to empty text
                // again.
                if (!Intrinsics.areEqual(binding.serverFolderTextView.getText().toString(), folder)) {
                    ServerEditBinding binding2 = fragment.binding;
                    if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    // Null is shown as empty text.
                    binding2.serverFolderTextView.setText(folder != null ? folder : "");
                }
                return unit;
            }

            case 8: {
                List<String> folderSuggestions = (List<String>) value;
                ServerEditBinding binding = fragment.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                // The list must be non-null; the dropdown end icon is shown only when there is at
                // least one suggestion.
                binding.folderLayout.setEndIconVisible(!folderSuggestions.isEmpty());
                ServerEditBinding binding2 = fragment.binding;
                if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                // Each call builds a new adapter around the given list, replacing any earlier
                // suggestions.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    fragment.requireContext(), 
                    android.R.layout.simple_dropdown_item_1line, 
                    folderSuggestions
                );
                binding2.serverFolderTextView.setAdapter(adapter);
                ServerEditBinding binding3 = fragment.binding;
                if (binding3 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                // With state saving off, the view does not restore its own text after recreation,
                // so the text comes only from values pushed in by case 7.
                binding3.serverFolderTextView.setSaveEnabled(false);
                return unit;
            }

            case 9: {
                Boolean pingOverWifi = (Boolean) value;
                // A null value skips the switch update but still reaches the label visibility step
                // below.
                if (pingOverWifi != null) {
                    ServerEditBinding binding = fragment.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    if (!pingOverWifi.equals(binding.pingOverWifiSwitch.isChecked())) {
                        ServerEditBinding binding2 = fragment.binding;
                        if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        binding2.pingOverWifiSwitch.setChecked(pingOverWifi);
                    }
                }
                // The IPv6 label is only shown for ping servers
                ServerEditBinding binding = fragment.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                // The label is visible only when the value is exactly TRUE and the model's server
                // type is PING_SERVER at the moment of this call; otherwise it is GONE.
                binding.pingOverWifiText.setVisibility(
                    Intrinsics.areEqual(pingOverWifi, Boolean.TRUE) && 
                    fragment.getServerEditViewModel().type.getValue() == ServerType.PING_SERVER 
                    ? View.VISIBLE : View.GONE
                );
                return unit;
            }

            case 10: {
                HttpMethod httpMethod = (HttpMethod) value;
                if (httpMethod != null) {
                    ServerEditBinding binding = fragment.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    // Shows the enum constant's name; passing false to setText keeps the dropdown
                    // from filtering its list.
                    binding.methodDropdown.setText(httpMethod.name(), false);
                }
                return unit;
            }

            case 11: {
                Integer methodError = (Integer) value;
                ServerEditBinding binding = fragment.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                String errorMsg = (methodError != null) ? fragment.getString(methodError.intValue()) : null;
                binding.methodLayout.setError(errorMsg);
                return unit;
            }

            case 12: {
                String name = (String) value;
                // Null leaves the name field untouched; unlike case 2, there is no switch or
                // visibility step.
                if (name != null) {
                    ServerEditBinding binding = fragment.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    // This writes into the name field, using the same differ-check as the other
                    // text fields.
                    if (!String.valueOf(binding.serverAddNameEditText.getText()).equals(name)) {
                        ServerEditBinding binding2 = fragment.binding;
                        if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        binding2.serverAddNameEditText.setText(name);
                    }
                }
                return unit;
            }

            case 13: {
                Integer nameError = (Integer) value;
                ServerEditBinding binding = fragment.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                String errorMsg = (nameError != null) ? fragment.getString(nameError.intValue()) : null;
                binding.nameLayout.setError(errorMsg);
                return unit;
            }

            case 14: {
                String packetSize = (String) value;
                if (packetSize != null) {
                    ServerEditBinding binding = fragment.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    if (!String.valueOf(binding.serverAddPacketSizeEditText.getText()).equals(packetSize)) {
                        ServerEditBinding binding2 = fragment.binding;
                        if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        binding2.serverAddPacketSizeEditText.setText(packetSize);
                    }
                }
                return unit;
            }

            case 15: {
                ErrorMessage packetSizeError = (ErrorMessage) value;
                ServerEditBinding binding = fragment.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                // Unlike the id-based errors, this error object resolves its own text against the
                // fragment's context; requireContext throws if the fragment is not attached.
                String errorMsg = (packetSizeError != null) ? packetSizeError.resolve(fragment.requireContext()) : null;
                binding.packetSizeLayout.setError(errorMsg);
                return unit;
            }

            case 16: {
                String port = (String) value;
                if (port != null) {
                    ServerEditBinding binding = fragment.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    if (!String.valueOf(binding.serverAddPortEditText.getText()).equals(port)) {
                        ServerEditBinding binding2 = fragment.binding;
                        if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        binding2.serverAddPortEditText.setText(port);
                    }
                }
                return unit;
            }

            case 17: {
                ErrorMessage portError = (ErrorMessage) value;
                ServerEditBinding binding = fragment.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                String errorMsg = (portError != null) ? portError.resolve(fragment.requireContext()) : null;
                binding.portLayout.setError(errorMsg);
                return unit;
            }

            case 18: {
                Protocol protocol = (Protocol) value;
                if (protocol != null) {
                    ServerEditBinding binding = fragment.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    // Shows the protocol's prefix rather than its enum name.
                    binding.protocolDropdown.setText(protocol.getPrefix(), false);
                }
                return unit;
            }

            case 19: {
                Integer protocolError = (Integer) value;
                ServerEditBinding binding = fragment.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                String errorMsg = (protocolError != null) ? fragment.getString(protocolError.intValue()) : null;
                binding.protocolLayout.setError(errorMsg);
                return unit;
            }

            case 20: {
                String wifiSsid = (String) value;
                if (wifiSsid != null) {
                    ServerEditBinding binding = fragment.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    if (!String.valueOf(binding.serverWifiSsidEditText.getText()).equals(wifiSsid)) {
                        ServerEditBinding binding2 = fragment.binding;
                        if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        binding2.serverWifiSsidEditText.setText(wifiSsid);
                    }
                }
                return unit;
            }

            case 21: {
                SanityCheckResults sanityCheckResults = (SanityCheckResults) value;
                // The fix label is both put into the message text and passed as the tappable
                // action, so the two always match.
                String actionLabel = fragment.getString(R.string.action_fix);
                Intrinsics.checkNotNullExpressionValue(actionLabel, "getString(...)");

                String errorMessage = null;
                // The message is set only when background location does not allow the Wi-Fi SSID
                // feature; otherwise null clears the hint's error.
                if (!sanityCheckResults.getBackgroundLocalisation().allow(AppFeature.WIFI_SSID)) {
                    errorMessage = fragment.getString(R.string.error_wifi_ssid_background_location, actionLabel);
                }

                ServerEditBinding binding = fragment.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                // Tapping the action runs ServerEditInfoAction with index 0, which navigates to
                // the sanity check destination.
                TextViewUtils.setErrorWithAction(
                    binding.wifiSsidHint, 
                    errorMessage, 
                    actionLabel, 
                    new ServerEditInfoAction(fragment, 0)
                );

                ServerEditBinding binding2 = fragment.binding;
                if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                // The SSID field is disabled whenever an error is set, so no SSID can be entered
                // until the permission check passes.
                binding2.wifiSsidLayout.setEnabled(errorMessage == null);

                ServerEditBinding binding3 = fragment.binding;
                if (binding3 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                // Example: with an error set but a network type other than WIFI, the hint stays
                // GONE; it shows only when both hold.
                binding3.wifiSsidHint.setVisibility(
                    (errorMessage != null && fragment.getServerEditViewModel().networkType.getValue() == NetworkType.WIFI) 
                    ? View.VISIBLE : View.GONE
                );
                return unit;
            }

            case 22: {
                NetworkType networkType = (NetworkType) value;
                if (networkType != null) {
                    ServerEditBinding binding = fragment.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    // Displays the type's localized title, not its enum name, without filtering
                    // the dropdown.
                    binding.networkTypeDropdown.setText(fragment.getString(networkType.getTitleRes()), false);

                    ServerEditBinding binding2 = fragment.binding;
                    if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    // The SSID field is shown only for WIFI; every other type hides it.
                    binding2.wifiSsidLayout.setVisibility(networkType == NetworkType.WIFI ? View.VISIBLE : View.GONE);

                    ServerEditBinding binding3 = fragment.binding;
                    if (binding3 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    // Uses the text the hint holds now, so the hint reappears on switching back to
                    // WIFI only if error text is still set; a null type skips this whole block.
                    binding3.wifiSsidHint.setVisibility(
                        (binding3.wifiSsidHint.getText().length() != 0 && networkType == NetworkType.WIFI) 
                        ? View.VISIBLE : View.GONE
                    );
                }
                return unit;
            }

            case 23: {
                Boolean networkTypeEnabled = (Boolean) value;
                ServerEditBinding binding = fragment.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                // Enabled for TRUE and for null; only an exact FALSE disables the network type
                // picker.
                binding.networkTypeLayout.setEnabled(!Intrinsics.areEqual(networkTypeEnabled, Boolean.FALSE));
                return unit;
            }

            case 24: {
                SanityCheckResults sanityCheckResults = (SanityCheckResults) value;
                String actionLabel = fragment.getString(R.string.action_fix);
                Intrinsics.checkNotNullExpressionValue(actionLabel, "getString(...)");

                String errorMessage = null;
                // The phone-state check comes first: if both it and location are denied, only the
                // phone-state message is shown.
                if (!sanityCheckResults.getReadPhoneState().allow(AppFeature.SIGNAL_STRENGTH)) {
                    errorMessage = fragment.getString(R.string.error_signal_phone_state_permission, actionLabel);
                } else if (!sanityCheckResults.getLocalisation().allow(AppFeature.SIGNAL_STRENGTH)) {
                    errorMessage = fragment.getString(R.string.error_signal_location_permission, actionLabel);
                }

                ServerEditBinding binding = fragment.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                // Index 1 builds the signal quality action, which navigates to the same sanity
                // check destination as index 0.
                TextViewUtils.setErrorWithAction(
                    binding.signalQualityHint, 
                    errorMessage, 
                    actionLabel, 
                    new ServerEditInfoAction(fragment, 1)
                );

                ServerEditBinding binding2 = fragment.binding;
                if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                // Unlike the Wi-Fi hint, visibility here depends only on whether an error is set.
                binding2.signalQualityHint.setVisibility(errorMessage != null ? View.VISIBLE : View.GONE);

                ServerEditBinding binding3 = fragment.binding;
                if (binding3 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                // Signal quality can't be picked while either permission message is set.
                binding3.signalQualityLayout.setEnabled(errorMessage == null);
                return unit;
            }

            case 25: {
                SignalQuality signalQuality = (SignalQuality) value;
                if (signalQuality != null) {
                    ServerEditBinding binding = fragment.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    // Shows the quality's localized title.
                    binding.signalQualityDropdown.setText(fragment.getString(signalQuality.getTitleRes()), false);
                }
                return unit;
            }

            case 26: {
                Integer signalQualityError = (Integer) value;
                ServerEditBinding binding = fragment.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                String errorMsg = (signalQualityError != null) ? fragment.getString(signalQualityError.intValue()) : null;
                binding.signalQualityLayout.setError(errorMsg);
                return unit;
            }

            case 27: {
                TransportProtocol transportProtocol = (TransportProtocol) value;
                if (transportProtocol != null) {
                    ServerEditBinding binding = fragment.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    // The transport is shown by its enum name.
                    binding.transportDropdown.setText(transportProtocol.name(), false);
                }
                return unit;
            }

            case 28: {
                Integer transportProtocolError = (Integer) value;
                ServerEditBinding binding = fragment.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                String errorMsg = (transportProtocolError != null) ? fragment.getString(transportProtocolError.intValue()) : null;
                binding.transportLayout.setError(errorMsg);
                return unit;
            }

            default: {
                // Any index not listed above, such as 29 or a negative one, lands here and treats
                // the value as the TTL string.
                String ttl = (String) value;
                if (ttl != null) {
                    ServerEditBinding binding = fragment.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                    // Uses the same compare-before-set as the other text fields; null leaves the
                    // field unchanged.
                    if (!String.valueOf(binding.serverAddTtlEditText.getText()).equals(ttl)) {
                        ServerEditBinding binding2 = fragment.binding;
                        if (binding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
                        binding2.serverAddTtlEditText.setText(ttl);
                    }
                }
                return unit;
            }
        }
    }
}
