package com.draroza.app;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resources aapt builds reach the app under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildSetupTest {
    @Test
    public void appNameComesFromTheResourceApk() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("DraroZa", app.getString(com.draroza.R.string.app_name));
        assertEquals("com.draroza", app.getPackageName());
    }
}
