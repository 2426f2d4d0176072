/*
 * Keeps one IDCRParallelScanner per ScannerType in a static concurrent map and routes requests to
 * it. registerScanner builds and stores a scanner, scan forwards a RequestTask to the matching
 * one, and unregisterScanner or unregisterAll release scanners and drop them from the map. Changes
 * to registration are serialized on the class lock, while scan and the engine queries read the map
 * without locking. A shutdown hook, added when the class is first initialized, calls unregisterAll
 * so engines are released as the JVM exits.
 */
package com.dalvebex.idcr;

import com.dalvebex.idcr.data.RequestTask;
import com.dalvebex.idcr.exception.NotInitializedException;
import com.dalvebex.idcr.exception.UnavailableException;
import com.dalvebex.idcr.result.IDCRScanResult;
import com.dalvebex.idcr.result.LoadResult;
import com.dalvebex.idcr.result.ResultCode;
import com.dalvebex.idcr.types.ScannerType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ScannerController {

    static {
        // Runs once, at class initialization, so the hook exists before any scanner can be
        // registered; at JVM exit it releases the scanners still registered through unregisterAll.
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                unregisterAll();
            }
        }));
    }

    /**
     * Keyed by scanner type, so each type has at most one scanner; registerScanner rejects a
     * second registration for the same key.
     */
    private static ConcurrentHashMap<ScannerType, IDCRParallelScanner> scannerMap = new ConcurrentHashMap<>();

    private ScannerController() {
    }

    /**
     * Answers from whichever scanner comes first in the map's iteration order, which is not tied
     * to registration order, so with several types registered the scanner consulted may vary;
     * returns 0 when nothing is registered.
     */
    public static int getEngineExpiry() throws UnavailableException {
        IDCRParallelScanner[] scnnerArr;
        if (scannerMap.size() > 0) {
            Collection<IDCRParallelScanner> array = scannerMap.values();
            // Copies the values into an array so the first element can be taken; the map can
            // change between the size check and this copy, which is why the array length is
            // checked again.
            scnnerArr = array.toArray(new IDCRParallelScanner[array.size()]);
            if (scnnerArr.length > 0) {
                return scnnerArr[0].getEngineExpiry();
            }
        }
        return 0;
    }

    /**
     * Same first-scanner lookup as getEngineExpiry, but returns the string "invalid" instead of 0
     * when the map is empty.
     */
    public static String getEngineInfo() throws UnavailableException {
        IDCRParallelScanner[] scnnerArr;
        if (scannerMap.size() > 0) {
            Collection<IDCRParallelScanner> array = scannerMap.values();
            scnnerArr = array.toArray(new IDCRParallelScanner[array.size()]);
            if (scnnerArr.length > 0) {
                return scnnerArr[0].getEngineInfo();
            }
        }
        return "invalid";
    }

    /**
     * Same lookup; "invalid" when no scanner is registered.
     */
    public static String getEngineLicense() throws UnavailableException {
        IDCRParallelScanner[] scnnerArr;
        if (scannerMap.size() > 0) {
            Collection<IDCRParallelScanner> array = scannerMap.values();
            scnnerArr = array.toArray(new IDCRParallelScanner[array.size()]);
            if (scnnerArr.length > 0) {
                return scnnerArr[0].getEngineLicense();
            }
        }
        return "invalid";
    }

    /**
     * Same lookup; "invalid" when no scanner is registered.
     */
    public static String getEngineVersion() throws UnavailableException {
        IDCRParallelScanner[] scnnerArr;
        if (scannerMap.size() > 0) {
            Collection<IDCRParallelScanner> array = scannerMap.values();
            scnnerArr = array.toArray(new IDCRParallelScanner[array.size()]);
            if (scnnerArr.length > 0) {
                return scnnerArr[0].getEngineVersion();
            }
        }
        return "invalid";
    }

    /**
     * Returns null rather than an empty list when the type has no registered scanner, so callers
     * must check before iterating.
     */
    public static List<LoadResult> getLoadResults(ScannerType scannerType) {
        IDCRParallelScanner scanner = scannerMap.get(scannerType);
        if (scanner != null) {
            return scanner.getLoadResults();
        }
        return null;
    }

    /**
     * Gives 0 both when the type is unregistered and when its scanner reports no valid engine, so
     * the two cases look the same to the caller.
     */
    public static int getNumberOfValidEngine(ScannerType scannerType) {
        IDCRParallelScanner scanner = scannerMap.get(scannerType);
        if (scanner != null) {
            return scanner.getNumberOfValidEngine();
        }
        return 0;
    }

    /**
     * A snapshot of the keys at call time; registrations made afterwards do not appear in the
     * returned list.
     */
    public static List<ScannerType> getRegisteredScannerTypes() {
        List<ScannerType> list = new ArrayList<>();

        Enumeration<ScannerType> keys = scannerMap.keys();
        while (keys.hasMoreElements())
            list.add(keys.nextElement());

        return list;
    }

    /**
     * True as soon as any load result carries ResultCode.OK; an empty result list gives false.
     */
    private static boolean hasValidScanner(IDCRParallelScanner scanner) {
        List<LoadResult> loadResults = scanner.getLoadResults();
        for (int i = 0; i < loadResults.size(); ++i) {
            LoadResult loadResult = loadResults.get(i);

            if (loadResult.getCode() == ResultCode.OK) {
                return true;
            }
        }
        return false;
    }

    private static void loadScannerInfo(IDCRParallelScanner scanner, IDCRParallelScanner.IDCREngineConfig config) {
        List<LoadResult> loadResults = scanner.getLoadResults();
        for (int i = 0; i < loadResults.size(); ++i) {
            LoadResult loadResult = loadResults.get(i);

            ScannerType scannerType = loadResult.getScannerType();
            String scannerName = scannerType.toString().toLowerCase();
            ResultCode errorCode = loadResult.getCode();
        }
    }

    /**
     * Registers a scanner for the given type.
     */
    public static void registerScanner(ScannerType scannerType, IDCRParallelScanner.IDCREngineConfig config) throws UnavailableException, NotInitializedException {
        // The class lock makes the duplicate check and the put one step, so two threads
        // registering the same type cannot both create a scanner.
        synchronized (ScannerController.class) {
            if (config == null) {
                throw new IllegalArgumentException("Empty configuration. type: " + scannerType.name());
            }
            if (scannerMap.containsKey(scannerType)) {
                throw new IllegalArgumentException("Already registered scanner. type: " + scannerType.name());
            }

            if (scannerMap == null) {
                scannerMap = new ConcurrentHashMap<ScannerType, IDCRParallelScanner>();
            }
            // The scanner is built before it is stored; if construction throws, nothing is put and
            // the type stays unregistered.
            IDCRParallelScanner scanner = new IDCRParallelScanner(config);
            loadScannerInfo(scanner, config);

            scannerMap.put(scannerType, scanner);
        }
    }

    /**
     * Checks the task and its scan config before looking up the scanner, so a malformed request
     * fails with IllegalArgumentException even for an unregistered type. Returns null when no
     * scanner is registered for the type or the registered one reports isUseYN false.
     */
    public static IDCRScanResult scan(ScannerType scannerType, RequestTask task) {
        if (task == null) {
            throw new IllegalArgumentException("Empty task.");
        }
        if (task.getScanConfig() == null) {
            throw new IllegalArgumentException("Empty scan config.");
        }

        IDCRParallelScanner scanner = scannerMap.get(scannerType);
        if (scanner != null) {
            if (scanner.isUseYN()) {
                return scanner.scan(task);
            }
        }
        return null;
    }

    public static void unregisterAll() {
        synchronized (ScannerController.class) {
            if (scannerMap == null || scannerMap.size() == 0) {
                return;
            }

            // Scanners reporting isUseYN false are not released here, but the clear below still
            // removes their entries.
            for (ScannerType scannerType : scannerMap.keySet()) {
                IDCRParallelScanner scanner = scannerMap.get(scannerType);
                if (scanner != null && scanner.isUseYN()) {
                    scanner.release();
                }
            }
            scannerMap.clear();
        }
    }

    /**
     * Releases and removes the scanner registered for the given type.
     */
    public static boolean unregisterScanner(ScannerType scannerType) {
        // Unlike unregisterAll, this releases the scanner without checking isUseYN. Returns false
        // only when the type is not currently registered.
        synchronized (ScannerController.class) {
            if (scannerMap.containsKey(scannerType) == false) {
                return false;
            }

            IDCRParallelScanner scanner = scannerMap.get(scannerType);
            if (scanner != null) {
                scanner.release();
            }
            scannerMap.remove(scannerType);
        }
        return true;
    }
}
