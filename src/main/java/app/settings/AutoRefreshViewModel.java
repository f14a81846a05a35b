/*
 * Holds the editable state of the auto-refresh screen as LiveData and validates the interval and
 * retry-delay text. The constructor loads the stored settings once and seeds the text, unit and
 * retry fields from them. The retry buttons then change retryCount and call updateRetryCountState.
 * Each validator posts its error, or null, to the matching error LiveData and returns whether the
 * input passed.
 */
package app.settings;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenretia.ismyserveronline.R;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.data.server.SettingsRepository;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import messages.ErrorMessage;
import app.data.model.AutoRefreshSettings;
import app.data.model.AutoRefreshUnit;
import kotlin.text.StringsKt;
import app.data.repository.SettingRepository;
import app.service.ServerStatusRefreshService;

public final class AutoRefreshViewModel extends ViewModel {
    /**
     * These two are written, in this code, only by updateRetryCountState, so they always agree
     * with the last count passed there.
     */
    public final MutableLiveData<Boolean> canDecrease = new MutableLiveData<>();
    public final MutableLiveData<Boolean> canIncrease = new MutableLiveData<>();
    public final MutableLiveData<Boolean> retryDelayShown = new MutableLiveData<>();
    /**
     * Error LiveData hold null while the matching input is valid. unitError holds a string
     * resource id rather than an ErrorMessage.
     */
    public final MutableLiveData<ErrorMessage> intervalError = new MutableLiveData<>();
    public final MutableLiveData<String> intervalText = new MutableLiveData<>();
    public final MutableLiveData<Integer> retryCount = new MutableLiveData<>();
    public final MutableLiveData<String> retryDelayText = new MutableLiveData<>();
    public final MutableLiveData<AutoRefreshUnit> unitSelection = new MutableLiveData<>();
    public final MutableLiveData<ErrorMessage> retryDelayError = new MutableLiveData<>();
    public final MutableLiveData<Integer> unitError = new MutableLiveData<>();
    /**
     * A snapshot of the stored settings taken at construction. Edits go to the LiveData fields and
     * are not written back into this object.
     */
    public final AutoRefreshSettings settings;
    public final SettingRepository settingsRepository;
    public final ServerStatusRefreshService serverStatusRefreshService;

    static {
        // Resolves the simple name of the tag class; the value is not kept.
        Intrinsics.checkNotNull(Reflection.getOrCreateKotlinClass(AutoRefreshViewModel.class).getSimpleName());
    }

    public AutoRefreshViewModel(SettingRepository settingsRepository, ServerStatusRefreshService serverStatusRefreshService) {
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(serverStatusRefreshService, "serverStatusRefreshService");
        this.settingsRepository = settingsRepository;
        this.serverStatusRefreshService = serverStatusRefreshService;
        // The seeding below uses setValue, which must run on the main thread, so the view model
        // has to be built there.
        AutoRefreshSettings it = ((SettingsRepository) settingsRepository).getAutoRefreshSettings();
        this.settings = it;
        this.intervalText.setValue(String.valueOf(it.value));
        this.unitSelection.setValue(it.unit);
        this.retryCount.setValue(Integer.valueOf(it.retryCount));
        // Derives the button states and the delay visibility from the loaded count, so the screen
        // opens in a consistent state.
        updateRetryCountState(it.retryCount);
        this.retryDelayText.setValue(String.valueOf(it.retryDelay));
    }

    /**
     * Retry counts run from 0 to 5. Increase works below 5, decrease above 0, and the retry delay shows
     * from one retry on. For example, 0 gives increase only and 5 gives decrease and the delay.
     */
    public final void updateRetryCountState(int count) {
        this.canIncrease.setValue(Boolean.valueOf(count < 5));
        this.canDecrease.setValue(Boolean.valueOf(count > 0));
        this.retryDelayShown.setValue(Boolean.valueOf(count > 0));
    }

