/*
 * Checks what the application's start leaves in place: every listed Koin definition resolves, both
 * named alarm schedulers exist, three notification channels are high importance, an alarm and the
 * billing work are queued, and the night mode follows the theme preference. It also starts
 * MainActivity from a shared text and checks the navigation back stack after the activity is
 * recreated. The tests reach Koin through GlobalContext, so they need the container the
 * application's onCreate built before each test. The theme test writes its preference and then
 * calls onCreate again for it to take effect.
 */
package com.zenretia.ismyserveronline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.alerts.DomainExpiryScheduler;
import app.alerts.NotificationService;
import app.alerts.SslExpiryScheduler;
import app.billing.BillingLocalStore;
import app.data.prefs.Preferences;
import app.data.repository.BillingRepository;
import app.data.repository.SettingRepository;
import app.data.server.ServerRepository;
import app.history.ServerViewModel;
import app.serveredit.ServerEditViewModel;
import app.serverlist.ServerListViewModel;
import app.service.AlarmScheduler;
import app.service.ConnectivityService;
import app.service.ServerStatusRefreshService;
import app.settings.AutoRefreshViewModel;
import app.settings.SettingsViewModel;
import com.zenretia.ismyserveronline.ui.MainActivity;

import java.util.List;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.qualifier.QualifierKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.viewmodel.MainViewModel;
import app.service.SanityCheckService;
import com.zenretia.ismyserveronline.ui.sanity.SanityCheckViewModel;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartResolvesEveryDefinitionAndArmsTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Koin koin = GlobalContext.INSTANCE.get();
        // Koin's get is called from Java with the KClass, a null qualifier and null parameters. A
        // type with no definition makes get throw, and the class name labels the assertion.
        for (Class<?> type : new Class<?>[]{Preferences.class, SettingRepository.class, BillingLocalStore.class, BillingRepository.class,
                ServerRepository.class, ServerStatusRefreshService.class, SanityCheckService.class, ConnectivityService.class,
                NotificationService.class, MainViewModel.class, ServerListViewModel.class, ServerEditViewModel.class, ServerViewModel.class,
                SettingsViewModel.class, AutoRefreshViewModel.class, SanityCheckViewModel.class}) {
            assertNotNull(type.getName(), koin.get(Reflection.getOrCreateKotlinClass(type), null, null));
        }
        for (String tag : new String[]{SslExpiryScheduler.TAG, DomainExpiryScheduler.TAG}) {
            // Both schedulers share the AlarmScheduler type, so each is resolved by the named
            // qualifier made from its TAG.
            assertNotNull(tag, koin.get(Reflection.getOrCreateKotlinClass(AlarmScheduler.class), QualifierKt.named(tag), null));
        }
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        for (String channel : new String[]{"SERVER_UPDATED_CHANNEL_ID", "SSL_EXPIRED_CHANNEL_ID", "DOMAIN_EXPIRED_CHANNEL_ID"}) {
            // getNotificationChannel gives null for a channel never created, so a missing channel
            // fails here with a NullPointerException before the importance is compared.
            assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel(channel).getImportance());
        }
        // auto refresh is on by default: its alarm is armed
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        // get() blocks on the returned future. get(0) expects the unique name to have been
        // enqueued; an empty list throws IndexOutOfBoundsException.
        List<WorkInfo> billing = WorkManager.getInstance(app).getWorkInfosForUniqueWork("REFRESH_BILLING_WORKER").get();
        assertEquals(WorkInfo.State.ENQUEUED, billing.get(0).getState());
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void savedThemeGivesNightMode() {
        Application app = RuntimeEnvironment.getApplication();
        ((Preferences) GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(Preferences.class), null, null))
                .sharedPreferences.edit().putString("THEME", "DARK").commit();
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void sharedTextOpensServerEditWithTheUrl() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://example.org");
        // Re-created (as on rotation), the restored back stack stays list -> one edit screen
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, share).setup().recreate().get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.serverEdit, nav.getCurrentDestination().getId());
        Bundle args = nav.getCurrentBackStackEntry().getArguments();
        assertEquals(-1, args.getInt("serverId"));
        assertEquals("https://example.org", args.getString("url"));
        // Popping the one edit screen must reach the list, which shows that recreation did not
        // push the shared edit a second time.
        nav.popBackStack();
        assertEquals(R.id.serverListFragment, nav.getCurrentDestination().getId());
    }
}
