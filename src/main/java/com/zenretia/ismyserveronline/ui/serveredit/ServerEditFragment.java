/*
 * Builds and runs a screen for creating or editing one monitored server of web, app or ping type.
 * onCreateView inflates the layout and collects its child views into the binding field.
 * onViewCreated then picks a mode from the navigation arguments, seeds the ServerEditViewModel,
 * and connects the inputs to listeners that feed edits in and to LiveData observers that carry
 * ViewModel state back out. The binding must be set before onViewCreated or
 * updateFolderAndContentFields run, because every read of it throws while it is still null.
 * Closing compares the ViewModel's draft with the live field values and asks before leaving if
 * they differ, while saving takes a snapshot of the fields, validates them for the chosen type and
 * launches a save coroutine whose outcome arrives through a LiveData.
 */
package com.zenretia.ismyserveronline.ui.serveredit;

import app.serveredit.ServerEditCheckedChangeListener;
import app.serveredit.ViewModelOwnerProvider;
import org.koin.androidx.viewmodel.ext.android.FragmentStateVMKt;
import org.koin.androidx.viewmodel.scope.ScopeExtKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.navigation.fragment.NavHostFragment;
import android.os.Bundle;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.serveredit.ForwardingObserver;
import app.serveredit.DropdownItemClickListener;
import kotlin.jvm.JvmClassMappingKt;
import factory.MainViewModelProducer;
import app.serveredit.SaveServerCoroutine;
import app.serveredit.ServerAddSubmit;
import app.serveredit.ServerEditBinder;
import app.serveredit.ServerEditClickListener;
import app.serveredit.ServerEditFragmentArgs;
import app.serveredit.ServerEditSubmit;
import app.serveredit.ServerEditTextWatcher;
import app.serveredit.ServerEditUpdateFunction;
import app.serveredit.ServerEditViewModel;
import app.serveredit.ServerTypeChangeListener;
import app.server.NetworkType;
import app.server.ServerEdit;
import app.server.SignalQuality;
import app.donate.ConfirmDialog;
import app.billing.Feature2;
import app.defaults.ServerDefaults;
import app.events.EventHolder;
import kotlin.collections.CollectionsKt;
import androidx.viewbinding.ViewBindings;
import androidx.lifecycle.MutableLiveData;
import ui.viewmodel.MainViewModel;
import databinding.ServerEditBinding;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.Pair;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelKt;
import kotlin.text.CharsKt;
import androidx.navigation.NavArgsLazy;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenretia.ismyserveronline.models.server.HttpMethod;
import com.zenretia.ismyserveronline.models.server.Protocol;
import com.zenretia.ismyserveronline.models.server.ServerType;
import com.zenretia.ismyserveronline.models.server.TransportProtocol;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;


/**
 * The fragment keeps no form data of its own beyond the binding and three lazy holders; field
 * values, errors and the draft are all read from and written to the ViewModels.
 */
public final class ServerEditFragment extends Fragment {
    /**
     * Assigned in onCreateView. Every other read goes through a null check that raises Kotlin's
     * uninitialized-property exception, so a use before the view exists fails with that named
     * error rather than a plain NullPointerException.
     */
    public ServerEditBinding binding;
    /**
     * Resolved on the first getValue, not at construction, and built from the host activity
     * through MainViewModelProducer.
     */
    public final Lazy appViewModel;
    public final Lazy serverEditViewModel;
    public final NavArgsLazy navArgs;

