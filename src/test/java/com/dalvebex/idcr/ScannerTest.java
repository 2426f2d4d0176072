package com.dalvebex.idcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.dalvebex.idcr.data.RequestTask;
import com.dalvebex.idcr.data.ScanConfig;
import com.dalvebex.idcr.exception.NotInitializedException;
import com.dalvebex.idcr.result.ResultCode;
import com.dalvebex.idcr.types.ModelType;
import com.dalvebex.idcr.types.ScannerType;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The headless and parallel scanner APIs over the stand-in engine: loading checks the models, then
 * the licence, which no key passes.
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    private static final HashMap<ModelType, byte[]> MODELS = new HashMap<>();

    static {
        MODELS.put(ModelType.CARD_DETECTOR, new byte[]{1});
    }

    private static String loadError(IDCRScanner scanner) throws Exception {
        try {
            scanner.getScanner("scan-1");
            fail("loaded");
            return null;
        } catch (NotInitializedException e) {
            return e.getMessage();
        }
    }

    @Test
    public void scannerNeedsModelsAndThenALicence() throws Exception {
        assertEquals("Empty assets", loadError(new IDCRScanner(new HashMap<>(), new Scanner.Config())));
        Scanner.Config config = new Scanner.Config();
        config.licenseKey = "ABCD-EFGH";
        IDCRScanner scanner = new IDCRScanner(MODELS, config);
        assertEquals("License invalid package", loadError(scanner));
    }

    @Test
    public void parallelScannerWithoutLicencedEngineScansNothing() throws Exception {
        IDCRParallelScanner.IDCREngineConfig config = new IDCRParallelScanner.IDCREngineConfig();
        config.setModelBuffers(MODELS);
        config.setWorkerCnt(2);
        ScannerController.registerScanner(ScannerType.CREDIT, config);
        // a refused engine is not handed to the scan
        final int[] engineTaken = {0};
        RequestTask task = new RequestTask(new ScanConfig());
        task.setCallbacks(new RequestTask.Callbacks() {
            @Override
            public void onBeforeProcess() {
                engineTaken[0]++;
            }
        });
        try {
            assertEquals(0, ScannerController.getNumberOfValidEngine(ScannerType.CREDIT));
            assertEquals(ResultCode.ERR_LICENSED, ScannerController.getLoadResults(ScannerType.CREDIT).get(0).getCode());
            assertNull(ScannerController.scan(ScannerType.CREDIT, task));
            assertEquals(0, engineTaken[0]);
        } finally {
            assertFalse(ScannerController.unregisterScanner(ScannerType.ID));
            ScannerController.unregisterScanner(ScannerType.CREDIT);
        }
    }
}
