// Stand-in for the app's server (stubs/server): the red-packet claims it keeps.
package com.example.stubserver;

import java.util.ArrayList;
import java.util.List;

/** The red packets asked for by scanning a bag's code (ScanRedPacketService), with where from. */
public final class ScanRedPacketData {

    /** One claim as the app sent it (ScanGetPacketActivity: getRedPacket). */
    public static final class Claim {
        public String qrCode = "";
        public long userId;
        public long organizationId;
        /** Where the phone was when it asked: longitude and latitude. */
        public double lng;
        public double lat;
        /** The campaign that answered it, 0 when none had a packet for the code. */
        public long activityId;
    }

    public final List<Claim> claims = new ArrayList<>();
}