    /**
     * Only creates the three lazy holders and resolves none of them, since a fragment being
     * constructed has no activity attached yet.
     */
    public ServerEditFragment() {
        ViewModelOwnerProvider appOwnerProducer = new ViewModelOwnerProvider(1, this);
        // The lambda defers requireActivity until the first read, because requireActivity throws
        // while the fragment is not yet attached. NONE thread-safety skips locking, and the first
        // reads here come from fragment callbacks such as onResume and onViewCreated.
        this.appViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> new MainViewModelProducer(requireActivity(), appOwnerProducer).invoke());
        ViewModelOwnerProvider serverEditOwnerProducer = new ViewModelOwnerProvider(2, this);
        // Obtained through Koin's state ViewModel helper with no qualifier, an empty initial state
        // and the owner supplied by the provider. The Lazy caches the first result, so every later
        // getServerEditViewModel call returns that same instance.
        this.serverEditViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> FragmentStateVMKt.getStateViewModel(this, null, JvmClassMappingKt.getKotlinClass(ServerEditViewModel.class), ScopeExtKt.emptyState(), serverEditOwnerProducer, null));
        // NavArgsLazy parses the navigation arguments into ServerEditFragmentArgs on the first
        // getValue and caches them. onViewCreated reads serverId and url from the result.
        this.navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ServerEditFragmentArgs.class), new ViewModelOwnerProvider(0, this));
    }

    /**
     * The first call creates the ViewModel through the lazy holder, so calling this before the
     * fragment is attached fails inside requireActivity.
     */
    public final MainViewModel getAppViewModel() {
        return (MainViewModel) this.appViewModel.getValue();
    }

    /**
     * Uses the same lazy pattern as getAppViewModel and returns the per-screen ViewModel, which
     * holds the field LiveData, their error LiveData, the server id and the draft server.
     */
    public final ServerEditViewModel getServerEditViewModel() {
        return (ServerEditViewModel) this.serverEditViewModel.getValue();
    }

    /**
     * Inflates the layout without attaching it to the container, then looks up each required child
     * by id and passes them all to the ServerEditBinding constructor. The checks are nested, so
     * the first absent view ends the search. Its id is kept in missingId and turned into a
     * resource name for the exception, which means a layout missing one field reports that field's
     * id name instead of failing later with an anonymous null.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // With attachToRoot set to false, inflate returns the inflated root itself, which is cast
        // to CoordinatorLayout further down.
        View view = inflater.inflate(2131427383, container, false);
        // Id of the first view that could not be found, reported when binding fails
        int missingId = 2131231222;
        // Before each lookup in this first run, missingId is set to the id about to be searched.
        // When a null check fails, control skips past all the nested blocks with missingId still
        // naming that view.
        TextView pingOverWifiText = (TextView) ViewBindings.findChildViewById(view, 2131231222);
        if (pingOverWifiText != null) {
        missingId = 2131231223;
        MaterialSwitch pingOverWifiSwitch = (MaterialSwitch) ViewBindings.findChildViewById(view, 2131231223);
        if (pingOverWifiSwitch != null) {
        missingId = 2131231224;
        TextInputLayout methodLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131231224);
        if (methodLayout != null) {
        missingId = 2131231225;
        AppCompatAutoCompleteTextView methodDropdown = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(view, 2131231225);
        if (methodDropdown != null) {
        missingId = 2131231226;
        TextInputLayout signalQualityLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131231226);
        if (signalQualityLayout != null) {
        missingId = 2131231227;
        AppCompatAutoCompleteTextView signalQualityDropdown = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(view, 2131231227);
        if (signalQualityDropdown != null) {
        missingId = 2131231228;
        TextInputEditText serverAddNameEditText = (TextInputEditText) ViewBindings.findChildViewById(view, 2131231228);
        if (serverAddNameEditText != null) {
        missingId = 2131231229;
        TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131231229);
        if (nameLayout != null) {
        missingId = 2131231230;
        TextInputEditText serverAddPacketSizeEditText = (TextInputEditText) ViewBindings.findChildViewById(view, 2131231230);
        if (serverAddPacketSizeEditText != null) {
        missingId = 2131231231;
        TextInputLayout packetSizeLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131231231);
        if (packetSizeLayout != null) {
        missingId = 2131231232;
        MaterialButton pingButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131231232);
        if (pingButton != null) {
        missingId = 2131231233;
        TextInputEditText serverAddPortEditText = (TextInputEditText) ViewBindings.findChildViewById(view, 2131231233);
        if (serverAddPortEditText != null) {
        missingId = 2131231234;
        TextInputLayout portLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131231234);
        if (portLayout != null) {
        missingId = 2131231235;
        TextInputLayout protocolLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131231235);
        if (protocolLayout != null) {
        missingId = 2131231236;
        AppCompatAutoCompleteTextView protocolDropdown = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(view, 2131231236);
        if (protocolDropdown != null) {
        missingId = 2131231237;
        TextView protocolTitle = (TextView) ViewBindings.findChildViewById(view, 2131231237);
        if (protocolTitle != null) {
        missingId = 2131231238;
        TextView requestTitle = (TextView) ViewBindings.findChildViewById(view, 2131231238);
        if (requestTitle != null) {
        missingId = 2131231239;
        TextView responseTitle = (TextView) ViewBindings.findChildViewById(view, 2131231239);
        if (responseTitle != null) {
        missingId = 2131231240;
        Chip proChip = (Chip) ViewBindings.findChildViewById(view, 2131231240);
        if (proChip != null) {
        missingId = 2131231241;
        TextView securityTitle = (TextView) ViewBindings.findChildViewById(view, 2131231241);
        if (securityTitle != null) {
        missingId = 2131231242;
        // This is a presence-only check: the view must exist in the layout, but it is not stored
        // in a local variable.
        if ((TextView) ViewBindings.findChildViewById(view, 2131231242) != null) {
        missingId = 2131231243;
        MaterialButtonToggleGroup serverTypeToggle = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(view, 2131231243);
        if (serverTypeToggle != null) {
        missingId = 2131231244;
        // This is also checked only for presence, and the binding receives this same view through
        // a second findViewById call in the constructor arguments below.
        if ((TextView) ViewBindings.findChildViewById(view, 2131231244) != null) {
        missingId = 2131231245;
        MaterialButton appButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131231245);
        if (appButton != null) {
        missingId = 2131231246;
        TextInputLayout transportLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131231246);
        if (transportLayout != null) {
        missingId = 2131231247;
        AppCompatAutoCompleteTextView transportDropdown = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(view, 2131231247);
        if (transportDropdown != null) {
        missingId = 2131231248;
        TextInputEditText serverAddTtlEditText = (TextInputEditText) ViewBindings.findChildViewById(view, 2131231248);
        if (serverAddTtlEditText != null) {
        missingId = 2131231249;
        TextInputLayout ttlLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131231249);
        if (ttlLayout != null) {
        missingId = 2131231250;
        TextInputEditText serverAddUrlEditText = (TextInputEditText) ViewBindings.findChildViewById(view, 2131231250);
        if (serverAddUrlEditText != null) {
        missingId = 2131231251;
        TextInputLayout urlLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131231251);
        if (urlLayout != null) {
        missingId = 2131231252;
        MaterialButton webButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131231252);
        if (webButton != null) {
        missingId = 2131231259;
        TextInputEditText serverCheckContentEditText = (TextInputEditText) ViewBindings.findChildViewById(view, 2131231259);
        if (serverCheckContentEditText != null) {
        missingId = 2131231260;
        TextInputLayout checkContentLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131231260);
        if (checkContentLayout != null) {
        missingId = 2131231261;
        MaterialSwitch checkContentSwitch = (MaterialSwitch) ViewBindings.findChildViewById(view, 2131231261);
        if (checkContentSwitch != null) {
        missingId = 2131231262;
        MaterialSwitch domainSwitch = (MaterialSwitch) ViewBindings.findChildViewById(view, 2131231262);
        if (domainSwitch != null) {
        missingId = 2131231263;
        MaterialSwitch certificateSwitch = (MaterialSwitch) ViewBindings.findChildViewById(view, 2131231263);
        if (certificateSwitch != null) {
        missingId = 2131231269;
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, 2131231269);
        if (closeButton != null) {
        // The root needs no lookup because it is the inflated view itself, cast to the layout's
        // top-level type.
        CoordinatorLayout root = (CoordinatorLayout) view;
        // From here on, missingId is not set ahead of each lookup. Instead, each failed check
        // assigns it in the matching else branch after the nested blocks, which gives the same
        // thrown message.
        ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131231272);
        if (content != null) {
        ImageButton saveButton = (ImageButton) ViewBindings.findChildViewById(view, 2131231273);
        if (saveButton != null) {
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131231274);
        if (titleText != null) {
        TextInputLayout folderLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131231284);
        if (folderLayout != null) {
        AppCompatAutoCompleteTextView serverFolderTextView = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(view, 2131231285);
        if (serverFolderTextView != null) {
        TextView networkTitle = (TextView) ViewBindings.findChildViewById(view, 2131231311);
        if (networkTitle != null) {
        TextInputLayout networkTypeLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131231312);
        if (networkTypeLayout != null) {
        AppCompatAutoCompleteTextView networkTypeDropdown = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(view, 2131231313);
        if (networkTypeDropdown != null) {
        TextView statusCodesTitle = (TextView) ViewBindings.findChildViewById(view, 2131231326);
        if (statusCodesTitle != null) {
        Chip actionButton = (Chip) ViewBindings.findChildViewById(view, 2131231328);
        if (actionButton != null) {
        ChipGroup statusCodesChipGroup = (ChipGroup) ViewBindings.findChildViewById(view, 2131231329);
        if (statusCodesChipGroup != null) {
        TextView statusCodesHint = (TextView) ViewBindings.findChildViewById(view, 2131231330);
        if (statusCodesHint != null) {
        TextView signalQualityHint = (TextView) ViewBindings.findChildViewById(view, 2131231331);
        if (signalQualityHint != null) {
        TextInputEditText serverWifiSsidEditText = (TextInputEditText) ViewBindings.findChildViewById(view, 2131231334);
        if (serverWifiSsidEditText != null) {
        TextView wifiSsidHint = (TextView) ViewBindings.findChildViewById(view, 2131231335);
        if (wifiSsidHint != null) {
        TextInputLayout wifiSsidLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131231336);
        if (wifiSsidLayout != null) {
            // Every view found above is passed in. The root appears twice: once as the first
            // argument and again in the position after closeButton.
            binding = new ServerEditBinding(root, pingOverWifiText, pingOverWifiSwitch, methodLayout, methodDropdown,
                    signalQualityLayout, signalQualityDropdown, serverAddNameEditText, nameLayout,
                    serverAddPacketSizeEditText, packetSizeLayout, pingButton, serverAddPortEditText, portLayout,
                    protocolLayout, protocolDropdown, protocolTitle, requestTitle, responseTitle, proChip,
                    securityTitle, serverTypeToggle, (TextView) view.findViewById(2131231244), appButton, transportLayout, transportDropdown,
                    serverAddTtlEditText, ttlLayout, serverAddUrlEditText, urlLayout, webButton,
                    serverCheckContentEditText, checkContentLayout, checkContentSwitch, domainSwitch,
                    certificateSwitch, closeButton, root, content, saveButton, titleText, folderLayout,
                    serverFolderTextView, networkTitle, networkTypeLayout, networkTypeDropdown, statusCodesTitle,
                    actionButton, statusCodesChipGroup, statusCodesHint, signalQualityHint, serverWifiSsidEditText,
                    wifiSsidHint, wifiSsidLayout);
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            return root;
        }
        // Reached when wifiSsidLayout is the only missing view. The else branches that follow
        // cover each earlier lookup, back to the content view.
        missingId = 2131231336;
        } else {
        missingId = 2131231335;
        }
        } else {
        missingId = 2131231334;
        }
        } else {
        missingId = 2131231331;
        }
        } else {
        missingId = 2131231330;
        }
        } else {
        missingId = 2131231329;
        }
        } else {
        missingId = 2131231328;
        }
        } else {
        missingId = 2131231326;
        }
        } else {
        missingId = 2131231313;
        }
        } else {
        missingId = 2131231312;
        }
        } else {
        missingId = 2131231311;
        }
        } else {
        missingId = 2131231285;
        }
        } else {
        missingId = 2131231284;
        }
        } else {
        missingId = 2131231274;
        }
        } else {
        missingId = 2131231273;
        }
        } else {
        missingId = 2131231272;
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        // Reached only when a required view was missing, because the fully bound path returns
        // above. getResourceName turns the numeric id into its package:type/entry form for the
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs on every resume, so a screen view is reported each time this screen returns to the
     * foreground, not once per creation.
     */
    @Override
    public final void onResume() {
        super.onResume();
        getAppViewModel().trackScreenView("ServerEditFragment");
    }

    /**
     * Runs after onCreateView, so binding is set. A serverId of -1 means a new server, which opens
     * either blank or prefilled from a url argument; any other id loads that stored server. The
     * method then wires the form fields to the ViewModel and finishes by applying feature gating
     * and a back-press handler. Observers use the view lifecycle owner, so they are removed when
     * the view is destroyed and are not stacked when it is recreated.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A serverId of -1 selects add mode, which sets a different title string from the
        // edit-mode title in the else branch.
        if (((ServerEditFragmentArgs) navArgs.getValue()).serverId == -1) {
            ServerEditBinding serverEditBinding = binding;
            if (serverEditBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            serverEditBinding.titleText.setText(getString(2131886578));
            String url = ((ServerEditFragmentArgs) navArgs.getValue()).url;
            // A null or empty url argument falls through to the plain add form.
            if (url != null && url.length() != 0) {
                ServerEditViewModel serverEditViewModel = getServerEditViewModel();
                // Zero marks the draft as not yet stored, and saveServer passes this id on to the
                // save coroutine.
                serverEditViewModel.serverId = 0;
                // Starts from a mostly null ServerEdit. The fields a complete form needs are
                // assigned one by one below before the draft is submitted.
                ServerEdit serverEdit = new ServerEdit(null, null, "", null, null, null, null, null, null, null, null, null, null, null, null, "", null, null, null);
                // URLUtil.isNetworkUrl accepts http and https URLs, so those become web servers.
                // Anything else, such as a bare host name, becomes an app server with the text
                // kept as it is.
                if (URLUtil.isNetworkUrl(url)) {
                    serverEdit.type = ServerType.WEB_SERVER;
                    String name;
                    try {
                        // Parsing can throw on malformed input. The catch logs the error, reports
                        // it and leaves the name null, so the form still opens.
                        URI uri = new URL(url).toURI();
                        String authority;
                        List list;
                        // Splits the authority on dots, and a port stays attached to the last
                        // part: "example.com:8080" gives ["example", "com:8080"], so the name
                        // comes out as "example".
                        if (uri != null && (authority = uri.getAuthority()) != null) {
                            list = StringsKt.split(authority, new String[]{"."}, false, 0);
                        } else {
                            list = null;
                        }
                        Integer size = list != null ? Integer.valueOf(list.size()) : null;
                        // "example.com" and "example" use the first part, "www.example.com" the second
                        if (size != null && (size.intValue() == 1 || size.intValue() == 2)) {
                            name = (String) list.get(0);
                        } else if (size != null && size.intValue() == 3) {
                            name = (String) list.get(1);
                        } else {
                            name = null;
                        }
                        // An empty chosen part is treated the same as no name. For example, ".com"
                        // splits into ["", "com"], picks the empty first part and ends with null.
                        if (name != null && name.length() != 0) {
                            // Only the first character changes, to its title case in the default
                            // locale, so "example" becomes "Example". A first character that is
                            // not lower case is kept, and the rest of the name is never altered.
                            if (name.length() > 0) {
                                StringBuilder sb = new StringBuilder();
                                char charAt = name.charAt(0);
                                String first;
                                if (Character.isLowerCase(charAt)) {
                                    Locale locale = Locale.getDefault();
                                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                                    first = CharsKt.titlecase(charAt, locale);
                                } else {
                                    first = String.valueOf(charAt);
                                }
                                sb.append(first);
                                // substring(1) keeps every character after the first, so a
                                // one-letter name such as "x" becomes just "X".
                                String substring = name.substring(1);
                                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                                name = sb.append(substring).toString();
                            }
                        } else {
                            name = null;
                        }
                    } catch (Exception e) {
                        String str = "Couldn't get name from url ".concat(url);
                        Log.w(ServerEditViewModel.TAG, str, e);
                        // The failure is recorded through the ViewModel's crash reporter without
                        // interrupting the add flow.
                        serverEditViewModel.crashReporter.recordException(e);
                        name = null;
                    }
                    // May be null, which leaves the name field blank for the user to fill in.
                    serverEdit.name = name;
                    // HTTP is chosen only when the url starts with HTTP's prefix, using a
                    // case-sensitive check because ignoreCase is false. Every other network url is
                    // treated as HTTPS. removePrefix returns the text unchanged when the prefix is
                    // absent.
                    Protocol protocol = Protocol.HTTP;
                    String address;
                    if (StringsKt.startsWith(url, protocol.getPrefix(), false)) {
                        address = StringsKt.removePrefix(url, protocol.getPrefix());
                    } else {
                        protocol = Protocol.HTTPS;
                        address = StringsKt.removePrefix(url, protocol.getPrefix());
                    }
                    // The address is stored without its scheme, and saveServer later puts the
                    // protocol prefix back in front when it builds the URL to save.
                    serverEdit.url = address;
                    serverEdit.protocol = protocol;
                } else {
                    serverEdit.type = ServerType.APP_SERVER;
                    serverEdit.url = url;
                }
                // Fills the remaining fields with defaults so the form opens complete: packet size
                // "56", TTL "115", accepted status codes ["200"], IPv6 off, no content check,
                // Wi-Fi-only off, an empty SSID, and SSL and domain checks off. The numbers are
                // strings because the form edits them as text.
                serverEdit.method = ServerDefaults.DEFAULT_HTTP_METHOD;
                serverEdit.packetSize = "56";
                serverEdit.transportProtocol = ServerDefaults.DEFAULT_TRANSPORT_PROTOCOL;
                serverEdit.ttl = "115";
                serverEdit.isIpV6 = Boolean.FALSE;
                serverEdit.validHttpCodes = CollectionsKt.arrayListOf(new String[]{"200"});
                serverEdit.checkContent = null;
                serverEdit.signalQuality = SignalQuality.fromValue(ServerDefaults.DEFAULT_SIGNAL_QUALITY);
                serverEdit.wifiOnly = Boolean.FALSE;
                serverEdit.wifiSsid = "";
                serverEdit.checkSslValidity = Boolean.FALSE;
                serverEdit.checkDomainValidity = Boolean.FALSE;
                // Hands the finished draft to the ViewModel in one call. The observers registered
                // below receive its values once the view lifecycle becomes active.
                serverEditViewModel.submitServer(serverEdit);
            } else {
                // Passes null instead of an id, because in add mode there is no stored server to
                // load.
                getServerEditViewModel().loadServer(null);
            }
        } else {
            ServerEditBinding serverEditBinding2 = binding;
            if (serverEditBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            serverEditBinding2.titleText.setText(getString(2131886579));
            // Loads the stored server whose id came in the navigation arguments.
            getServerEditViewModel().loadServer(((ServerEditFragmentArgs) navArgs.getValue()).serverId);
        }
        // From here on, listeners on the views send user edits to the ViewModel, and observers on
        // each LiveData and its error LiveData update the views. The handler objects receive this
        // fragment plus an integer, and that integer is the only thing telling one field's handler
        // from another's. Each number must stay paired with the field it is registered for.
        getServerEditViewModel().type.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditUpdateFunction(this, 1)));
        ServerEditBinding serverEditBinding3 = binding;
        if (serverEditBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Checks on the server-type toggle go to a listener built with this fragment, which pairs
        // with the type observer above.
        serverEditBinding3.serverTypeToggle.addOnButtonCheckedListener(new ServerTypeChangeListener(this));
        getServerEditViewModel().typeError.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditUpdateFunction(this, 2)));
        ServerEditBinding serverEditBinding4 = binding;
        if (serverEditBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView serverAddNameEditText = serverEditBinding4.serverAddNameEditText;
        Intrinsics.checkNotNullExpressionValue(serverAddNameEditText, "serverAddNameEditText");
        serverAddNameEditText.addTextChangedListener(new ServerEditTextWatcher(this, 2));
        getServerEditViewModel().name.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 12)));
        getServerEditViewModel().nameError.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 13)));
        ServerEditBinding serverEditBinding5 = binding;
        if (serverEditBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A threshold of zero asks for folder suggestions after as little typed text as the widget
        // allows, because Android treats values of zero or less as one character.
        serverEditBinding5.serverFolderTextView.setThreshold(0);
        ServerEditBinding serverEditBinding6 = binding;
        if (serverEditBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView serverFolderTextView = serverEditBinding6.serverFolderTextView;
        Intrinsics.checkNotNullExpressionValue(serverFolderTextView, "serverFolderTextView");
        serverFolderTextView.addTextChangedListener(new ServerEditTextWatcher(this, 1));
        getServerEditViewModel().folder.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 7)));
        // Folder suggestions arrive through their own LiveData, separate from the folder value.
        getServerEditViewModel().folderSuggestions.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 8)));
        ServerEditBinding serverEditBinding7 = binding;
        if (serverEditBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Context requireContext = requireContext();
        // Dropdown entries are built in the enum's values() order, so an entry's position matches
        // its constant's ordinal. Protocols are labelled with their URL prefix.
        Protocol[] protocols = Protocol.values();
        ArrayList protocolPrefixes = new ArrayList(protocols.length);
        for (Protocol protocolValue : protocols) {
            protocolPrefixes.add(protocolValue.getPrefix());
        }
        serverEditBinding7.protocolDropdown.setAdapter(new ArrayAdapter(requireContext, android.R.layout.simple_dropdown_item_1line, protocolPrefixes));
        ServerEditBinding serverEditBinding8 = binding;
        if (serverEditBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // With state saving off, the framework does not restore this dropdown's text after
        // recreation, so its text comes from the ViewModel's protocol observer instead.
        serverEditBinding8.protocolDropdown.setSaveEnabled(false);
        ServerEditBinding serverEditBinding9 = binding;
        if (serverEditBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        serverEditBinding9.protocolDropdown.setOnItemClickListener(new DropdownItemClickListener(3, this));
        getServerEditViewModel().protocol.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 18)));
        getServerEditViewModel().protocolError.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 19)));
        getServerEditViewModel().transportProtocol.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 27)));
        ServerEditBinding serverEditBinding10 = binding;
        if (serverEditBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Context requireContext2 = requireContext();
        // Transport entries use each constant's toString. Methods below use name(), and network
        // types and signal qualities use localized titles; all of them follow values() order.
        TransportProtocol[] transportProtocols = TransportProtocol.values();
        ArrayList transportNames = new ArrayList(transportProtocols.length);
        for (TransportProtocol transportProtocol : transportProtocols) {
            transportNames.add(transportProtocol.toString());
        }
        serverEditBinding10.transportDropdown.setAdapter(new ArrayAdapter(requireContext2, android.R.layout.simple_dropdown_item_1line, transportNames));
        ServerEditBinding serverEditBinding11 = binding;
        if (serverEditBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        serverEditBinding11.transportDropdown.setSaveEnabled(false);
        ServerEditBinding serverEditBinding12 = binding;
        if (serverEditBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        serverEditBinding12.transportDropdown.setOnItemClickListener(new DropdownItemClickListener(4, this));
        getServerEditViewModel().transportProtocolError.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 28)));
        getServerEditViewModel().method.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 10)));
        ServerEditBinding serverEditBinding13 = binding;
        if (serverEditBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Context requireContext3 = requireContext();
        HttpMethod[] httpMethods = HttpMethod.values();
        ArrayList methodNames = new ArrayList(httpMethods.length);
        for (HttpMethod httpMethod : httpMethods) {
            methodNames.add(httpMethod.name());
        }
        serverEditBinding13.methodDropdown.setAdapter(new ArrayAdapter(requireContext3, android.R.layout.simple_dropdown_item_1line, methodNames));
        ServerEditBinding serverEditBinding14 = binding;
        if (serverEditBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        serverEditBinding14.methodDropdown.setSaveEnabled(false);
        ServerEditBinding serverEditBinding15 = binding;
        if (serverEditBinding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        serverEditBinding15.methodDropdown.setOnItemClickListener(new DropdownItemClickListener(0, this));
        getServerEditViewModel().methodError.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 11)));
        ServerEditBinding serverEditBinding16 = binding;
        if (serverEditBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView serverAddUrlEditText = serverEditBinding16.serverAddUrlEditText;
        Intrinsics.checkNotNullExpressionValue(serverAddUrlEditText, "serverAddUrlEditText");
        serverAddUrlEditText.addTextChangedListener(new ServerEditTextWatcher(this, 7));
        getServerEditViewModel().url.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditUpdateFunction(this, 3)));
        getServerEditViewModel().urlError.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditUpdateFunction(this, 4)));
        getServerEditViewModel().port.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 16)));
        getServerEditViewModel().portError.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 17)));
        ServerEditBinding serverEditBinding17 = binding;
        if (serverEditBinding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView serverAddPortEditText = serverEditBinding17.serverAddPortEditText;
        Intrinsics.checkNotNullExpressionValue(serverAddPortEditText, "serverAddPortEditText");
        serverAddPortEditText.addTextChangedListener(new ServerEditTextWatcher(this, 4));
        getServerEditViewModel().ttl.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 29)));
        getServerEditViewModel().ttlError.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditUpdateFunction(this, 0)));
        ServerEditBinding serverEditBinding18 = binding;
        if (serverEditBinding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView serverAddTtlEditText = serverEditBinding18.serverAddTtlEditText;
        Intrinsics.checkNotNullExpressionValue(serverAddTtlEditText, "serverAddTtlEditText");
        serverAddTtlEditText.addTextChangedListener(new ServerEditTextWatcher(this, 6));
        getServerEditViewModel().packetSize.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 14)));
        getServerEditViewModel().packetSizeError.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 15)));
        ServerEditBinding serverEditBinding19 = binding;
        if (serverEditBinding19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView serverAddPacketSizeEditText = serverEditBinding19.serverAddPacketSizeEditText;
        Intrinsics.checkNotNullExpressionValue(serverAddPacketSizeEditText, "serverAddPacketSizeEditText");
        serverAddPacketSizeEditText.addTextChangedListener(new ServerEditTextWatcher(this, 3));
        ServerEditBinding serverEditBinding20 = binding;
        if (serverEditBinding20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The Wi-Fi ping switch is wired here. saveServer accepts a true pingOverWifi only when
        // the network type is Wi-Fi.
        serverEditBinding20.pingOverWifiSwitch.setOnCheckedChangeListener(new ServerEditCheckedChangeListener(this, 0));
        getServerEditViewModel().pingOverWifi.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 9)));
        ServerEditBinding serverEditBinding21 = binding;
        if (serverEditBinding21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        serverEditBinding21.actionButton.setOnClickListener(new ServerEditClickListener(this, 4));
        getServerEditViewModel().validHttpCodes.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditUpdateFunction(this, 6)));
        getServerEditViewModel().validHttpCodesError.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditUpdateFunction(this, 7)));
        ServerEditBinding serverEditBinding22 = binding;
        if (serverEditBinding22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Content checking uses both a switch and a text field. saveServer accepts a null
        // checkContent but rejects an empty string.
        serverEditBinding22.checkContentSwitch.setOnCheckedChangeListener(new ServerEditCheckedChangeListener(this, 3));
        ServerEditBinding serverEditBinding23 = binding;
        if (serverEditBinding23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView serverCheckContentEditText = serverEditBinding23.serverCheckContentEditText;
        Intrinsics.checkNotNullExpressionValue(serverCheckContentEditText, "serverCheckContentEditText");
        serverCheckContentEditText.addTextChangedListener(new ServerEditTextWatcher(this, 0));
        getServerEditViewModel().checkContent.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 2)));
        getServerEditViewModel().checkContentError.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 3)));
        ServerEditBinding serverEditBinding24 = binding;
        if (serverEditBinding24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        serverEditBinding24.certificateSwitch.setOnCheckedChangeListener(new ServerEditCheckedChangeListener(this, 1));
        getServerEditViewModel().checkSslValidity.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 5)));
        // isHttps is observed alongside checkSslValidity, and saveServer requires an SSL choice
        // only when the protocol is HTTPS.
        getServerEditViewModel().isHttps.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 6)));
        ServerEditBinding serverEditBinding25 = binding;
        if (serverEditBinding25 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        serverEditBinding25.domainSwitch.setOnCheckedChangeListener(new ServerEditCheckedChangeListener(this, 2));
        getServerEditViewModel().checkDomainValidity.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 4)));
        ServerEditBinding serverEditBinding26 = binding;
        if (serverEditBinding26 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Context requireContext4 = requireContext();
        NetworkType[] networkTypes = NetworkType.values();
        ArrayList networkTypeTitles = new ArrayList(networkTypes.length);
        for (NetworkType networkType : networkTypes) {
            networkTypeTitles.add(getString(networkType.getTitleRes()));
        }
        serverEditBinding26.networkTypeDropdown.setAdapter(new ArrayAdapter(requireContext4, android.R.layout.simple_dropdown_item_1line, networkTypeTitles));
        ServerEditBinding serverEditBinding27 = binding;
        if (serverEditBinding27 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        serverEditBinding27.networkTypeDropdown.setSaveEnabled(false);
        ServerEditBinding serverEditBinding28 = binding;
        if (serverEditBinding28 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        serverEditBinding28.networkTypeDropdown.setOnItemClickListener(new DropdownItemClickListener(1, this));
        getServerEditViewModel().networkType.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 22)));
        getServerEditViewModel().networkTypeEnabled.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 23)));
        // sanityResults from the app ViewModel is observed twice: once here after the network-type
        // observers and again after the Wi-Fi SSID ones, each time with its own handler.
        getAppViewModel().sanityResults.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 24)));
        getServerEditViewModel().signalQuality.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 25)));
        ServerEditBinding serverEditBinding29 = binding;
        if (serverEditBinding29 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Context requireContext5 = requireContext();
        SignalQuality[] signalQualities = SignalQuality.values();
        ArrayList signalQualityTitles = new ArrayList(signalQualities.length);
        for (SignalQuality signalQuality : signalQualities) {
            signalQualityTitles.add(getString(signalQuality.getTitleRes()));
        }
        serverEditBinding29.signalQualityDropdown.setAdapter(new ArrayAdapter(requireContext5, android.R.layout.simple_dropdown_item_1line, signalQualityTitles));
        ServerEditBinding serverEditBinding30 = binding;
        if (serverEditBinding30 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        serverEditBinding30.signalQualityDropdown.setSaveEnabled(false);
        ServerEditBinding serverEditBinding31 = binding;
        if (serverEditBinding31 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        serverEditBinding31.signalQualityDropdown.setOnItemClickListener(new DropdownItemClickListener(2, this));
        getServerEditViewModel().signalQualityError.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 26)));
        ServerEditBinding serverEditBinding32 = binding;
        if (serverEditBinding32 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView serverWifiSsidEditText = serverEditBinding32.serverWifiSsidEditText;
        Intrinsics.checkNotNullExpressionValue(serverWifiSsidEditText, "serverWifiSsidEditText");
        serverWifiSsidEditText.addTextChangedListener(new ServerEditTextWatcher(this, 5));
        getServerEditViewModel().wifiSsid.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 20)));
        getAppViewModel().sanityResults.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditBinder(this, 21)));
        // saveServer sets isSaving to false before validating and to true after it has chosen a
        // path.
        getServerEditViewModel().isSaving.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditUpdateFunction(this, 8)));
        ServerEditBinding serverEditBinding33 = binding;
        if (serverEditBinding33 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        serverEditBinding33.closeButton.setOnClickListener(new ServerEditClickListener(this, 0));
        ServerEditBinding serverEditBinding34 = binding;
        if (serverEditBinding34 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        serverEditBinding34.saveButton.setOnClickListener(new ServerEditClickListener(this, 3));
        // Purchases and billing status are observed from the app ViewModel.
        // updateFolderAndContentFields is also called directly below, so the feature gating
        // applies at once and not only when one of these observers runs.
        getAppViewModel().purchases.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditUpdateFunction(this, 9)));
        EventHolder billingStatus = getAppViewModel().billingStatus;
        billingStatus.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditUpdateFunction(this, 10)));
        updateFolderAndContentFields();
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "<get-onBackPressedDispatcher>(...)");
        // The back callback starts enabled and is tied to the view lifecycle, so it handles back
        // presses only while this view's lifecycle is active and is removed when the view is
        // destroyed.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, getViewLifecycleOwner(), true, new ServerEditUpdateFunction(this, 11));
    }

    /**
     * Decides whether leaving needs confirmation by comparing the ViewModel's server draft with
     * each live field value. With no draft it navigates up at once. If every compared field
     * matches, it also navigates up; otherwise it shows a ConfirmDialog.
     */
    public final void onCloseRequested() {
        ServerEditViewModel serverEditViewModel = getServerEditViewModel();
        ServerEdit serverDraft = serverEditViewModel.server;
        MutableLiveData networkTypeData = serverEditViewModel.networkType;
        Object currentNetworkType = networkTypeData.getValue();
        NetworkType networkType = NetworkType.WIFI;
        boolean isMobile = false;
        // The network-type choice is compared as two booleans against the draft's wifiOnly and
        // mobileOnly. For example, a WIFI selection counts as unchanged only if wifiOnly is true
        // and mobileOnly is false.
        boolean isWifi = currentNetworkType == networkType;
        if (networkTypeData.getValue() == NetworkType.MOBILE) {
            isMobile = true;
        }
        // A null draft leaves nothing to compare against, so navigation goes straight up at the
        // end.
        if (serverDraft != null) {
            // Any failed comparison breaks out of this labeled block and reaches the dialog. Only
            // the path where everything matches returns after navigating up.
            changed: {
                // isWifi is boxed to a Boolean for areEqual, so a null wifiOnly in the draft never
                // matches and counts as a change.
                if (Intrinsics.areEqual(serverDraft.wifiOnly, isWifi)) {
                    if (Intrinsics.areEqual(serverDraft.mobileOnly, Boolean.valueOf(isMobile)) && Intrinsics.areEqual(serverDraft.name, serverEditViewModel.name.getValue())) {
                        if (Intrinsics.areEqual(serverDraft.folder, serverEditViewModel.folder.getValue())) {
                            // Enum fields are compared by identity, and a null on either side
                            // matches only another null.
                            if (Intrinsics.areEqual(serverDraft.port, serverEditViewModel.port.getValue()) && serverDraft.protocol == serverEditViewModel.protocol.getValue() && serverDraft.method == serverEditViewModel.method.getValue() && serverDraft.signalQuality == serverEditViewModel.signalQuality.getValue()) {
                                // Status codes must match element by element in order. For
                                // example, ["200", "301"] against ["301", "200"] counts as a
                                // change, even though both lists hold the same codes.
                                List draftCodes = serverDraft.validHttpCodes;
                                List currentCodes = serverEditViewModel.validHttpCodes.getValue();
                                sameCodes: {
                                    // Two null lists count as equal and skip ahead to the
                                    // remaining comparisons.
                                    if (draftCodes != null || currentCodes != null) {
                                        // One null list or a size difference is already a change,
                                        // so zip never pairs lists of unequal length.
                                        if (draftCodes == null || currentCodes == null || draftCodes.size() != currentCodes.size()) {
                                            break changed;
                                        }
                                        // zip pairs elements by position. The loop leaves the
                                        // sameCodes block when every pair is equal and breaks out
                                        // of changed at the first unequal pair.
                                        List zip = CollectionsKt.zip(draftCodes, (Iterable) currentCodes);
                                        // Two empty lists give an empty zip and are treated as
                                        // equal.
                                        if (!zip.isEmpty()) {
                                            Iterator it = zip.iterator();
                                            Pair pair;
                                            do {
                                                if (!it.hasNext()) {
                                                    break sameCodes;
                                                }
                                                pair = (Pair) it.next();
                                            } while (Intrinsics.areEqual(pair.getFirst(), pair.getSecond()));
                                            break changed;
                                        }
                                    }
                                }
                                // The draft's isIpV6 is compared against the pingOverWifi
                                // value, because that is the value this screen edits for it.
                                if (Intrinsics.areEqual(serverDraft.checkContent, serverEditViewModel.checkContent.getValue()) && Intrinsics.areEqual(serverDraft.checkSslValidity, serverEditViewModel.checkSslValidity.getValue()) && Intrinsics.areEqual(serverDraft.checkDomainValidity, serverEditViewModel.checkDomainValidity.getValue())
                                        && Intrinsics.areEqual(serverDraft.url, serverEditViewModel.url.getValue()) && serverDraft.type == serverEditViewModel.type.getValue() && Intrinsics.areEqual(serverDraft.ttl, serverEditViewModel.ttl.getValue())
                                        && Intrinsics.areEqual(serverDraft.wifiSsid, serverEditViewModel.wifiSsid.getValue()) && Intrinsics.areEqual(serverDraft.packetSize, serverEditViewModel.packetSize.getValue()) && serverDraft.transportProtocol == serverEditViewModel.transportProtocol.getValue()
                                        && Intrinsics.areEqual(serverDraft.isIpV6, serverEditViewModel.pingOverWifi.getValue())) {
                                    // Nothing differs, so the screen closes without asking.
                                    NavHostFragment.Companion.findNavController(this).navigateUp();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // ConfirmDialog receives two handlers built with this fragment. Because it is shown on
            // the child fragment manager, it belongs to this fragment rather than the activity.
            DialogFragment confirmDialog = new ConfirmDialog(new ServerEditBinder(this, 0), new ServerEditBinder(this, 1));
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
            confirmDialog.show(childFragmentManager, ConfirmDialog.TAG);
            return;
        }
        // Without a draft, the screen closes immediately.
        NavHostFragment.Companion.findNavController(this).navigateUp();
    }

    /**
     * Applies the current feature support to the folder and content-check inputs. The folder field
     * gets one of two hints and is enabled only when FOLDERS is supported, and the content switch
     * is enabled only when CHECK_RESPONSE_CONTENT is. Each call reads feature support afresh, so
     * it can safely be called again after purchases change.
     */
    public final void updateFolderAndContentFields() {
        ServerEditBinding serverEditBinding = binding;
        if (serverEditBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        MainViewModel appViewModel = getAppViewModel();
        Feature2 folders = Feature2.FOLDERS;
        String string = getString(appViewModel.isFeatureSupported(folders) ? 2131886297 : 2131886295);
        serverEditBinding.folderLayout.setHint(string);
        ServerEditBinding serverEditBinding2 = binding;
        if (serverEditBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        boolean foldersSupported = getAppViewModel().isFeatureSupported(folders);
        serverEditBinding2.folderLayout.setEnabled(foldersSupported);
        ServerEditBinding serverEditBinding3 = binding;
        if (serverEditBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Holds the binding's proChip, whose visibility follows the response-content feature.
        View folderPicker = serverEditBinding3.proChip;
        Intrinsics.checkNotNull(folderPicker);
        MainViewModel appViewModel2 = getAppViewModel();
        Feature2 checkResponseContent = Feature2.CHECK_RESPONSE_CONTENT;
        // The chip is set to GONE (8) when response-content checking is supported and to VISIBLE
        // (0) otherwise, so it shows only while the feature is unavailable. Each call sets a new
        // click listener, which replaces the previous one.
        folderPicker.setVisibility(appViewModel2.isFeatureSupported(checkResponseContent) ? 8 : 0);
        folderPicker.setOnClickListener(new ServerEditClickListener(this, 1));
        ServerEditBinding serverEditBinding4 = binding;
        if (serverEditBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        boolean contentCheckSupported = getAppViewModel().isFeatureSupported(checkResponseContent);
        serverEditBinding4.checkContentSwitch.setEnabled(contentCheckSupported);
    }

    /**
     * Takes a snapshot of the fields from the ViewModel, clears all error LiveData, then validates
     * the fields that matter for the chosen server type. When validation passes, it launches that
     * type's save coroutine in the ViewModel scope with the local result LiveData; every path that
     * does not launch sets result to null instead. Finally it marks isSaving and observes result
     * with the view lifecycle, so the outcome is handled once result holds a value.
     */
    public final void saveServer() {
        ServerEditViewModel serverEditViewModel = getServerEditViewModel();
        // A new LiveData is created for each call, so each save attempt has its own channel
        // between the coroutine and this fragment.
        MutableLiveData result = new MutableLiveData();
        int serverId = serverEditViewModel.serverId;
        ServerType serverType = serverEditViewModel.type.getValue();
        String name = serverEditViewModel.name.getValue();
        String folder = serverEditViewModel.folder.getValue();
        // A null folder becomes "", so the save always receives a string. wifiSsid gets the same
        // treatment below.
        String folderOrEmpty = folder == null ? "" : folder;
        String url = serverEditViewModel.url.getValue();
        String port = serverEditViewModel.port.getValue();
        String ttl = serverEditViewModel.ttl.getValue();
        String packetSize = serverEditViewModel.packetSize.getValue();
        TransportProtocol transportProtocol = serverEditViewModel.transportProtocol.getValue();
        Boolean pingOverWifi = serverEditViewModel.pingOverWifi.getValue();
        ArrayList validHttpCodes = serverEditViewModel.validHttpCodes.getValue();
        String checkContent = serverEditViewModel.checkContent.getValue();
        Boolean checkSslValidity = serverEditViewModel.checkSslValidity.getValue();
        Boolean checkDomainValidity = serverEditViewModel.checkDomainValidity.getValue();
        Protocol protocol = serverEditViewModel.protocol.getValue();
        HttpMethod httpMethod = serverEditViewModel.method.getValue();
        NetworkType networkType = serverEditViewModel.networkType.getValue();
        SignalQuality signalQuality = serverEditViewModel.signalQuality.getValue();
        String wifiSsid = serverEditViewModel.wifiSsid.getValue();
        if (wifiSsid == null) {
            wifiSsid = "";
        }
        MutableLiveData isSaving = serverEditViewModel.isSaving;
        // setValue applies at once, while the validation below reports errors with postValue,
        // which takes effect later on the main thread. As a result, new errors always arrive after
        // this clearing and are never wiped out by it.
        isSaving.setValue(Boolean.FALSE);
        serverEditViewModel.typeError.setValue(null);
        serverEditViewModel.nameError.setValue(null);
        MutableLiveData protocolError = serverEditViewModel.protocolError;
        protocolError.setValue(null);
        MutableLiveData methodError = serverEditViewModel.methodError;
        methodError.setValue(null);
        serverEditViewModel.urlError.setValue(null);
        serverEditViewModel.portError.setValue(null);
        serverEditViewModel.ttlError.setValue(null);
        serverEditViewModel.packetSizeError.setValue(null);
        MutableLiveData transportProtocolError = serverEditViewModel.transportProtocolError;
        transportProtocolError.setValue(null);
        serverEditViewModel.validHttpCodesError.setValue(null);
        MutableLiveData checkContentError = serverEditViewModel.checkContentError;
        checkContentError.setValue(null);
        MutableLiveData signalQualityError = serverEditViewModel.signalQualityError;
        signalQualityError.setValue(null);
        // Each type branch leaves this labeled block with break once its save is launched. A
        // failed branch falls through the remaining type checks, which do not match, and ends at
        // the final else that sets result to null.
        save: {
            if (serverType == ServerType.WEB_SERVER) {
                // valid is always updated as "check && valid", so every later validator is still
                // called after an earlier failure. Writing "valid && check" would skip those calls
                // once one check had failed.
                boolean valid = serverEditViewModel.validateName(name);
                if (protocol == null) {
                    // The same error resource id is posted for each missing required choice in
                    // this method.
                    protocolError.postValue(2131886237);
                    valid = false;
                } else {
                    protocolError.postValue(null);
                }
                if (httpMethod == null) {
                    methodError.postValue(2131886237);
                    valid = false;
                } else {
                    methodError.postValue(null);
                }
                valid = serverEditViewModel.validatePath(url) && valid;
                valid = serverEditViewModel.validateStatusCodes(validHttpCodes) && valid;
                // A null checkContent passes, and only an empty string is rejected: "" fails,
                // while "OK" and null are both accepted.
                if (checkContent != null && checkContent.length() == 0) {
                    checkContentError.postValue(2131886237);
                    valid = false;
                } else {
                    checkContentError.postValue(null);
                }
                // An SSL choice is required only for HTTPS, so with HTTP a null checkSslValidity
                // still passes.
                valid = !(protocol == Protocol.HTTPS && checkSslValidity == null) && valid;
                // A null domain-check flag fails validation without posting any error.
                valid = checkDomainValidity != null && valid;
                // A missing network type also blocks the save without posting an error, because no
                // error LiveData exists for it.
                boolean hasNetworkType = networkType != null;
                // A missing signal quality posts an error and prevents the save, whatever the
                // other checks returned.
                if (signalQuality == null) {
                    signalQualityError.postValue(2131886237);
                } else {
                    signalQualityError.postValue(null);
                    if (hasNetworkType && valid) {
                        // These two guards throw rather than let a null be concatenated into the
                        // saved URL as the text "null".
                        String prefix = protocol != null ? protocol.getPrefix() : null;
                        if (prefix == null) {
                            throw new IllegalArgumentException("Required value was null.".toString());
                        }
                        if (url == null) {
                            throw new IllegalArgumentException("Required value was null.".toString());
                        }
                        // The saved URL is the protocol prefix followed by the address, rejoining
                        // what the add-mode prefill split apart. viewModelScope runs on the main
                        // dispatcher and outlives this view; it ends only when the ViewModel is
                        // cleared.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(serverEditViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveServerCoroutine(result, serverEditViewModel, serverType, name, "" + prefix + url, serverId, folderOrEmpty, httpMethod, validHttpCodes, checkContent, checkSslValidity, checkDomainValidity, networkType, signalQuality, wifiSsid));
                        break save;
                    }
                }
            }
            // App servers need a name, a path, a port that passes validatePortRange and a
            // transport protocol. Their URL is saved exactly as typed, with no prefix added.
            if (serverType == ServerType.APP_SERVER) {
                boolean valid = serverEditViewModel.validateName(name);
                valid = serverEditViewModel.validatePath(url) && valid;
                valid = serverEditViewModel.validatePortRange(port) && valid;
                if (transportProtocol == null) {
                    transportProtocolError.postValue(2131886237);
                    valid = false;
                } else {
                    transportProtocolError.postValue(null);
                }
                valid = checkDomainValidity != null && valid;
                boolean hasNetworkType = networkType != null;
                if (signalQuality == null) {
                    signalQualityError.postValue(2131886237);
                } else {
                    signalQualityError.postValue(null);
                    if (hasNetworkType && valid) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(serverEditViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ServerAddSubmit(result, serverEditViewModel, serverType, name, url, serverId, folderOrEmpty, port, transportProtocol, checkDomainValidity, networkType, signalQuality, wifiSsid));
                        break save;
                    }
                }
            }
            // Ping servers need a name, a path, a valid TTL, a valid packet size and a non-null
            // Wi-Fi ping flag.
            if (serverType == ServerType.PING_SERVER) {
                boolean valid = serverEditViewModel.validateName(name);
                valid = serverEditViewModel.validatePath(url) && valid;
                valid = serverEditViewModel.validateTtl(ttl) && valid;
                valid = serverEditViewModel.validatePacketSize(packetSize) && valid;
                // Pinging over Wi-Fi is only allowed when the network type is Wi-Fi
                valid = pingOverWifi != null && ((pingOverWifi.equals(Boolean.FALSE) || pingOverWifi.equals(Boolean.TRUE) && networkType == NetworkType.WIFI) && valid);
                valid = checkDomainValidity != null && valid;
                boolean hasNetworkType = networkType != null;
                if (signalQuality == null) {
                    signalQualityError.postValue(2131886237);
                    // Unlike the other branches, this one sets result to null itself, because the
                    // final else below belongs only to the ping check.
                    result.setValue(null);
                } else {
                    signalQualityError.postValue(null);
                    if (hasNetworkType && valid) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(serverEditViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ServerEditSubmit(result, serverEditViewModel, serverType, name, url, serverId, ttl, folderOrEmpty, packetSize, pingOverWifi, checkDomainValidity, networkType, signalQuality, wifiSsid));
                    } else {
                        result.setValue(null);
                    }
                }
            } else {
                // Reached for a null type, and for any web or app branch that did not launch a
                // save. Together with the ping branch's own null settings, this means result gets
                // a value on every path that launches nothing.
                result.setValue(null);
            }
        }
        // isSaving becomes true whether or not a save was launched.
        isSaving.setValue(Boolean.TRUE);
        // LiveData replays its latest value to a newly active observer. A null set above, or a
        // value the coroutine set before this line ran, therefore still reaches the handler.
        result.observe(getViewLifecycleOwner(), new ForwardingObserver(0, new ServerEditUpdateFunction(this, 12)));
    }
}
