/*
 * Pairs a ChooseAlbumBean with an int position in one mutable object; the constructor sets both,
 * and the setters can replace either one later.
 */
package com.solmevia.imdsk.entity.event_bus;

import com.solmevia.imdsk.entity.photoSelector.ChooseAlbumBean;

public class EventChooseAlbum {
    private ChooseAlbumBean mChooseAlbumBean;
    /**
     * The position is stored as given, with no range check.
     */
    private int position;

    public EventChooseAlbum(ChooseAlbumBean chooseAlbumBean, int position) {
        mChooseAlbumBean = chooseAlbumBean;
        this.position = position;
    }

    public ChooseAlbumBean getChooseAlbumBean() {
        return mChooseAlbumBean;
    }

    public void setChooseAlbumBean(ChooseAlbumBean chooseAlbumBean) {
        mChooseAlbumBean = chooseAlbumBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
