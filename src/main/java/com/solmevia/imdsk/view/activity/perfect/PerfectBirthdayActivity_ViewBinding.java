/*
 * Fills the activity's four bound view fields from the layout by id and clears them again on
 * unbind. It holds the activity until unbind, and unbind may be called only once.
 */
package com.solmevia.imdsk.view.activity.perfect;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.gallery.YearGallery;
import com.solmevia.imdsk.view.custom.perfect.PerfectTitleView;
import com.solmevia.imdsk.view.custom.time.PerfectCalendarView;

public class PerfectBirthdayActivity_ViewBinding<T extends PerfectBirthdayActivity> implements Unbinder {
    protected T target;

    /**
     * Each findRequiredView lookup fails when its id is missing or, for the typed lookups, when
     * the view is not of the given class. The quoted field name is used in that error message.
     */
    public PerfectBirthdayActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.view_birthday = finder.findRequiredViewAsType(source, R.id.view_perfect_birthday, "field 'view_birthday'", PerfectTitleView.class);
        target.view_year_gallery = finder.findRequiredViewAsType(source, R.id.view_year_gallery, "field 'view_year_gallery'", YearGallery.class);
        target.view_calendar = finder.findRequiredViewAsType(source, R.id.view_perfect_calendar, "field 'view_calendar'", PerfectCalendarView.class);
        target.view_three = finder.findRequiredView(source, R.id.view_three, "field 'view_three'");
    }

    @Override public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.view_birthday = null;
        target.view_year_gallery = null;
        target.view_calendar = null;
        target.view_three = null;

        // Dropping the reference lets the activity be collected and marks this binding as cleared.
        this.target = null;
    }
}
