/*
 * Declares the Koin modules that build the app's singletons and view models. Each get() resolves
 * by the type of that constructor parameter, so a new constructor parameter needs a matching
 * definition, or creation fails. The SSL and domain expiry schedulers share one type and differ
 * only by their named qualifier, which every consumer must pass too.
 */
package com.zenretia.ismyserveronline

import app.alerts.CellSignalListener
import app.alerts.CrashReporter
import app.alerts.DomainExpiryScheduler
import app.alerts.PermissionRequirements
import app.alerts.MailAlertHolder
import app.alerts.NotificationFactory
import app.alerts.NotificationService
import app.alerts.SanityChecker
import app.alerts.ServerStatusChecker
import app.alerts.SslExpiryScheduler
import app.alerts.WhoisLookup
import app.billing.BillingChecker
import app.billing.BillingLocalStore
import app.data.prefs.Preferences
import app.data.repository.BillingRepository
import app.data.repository.SettingRepository
import app.data.server.BillingManager
import app.data.server.GsonProvider
import app.data.server.ServerRepository
import app.data.server.ServerRepositoryImpl
import app.data.server.SettingsRepository
import app.service.AlarmScheduler
import app.service.ConnectivityService
import app.service.ServerStatusRefreshService
import app.service.WhoisService
import app.history.ServerViewModel
import app.serveredit.ServerEditViewModel
import app.serverlist.ServerListViewModel
import app.settings.AutoRefreshViewModel
import app.settings.SettingsViewModel
import com.zenretia.ismyserveronline.database.ServerDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import ui.viewmodel.MainViewModel
import app.service.SanityCheckService
import com.zenretia.ismyserveronline.ui.sanity.SanityCheckViewModel

// Storage, billing, server checks and the screens' view models.
val appModule = module {
    single { Preferences(androidContext()) }
    // bind also registers the same single instance under the interface type, so asking for
    // SettingRepository or SettingsRepository returns one object.
    single { SettingsRepository(get()) } bind SettingRepository::class
    single { BillingChecker(get()) } bind BillingLocalStore::class
    // single<BillingRepository> registers the manager only under that interface, so asking for
    // BillingManager by its own type finds nothing.
    single<BillingRepository> { BillingManager(androidApplication(), get()) }
    single { ServerDatabase.create(androidContext()) }
    single<ServerRepository> { ServerRepositoryImpl(get()) }
    single { GsonProvider() }
    single { MailAlertHolder(androidContext(), get(), get()) }
    single<WhoisService> { WhoisLookup() }
    single<ServerStatusRefreshService> { ServerStatusChecker(androidApplication(), get(), get(), get(), get(), get()) }
    // viewModel definitions build a new instance on each resolution; the owner's ViewModelStore
    // decides whether one is reused.
    viewModel {
        // The last two arguments take the SSL and domain expiry schedulers by qualifier, in that
        // order.
        MainViewModel(get(), get(), get(), get(), get(), get(named(SslExpiryScheduler.TAG)), get(named(DomainExpiryScheduler.TAG)))
    }
    viewModel { ServerListViewModel(get(), get(), get(), get()) }
    viewModel { ServerEditViewModel(get(), get(), get()) }
    viewModel { ServerViewModel(get(), get(), get(), get()) }
    viewModel { SettingsViewModel(get(), get(), get(), get(named(SslExpiryScheduler.TAG)), get(named(DomainExpiryScheduler.TAG)), get(), get()) }
    viewModel { AutoRefreshViewModel(get(), get()) }
    viewModel { SanityCheckViewModel(get(), get()) }
}

// Android services: permissions, sanity checks, signal, crash reports, notifications and alarms.
val platformModule = module {
    single { PermissionRequirements(androidApplication()) }
    single { SanityChecker(androidApplication(), get(), get()) } bind SanityCheckService::class
    // createdAtStart makes Koin build this listener when it starts, not on the first get.
    single(createdAtStart = true) { CellSignalListener(androidApplication(), get(), get()) } bind ConnectivityService::class
    single { CrashReporter(androidContext()) }
    single<NotificationService> { NotificationFactory(androidContext(), get()) }
    // Both schedulers are registered as AlarmScheduler<*>. They are told apart only by the
    // qualifier, so a get() without a name cannot choose between them.
    single<AlarmScheduler<*>>(named(SslExpiryScheduler.TAG)) { SslExpiryScheduler(androidContext(), get(), get()) }
    single<AlarmScheduler<*>>(named(DomainExpiryScheduler.TAG)) { DomainExpiryScheduler(androidContext(), get(), get()) }
}
