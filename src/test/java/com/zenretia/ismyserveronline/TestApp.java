/*
 * Its onCreate keeps this order: stop Koin, set up a WorkManager that runs work synchronously,
 * then App.onCreate.
 */
package com.zenretia.ismyserveronline;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.koin.core.context.GlobalContext;

/**
 * The app as the device would start it: Robolectric installs no manifest ContentProvider, so the
 * WorkManager initialisation of androidx.startup is done here before App.onCreate. Robolectric
 * makes a new Application per test in the same JVM: the previous test's Koin is stopped first.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        // Koin refuses a second start while one is running, so the old one is stopped before
        // super.onCreate. With none running this does nothing.
        GlobalContext.INSTANCE.stopKoin();
        WorkManagerTestInitHelper.initializeTestWorkManager(this,
            new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        super.onCreate();
    }
}
