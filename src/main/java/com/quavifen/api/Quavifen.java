/*
 * Runs a client session against a remote service through static entry points. Each entry point
 * picks either one shared default instance or one of twenty per-node instances, sets its service
 * and action ids and callbacks, and starts background threads. Begin's worker sends
 * GET_TID_CHK_ENTER. While the response code stays Continue or ContinueDebug, it waits the
 * response's TTL and sends CHK_ENTER, reporting progress and the final result as EvnetCode values
 * through notice to up to two Listeners and two Handlers. AliveNotice repeats ALIVE_NOTICE on its
 * own thread, and End stops that thread and sends a completion command, every command passing
 * through _run for retries and doze and airplane-mode waits. Three static key sets stop a second
 * BEGIN, ALIVE or END for the same id pair until the running one releases its key.
 */
package com.quavifen.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;

import com.quavifen.api.http.Client;

import java.net.HttpURLConnection;
import java.util.HashSet;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Each instance owns one CommandClient, one cloned Property and one ContinueData, plus separate
 * thread slots for the plain and per-node forms of Begin and AliveNotice. The public start methods
 * return as soon as their worker thread is started, so results reach callers only through
 * listeners, which are called directly on the reporting thread, and handlers, which receive a
 * Message.
 */
public class Quavifen {

    public static final String QUAVIFEN_SDK_VERSION_STRING = "4.1.3.2";

    /**
     * Per-node instances, created on first use by getGlobalInstance(Integer); a node id outside 0
     * to 19 throws ArrayIndexOutOfBoundsException, and a null id throws NullPointerException on
     * unboxing.
     */
    private static Quavifen[] quavifen_instance_ = new Quavifen[20];
    /**
     * Instance used by every entry point that takes no node id; created lazily and named
     * "default".
     */
    private static Quavifen global_quavifen_instance_ = null;

