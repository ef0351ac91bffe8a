package com.solmevia.imdsk.server;

import java.util.ArrayList;
import java.util.List;

/** What lands outside the app, read from the backend stand-in: the SMS a phone got, the crash logs uploaded. */
public final class BackendPeek {

    private BackendPeek() {
    }

    /** The running stand-in (the one AppTestRunner started) and its data. */
    private static Store store() {
        return BackendStandIn.start(0).mStore;
    }

    /** The code in the last SMS the backend sent to this phone. */
    public static String smsCode(String phone) {
        synchronized (store()) {
            return store().smsCodes.get(phone);
        }
    }

    /** Leaves the old-style profile of this WeChat account unfinished, its next step this one. */
    public static void unfinishedProfile(String refreshToken, int step) {
        synchronized (store()) {
            store().find("wx", refreshToken).perfectStep = step;
        }
    }

    /** The requests for a call back from customer service, each {uid, feedback}. */
    public static List<String[]> serviceCalls() {
        synchronized (store()) {
            return new ArrayList<>(store().serviceCalls);
        }
    }

    /** The crash logs uploaded so far, each {uid, log}. */
    public static List<String[]> crashLogs() {
        synchronized (store()) {
            return new ArrayList<>(store().crashLogs);
        }
    }
}