    /**
     * Accepts a whole number from 500 to 5000 inclusive. Empty or null text gives the required
     * error and non-numeric text the format error. The error, or null when valid, goes to
     * retryDelayError; the result is true only when valid.
     */
    public final boolean validateRetryDelay(String retryDelayValue) {
        boolean z = true;
        ErrorMessage error = null;
        if (retryDelayValue != null && retryDelayValue.length() != 0) {
            // toLongOrNull rejects text that is not a number or that is out of long range, so the
            // parseLong calls below cannot throw.
            if (StringsKt.toLongOrNull(retryDelayValue) == null) {
                error = new ErrorMessage(R.string.error_not_a_number, null);
            } else if (Long.parseLong(retryDelayValue) < 500L) {
                // The error arguments are the bound and a nested unit message. For example, "300"
                // gives the min-value error with 500 and milliseconds.
                ArrayList args = CollectionsKt.arrayListOf(500L, new ErrorMessage(R.string.unit_milliseconds, null));
                error = new ErrorMessage(R.string.error_min_value, args);
            } else if (Long.parseLong(retryDelayValue) > 5000L) {
                ArrayList args = CollectionsKt.arrayListOf(5000L, new ErrorMessage(R.string.unit_milliseconds, null));
                error = new ErrorMessage(R.string.error_max_value, args);
            }
        } else {
            error = new ErrorMessage(R.string.error_required, null);
        }
        this.retryDelayError.setValue(error);
        return error != null ? false : z;
    }

    /**
     * Checks interval text against its unit. It must be a whole number whose length, converted to
     * minutes, is from 1 to 1440, and MINUTE and HOUR values must divide 60 and 24 respectively.
     * With a null unit, any number passes. The error or null goes to intervalError, and the result
     * is true only when valid.
     */
    public final boolean validateIntervalForUnit(AutoRefreshUnit autoRefreshUnit, String str) {
        boolean z = true;
        ErrorMessage error = null;
        if (str != null && str.length() != 0) {
            if (StringsKt.toLongOrNull(str) == null) {
                error = new ErrorMessage(R.string.error_not_a_number, null);
            } else if (autoRefreshUnit != null) {
                // TimeUnit.convert truncates, so any length under one minute converts to 0 and
                // fails the minimum check.
                long minute = TimeUnit.MINUTES.convert(Long.parseLong(str), autoRefreshUnit.getTimeUnit());
                long hour = TimeUnit.HOURS.convert(Long.parseLong(str), autoRefreshUnit.getTimeUnit());
                // The bounds are tested in minutes, but the message shows the unit's own min or
                // max value. For example, HOUR 25 gives 1500 minutes and the max error.
                if (minute < 1L) {
                    Long minValue = autoRefreshUnit.getMinValue();
                    int labelRes = autoRefreshUnit.getLabelRes();
                    ArrayList args = CollectionsKt.arrayListOf(minValue, new ErrorMessage(labelRes, null));
                    error = new ErrorMessage(R.string.error_min_value, args);
                } else if (minute > 1440L) {
                    Long maxValue = autoRefreshUnit.getMaxValue();
                    int labelRes = autoRefreshUnit.getLabelRes();
                    ArrayList args = CollectionsKt.arrayListOf(maxValue, new ErrorMessage(labelRes, null));
                    error = new ErrorMessage(R.string.error_max_value, args);
                } else if (autoRefreshUnit == AutoRefreshUnit.MINUTE && 60 % (int) minute != 0) {
                    // Minute intervals must divide an hour evenly
                    int labelRes = autoRefreshUnit.getLabelRes();
                    ArrayList args = CollectionsKt.arrayListOf(new ErrorMessage(labelRes, null), 60);
                    error = new ErrorMessage(R.string.error_must_divide, args);
                } else if (autoRefreshUnit == AutoRefreshUnit.HOUR && 24 % (int) hour != 0) {
                    // Hour intervals must divide a day evenly
                    int labelRes = autoRefreshUnit.getLabelRes();
                    ArrayList args = CollectionsKt.arrayListOf(new ErrorMessage(labelRes, null), 24);
                    error = new ErrorMessage(R.string.error_must_divide, args);
                }
            }
        } else {
            error = new ErrorMessage(R.string.error_required, null);
        }
        this.intervalError.setValue(error);
        return error != null ? false : z;
    }
}
