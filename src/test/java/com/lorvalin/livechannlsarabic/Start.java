/*
 * Launches the manifest's launcher activity and starts the activity that it launches next, then
 * prints the main list. Both classes are resolved by name from each Intent's component, so neither
 * screen is named here. The main screen must have an adapter on cat_recyclerview_id before the
 * rows are read.
 */
package com.lorvalin.livechannlsarabic;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start, not a test: launches the manifest's launcher activity in Robolectric, follows the
 * splash to the main screen and prints what it lists. Run it with: mvn -q test -Dtest=Start
 */
public class Start extends AppHost {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        Intent next = awaitStarted();
        Activity main = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        RecyclerView list = main.findViewById(R.id.cat_recyclerview_id);
        System.out.println(main.getClass().getSimpleName() + " lists " + list.getAdapter().getItemCount() + " rows:");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            List<CharSequence> texts = new ArrayList<>();
            collectTexts(row(list, i), texts);
            System.out.println("  " + String.join(" | ", texts));
        }
    }

    /**
     * Walks the view tree depth-first in pre-order, so a TextView's text comes before the texts of
     * later children; a row holding a title and then a subtitle prints "title | subtitle".
     */
    private static void collectTexts(View view, List<CharSequence> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText());
        }
        // The instanceof check in the loop condition makes a leaf View run the loop zero times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