    /**
     * Returns the default instance without changing its ids, callbacks or threads.
     */
    public static Quavifen GET() {
        return getGlobalInstance();
    }
    /**
     * Same for one node; the id must lie in 0 to 19.
     */
    public static Quavifen GET(Integer nodeid) { return getGlobalInstance(nodeid); }
    /**
     * Resets the default instance for a new id pair. End runs first, so its alive thread is
     * interrupted and, if the last response carried a key, a completion command is started before
     * the new service and action ids are stored. This path does not consult the key-withdraw set
     * the way END does, and it leaves callbacks and the node id unchanged.
     */
    public static Quavifen INIT(String sid, String aid) {

        DLog.wtf("--");
        Quavifen nfl = getGlobalInstance();
        nfl.End();
        nfl.getProperty().setServiceID(sid);
        nfl.getProperty().setActionID(aid);

        return nfl;
    }
    /**
     * Node form of INIT; it also stores the node id in the Property, and _run includes that id in
     * its log line for every attempt.
     */
    public static Quavifen INIT(String sid, String aid, Integer nodeid) {

        DLog.wtf(nodeid+"--");
        Quavifen nfl = getGlobalInstance(nodeid);
        nfl.End(nodeid);
        nfl.getProperty().setServiceID(sid);
        nfl.getProperty().setActionID(aid);
        nfl.getProperty().setNodeID(nodeid);

        return nfl;
    }
    /**
     * Each BEGIN overload returns null when the same service and action pair is already marked as
     * running by any instance. Otherwise checkWorking marks it before Begin's worker starts, and
     * the worker removes the mark when it finishes. Overloads differ only in which callback slots
     * they fill: here H becomes the primary handler and HH the secondary one, and both listener
     * slots are cleared so callbacks left from an earlier call are not reused.
     */
    public static Quavifen BEGIN(String sid, String aid, Handler H, Handler HH) {
        if (checkWorking(sid, aid)) return null;  // 중복 실행 방지

        Quavifen nfl = getGlobalInstance();
        nfl.getProperty().setServiceID(sid);
        nfl.getProperty().setActionID(aid);
        nfl.setListener(null, true);
        nfl.setListener(null, false);

        nfl.setHandler(H, true);
        nfl.setHandler(HH, false);

        nfl.Begin();
        return nfl;
    }
    /**
     * L becomes the secondary listener and H the primary handler; the other two slots are cleared.
     */
    public static Quavifen BEGIN(String sid, String aid, Handler H, Listener L) {
        if (checkWorking(sid, aid)) return null;  // 중복 실행 방지

        Quavifen nfl = getGlobalInstance();
        nfl.getProperty().setServiceID(sid);
        nfl.getProperty().setActionID(aid);
        nfl.setListener(null, true);
        nfl.setListener(L, false);
        nfl.setHandler(H, true);
        nfl.setHandler(null, false);

        nfl.Begin();
        return nfl;
    }
    /**
     * L is the primary listener and H the secondary handler; since notice calls listeners before
     * handlers, L hears each event before H receives its Message.
     */
    public static Quavifen BEGIN(String sid, String aid, Listener L, Handler H) {
        if (checkWorking(sid, aid)) return null;  // 중복 실행 방지

        DLog.d("function LH() start");
        Quavifen nfl = getGlobalInstance();
        nfl.getProperty().setServiceID(sid);
        nfl.getProperty().setActionID(aid);
        nfl.setListener(L, true);
        nfl.setListener(null, false);
        nfl.setHandler(null, true);
        nfl.setHandler(H, false);

        nfl.Begin();
        DLog.d("function LH() end");
        return nfl;
    }
    /**
     * Two listeners and no handlers; L is called before LL for each event.
     */
    public static Quavifen BEGIN(String sid, String aid, Listener L, Listener LL) {
        if (checkWorking(sid, aid)) return null;  // 중복 실행 방지

        DLog.d("function LL() start");
        Quavifen nfl = getGlobalInstance();
        nfl.getProperty().setServiceID(sid);
        nfl.getProperty().setActionID(aid);
        nfl.setListener(L, true);
        nfl.setListener(LL, false);
        nfl.setHandler(null, true);
        nfl.setHandler(null, false);

        nfl.Begin();
        DLog.d("function LL(nid) end");
        return nfl;
    }
    /**
     * Runs on the per-node instance and its own thread slots, storing the node id before
     * Begin(nodeid). The duplicate guard still uses only the service and action ids, so two nodes
     * with the same pair cannot run at once.
     */
    public static Quavifen BEGIN(String sid, String aid, Integer nodeid, Listener L, Handler H) {
        if (checkWorking(sid, aid)) return null;  // 중복 실행 방지

        DLog.d("function LH(nid) start");
        Quavifen nfl = getGlobalInstance(nodeid);
        nfl.getProperty().setServiceID(sid);
        nfl.getProperty().setActionID(aid);
        nfl.getProperty().setNodeID(nodeid);

        nfl.setListener(L, true);
        nfl.setListener(null, false);
        nfl.setHandler(null, true);
        nfl.setHandler(H, false);

        nfl.Begin(nodeid);
        DLog.d("function LL(nid) end");
        return nfl;
    }
    /**
     * Per-node form with two listeners and no handlers.
     */
    public static Quavifen BEGIN(String sid, String aid, Integer nodeid, Listener L, Listener LL) {
        if (checkWorking(sid, aid)) return null;  // 중복 실행 방지

        DLog.d("function LL(nid) start");
        Quavifen nfl = getGlobalInstance(nodeid);
        nfl.getProperty().setServiceID(sid);
        nfl.getProperty().setActionID(aid);
        nfl.getProperty().setNodeID(nodeid);

        nfl.setListener(L, true);
        nfl.setListener(LL, false);
        nfl.setHandler(null, true);
        nfl.setHandler(null, false);

        nfl.Begin(nodeid);
        DLog.d("function LL(nid) end");
        return nfl;
    }
    /**
     * Starts the alive loop on the default instance unless one is already marked for its current
     * ids, in which case it returns null. The mark is taken here and released by AliveNotice when
     * it returns early or its thread ends. If no key has been issued yet, AliveNotice returns at
     * once and nothing is sent.
     */
    public static Quavifen ALIVE() {
        Quavifen nfl = getGlobalInstance();
        if (checkKeepAlive(nfl.property_.getServiceID().toString(), nfl.property_.getActionID().toString())) return null;
        nfl.AliveNotice();
        return nfl;
    }
    /**
     * Per-node form; the keep-alive mark is still shared by id pair across all instances.
     */
    public static Quavifen ALIVE(Integer nodeid) {
        Quavifen nfl = getGlobalInstance(nodeid);
        if (checkKeepAlive(nfl.property_.getServiceID().toString(), nfl.property_.getActionID().toString())) return null;
        nfl.AliveNotice(nodeid);
        return nfl;
    }
    /**
     * Sends the completion command for the default instance's current ids unless an END for the
     * same pair is still in progress, in which case the call is ignored without any event.
     */
    public static void END() {
        Quavifen nfl = getGlobalInstance();
        if (checkKeyWithdraw(nfl.property_.getServiceID().toString(), nfl.property_.getActionID().toString())) return ;
        nfl.End();
    }
    /**
     * Per-node form of END, stopping only that instance's node alive thread.
     */
    public static void END(Integer nodeid) {
        Quavifen nfl = getGlobalInstance(nodeid);
        if (checkKeyWithdraw(nfl.property_.getServiceID().toString(), nfl.property_.getActionID().toString())) return ;
        nfl.End(nodeid);
    }
    /**
     * Sends one request to the given URL on a new thread with the default instance's timeout and
     * port, and returns at once; the result is discarded and a failure is only logged.
     */
    public static Quavifen NetworkInit(String _url){
        DLog.wtf("--");

        final Quavifen nfl = getGlobalInstance();
        final String url = _url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Client client = new Client();
                    client.setTimeout(nfl.getProperty().getTimeout());
                    client.setPort(nfl.getProperty().getPort());
                    client.setURL(url);
                    client.execute();
                } catch (Exception ignored) {
                    DLog.d("[ExecuteA] Make ERROR");
                }
            }
        }).start();

        return nfl;
    }

    /**
     * Event codes delivered to listeners and handlers, grouped by hundreds. The predicates below
     * sort them into success, continue, blocking, stop and error. toEnum maps an int back to its
     * constant, so a handler can recover the event from Message.what.
     */
    public enum EvnetCode {

        Success(200), Continue(201), UserStop(203), NotUsed(204), ContinueInterval(211),

        Bypass(300), Block(301), IpBlock(302), ExpressNumber(303),

        /**
         * ErrorBypass sits in this row, but isError leaves it out and isSuccess counts it; notice
         * turns errors into it when error bypass is enabled.
         */
        ErrorService(500), ErrorBypass(980), ErrorLoadProperty(981), ErrorNoExistProperty(990), ErrorGetTIDCheckEnter(991), ErrorCheckEnter(992), ExceptionCheckEnter(993), ErrorReturnKey(994), ErrorAliveNotice(995),ErrorSystem(999),

        /**
         * Returned by toEnum for any value no constant carries, and counted by isError.
         */
        UnknownEventCode(1000),

        ErrorTimeout(2000);

        private int value_;
        EvnetCode(int v) { value_ = v; }

        /**
         * Detail code attached by notice just before delivery. Each enum constant exists once, so
         * this field is shared by every instance and thread that reports the same constant. Each
         * later notice with that constant overwrites it.
         */
        private Code error_code_ = Code.None;
        public int value() { return value_; }
        public void setErrorCcode(Code error_code){
            error_code_ = error_code;
        }
        public Code getErrorCcode(){
            return error_code_;
        }

        /**
         * Linear search over all constants comparing value(). For example, 301 gives Block, while
         * 250 matches nothing and gives UnknownEventCode.
         */
        public static EvnetCode toEnum(int i) {
            EvnetCode[] values = EvnetCode.values();
            for (int index = 0; index < values.length; index++)
                if (values[index].value() == i) return values[index];
            return UnknownEventCode;
        }
        /**
         * A null or non-numeric string makes parseInt throw, and the catch returns
         * UnknownEventCode instead of propagating; a number no constant carries gives the same
         * result.
         */
        public static EvnetCode toEnum(String s) {
            try { return toEnum(Integer.parseInt(s)); }
            catch (Exception ignored) { return UnknownEventCode; }
        }

        /**
         * True only for Block and IpBlock; ExpressNumber and Bypass are counted by isSuccess
         * instead.
         */
        public boolean isBlocking() { return value_ == Block.value() || value_ == IpBlock.value(); }
        /**
         * Continue and ContinueInterval, the two progress events Begin's worker sends while
         * waiting.
         */
        public boolean isContinue() { return value_ == Continue.value() || value_ == ContinueInterval.value(); }
        /**
         * Eleven codes count as errors, including UnknownEventCode and ErrorTimeout; ErrorBypass,
         * Block and IpBlock are not among them. notice uses this test to decide which codes may
         * become ErrorBypass.
         */
        public boolean isError() {
            return (value_ == ErrorService.value()   || value_ == ErrorLoadProperty.value()
                || value_ == ErrorNoExistProperty.value() || value_ == ErrorGetTIDCheckEnter.value()
                || value_ == ErrorCheckEnter.value()      || value_ == ExceptionCheckEnter.value()
                || value_ == ErrorReturnKey.value()       || value_ == ErrorAliveNotice.value()
                || value_ == UnknownEventCode.value()     || value_ == ErrorTimeout.value()
                || value_ == ErrorSystem.value());
        }
        /**
         * Five codes count as success: Success, NotUsed (sent when the Property is bypassed),
         * Bypass, ErrorBypass and ExpressNumber; Continue and UserStop are not.
         */
        public boolean isSuccess() { return value_ == Success.value() || value_ == NotUsed.value() || value_ == Bypass.value() || value_ == ErrorBypass.value() || value_ == ExpressNumber.value(); }
        /**
         * Only UserStop, which Begin's worker sends after StopContinue.
         */
        public boolean isStop() { return value_ == UserStop.value();  }
    }

    /**
     * Set to "default" or the node number by getGlobalInstance, and blanked by clear.
     */
    private String name_ = "";
    /**
     * Sends the commands and keeps the last Response, whose key decides whether AliveNotice and
     * End do anything.
     */
    private CommandClient commandClient_ = new CommandClient();
    /**
     * Replaced only through setProperty; the same object is also held by commandClient_ and
     * continue_data_.
     */
    private Property property_ = null;
    /**
     * Callback slots chosen by the is_primary flag of the setters; the first slot of each kind is
     * notified before the second.
     */
    private Listener listener_first_ = null;
    private Listener listener_second_ = null;
    private Handler handler_first_ = null;
    private Handler handler_second_ = null;

    /**
     * Worker of the plain Begin and thread of the plain AliveNotice; the two-argument StopCommand
     * interrupts and clears them.
     */
    private Thread thread_begin_ = null;
    private Thread thread_alive_ = null;

    /**
     * Same roles for the per-node Begin and AliveNotice, handled by the three-argument
     * StopCommand.
     */
    private Thread thread_mbegin_ = null;
    private Thread thread_malive_ = null;

    /**
     * When true, notice reruns the last command instead of delivering, as long as retries remain;
     * Begin, AliveNotice and End reset it to false.
     */
    private boolean canceled = false;
    /**
     * Set by StopContinue and polled every 100 ms by Begin's wait loop. It is reset to false only
     * after GET_TID_CHK_ENTER succeeds, so a stop requested before that point is dropped.
     */
    private boolean is_continue_stop_ = false;
    /**
     * Progress data updated from each Continue response and counted on every notice.
     */
    private ContinueData continue_data_ = new ContinueData();

    public HttpURLConnection connection;
    /**
     * Static, so it holds the command most recently started through _run by any instance; notice
     * reruns this command when the instance is canceled.
     */
    private static Command runCommand;

    /**
     * Attempt counter shared by _run and notice. Begin sets it to 0, each failed attempt in _run
     * adds one, and recovering from doze or airplane mode resets it. A successful command leaves
     * it unchanged, so a later _run call in the same run starts with only the attempts that
     * remain.
     */
    public int retry_acount;

    public Quavifen() {
        clear();
    }

    /**
     * Guard sets for BEGIN, ALIVE and END, each keyed "serviceId_actionId" and protected by its
     * own fair lock, so waiting threads acquire it in arrival order. Being static, they are shared
     * by the default and all per-node instances.
     */
    private static HashSet<String> workingSet = new HashSet<>();
    private static ReentrantLock workingMtx = new ReentrantLock(true);
    private static HashSet<String> keepAliveSet = new HashSet<>();
    private static ReentrantLock keepAliveMtx = new ReentrantLock(true);
    private static HashSet<String> keyWithdrawSet = new HashSet<>();
    private static ReentrantLock keyWithdrawMtx = new ReentrantLock(true);

    /**
     * Test-and-set under the lock: returns true if the key is already present, otherwise adds it
     * and returns false. A false result means the caller now holds the mark and must release it
     * with removeWorking. Example: ids "S" and "A" give key "S_A"; the first call adds it and
     * returns false, and later calls return true until it is removed.
     */
    public static boolean checkWorking(String serviceId, String actionId) {
        String key = serviceId + "_" + actionId;
        try {
            workingMtx.lock();
            if (workingSet.contains(key)){
                return true;
            } else {
                workingSet.add(key);
                return false;
            }
        } finally {
            workingMtx.unlock();
        }
    }

    /**
     * Same test-and-set for the keep-alive mark, released by removeKeepAlive.
     */
    public static boolean checkKeepAlive(String serviceId, String actionId) {
        String key = serviceId + "_" + actionId;
        try {
            keepAliveMtx.lock();
            if (keepAliveSet.contains(key)){
                return true;
            } else {
                keepAliveSet.add(key);
                return false;
            }
        } finally {
            keepAliveMtx.unlock();
        }
    }

    /**
     * Same test-and-set for the completion mark, released by removeKeyWithdraw.
     */
    public static boolean checkKeyWithdraw(String serviceId, String actionId) {
        String key = serviceId + "_" + actionId;
        try {
            keyWithdrawMtx.lock();
            if (keyWithdrawSet.contains(key)){
                return true;
            } else {
                keyWithdrawSet.add(key);
                return false;
            }
        } finally {
            keyWithdrawMtx.unlock();
        }
    }

    /**
     * Removing an absent key does nothing, so the worker paths that release the same key twice
     * leave the set unchanged.
     */
    public static void removeWorking(String serviceId, String actionId) {
        String key = serviceId + "_" + actionId;
        try {
            workingMtx.lock();
            if (workingSet.contains(key)){
                workingSet.remove(key);
            }
        } finally {
            workingMtx.unlock();
        }
    }

    /**
     * Release for the keep-alive mark; with no mark held it has no effect.
     */
    public static void removeKeepAlive(String serviceId, String actionId) {
        String key = serviceId + "_" + actionId;
        try {
            keepAliveMtx.lock();
            if (keepAliveSet.contains(key)){
                keepAliveSet.remove(key);
            }
        } finally {
            keepAliveMtx.unlock();
        }
    }

    /**
     * Release for the completion mark; with no mark held it has no effect.
     */
    public static void removeKeyWithdraw(String serviceId, String actionId) {
        String key = serviceId + "_" + actionId;
        try {
            keyWithdrawMtx.lock();
            if (keyWithdrawSet.contains(key)){
                keyWithdrawSet.remove(key);
            }
        } finally {
            keyWithdrawMtx.unlock();
        }
    }

    /**
     * clear first installs a clone of the default Property, which setProperty then replaces with a
     * clone of the argument.
     */
    public Quavifen(Property property) {
        clear();
        setProperty(property);
    }

    /**
     * Resets configuration to a clone of the default Property, empties all four callback slots and
     * blanks the name; running threads and the static guard sets are not touched.
     */
    public void clear() {
        setProperty(null);
        setListener(null, true);
        setListener(null, false);
        setHandler(null, true);
        setHandler(null, false);
        name_ = "";
    }

    /**
     * Lazily creates the shared default instance on first call; later calls return the same
     * object, with whatever ids and callbacks the last caller set.
     */
    public static Quavifen getGlobalInstance() {
        if (global_quavifen_instance_ == null) {
            global_quavifen_instance_ = new Quavifen();
            global_quavifen_instance_.setName("default");
        }

        return global_quavifen_instance_;
    }

    /**
     * Same for node nodeId, naming the new instance after the number.
     */
    public static Quavifen getGlobalInstance(Integer nodeId) {
        if (quavifen_instance_[nodeId] == null) {
            quavifen_instance_[nodeId] = new Quavifen();
            quavifen_instance_[nodeId].setName(String.valueOf(nodeId));
        }

        return quavifen_instance_[nodeId];
    }

    /**
     * Returns the live object that Begin's worker updates and notice counts on.
     */
    public ContinueData getContinueData() {
        return continue_data_;
    }

    /**
     * Reads the global airplane-mode setting, where any nonzero value means on; without a Context
     * it reports off, so _run never enters its airplane wait.
     */
    private boolean isAirplaneModeOn() {
        DLog.d("Is Airplane?");

        if (property_.getContext() == null) {
            return false;
        }

        return Settings.Global.getInt(property_.getContext().getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Asks PowerManager whether the device is in idle (doze) mode; without a Context it reports
     * false, so _run skips the doze wait.
     */
    private boolean isDozyMode() {
        DLog.d("Is Dozy?");
        if (property_.getContext() == null) {
            DLog.d("No Dozy");
            return false;
        }

        PowerManager powerManager = (PowerManager) property_.getContext().getSystemService(Context.POWER_SERVICE);
        if (powerManager.isDeviceIdleMode()) {
            DLog.d("yes Dozy");
            return true;
        } else {
            DLog.d("No Dozy");
            return false;
        }
    }

    /**
     * A network counts only if there is an active network whose capabilities include Wi-Fi,
     * cellular or Ethernet transport. Any other transport, or a missing network or capabilities
     * object, gives false. Without a Context it answers true.
     */
    private boolean isInternetAvailable() {
        if (property_.getContext() == null) {
            return true;
        }

        ConnectivityManager cm = (ConnectivityManager) property_.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        if (network == null) return false;

        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
        if (capabilities == null) return false;

        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
    }

    /**
     * Sends one command with retries and returns its final Code rather than throwing. A successful
     * attempt returns Success at once. A CodeException counts as a failed attempt: the loop waits
     * out doze and airplane mode, optionally pads the attempt to the timeout, increments
     * retry_acount and tries again. It stops once the count exceeds the Property's retry limit,
     * returning the last failure code. Any other exception, including an interrupt during one of
     * its sleeps, ends the call with ErrorExecution.
     */
    private Code _run(Command command) {
        try {
            // Recorded before the first attempt so notice can rerun the same command.
            runCommand = command;
            while (true) {
                Code result = null;

                long startTime = System.currentTimeMillis();
                DLog.d("[SendToNF][Start] command:" + command + ", nid:" + getProperty().getNodeID() + ", aid:" + getProperty().getActionID() + ", retry=" + retry_acount);
                try {
                    // Only these four commands are sent; any other value returns ErrorNotSupport
                    // without retrying.
                    if (command == Command.CHK_ENTER) {
                        commandClient_.CheckedEnter();
                    } else if (command == Command.ALIVE_NOTICE) {
                        commandClient_.AliveNotice();
                    } else if (command == Command.SET_COMPLETE) {
                        commandClient_.Complete();
                    } else if (command == Command.GET_TID_CHK_ENTER) {
                        commandClient_.GetTidCheckedEnter();
                    } else {
                        DLog.e("[SendToNF][Error] " + (System.currentTimeMillis() - startTime) + "msCodeException Code : " + Code.ErrorNotSupport);
                        return Code.ErrorNotSupport;
                    }

                    // After an alive command returns, an empty or missing key in the response is
                    // reported as ErrorAliveNoticeExpiredTime with no retry, which makes
                    // AliveNotice report ErrorAliveNotice and stop.
                    if ((command == Command.ALIVE_NOTICE) && (getResponse().getKey() == null || getResponse().getKey().length() < 1)) {
                        DLog.d("[SendToNF][ End ] " + (System.currentTimeMillis() - startTime) + "ms Alive Expired Time");
                        return Code.ErrorAliveNoticeExpiredTime;
                    }

                    DLog.d("[SendToNF][ End ] " + (System.currentTimeMillis() - startTime) + "ms");
                    return Code.Success;
                }
                catch (CodeException e) {
                    DLog.e("[SendToNF][Error] " + (System.currentTimeMillis() - startTime) + "msCodeException Code : " + e.getCode() + " Msg : " + e.getMessage());
                    // Kept so the last failure code can be returned once the retries are used up.
                    result = e.getCode();

                    // wait while the device is dozing, then start counting retries again
                    if (isDozyMode()) {
                        while (isDozyMode()) {
                            Thread.sleep(500);

                        }
                        DLog.d("set retry count 0");
                        // The count restarts at 0 and the increment below makes it 1, so after the
                        // doze ends the command has as many further attempts as after a first
                        // failure.
                        retry_acount = 0;
                    }

                    // wait until airplane mode is off and a network is available again
                    if (isAirplaneModeOn() == true) {
                        // Polls every 500 ms and leaves only when airplane mode is off and
                        // isInternetAvailable also reports a network; if airplane mode goes off
                        // but no suitable network is up, it keeps waiting.
                        while (true) {
                            if (isAirplaneModeOn() == false) {
                                DLog.d("Airplane mode off");

                                if (isInternetAvailable() == true) {
                                    DLog.d("Internet Connect OK");
                                    DLog.d("set retry count 0");
                                    retry_acount = 0;
                                    break;
                                }
                            }
                            Thread.sleep(500);
                        }
                    }

                    //모든 기능 Wait + Retry 통합처리
                    if (property_.getWaitRetry() == true) {
                        long curtime = System.currentTimeMillis();
                        long elapsedTime = curtime - startTime;
                        // Example: with a timeout of 5 the window is 5000 ms, and an attempt that
                        // failed after 1200 ms sleeps 3800 ms, so attempts start about every five
                        // seconds. Time spent in the doze or airplane waits counts as elapsed, so
                        // after a long wait waitTime is negative and the next attempt follows at
                        // once.
                        long timeout = property_.getTimeout() * 1000L;
                        long waitTime = timeout - elapsedTime;

                        DLog.d("[SendToNF][Retry] elapsedTime : " + elapsedTime + " waitTime : " + waitTime);

                        if (waitTime > 0) Thread.sleep(waitTime);
                    }
                }

                // Example with a retry limit of 2 and a count of 0: failures raise the count to 1,
                // 2 and 3, and the third returns, so the command gets three attempts; a limit of 0
                // gives one attempt.
                retry_acount++;
                if (retry_acount > property_.getRetry()) {
                    return result;
                }
            }
        }
        catch (Exception e) {
            // An InterruptedException from any of the sleeps above lands here, which is how
            // StopCommand ends a _run in progress.
            DLog.d("[SendToNF][Error] method most outside exception  Code : " + Code.ErrorExecution + " Msg : " + e.getMessage());
            return Code.ErrorExecution;
        }
    }

    /**
     * Posts one Message to each set handler, with what holding the event's int value and obj this
     * instance. The detail code is not in the Message; it stays on the EvnetCode constant. A
     * failing handler is skipped so the other is still tried.
     */
    private void noticeHandler(EvnetCode code) {
        if (handler_first_ != null) {
            try {
                Message message = handler_first_.obtainMessage();
                message.what = code.value();
                message.obj = this;
                handler_first_.sendMessage(message);
            } catch (Exception ignored) {
            }
        }
        if (handler_second_ != null) {
            try {
                Message message = handler_second_.obtainMessage();
                message.what = code.value();
                message.obj = this;
                handler_second_.sendMessage(message);
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Calls the primary then the secondary listener on the current thread; an exception from one
     * listener is swallowed so the other still runs.
     */
    private void noticeListener(EvnetCode code) {
        if (listener_first_ != null) { try { listener_first_.quavifenMessage(this, code); } catch (Exception ignored) { } }
        if (listener_second_ != null) { try { listener_second_.quavifenMessage(this, code); } catch (Exception ignored) { } }
    }

    public Handler getHandler(boolean is_primary) {
        return is_primary ? handler_first_ : handler_second_;
    }

    public Listener getListener(boolean is_primary) {
        return is_primary ? listener_first_ : listener_second_;
    }

    public String getName() {
        return name_;
    }

    public Property getProperty() {
        return property_;
    }

    public Response getResponse() { return commandClient_.getResponse(); }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Central reporting step for every worker. If the instance is canceled and retries remain, it
     * reruns runCommand, discards that result and delivers nothing. Otherwise it may rewrite an
     * error as ErrorBypass, attaches error_code to the constant and counts the notice in
     * continue_data_. It then delivers to listeners and handlers only while the Property's loop
     * count does not exceed its retry limit.
     */
    public void notice(EvnetCode code, Code error_code) {

        if (this.isCanceled() && retry_acount <= property_.getRetry()) {
            this._run(runCommand);
            return;
        }

        DLog.d("[NOTICE Handler & Listener][Start]");

        // ErrorLoadProperty is kept as it is. Example: with error bypass on, ErrorTimeout reaches
        // callers as ErrorBypass, which isSuccess accepts, still carrying the original detail
        // code.
        if (code != EvnetCode.ErrorLoadProperty) {
            if (code.isError() == true) {
                if (property_.isErrorBypass() == true)  // 에러면서 bypass인 경우는 그것대로 등록해준다.
                    code = EvnetCode.ErrorBypass;
            }
        }

        code.setErrorCcode(error_code);
        continue_data_.acountNotice();
        // End sets the loop count to 1 after a failed completion. With a retry limit of 0 the test
        // 1 <= 0 fails, and later events are still counted but not delivered; a limit of 1 or more
        // keeps delivering them.
        if (property_.getLoopCount() <= property_.getRetry()) {
            noticeListener(code);
            noticeHandler(code);
        }
        DLog.d("[NOTICE Handler & Listener][ END ] EventCode: " + code + " ErrorCode: " + error_code);
    }

    public void setCanceled(Boolean param) {
        canceled = param;
    }

    /**
     * is_primary true fills the first slot; passing null empties it.
     */
    public void setHandler(Handler handler, boolean is_primary) {
        if (is_primary) handler_first_ = handler;
        else  handler_second_ = handler;
    }

    public void setListener(Listener listener, boolean is_primary) {
        if (is_primary) listener_first_ = listener;
        else listener_second_ = listener;
    }

    public void setName(String name) {
        name_ = name;
    }

    /**
     * A null argument means the default Property. The stored object is the result of clone, and
     * that same object is handed to commandClient_ and continue_data_, so changes made through
     * getProperty, such as End's setLoopCount, are seen by all three.
     */
    public void setProperty(Property property) {
        if (property == null) property = Property.getDefaultInstance();
        property_ = property.clone();
        commandClient_.setProperty(property_);
        continue_data_.setProperty(property_);
    }

    /**
     * Called once per delivered event on the reporting thread. That is a worker thread for most
     * events, but the caller of Begin for NotUsed and ErrorNoExistProperty.
     */
    public interface Listener { void quavifenMessage(Quavifen quavifen, EvnetCode code); }

    /**
     * Starts the alive loop only when the Property is not bypassed and the last response holds a
     * non-empty key. In the bypass, missing-client and missing-key cases it releases the
     * keep-alive mark taken by ALIVE and returns. The loop thread sends ALIVE_NOTICE through _run,
     * waits 500 ms plus the response TTL in seconds, and repeats until a command fails or an
     * exception, such as StopCommand's interrupt, ends it. Example: a TTL of 30 gives about 30.5 s
     * between commands, plus command time.
     */
    public void AliveNotice() {
        long startTime = System.currentTimeMillis();
        DLog.d("[AliveNotice][Start]");
        // Clears any earlier cancel so notice delivers this loop's events instead of rerunning
        // commands.
        this.setCanceled(false);

        if (property_ == null) {
            DLog.d("[AliveNotice][ End ] Property is null");
            return;
        }

        if (property_.isBypass() == true) {
            DLog.d("[AliveNotice][ End ] Property isbypass");
            removeKeepAlive(this.property_.getServiceID().toString(), this.property_.getActionID().toString());
            return;
        }

        if (commandClient_ == null) {
            DLog.d("[AliveNotice][ End ] CommandCLient is null");
            removeKeepAlive(this.property_.getServiceID().toString(), this.property_.getActionID().toString());
            return;
        }

        Response response = commandClient_.getResponse();
        if (response == null || response.getKey() == null || response.getKey().length() < 1) {
            DLog.d("[AliveNotice][ End ] response is null");
            removeKeepAlive(this.property_.getServiceID().toString(), this.property_.getActionID().toString());
            return;
        }

        final Quavifen nfl = this;
        try {
            thread_alive_ = new Thread(new Runnable() {
                @Override
                public void run() {

                    long thstartTime = System.currentTimeMillis();
                    DLog.d("[AliveNotice - WorkThread][Start]");

                    Code result;
                    try {
                        while(true) {

                            result = nfl._run(Command.ALIVE_NOTICE);
                            // A failed command ends the loop with one ErrorAliveNotice carrying
                            // the _run code, for example ErrorAliveNoticeExpiredTime once the key
                            // is gone.
                            if (Code.Success != result) {
                                notice(EvnetCode.ErrorAliveNotice, result);
                                removeKeepAlive(property_.getServiceID().toString(), property_.getActionID().toString());
                                break;
                            }

                            Thread.sleep(500);
                            // The TTL is read from the newest response, so each alive reply sets
                            // the next interval.
                            Thread.sleep(nfl.getResponse().getTTL(nfl.getProperty().getMaxTTL(), 1) * 1000);
                        }
                    } catch (Exception ignored) {
                    } finally {
                        // An interrupt lands in the empty catch, so stopping sends no event; this
                        // finally clears the thread slot and releases the keep-alive mark on every
                        // exit.
                        thread_alive_ = null;
                        removeKeepAlive(property_.getServiceID().toString(), property_.getActionID().toString());
                    }

                    DLog.d("[AliveNotice - WorkThread][ End ] " + (System.currentTimeMillis() - thstartTime) + "ms");
                }
            });
            thread_alive_.start();
        }
        catch(Exception ignore) {
        }

        DLog.d("[AliveNotice][ End ] " + (System.currentTimeMillis() - startTime) + "ms");
    }
    /**
     * Per-node form using thread_malive_, which only the three-argument StopCommand interrupts;
     * otherwise it matches AliveNotice.
     */
    public void AliveNotice(Integer nodeid) {
        long startTime = System.currentTimeMillis();
        DLog.d("[AliveNotice - " + nodeid + "][Start]");
        this.setCanceled(false);

        if (property_ == null) {
            DLog.d("[AliveNotice -" + nodeid + "][ End ] Property is null");
            return;
        }

        if (property_.isBypass() == true) {
            DLog.d("[AliveNotice -" + nodeid + "][ End ] Property is bypass");
            removeKeepAlive(this.property_.getServiceID().toString(), this.property_.getActionID().toString());
            return;
        }

        if (commandClient_ == null) {
            DLog.d("[AliveNotice -" + nodeid + "][ End ] CommandCLient is null");
            removeKeepAlive(this.property_.getServiceID().toString(), this.property_.getActionID().toString());
            return;
        }

        Response response = commandClient_.getResponse();
        if (response == null || response.getKey() == null || response.getKey().length() < 1) {
            DLog.d("[AliveNotice -" + nodeid + "][ End ] response is null");
            removeKeepAlive(this.property_.getServiceID().toString(), this.property_.getActionID().toString());
            return;
        }

        final Integer nid = nodeid;
        final Quavifen nfl = this;
        try {
            thread_malive_ = new Thread(new Runnable() {
                @Override
                public void run() {

                    long thstartTime = System.currentTimeMillis();
                    DLog.d("AliveNotice - " + nid + " - WorkThread][Start]");

                    Code result;
                    try {
                        while(true) {

                            result = nfl._run(Command.ALIVE_NOTICE);
                            if (Code.Success != result) {
                                notice(EvnetCode.ErrorAliveNotice, result);
                                removeKeepAlive(property_.getServiceID().toString(), property_.getActionID().toString());
                                break;
                            }

                            Thread.sleep(500);
                            Thread.sleep(nfl.getResponse().getTTL(nfl.getProperty().getMaxTTL(), 1) * 1000);
                        }
                    } catch (Exception ignored) {
                    } finally {
                        thread_malive_ = null;
                        removeKeepAlive(property_.getServiceID().toString(), property_.getActionID().toString());
                    }

                    DLog.d("AliveNotice - " + nid + " - WorkThread][ End ] " + (System.currentTimeMillis() - thstartTime) + "ms");
                }
            });
            thread_malive_.start();
        }
        catch(Exception ignore) {
        }

        DLog.d("[AliveNotice - " + nodeid + "][ End ] " + (System.currentTimeMillis() - startTime) + "ms");
    }

    /**
     * Starts the main session on a new worker thread and returns at once. First it interrupts this
     * instance's earlier Begin and alive threads, clears the cancel flag and the attempt counter,
     * and handles a bypassed Property synchronously with NotUsed. The worker loads properties and
     * sends GET_TID_CHK_ENTER. While the response code is Continue or ContinueDebug, it reports
     * Continue, waits the TTL, sends CHK_ENTER and checks for a stalled wait count. When the code
     * changes it reports the matching event, and it releases the running mark on exit.
     */
    public void Begin() {

        long startTime = System.currentTimeMillis();
        DLog.d("[Begin][Start]");
        StopCommand( true, true);
        this.setCanceled(false);
        // Each Begin starts with a fresh attempt budget, which _run then shares across all
        // commands of this run.
        retry_acount = 0;

        if (property_ == null) {
            DLog.d("[Begin][ End ] Property is null");
            notice(EvnetCode.ErrorNoExistProperty, Code.ErrorNoinit);
            return;
        }

        // NotUsed is reported on the calling thread, before Begin returns.
        if (property_.isBypass() == true) {
            DLog.d("[Begin][ End ] Property is bypass");
            notice(EvnetCode.NotUsed, Code.Success);
            removeWorking(this.property_.getServiceID().toString(), this.property_.getActionID().toString());
            return;
        }

        // Captured at start so the exception path can tell whether a later Begin has changed the
        // ids, and release this run's own mark.
        final String sid = this.property_.getServiceID().toString();
        final String aid = this.property_.getActionID().toString();
        final Quavifen nfl = this;
        thread_begin_ = new Thread(new Runnable() {
            @Override
            public void run() {

                long thstartTime = System.currentTimeMillis();
                DLog.d("[Begin - WorkThread][Start]");

                // A failed load reports ErrorLoadProperty, which notice never turns into
                // ErrorBypass.
                if (LoadProperty.LOAD() == false) {
                    DLog.d("[Begin - WorkThread][ End ] Property Load Fail");
                    thread_begin_ = null;
                    notice(EvnetCode.ErrorLoadProperty, Code.ErrorPropertyLoadFail);
                } else {
                    Code result = nfl._run(Command.GET_TID_CHK_ENTER);
                    // A timeout after all attempts ends the worker without any event; only the
                    // running mark is released at the end.
                    if (result.equals(Code.ErrorTimeout)) {
                        DLog.d("[Begin - WorkThread][ End ] run Command Timeout(GET_TID_CHK_ENTER)");
                        thread_begin_ = null;
                    } else if (result == Code.Success) {
                        // Reset before the first wait so progress and stop requests from an
                        // earlier run do not carry over.
                        continue_data_.clear();
                        is_continue_stop_ = false;

                        // In seconds and updated after every CHK_ENTER, so the stall check below
                        // measures one wait-and-check pass.
                        long oldtime = System.currentTimeMillis() / 1000;
                        try {
                            while (true) {
                                Response response = nfl.getResponse();
                                Code code = response.getCode();
                                // Any other code ends waiting and is reported after the loop.
                                if (code != Code.Continue && code != Code.ContinueDebug)
                                    break;

                                continue_data_.Update(nfl.getResponse());
                                notice(EvnetCode.Continue, response.getCode());

                                // TTL in seconds from the current response, given the Property's
                                // maximum TTL.
                                int ttl = response.getTTL(nfl.getProperty().getMaxTTL(), 1);
                                DLog.d("[Begin - WorkThread][Waiting] ttl[" + ttl + "], sid[" + nfl.getProperty().getServiceID() + "], aid[" + nfl.getProperty().getActionID() + "]");
                                long wcnt = 0;
                                long st = System.currentTimeMillis();
                                // wait out the ttl, reporting progress about once a second
                                while (System.currentTimeMillis() <= st + ttl * 1000) {
                                    // Example: a TTL of 2 gives about 20 passes of 100 ms, with
                                    // ContinueInterval at passes 10 and 20; a TTL of 0 still makes
                                    // one 100 ms pass. Checking the stop flag on each pass lets
                                    // StopContinue take effect within about 100 ms.
                                    Thread.sleep(100);

                                    if (is_continue_stop_) {
                                        notice(EvnetCode.UserStop, Code.Stopping);
                                        thread_begin_ = null;
                                        removeWorking(property_.getServiceID().toString(), property_.getActionID().toString());
                                        return;
                                    }

                                    if (++wcnt % 10 == 0) { // 1s
                                        notice(EvnetCode.ContinueInterval, nfl.getResponse().getCode());
                                    }
                                }

                                // A timeout here ends the run without an event, while any other
                                // failure reports ErrorCheckEnter with the _run code.
                                result = nfl._run(Command.CHK_ENTER);
                                if (result.equals(Code.ErrorTimeout)) {
                                    DLog.d("[Begin - WorkThread][ End ] run Command Timeout(CHK_ENTER)");
                                    thread_begin_ = null;
                                    removeWorking(property_.getServiceID().toString(), property_.getActionID().toString());
                                    return;
                                } else if (result != Code.Success) {
                                    DLog.d("[Begin - WorkThread][ End ] run Command CHK_ENTER Fail. Code : " + result);
                                    thread_begin_ = null;
                                    notice(EvnetCode.ErrorCheckEnter, result);
                                    removeWorking(property_.getServiceID().toString(), property_.getActionID().toString());
                                    return;
                                }

                                long ntime = System.currentTimeMillis() / 1000;
                                // Stall check, active only when both settings are positive.
                                // Example: with a check time of 60 and a limit of 10, if one pass
                                // took at least 60 s and the new wait count is 10 or less, the run
                                // reports ErrorBypass with detail ErrorService and ends.
                                if (property_.getNotupdateWaitcountBypassLimit() > 0 && property_.getNotupdateWaitcountChecktime() > 0
                                        && (ntime - oldtime) >= property_.getNotupdateWaitcountChecktime()
                                        && nfl.getResponse().getWaitCount() <= property_.getNotupdateWaitcountBypassLimit()) {

                                    thread_begin_ = null;
                                    notice(EvnetCode.ErrorBypass, Code.ErrorService);
                                    removeWorking(property_.getServiceID().toString(), property_.getActionID().toString());
                                    return;
                                }
                                oldtime = ntime;
                            }
                            // Maps the response's code value to an event. ErrorSystem is reported
                            // as ErrorService, and a value without a matching constant becomes
                            // UnknownEventCode, which notice may still turn into ErrorBypass.
                            EvnetCode rcode = EvnetCode.toEnum(nfl.getResponse().getCode().value());
                            if (rcode == EvnetCode.ErrorSystem) rcode = EvnetCode.ErrorService;
                            notice(rcode, nfl.getResponse().getCode());

                        } catch (Exception e) {
                            // Reached through an interrupt during the TTL sleep, among other
                            // exceptions, and reported as ExceptionCheckEnter unless a later Begin
                            // has already switched this instance to other ids.
                            DLog.d("[Begin - WorkThread][Error] Code : " + Code.ErrorExecution);
                            // Releasing the captured pair instead of the current one leaves the
                            // later run's mark in place.
                            if (!sid.equals(property_.getServiceID().toString()) || !aid.equals(property_.getActionID().toString())) {
                                removeWorking(sid, aid);
                                return;
                            }
                            notice(EvnetCode.ExceptionCheckEnter, Code.ErrorExecution);
                            removeWorking(property_.getServiceID().toString(), property_.getActionID().toString());
                        }
                        // Cleared only if the slot still points at this thread, so a newer Begin's
                        // worker reference is kept.
                        if (thread_begin_ == Thread.currentThread()) thread_begin_ = null;
                        DLog.d("[Begin - WorkThread][ End ] " + (System.currentTimeMillis() - thstartTime) + "ms");
                    } else {
                        DLog.d("[Begin - WorkThread][ End ] run Command GetTidCheckEnter Fail. Code : " + result);
                        thread_begin_ = null;
                        notice(EvnetCode.ErrorGetTIDCheckEnter, result);
                    }
                }

                // Reached after every path that runs to the end, including the silent timeout and
                // the GET_TID_CHK_ENTER failure; releasing a key an earlier branch already removed
                // has no effect.
                removeWorking(property_.getServiceID().toString(), property_.getActionID().toString());
            }
        });
        thread_begin_.start();

        DLog.d("[Begin][ End ] " + (System.currentTimeMillis() - startTime) + "ms");
    }
    /**
     * Per-node form of Begin using thread_mbegin_ and the node-aware StopCommand, so it does not
     * interrupt the plain Begin on the same instance. The flow matches Begin, except that a failed
     * property load carries detail code ErrorSockData.
     */
    public void Begin(Integer nodeid) {

        long startTime = System.currentTimeMillis();
        DLog.d("[Begin - " + nodeid + "][Start]");
        StopCommand( true, true, nodeid);
        this.setCanceled(false);
        retry_acount = 0;

        if (property_ == null) {
            DLog.d("[Begin - " + nodeid + "][ End ] Property is null");
            notice(EvnetCode.ErrorNoExistProperty, Code.ErrorNoinit);
            return;
        }

        if (property_.isBypass() == true) {
            DLog.d("[Begin - " + nodeid + "][ End ] Property is bypass");
            notice(EvnetCode.NotUsed, Code.Success);
            removeWorking(this.property_.getServiceID().toString(), this.property_.getActionID().toString());
            return;
        }

        final String sid = this.property_.getServiceID().toString();
        final String aid = this.property_.getActionID().toString();
        final Integer nid = nodeid;
        final Quavifen nfl = this;
        thread_mbegin_ = new Thread(new Runnable() {
            @Override
            public void run() {

                long thstartTime = System.currentTimeMillis();
                DLog.d("[Begin - " + nid + " - WorkThread][Start]");

                if (LoadProperty.LOAD() == false) {
                    DLog.d("[Begin - " + nid + " - WorkThread][ End ] Property Load Fail");
                    thread_mbegin_ = null;
                    notice(EvnetCode.ErrorLoadProperty, Code.ErrorSockData);
                } else {

                    Code result = nfl._run(Command.GET_TID_CHK_ENTER);
                    if (result.equals(Code.ErrorTimeout)) {
                        DLog.d("[Begin - " + nid + " - WorkThread][ End ] run Command Timeout(GET_TID_CHK_ENTER)");
                        thread_mbegin_ = null;
                    } else if (result == Code.Success) {
                        continue_data_.clear();
                        is_continue_stop_ = false;

                        long oldtime = System.currentTimeMillis() / 1000;

                        try {
                            while (true) {
                                Response response = nfl.getResponse();
                                Code code = response.getCode();
                                if (code != Code.Continue && code != Code.ContinueDebug)
                                    break;

                                continue_data_.Update(nfl.getResponse());
                                notice(EvnetCode.Continue, response.getCode());

                                int ttl = response.getTTL(nfl.getProperty().getMaxTTL(), 1);
                                DLog.d("[Begin - " + nid + " - WorkThread][Waiting] ttl[" + ttl + "], sid[" + property_.getServiceID() + "], aid[" + property_.getActionID() + "], nid[" + property_.getNodeID() + "]");
                                long wcnt = 0;
                                long st = System.currentTimeMillis();
                                // wait out the ttl, reporting progress about once a second
                                while (System.currentTimeMillis() <= st + ttl * 1000) {

                                    Thread.sleep(100);

                                    if (is_continue_stop_) {
                                        notice(EvnetCode.UserStop, Code.Stopping);
                                        thread_mbegin_ = null;
                                        removeWorking(property_.getServiceID().toString(), property_.getActionID().toString());
                                        return;
                                    }

                                    if (++wcnt % 10 == 0) { // 1s
                                        notice(EvnetCode.ContinueInterval, nfl.getResponse().getCode());
                                    }
                                }

                                result = nfl._run(Command.CHK_ENTER);
                                if (result.equals(Code.ErrorTimeout)) {
                                    DLog.d("[Begin - " + nid + " - WorkThread][ End ] run Command Timeout(CHK_ENTER)");
                                    thread_mbegin_ = null;
                                    removeWorking(property_.getServiceID().toString(), property_.getActionID().toString());
                                    return;
                                } else if (result != Code.Success) {
                                    DLog.d("[Begin - " + nid + " - WorkThread][ End ] run Command CHK_ENTER Fail. Code : " + result);
                                    thread_mbegin_ = null;
                                    notice(EvnetCode.ErrorCheckEnter, result);
                                    removeWorking(property_.getServiceID().toString(), property_.getActionID().toString());
                                    return;
                                }

                                long ntime = System.currentTimeMillis() / 1000;
                                if (property_.getNotupdateWaitcountBypassLimit() > 0 && property_.getNotupdateWaitcountChecktime() > 0
                                        && (ntime - oldtime) >= property_.getNotupdateWaitcountChecktime()
                                        && nfl.getResponse().getWaitCount() <= property_.getNotupdateWaitcountBypassLimit()) {
                                    thread_mbegin_ = null;
                                    notice(EvnetCode.ErrorBypass, Code.ErrorService);
                                    removeWorking(property_.getServiceID().toString(), property_.getActionID().toString());
                                    return;
                                }
                                oldtime = ntime;
                            }
                            EvnetCode rcode = EvnetCode.toEnum(nfl.getResponse().getCode().value());
                            if (rcode == EvnetCode.ErrorSystem) rcode = EvnetCode.ErrorService;
                            notice(rcode, nfl.getResponse().getCode());

                        } catch (Exception e) {
                            DLog.d("[Begin - " + nid + " - WorkThread][Error] Code : " + Code.ErrorExecution);
                            if (!sid.equals(property_.getServiceID().toString()) || !aid.equals(property_.getActionID().toString())) {
                                removeWorking(sid, aid);
                                return;
                            }
                            notice(EvnetCode.ExceptionCheckEnter, Code.ErrorExecution);
                            removeWorking(property_.getServiceID().toString(), property_.getActionID().toString());
                        }
                        if (thread_mbegin_ == Thread.currentThread()) thread_mbegin_ = null;
                        DLog.d("[Begin - " + nid + " - WorkThread][ End ] " + (System.currentTimeMillis() - thstartTime) + "ms");
                    } else {
                        DLog.d("[Begin - " + nid + " - WorkThread][ End ] run Command GetTidCheckEnter Fail. Code : " + result);
                        thread_mbegin_ = null;
                        notice(EvnetCode.ErrorGetTIDCheckEnter, result);
                    }
                }

                removeWorking(property_.getServiceID().toString(), property_.getActionID().toString());
            }
        });
        thread_mbegin_.start();

        DLog.d("[Begin-" + nodeid + "] function end " + (System.currentTimeMillis() - startTime) + "ms");
    }

    /**
     * Interrupts only the alive thread, leaving any Begin worker running, and sends the completion
     * command on a new thread if the last response holds a key. In the bypass, missing-client and
     * missing-key cases it only releases the completion mark taken by END. A failed completion
     * reports ErrorReturnKey and then sets the loop count to 1, which notice compares with the
     * retry limit for every later event.
     */
    public void End() {

        long startTime = System.currentTimeMillis();
        DLog.d("[End][Start]");
        StopCommand(false, true);
        setCanceled(false);

        if (property_ == null) {
            DLog.d("[End][ End ] property is null");
            return;
        }

        if (property_.isBypass() == true) {
            DLog.d("[End][ End ] property is bypass");
            removeKeyWithdraw(this.property_.getServiceID().toString(), this.property_.getActionID().toString());
            return;
        }

        if (commandClient_ == null) {
            DLog.d("[End][ End ] CommendClient is null");
            removeKeyWithdraw(this.property_.getServiceID().toString(), this.property_.getActionID().toString());
            return;
        }

        Response response = commandClient_.getResponse();
        if (response == null || response.getKey() == null || response.getKey().length() < 1) {
            DLog.d("[End][ End ] response is null");
            removeKeyWithdraw(this.property_.getServiceID().toString(), this.property_.getActionID().toString());
            return;
        }

        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        commandClient_.Complete();
                    }
                    catch (CodeException e) {
                        notice(EvnetCode.ErrorReturnKey, e.getCode());
                        property_.setLoopCount(1);
                    }
                    catch (Exception ignored) {
                        notice(EvnetCode.ErrorReturnKey, Code.ErrorReturnKeyUnknown);
                        property_.setLoopCount(1);
                    }
                    finally{
                        // Runs on success and failure alike, so the next END for this pair can
                        // proceed.
                        removeKeyWithdraw(property_.getServiceID().toString(), property_.getActionID().toString());
                    }
                }
            }).start();
        }catch (Exception ignored) {
        }

        DLog.d("[End][ End ] " + (System.currentTimeMillis() - startTime) + "ms");
    }
    /**
     * Per-node End, interrupting only thread_malive_; otherwise it matches End.
     */
    public void End(Integer nodeid) {

        long startTime = System.currentTimeMillis();
        DLog.d("[End - " + nodeid + "][Start]");
        StopCommand(false, true, nodeid);
        setCanceled(false);

        if (property_ == null) {
            DLog.d("[End - " + nodeid + "][ End ] property is null");
            return;
        }

        if (property_.isBypass() == true) {
            DLog.d("[End - " + nodeid + "][ End ] property is bypass");
            removeKeyWithdraw(this.property_.getServiceID().toString(), this.property_.getActionID().toString());
            return;
        }

        if (commandClient_ == null) {
            DLog.d("[End - " + nodeid + "][ End ] CommandClient is null");
            removeKeyWithdraw(this.property_.getServiceID().toString(), this.property_.getActionID().toString());
            return;
        }

        Response response = commandClient_.getResponse();
        if (response == null || response.getKey() == null || response.getKey().length() < 1) {
            DLog.d("[End - " + nodeid + "][ End ] response is null");
            removeKeyWithdraw(this.property_.getServiceID().toString(), this.property_.getActionID().toString());
            return;
        }

        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        commandClient_.Complete();
                    }
                    catch (CodeException e) {
                        notice(EvnetCode.ErrorReturnKey, e.getCode());
                        property_.setLoopCount(1);
                    }
                    catch (Exception ignored) {
                        notice(EvnetCode.ErrorReturnKey, Code.ErrorReturnKeyUnknown);
                        property_.setLoopCount(1);
                    }
                    finally {
                        removeKeyWithdraw(property_.getServiceID().toString(), property_.getActionID().toString());
                    }
                }
            }).start();
        }catch (Exception ignored) {
        }

        DLog.d("[End - " + nodeid + "][ End ] " + (System.currentTimeMillis() - startTime) + "ms");
    }

    /**
     * Interrupts the selected threads and clears their slots even if interrupt throws; a flag set
     * to false leaves that thread and its slot untouched. A Begin worker interrupted while
     * sleeping in its wait may report ExceptionCheckEnter, while the alive thread ends silently.
     */
    protected void StopCommand(boolean stopBegin, boolean stopAlive) {
        try {
            if (stopBegin && thread_begin_ != null) { thread_begin_.interrupt(); }
        } catch (Exception ignored) { } finally {
            if (stopBegin)
                thread_begin_ = null;
        }
        try {
            if (stopAlive && thread_alive_ != null) { thread_alive_.interrupt(); }
        } catch (Exception ignored) { } finally {
            if (stopAlive)
                thread_alive_ = null;
        }
    }
    /**
     * Same as the two-argument form, for the per-node thread slots.
     */
    protected void StopCommand(boolean stopBegin, boolean stopAlive, Integer nodeid) {
        try {
            if (stopBegin && thread_mbegin_ != null) { thread_mbegin_.interrupt(); }
        } catch (Exception ignored) { } finally {
            if (stopBegin)
                thread_mbegin_ = null;
        }
        try {
            if (stopAlive && thread_malive_ != null) { thread_malive_.interrupt(); }
        } catch (Exception ignored) { } finally {
            if (stopAlive)
                thread_malive_ = null;
        }
    }

    /**
     * Asks this instance's Begin worker, plain or per-node, to stop waiting; at its next 100 ms
     * check it reports UserStop and releases its mark. A _run call in progress is not affected,
     * and the flag stays set until the next run passes GET_TID_CHK_ENTER.
     */
    public void StopContinue() {
        is_continue_stop_ = true;
    }

}
