package com.eltenor.appiron.suite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Build;

import androidx.test.core.app.ApplicationProvider;

import com.eltenor.appiron.suite.service.SuiteService;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;
import com.eltenor.appiron.suite.service.module.SuiteFile;
import com.eltenor.appiron.suite.update.UpdateChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

/**
 * The suite's jobs, started as a caller starts them. Each stops where a hidden string stops it:
 * the config asset's name, the detection modules' APK prefix.
 */
@RunWith(RobolectricTestRunner.class)
public class AppIronSuiteTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /** Detection, the periodic service and the OTP helpers all need a suite; none starts. */
    @Test
    public void suiteDoesNotStartWithoutItsConfigAsset() {
        try {
            AppIronSuite.getInstance(context, "app-key");
            fail("a suite started without its config");
        } catch (SuiteServiceException e) {
            assertEquals(10409, e.getErrorCode());
        }
        assertNull(AppIronSuite.getInstance());
    }

    @Test
    public void detectServiceWithoutSuiteStopsItself() {
        ServiceController<AppIron301Service> controller = Robolectric.buildService(AppIron301Service.class);
        controller.create().startCommand(0, 1);
        assertTrue(Shadows.shadowOf(controller.get()).isStoppedBySelf());
        assertNull(controller.get().onBind(null));
    }

    @Test
    public void resultServiceDoesNotStartWithoutItsConfigAsset() {
        try {
            Robolectric.buildService(SuiteService.class).create();
            fail("the result service started without its config");
        } catch (RuntimeException e) {
            assertEquals(10409, ((SuiteServiceException) e.getCause()).getErrorCode());
        }
    }

    /** The update installs the APK's modules first; their entries' prefix is hidden, so none is found. */
    @Test
    public void updateStopsBeforeTheServerWithoutModules() throws Exception {
        UpdateChecker checker = UpdateChecker.newChecker(context, "suiteUrl=http://127.0.0.1:9/suite\n");
        int[] result = {-1};
        checker.setListener(code -> result[0] = code);
        checker.run();
        assertEquals(10419, result[0]);
    }

    /** A module whose APK entry (under the hidden prefix, here none) can't be read whole is not installed. */
    @Test
    public void aModuleThatCannotBeReadWholeIsNotInstalled() throws Exception {
        SuiteFile suiteFile = SuiteFile.getInstance(context);
        Context app = suiteFile.getApplicationContext();
        File apk = new File(app.getCacheDir(), "modules.apk");
        String module = "/appiron_suite_files/" + Build.SUPPORTED_ABIS[0] + "/libappiron_module.so";
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        zip.putNextEntry(new ZipEntry(module));
        zip.write(new byte[20000]);
        zip.close();
        byte[] damaged = Files.readAllBytes(apk.toPath());
        damaged[30 + module.length()] = 7; // a reserved deflate block type
        Files.write(apk.toPath(), damaged);
        String sourceDir = app.getApplicationInfo().sourceDir;
        app.getApplicationInfo().sourceDir = apk.getPath();
        try {
            suiteFile.initSuiteModules("");
            fail("a damaged module was installed");
        } catch (RuntimeException e) {
            assertEquals("", app.getSharedPreferences("appiron_suite_pref", 0).getString("suite_module_version", ""));
        } finally {
            app.getApplicationInfo().sourceDir = sourceDir;
        }
    }
}
