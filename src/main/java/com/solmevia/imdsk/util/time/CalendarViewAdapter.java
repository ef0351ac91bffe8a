/*
 * Contract for filling a calendar cell view from a DateBean and returning TextViews.
 */
package com.solmevia.imdsk.util.time;

import android.view.View;
import android.widget.TextView;

import com.solmevia.imdsk.entity.time.DateBean;

public interface CalendarViewAdapter {
    public TextView[] convertView(View convertView, DateBean date);
}
