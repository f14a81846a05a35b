/*
 * Builds an export-settings dialog with a date range, a switch, status filter chips and a CSV
 * document launcher, and connects these controls to a shared ServerViewModel. onCreateView
 * inflates the layout and builds ExportSettingsBinding only if every required child exists.
 * onViewCreated then seeds the export status list, shows or hides the pro info chip from the
 * MainViewModel entitlement check, attaches numbered ExportClickListener,
 * ExportCheckedChangeListener and FocusDatePickerListener cases to the controls, and observes the
 * view model's LiveData through ForwardingObserver wrappers around ExportHistoryBinder cases. Both
 * view models are resolved lazily on first use, while the document launcher is registered in the
 * constructor.
 */
package app.donate;

import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.history.ServerViewModel;
import app.init.ComponentInitializer;
import app.serveredit.ViewModelOwnerProvider;
import app.serveredit.ForwardingObserver;
import factory.MainViewModelProducer;
import androidx.activity.result.ActivityResultLauncher;
import app.billing.Feature2;
import databinding.ExportSettingsBinding;
import ui.viewmodel.MainViewModel;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.fragment.app.DialogFragment;
import com.zenretia.ismyserveronline.R;

import androidx.activity.result.contract.ActivityResultContracts;

public final class ExportSettingsFragment extends DialogFragment {
  /**
   * Assigned only in onCreateView once every required child view is found; it stays null before that, so
   * each use in onViewCreated checks it first.
   */
  public ExportSettingsBinding binding;
  /**
   * Holds the lazy initializer built from ComponentInitializer; getViewModel casts its value to
   * ServerViewModel, so the initializer must produce that type or the cast throws
   * ClassCastException.
   */
  public final Lazy viewModel;
  
  /**
   * Resolved on the first getEntitlements call rather than in the constructor, because the factory
   * calls requireActivity(), which throws IllegalStateException while the fragment is not attached
   * to an activity.
   */
  public final Lazy entitlements;
  
  /**
   * Starts the system create-document flow for a text/csv file; the chosen location, or null if
   * the user cancels, goes to the ExportHistoryBinder callback built in the constructor.
   */
  public final ActivityResultLauncher launcher;
  
  /**
   * The result launcher is registered here in the constructor on purpose; registering after
   * creation throws IllegalStateException.
   */
  public ExportSettingsFragment() {
    // Only the initializer is built here; LazyKt.lazy defers running it until the first getValue,
    // so no view model lookup happens during construction.
    ComponentInitializer componentInitializer = new ComponentInitializer(17, this);
    this.viewModel = LazyKt.lazy(componentInitializer);
    // The owner provider is captured by the lambda below and handed to MainViewModelProducer
    // together with the host activity on first access.
    ViewModelOwnerProvider ownerProvider = new ViewModelOwnerProvider(9, this);
    this.entitlements = LazyKt.lazy(() -> new MainViewModelProducer(requireActivity(), ownerProvider).invoke());
    // The MIME type given here becomes the type of the document that the system picker creates.
    ActivityResultContracts.CreateDocument contract = new ActivityResultContracts.CreateDocument("text/csv");
    ExportHistoryBinder exportFileCallback = new ExportHistoryBinder(this, 17);
    // Registers the activity result callback; only allowed before the fragment is created
    this.launcher = registerForActivityResult(contract, exportFileCallback);
  }
  
  /**
   * The first call runs the lazy initializer and later calls return the same cached instance, so
   * repeated calls in this fragment see one ServerViewModel.
   */
  public final ServerViewModel getViewModel() {
    return (ServerViewModel) this.viewModel.getValue();
  }
  
  /**
   * Caches the same way as getViewModel; the first call needs the fragment to be attached, since
   * the producer is given requireActivity().
   */
  public final MainViewModel getEntitlements() {
    return (MainViewModel) this.entitlements.getValue();
  }
  
