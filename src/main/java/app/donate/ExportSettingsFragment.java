package app.donate;

import W2.n0_2;
import W4.h_2;

import android.app.Dialog;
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
import app.serveredit.FragmentArgsProvider;
import app.serveredit.ForwardingObserver;
import app.serveredit.KoinViewModelProvider;
import app.serverlist.ServerRefreshListener;
import billing.Features;
import bindings.ExportSettingsBinding;
import ui.viewmodel.MainViewModel;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import f.a_2;
import h.K_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Export settings screen whose date-range controls depend on the ADVANCED_EXPORT_HISTORY
 * entitlement; it also holds status filter chips, an export switch and an export button.
 */
public final class ExportSettingsFragment extends j0.n_2 {
  /**
   * Assigned only in z() once every required child view is found; it stays null before that, so
   * each use in K checks it first.
   */
  public ExportSettingsBinding binding;
  public final I4.i viewModel;
  
  public final I4.c_2 entitlements;
  
  public final j0.o_2 launcher;
  
  /**
   * The result launcher is registered here in the constructor on purpose; registering after
   * creation takes the IllegalStateException branch below.
   */
  public ExportSettingsFragment() {
    ComponentInitializer componentInitializer = new ComponentInitializer(17, this);
    this.viewModel = new I4.i(componentInitializer);
    FragmentArgsProvider fragmentArgsProvider = new FragmentArgsProvider(9, this);
    this.entitlements = H1.b_2.I(3, new KoinViewModelProvider(this, fragmentArgsProvider, 8));
    a_2 contract = new a_2(0);
    ServerRefreshListener serverRefreshListener = new ServerRefreshListener(17, this);
    K_2 registryProvider = new K_2(4, this);
    // Registers the activity result callback; only allowed before the fragment is created
    if (this.p <= 1) {
      // The same reference goes to attachListener and launcher, so launcher can be built before
      // the registration has actually run.
      AtomicReference atomicReference = new AtomicReference();
      j0.r attachListener = new j0.r(this, registryProvider, atomicReference, contract, serverRefreshListener);
      // When p is 0 or 1 the listener runs at once; a negative p queues it in i0 to run later.
      if (this.p >= 0) {
        attachListener.a();
      } else {
        i0.add(attachListener);
      } 
      this.launcher = new j0.o_2(atomicReference);
    } else {
      throw new IllegalStateException("Fragment " + this + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
    } 
  }
  
  public final ServerViewModel getViewModel() {
    return (ServerViewModel) this.viewModel.getValue();
  }
  
  public final MainViewModel getEntitlements() {
    return (MainViewModel) this.entitlements.getValue();
  }
  
  @Override
  public final void K(View view) {
    h_2.e(view, "view");
    // statusTypes is seeded from selectedServerTypes before its observer is registered further
    // down.
    getViewModel().statusTypes.k(getViewModel().selectedServerTypes.d());
    // binding is only set by z(); if it is still null, throw null ends the method with a
    // NullPointerException.
    ExportSettingsBinding exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      h_2.j("binding");
      throw null;
    } 
    View proInfoChip = exportSettingsBinding.exportHistoryDateRangeProInfoChip;
    h_2.d(proInfoChip, "exportHistoryDateRangeProInfoChip");
    // 0 is View.VISIBLE and 8 is View.GONE, so the pro info chip shows only when
    // ADVANCED_EXPORT_HISTORY is not supported.
    proInfoChip.setVisibility(!getEntitlements().isFeatureSupported(Features.ADVANCED_EXPORT_HISTORY) ? 0 : 8);
    exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      h_2.j("binding");
      throw null;
    } 
    exportSettingsBinding.exportHistoryDateRangeProInfoChip.setOnClickListener(new CardCallback(this, 0));
    // isEnabled mirrors the same entitlement check and is set before its observer is attached two
    // steps later.
    getViewModel().isEnabled.k(getEntitlements().isFeatureSupported(Features.ADVANCED_EXPORT_HISTORY));
    exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      h_2.j("binding");
      throw null;
    } 
    exportSettingsBinding.imageButton.setOnClickListener(new CardCallback(this, 2));
    getViewModel().isEnabled.e(this, new ForwardingObserver(10, new ExportHistoryBinder(this, 3)));
    exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      h_2.j("binding");
      throw null;
    } 
    exportSettingsBinding.exportSwitch.setOnCheckedChangeListener(new ExportCheckedListener(this, 2));
    exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      h_2.j("binding");
      throw null;
    } 
    exportSettingsBinding.secondDateInput.setOnFocusChangeListener(new ExportFocusListener(this, 0));
    exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      h_2.j("binding");
      throw null;
    } 
    exportSettingsBinding.firstDateInput.setOnFocusChangeListener(new ExportFocusListener(this, 1));
    getViewModel().endDate.e(this, new ForwardingObserver(10, new ExportHistoryBinder(this, 6)));
    getViewModel().startDate.e(this, new ForwardingObserver(10, new ExportHistoryBinder(this, 7)));
    // Unlike the other observers, this one is registered against p() rather than against the
    // fragment itself.
    getViewModel().statusTypes.e(p(), new ForwardingObserver(10, new ExportHistoryBinder(this, 8)));
    exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      h_2.j("binding");
      throw null;
    } 
    // The filter chips use ExportCheckedListener cases 3, 4, 5, 0 and 1 in this order; the case
    // number picks the behaviour, so keep each chip paired with its number.
    exportSettingsBinding.thirdFilterChip.setOnCheckedChangeListener(new ExportCheckedListener(this, 3));
    exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      h_2.j("binding");
      throw null;
    } 
    exportSettingsBinding.secondFilterChip.setOnCheckedChangeListener(new ExportCheckedListener(this, 4));
    exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      h_2.j("binding");
      throw null;
    } 
    exportSettingsBinding.firstFilterChip.setOnCheckedChangeListener(new ExportCheckedListener(this, 5));
    exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      h_2.j("binding");
      throw null;
    } 
    exportSettingsBinding.fourthFilterChip.setOnCheckedChangeListener(new ExportCheckedListener(this, 0));
    exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      h_2.j("binding");
      throw null;
    } 
    exportSettingsBinding.fifthFilterChip.setOnCheckedChangeListener(new ExportCheckedListener(this, 1));
    getViewModel().combinedState.e(this, new ForwardingObserver(10, new ExportHistoryBinder(this, 1)));
    getViewModel().isEmpty.e(this, new ForwardingObserver(10, new ExportHistoryBinder(this, 2)));
    exportSettingsBinding = this.binding;
    if (exportSettingsBinding == null) {
      h_2.j("binding");
      throw null;
    } 
    exportSettingsBinding.exportButton.setOnClickListener(new CardCallback(this, 1));
  }
  
  @Override
  public final Dialog X() {
    // Platform fullscreen Material Light theme with no action bar, so the dialog covers the whole
    // screen.
    return new Dialog(O(), android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
  }
  
  @Override
  public final View z(LayoutInflater inflater, ViewGroup container) {
    h_2.e(inflater, "inflater");
    // With a null root and attach false, the view is not added to any parent here.
    View view = j().inflate(2131427373, null, false);
    // Each required child view is looked up in turn; the id of the first missing one is reported
    int missingId = 2131230927;
    MaterialSwitch exportSwitch = (MaterialSwitch) n0_2.r(view, 2131230927);
    if (exportSwitch != null) {
      missingId = 2131230928;
      if ((ImageButton) n0_2.r(view, 2131230928) != null) {
        missingId = 2131230929;
        ChipGroup chipGroup = (ChipGroup) n0_2.r(view, 2131230929);
        if (chipGroup != null) {
          missingId = 2131230930;
          ImageButton imageButton = (ImageButton) n0_2.r(view, 2131230930);
          if (imageButton != null) {
            // The root is cast without a check, so a different root type fails here with
            // ClassCastException rather than through the missing-view message.
            CoordinatorLayout rootLayout = (CoordinatorLayout) view;
            // Some lookups (these TextViews, the ScrollView, the ConstraintLayout and the untyped
            // view) are only checked for presence and are not kept in the binding.
            if ((TextView) n0_2.r(view, 2131230932) != null) {
              Chip proInfoChip = (Chip) n0_2.r(view, 2131230933);
              if (proInfoChip != null) {
                Chip firstFilterChip = (Chip) n0_2.r(view, 2131230935);
                if (firstFilterChip != null) {
                  Button exportButton = (Button) n0_2.r(view, 2131230936);
                  if (exportButton != null) {
                    TextInputEditText firstDateInput = (TextInputEditText) n0_2.r(view, 2131230937);
                    if (firstDateInput != null) {
                      TextInputLayout firstDateLayout = (TextInputLayout) n0_2.r(view, 2131230938);
                      if (firstDateLayout != null) {
                        Chip secondFilterChip = (Chip) n0_2.r(view, 2131230939);
                        if (secondFilterChip != null) {
                          Chip thirdFilterChip = (Chip) n0_2.r(view, 2131230940);
                          if (thirdFilterChip != null) {
                            CircularProgressIndicator progressIndicator = (CircularProgressIndicator) n0_2.r(view,
                                2131230941);
                            if (progressIndicator != null) {
                              if ((ScrollView) n0_2.r(view, 2131230942) != null) {
                                if (n0_2.r(view, 2131230943) != null) {
                                  if ((TextView) n0_2.r(view, 2131230944) != null) {
                                    Chip fourthFilterChip = (Chip) n0_2.r(view, 2131230945);
                                    if (fourthFilterChip != null) {
                                      if ((TextView) n0_2.r(view, 2131230946) != null) {
                                        TextInputEditText secondDateInput = (TextInputEditText) n0_2.r(view,
                                            2131230947);
                                        if (secondDateInput != null) {
                                          TextInputLayout secondDateLayout = (TextInputLayout) n0_2.r(view,
                                              2131230948);
                                          if (secondDateLayout != null) {
                                            if ((ConstraintLayout) n0_2.r(view, 2131230949) != null) {
                                              Chip fifthFilterChip = (Chip) n0_2.r(view, 2131231287);
                                              if (fifthFilterChip != null) {
                                                // rootLayout is passed twice, once as the root and
                                                // once as a separate field.
                                                this.binding = new ExportSettingsBinding(rootLayout, exportSwitch,
                                                    chipGroup, imageButton, rootLayout, proInfoChip, firstFilterChip,
                                                    exportButton, firstDateInput, firstDateLayout, secondFilterChip,
                                                    thirdFilterChip, progressIndicator, fourthFilterChip,
                                                    secondDateInput, secondDateLayout, fifthFilterChip);
                                                h_2.d(rootLayout, "getRoot(...)");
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
    // Reached only when a lookup returned null; missingId then holds the id of the first view not
    // found.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
