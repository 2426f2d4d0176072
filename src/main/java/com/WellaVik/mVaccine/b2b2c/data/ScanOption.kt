/*
 * Holds a flat set of option flags, 30 Booleans and 2 Ints, each with a default value and each
 * mutable after construction. A caller can build one directly with the constructor, or chain
 * setters on the nested Builder and call build, which copies the builder's current fields into a
 * new instance in constructor order. The companion object adds two static helpers callable from
 * Java: one undoes an alternating two-key XOR over a string, the other only casts its argument to
 * String.
 */
package com.WellaVik.mVaccine.b2b2c.data

/**
 * Every property is a var, so code holding an instance can change any flag after it is built;
 * nothing here checks that flags agree with each other.
 */
class ScanOption(
    var backgroundScan: Boolean = true,
    var useDualEngine: Boolean = false,
    var dualEngineBackground: Boolean = true,

    var scanPackage: Boolean = true,
    var scanRooting: Boolean = true,
    var scanPhishing: Boolean = true,

    var showRooting: Boolean = false,

    var showToast: Boolean = true,
    var showScanUi: Boolean = true,
    var showNotify: Boolean = true,
    var showResult: Boolean = true,
    var showAbout: Boolean = true,
    var showLicense: Boolean = true,
    var showExit: Boolean = false,
    var showBlackAppName: Boolean = true,
    var showUpdate: Boolean = true,
    var showWarning: Boolean = true,
    var showBadge: Boolean = false,

    var rootingExitApp: Boolean = false,
    var rootingYesorno: Boolean = false,
    var rootingYes: Boolean = false,

    var rootingDelayTime: Int = 0,
    var rootingInternalCheck: Int = 0,

    var bgRooting: Boolean = true,

    var useBlackAppCheck: Boolean = true,
    var notifyClearable: Boolean = false,
    var notifyAutoClear: Boolean = false,

    var targetType: Boolean = false,

    var backgroundJobForLongTime: Boolean = false,

    var useStopDialog: Boolean = true,

    var vSo: Boolean = true,
    var uesRSLicense: Boolean = false
) {
    /**
     * JvmStatic lets Java callers reach these as plain static methods on ScanOption instead of
     * going through the Companion instance.
     */
    companion object {
        // Reverses the alternating XOR (0x56 / 0x27) applied to an encoded string, walking from the end
        @JvmStatic
        fun xorDecode(encoded: Any?): String {
            // The unchecked cast throws if the argument is null or not a String, so callers must
            // pass a String.
            val s = encoded as String
            val length = s.length
            val chars = CharArray(length)
            // Key parity is tied to the end of the string, not the start: the last char always
            // gets 0x56, so index 0 gets 0x56 for odd lengths and 0x27 for even ones.
            var i = length - 1
            // Each pass decodes one pair, char i and char i-1. Length 3 runs i=2 (0x56), prev 1
            // (0x27), then i=0 (0x56) with prev -1, which breaks. Length 4 runs i=3, prev 2, then
            // i=1, prev 0, and the loop ends at i=-1. An empty string skips the loop and returns
            // an empty string.
            while (i >= 0) {
                val c = s[i]
                val prev = i - 1
                chars[i] = (c.code xor 0x56).toChar()
                // Stops once the odd-length case reaches index 0, so the code never reads s[-1].
                if (prev < 0) {
                    break
                }
                // Steps back by two before writing prev; the write still uses the saved prev
                // index, so the order of these two lines does not matter.
                i -= 2
                chars[prev] = (s[prev].code xor 0x27).toChar()
            }
            // XOR with a fixed key undoes itself, so running the same pairing over plain text
            // gives its encoded form.
            return String(chars)
        }

        /**
         * Does no decoding; it returns its argument cast to String and throws on null or on any
         * other type.
         */
        @JvmStatic
        fun anyValidIdentifierName(s: Any?): String = s as String
    }

    /**
     * Collects option values one at a time and turns them into a ScanOption; the builder keeps its
     * state after build, so one builder can produce several instances.
     */
    class Builder {
        /**
         * Each default here matches the constructor default, so a bare Builder().build() equals
         * ScanOption() field for field.
         */
        private var backgroundScan: Boolean = true
        private var useDualEngine: Boolean = false
        private var dualEngineBackground: Boolean = true

        private var scanPackage: Boolean = true
        private var scanRooting: Boolean = true
        private var scanPhishing: Boolean = true

        private var showRooting: Boolean = false
        private var showToast: Boolean = true

        private var showScanUi: Boolean = true
        private var showNotify: Boolean = true
        private var showResult: Boolean = true
        private var showAbout: Boolean = true
        private var showLicense: Boolean = true
        private var showExit: Boolean = false
        private var showBlackAppName: Boolean = true
        private var showUpdate: Boolean = true
        private var showWarning: Boolean = true
        private var showBadge: Boolean = false

        private var rootingExitApp: Boolean = false
        private var rootingYesorno: Boolean = false
        private var rootingYes: Boolean = false

        /**
         * Stored as given, with no range check; zero and negative values pass through to the built
         * object.
         */
        private var rootingDelayTime: Int = 0
        private var rootingInternalCheck: Int = 0
        private var bgRooting: Boolean = true
        private var useBlackAppCheck: Boolean = true
        private var notifyClearable: Boolean = false
        private var notifyAutoClear: Boolean = false
        private var targetType: Boolean = false
        private var backgroundJobForLongTime: Boolean = false
        private var useStopDialog: Boolean = true
        private var vSo: Boolean = true
        private var uesRSLicense: Boolean = false

        /**
         * Passes all 32 values by position, so this list must follow the constructor's parameter
         * order exactly. Swapping two adjacent Booleans still compiles and silently moves a value
         * into the wrong flag.
         */
        fun build(): ScanOption {
            // The values are primitive Booleans and Ints, so later setter calls on this builder do
            // not affect an instance already returned.
            return ScanOption(
                backgroundScan,
                useDualEngine,
                dualEngineBackground,
                scanPackage,
                scanRooting,
                scanPhishing,
                showRooting,
                showToast,
                showScanUi,
                showNotify,
                showResult,
                showAbout,
                showLicense,
                showExit,
                showBlackAppName,
                showUpdate,
                showWarning,
                showBadge,
                rootingExitApp,
                rootingYesorno,
                rootingYes,
                rootingDelayTime,
                rootingInternalCheck,
                bgRooting,
                useBlackAppCheck,
                notifyClearable,
                notifyAutoClear,
                targetType,
                backgroundJobForLongTime,
                useStopDialog,
                vSo,
                uesRSLicense
            )
        }

        /**
         * Like every setter below, it overwrites one field and returns the same builder so calls
         * can be chained; calling a setter twice keeps the last value.
         */
        fun setBackgroundScan(backgroundScan: Boolean): Builder {
            this.backgroundScan = backgroundScan
            return this
        }

        fun setUseDualEngine(useDualEngine: Boolean): Builder {
            this.useDualEngine = useDualEngine
            return this
        }

        fun setDualEngineBackground(dualEngineBackground: Boolean): Builder {
            this.dualEngineBackground = dualEngineBackground
            return this
        }

        fun setScanPackage(scanPackage: Boolean): Builder {
            this.scanPackage = scanPackage
            return this
        }

        fun setScanRooting(scanRooting: Boolean): Builder {
            this.scanRooting = scanRooting
            return this
        }

        fun setScanPhishing(scanPhishing: Boolean): Builder {
            this.scanPhishing = scanPhishing
            return this
        }

        fun setShowRooting(showRooting: Boolean): Builder {
            this.showRooting = showRooting
            return this
        }

        fun setShowToast(showToast: Boolean): Builder {
            this.showToast = showToast
            return this
        }

        fun setShowScanUi(showScanUi: Boolean): Builder {
            this.showScanUi = showScanUi
            return this
        }

        fun setShowNotify(showNotify: Boolean): Builder {
            this.showNotify = showNotify
            return this
        }

        fun setShowResult(showResult: Boolean): Builder {
            this.showResult = showResult
            return this
        }

        fun setShowAbout(showAbout: Boolean): Builder {
            this.showAbout = showAbout
            return this
        }

        fun setShowLicense(showLicense: Boolean): Builder {
            this.showLicense = showLicense
            return this
        }

        fun setShowExit(showExit: Boolean): Builder {
            this.showExit = showExit
            return this
        }

        fun setShowBlackAppName(showBlackAppName: Boolean): Builder {
            this.showBlackAppName = showBlackAppName
            return this
        }

        fun setShowUpdate(showUpdate: Boolean): Builder {
            this.showUpdate = showUpdate
            return this
        }

        fun setShowWarning(showWarning: Boolean): Builder {
            this.showWarning = showWarning
            return this
        }

        fun setShowBadge(showBadge: Boolean): Builder {
            this.showBadge = showBadge
            return this
        }

        fun setRootingExitApp(rootingExitApp: Boolean): Builder {
            this.rootingExitApp = rootingExitApp
            return this
        }

        fun setRootingYesorno(rootingYesorno: Boolean): Builder {
            this.rootingYesorno = rootingYesorno
            return this
        }

        fun setRootingYes(rootingYes: Boolean): Builder {
            this.rootingYes = rootingYes
            return this
        }

        /**
         * Accepts any Int, with no unit or bounds enforced here; the value goes unchanged into
         * ScanOption.rootingDelayTime.
         */
        fun setRootingDelayTime(rootingDelayTime: Int): Builder {
            this.rootingDelayTime = rootingDelayTime
            return this
        }

        /**
         * Also unchecked; whatever Int is given ends up in rootingInternalCheck.
         */
        fun setRootingInternalCheck(rootingInternalCheck: Int): Builder {
            this.rootingInternalCheck = rootingInternalCheck
            return this
        }

        fun setBgRooting(bgRooting: Boolean): Builder {
            this.bgRooting = bgRooting
            return this
        }

        fun setUseBlackAppCheck(useBlackAppCheck: Boolean): Builder {
            this.useBlackAppCheck = useBlackAppCheck
            return this
        }

        fun setNotifyClearable(notifyClearable: Boolean): Builder {
            this.notifyClearable = notifyClearable
            return this
        }

        fun setNotifyAutoClear(notifyAutoClear: Boolean): Builder {
            this.notifyAutoClear = notifyAutoClear
            return this
        }

        fun setTargetType(targetType: Boolean): Builder {
            this.targetType = targetType
            return this
        }

        fun setBackgroundJobForLongTime(backgroundJobForLongTime: Boolean): Builder {
            this.backgroundJobForLongTime = backgroundJobForLongTime
            return this
        }

        fun setUseStopDialog(useStopDialog: Boolean): Builder {
            this.useStopDialog = useStopDialog
            return this
        }

        /**
         * The lowercase v after set mirrors the property name vSo, so Java callers use setvSo
         * rather than setVSo.
         */
        fun setvSo(vSo: Boolean): Builder {
            this.vSo = vSo
            return this
        }

        /**
         * Last setter; like the rest, it has no effect until build is called.
         */
        fun setUesRSLicense(uesRSLicense: Boolean): Builder {
            this.uesRSLicense = uesRSLicense
            return this
        }
    }
}
