package com.solmevia.imdsk.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Test-side look into (and change of) the backend stand-in's store, for the Me-tab tests. */
public final class MeBackend {

    private MeBackend() {
    }

    private static Store store() {
        return BackendStandIn.start(0).mStore;
    }

    /** The pay orders kept for a user, as "pay:subject:paid". */
    public static List<String> orders(String uid) {
        List<String> out = new ArrayList<>();
        synchronized (store()) {
            for (JSONObject o : store().orders) {
                if (uid.equals(o.getString("uid"))) out.add(o.getString("pay") + ":" + o.getString("subject") + ":" + o.getBoolean("paid"));
            }
        }
        return out;
    }

    /** Makes a user one of the staff, who get the internal back-office row on the Me tab. */
    public static void makeStaff(String uid) {
        synchronized (store()) {
            store().users.get(uid).staff = true;
        }
    }
}
