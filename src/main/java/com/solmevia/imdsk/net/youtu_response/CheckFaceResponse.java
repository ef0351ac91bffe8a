package com.solmevia.imdsk.net.youtu_response;

import java.util.List;

/** Reply of the Youtu face-detect API (not the uncle envelope). */
public class CheckFaceResponse {
    private List<Object> face;

    public List<Object> getFace() { return face; }
    public void setFace(List<Object> face) { this.face = face; }
}