  /**
   * Runs after onCreateView has returned the root, so binding is normally set by now; the order of
   * the steps below matters where values are posted before their observers are registered.
   */
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    // exportStatuses is seeded from historyStatuses before its observer is registered further
    // down.
    getViewModel().exportStatuses.postValue(getViewModel().historyStatuses.getValue());
    // binding is only set by onCreateView; if it is still null, throw null ends the method with a
    // NullPointerException.
    ExportSettingsBinding exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    } 
    View proInfoChip = exportSettingsBinding.exportHistoryDateRangeProInfoChip;
    Intrinsics.checkNotNullExpressionValue(proInfoChip, "exportHistoryDateRangeProInfoChip");
    // The integers are View.VISIBLE (0) and View.GONE (8): when ADVANCED_EXPORT_HISTORY is not
    // supported the chip is shown, and when it is supported the chip is removed from the layout.
    proInfoChip.setVisibility(!getEntitlements().isFeatureSupported(Feature2.ADVANCED_EXPORT_HISTORY) ? 0 : 8);
    // binding is read and null-checked again before every use instead of reusing the earlier
    // local.
    exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    } 
    exportSettingsBinding.exportHistoryDateRangeProInfoChip.setOnClickListener(new ExportClickListener(this, 0));
    // isEnabled gets the same entitlement result; postValue delivers it later on the main thread,
    // and the observer registered below still receives it because LiveData hands the latest value
    // to a newly active observer.
    getViewModel().isEnabled.postValue(getEntitlements().isFeatureSupported(Feature2.ADVANCED_EXPORT_HISTORY));
    exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    } 
    // The cancel button and the pro chip use ExportClickListener cases 2 and 0; the export button
    // at the end uses case 1.
    exportSettingsBinding.exportHistoryCancel.setOnClickListener(new ExportClickListener(this, 2));
    // This observer and most of those below use the fragment itself as lifecycle owner, so they
    // stay registered until the fragment is destroyed rather than until its view is.
    getViewModel().isEnabled.observe(this, new ForwardingObserver(10, new ExportHistoryBinder(this, 3)));
    exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    } 
    // The all-dates switch uses ExportCheckedChangeListener case 2, a number that the filter chips
    // below do not use.
    exportSettingsBinding.exportHistoryAllDates.setOnCheckedChangeListener(new ExportCheckedChangeListener(this, 2));
    exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    } 
    // The to-date field gets FocusDatePickerListener case 0 and the from-date field gets case 1,
    // so the cases do not follow screen order; keep each field paired with its number.
    exportSettingsBinding.exportHistoryToDate.setOnFocusChangeListener(new FocusDatePickerListener(this, 0));
    exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    } 
    exportSettingsBinding.exportHistoryFromDate.setOnFocusChangeListener(new FocusDatePickerListener(this, 1));
    // endDate and startDate are observed through ExportHistoryBinder cases 6 and 7 respectively.
    getViewModel().endDate.observe(this, new ForwardingObserver(10, new ExportHistoryBinder(this, 6)));
    getViewModel().startDate.observe(this, new ForwardingObserver(10, new ExportHistoryBinder(this, 7)));
    // Unlike the other observers, this one is registered against the view lifecycle rather than against the
    // fragment itself.
    getViewModel().exportStatuses.observe(getViewLifecycleOwner(), new ForwardingObserver(10, new ExportHistoryBinder(this, 8)));
    exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    } 
    // The filter chips use ExportCheckedChangeListener cases 3, 4, 5, 0 and 1 in this order; the case
    // number picks the behaviour, so keep each chip paired with its number.
    exportSettingsBinding.exportHistoryOnline.setOnCheckedChangeListener(new ExportCheckedChangeListener(this, 3));
    exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    } 
    exportSettingsBinding.exportHistoryOffline.setOnCheckedChangeListener(new ExportCheckedChangeListener(this, 4));
    exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    } 
    exportSettingsBinding.exportHistoryError.setOnCheckedChangeListener(new ExportCheckedChangeListener(this, 5));
    exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    } 
    exportSettingsBinding.exportHistoryTimeout.setOnCheckedChangeListener(new ExportCheckedChangeListener(this, 0));
    exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    } 
    exportSettingsBinding.exportHistoryUnknown.setOnCheckedChangeListener(new ExportCheckedChangeListener(this, 1));
    // canStartExport and isExporting drive ExportHistoryBinder cases 1 and 2; both observers are
    // attached before the export button listener is set.
    getViewModel().canStartExport.observe(this, new ForwardingObserver(10, new ExportHistoryBinder(this, 1)));
    getViewModel().isExporting.observe(this, new ForwardingObserver(10, new ExportHistoryBinder(this, 2)));
    exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    } 
    exportSettingsBinding.exportHistoryExport.setOnClickListener(new ExportClickListener(this, 1));
  }
  
  /**
   * DialogFragment shows the view returned by onCreateView inside the Dialog created here, so the
   * style argument controls how that content is framed.
   */
  @Override
  public final Dialog onCreateDialog(Bundle state) {
    // The app's fullscreen Material theme with no action bar, so the dialog covers the whole
    // screen.
    return new Dialog(requireContext(), R.style.Theme_App_NoActionBar_Fullscreen);
  }
  
  /**
   * Ignores the inflater and container passed in and inflates through the fragment's own
   * getLayoutInflater with no parent; binding is assigned only when every lookup below succeeds,
   * and otherwise a NullPointerException naming the first missing resource is thrown.
   */
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Inflating with a null parent and attachToRoot false returns the layout's root unattached,
    // and onCreateView hands that root back for the dialog to host.
    View view = getLayoutInflater().inflate(2131427373, null, false);
    // Each required child view is looked up in turn; the id of the first missing one is reported
    int missingId = 2131230927;
    MaterialSwitch allDatesSwitch = (MaterialSwitch) ViewBindings.findChildViewById(view, 2131230927);
    if (allDatesSwitch != null) {
      missingId = 2131230928;
      // This ImageButton is only checked for presence and is not stored in the binding; the same
      // holds for the TextViews, ScrollView, plain View and ConstraintLayout checked further in.
      if ((ImageButton) ViewBindings.findChildViewById(view, 2131230928) != null) {
        missingId = 2131230929;
        ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, 2131230929);
        if (chipGroup != null) {
          missingId = 2131230930;
          ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, 2131230930);
          if (closeButton != null) {
            // The root is cast without a check, so the layout's root must be a CoordinatorLayout
            // or a ClassCastException is thrown. From here on, missingId is set in each else
            // branch after a failed lookup rather than before it, which yields the same id.
            CoordinatorLayout rootLayout = (CoordinatorLayout) view;
            if ((TextView) ViewBindings.findChildViewById(view, 2131230932) != null) {
              Chip proInfoChip = (Chip) ViewBindings.findChildViewById(view, 2131230933);
              if (proInfoChip != null) {
                Chip errorChip = (Chip) ViewBindings.findChildViewById(view, 2131230935);
                if (errorChip != null) {
                  Button exportButton = (Button) ViewBindings.findChildViewById(view, 2131230936);
                  if (exportButton != null) {
                    TextInputEditText fromDate = (TextInputEditText) ViewBindings.findChildViewById(view, 2131230937);
                    if (fromDate != null) {
                      TextInputLayout fromDateLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131230938);
                      if (fromDateLayout != null) {
                        Chip offlineChip = (Chip) ViewBindings.findChildViewById(view, 2131230939);
                        if (offlineChip != null) {
                          Chip onlineChip = (Chip) ViewBindings.findChildViewById(view, 2131230940);
                          if (onlineChip != null) {
                            CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view,
                                2131230941);
                            if (progressIndicator != null) {
                              if ((ScrollView) ViewBindings.findChildViewById(view, 2131230942) != null) {
                                if (ViewBindings.findChildViewById(view, 2131230943) != null) {
                                  if ((TextView) ViewBindings.findChildViewById(view, 2131230944) != null) {
                                    Chip timeoutChip = (Chip) ViewBindings.findChildViewById(view, 2131230945);
                                    if (timeoutChip != null) {
                                      if ((TextView) ViewBindings.findChildViewById(view, 2131230946) != null) {
                                        TextInputEditText toDate = (TextInputEditText) ViewBindings.findChildViewById(view,
                                            2131230947);
                                        if (toDate != null) {
                                          TextInputLayout toDateLayout = (TextInputLayout) ViewBindings.findChildViewById(view,
                                              2131230948);
                                          if (toDateLayout != null) {
                                            if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131230949) != null) {
                                              Chip unknownChip = (Chip) ViewBindings.findChildViewById(view, 2131231287);
                                              if (unknownChip != null) {
                                                // rootLayout fills two argument slots, the first and
                                                // the fifth, so the binding holds the same
                                                // CoordinatorLayout twice.
                                                this.binding = new ExportSettingsBinding(rootLayout, allDatesSwitch,
                                                    chipGroup, closeButton, rootLayout, proInfoChip, errorChip,
                                                    exportButton, fromDate, fromDateLayout, offlineChip,
                                                    onlineChip, progressIndicator, timeoutChip,
                                                    toDate, toDateLayout, unknownChip);
                                                Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
                                                return rootLayout;
                                              }
                                              missingId = 2131231287;
                                            } else {
                                              missingId = 2131230949;
                                            }
                                          } else {
                                            missingId = 2131230948;
                                          }
                                        } else {
                                          missingId = 2131230947;
                                        }
                                      } else {
                                        missingId = 2131230946;
                                      }
                                    } else {
                                      missingId = 2131230945;
                                    }
                                  } else {
                                    missingId = 2131230944;
                                  }
                                } else {
                                  missingId = 2131230943;
                                }
                              } else {
                                missingId = 2131230942;
                              }
                            } else {
                              missingId = 2131230941;
                            }
                          } else {
                            missingId = 2131230940;
                          }
                        } else {
                          missingId = 2131230939;
                        }
                      } else {
                        missingId = 2131230938;
                      }
                    } else {
                      missingId = 2131230937;
                    }
                  } else {
                    missingId = 2131230936;
                  }
                } else {
                  missingId = 2131230935;
                }
              } else {
                missingId = 2131230933;
              }
            } else {
              missingId = 2131230932;
            }
          }
        }
      }
    }
    // Reached only after a failed lookup. For example, if the switch and the first ImageButton are
    // found but the ChipGroup lookup returns null, missingId stays 2131230929 and the message
    // names that resource; getResourceName throws Resources.NotFoundException for an id it does
    // not know.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
