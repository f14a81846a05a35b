package com.zenretia.ismyserveronline;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test
    public void resourcesResolve() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertEquals("Server Monitor", ctx.getString(R.string.app_name));
        // numeric ids of the first commit keep their numbers under role names (res/values/public.xml)
        assertEquals("nav_host_fragment", ctx.getResources().getResourceEntryName(2131231098));
        assertEquals("serverEdit", ctx.getResources().getResourceEntryName(2131231271));
        assertEquals("Since 5 min", ctx.getString(2131886509, "5 min"));
    }
}
