package com.solmevia.imdsk.server;

import com.solmevia.imdsk.AppTestRunner;

/** Test-only changes to the backend stand-in's store (what an operator or a payment would do). */
public final class HomeStoreAccess {

    private HomeStoreAccess() {
    }

    private static Store store() {
        return AppTestRunner.BACKEND.mStore;
    }

    /** The operator publishes a new app version. */
    public static void publishVersion(String version, String notes, String apk) {
        synchronized (store()) {
            store().latestVersion = version;
            store().latestNotes = notes;
            store().latestApk = apk;
        }
    }

    /** The user has paid for the home filter. */
    public static void payFilter(String uid) {
        synchronized (store()) {
            store().users.get(uid).filterPaid = true;
        }
    }
}
