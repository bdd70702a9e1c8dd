/*
 * Robolectric tests of the channel grid, each writing its own database file through useDatabase.
 * The first test adds a one-channel category and then checks four things: the toolbar title and
 * Facebook banner, the three-column grid and its bound cell, the intent a tap starts, and that
 * back finishes the activity. The second test destroys the activity and then checks that a later
 * database write does not reach its grid.
 */
package com.lorvalin.livechannlsarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

public class ChannelActivityTest extends AppHost {

    @Test
    public void gridShowsTheCategorysChannelsAndOpensTheirServers() throws Exception {
        JSONObject database = sampleDatabase();
        // The category key matches the "ID" extra passed below, so the activity reads exactly this
        // one-entry node. The child key c1 only gives the entry a name.
        database.getJSONObject("Channels").put("test-category", new JSONObject()
                .put("c1", new JSONObject().put("ChannelId", "test-channel").put("Title", "Test TV")));
        // Setting BannerAd's AdType to "facebook" is what the assertion on myBanner2's first
        // child, a Facebook AdView, relies on.
        database.getJSONObject("AppADS").getJSONObject("BannerAd").put("AdType", "facebook");
        useDatabase(database);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class)
                .putExtra("ID", "test-category").putExtra("Title", "Test category");
        ChannelActivity channels = start(ChannelActivity.class, intent);
        assertEquals("Test category", ((Toolbar) channels.findViewById(R.id.toolbar)).getTitle());
        assertTrue(((ViewGroup) channels.findViewById(R.id.myBanner2)).getChildAt(0) instanceof AdView);

        RecyclerView grid = channels.findViewById(R.id.recyclerview_id);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // One child under test-category gives exactly one cell.
        assertEquals(1, grid.getAdapter().getItemCount());
        // row() creates and binds a fresh holder, so the check does not depend on the grid having
        // been laid out.
        View cell = row(grid, 0);
        assertEquals("Test TV", text(cell, R.id.channel_title));
        cell.performClick();
        // nextStarted returns the intent recorded by the Robolectric application; ServersActivity
        // itself is not launched.
        Intent servers = nextStarted();
        assertEquals(ServersActivity.class.getName(), servers.getComponent().getClassName());
        assertEquals("test-channel", servers.getStringExtra("ChannelId"));
        assertEquals("Test TV", servers.getStringExtra("Title"));

        channels.findViewById(R.id.btn_back).performClick();
        assertTrue(channels.isFinishing());
    }

    @Test
    public void leftGridHearsNoMoreUpdates() throws Exception {
        useDatabase(sampleDatabase());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class).putExtra("ID", "sports");
        // The activity is built through a controller, not start(), so the test can drive it
        // through pause, stop and destroy afterwards.
        ActivityController<ChannelActivity> channels = Robolectric.buildActivity(ChannelActivity.class, intent).setup();
        idle();
        RecyclerView grid = channels.get().findViewById(R.id.recyclerview_id);
        RecyclerView.Adapter<?> shown = grid.getAdapter();
        channels.pause().stop().destroy();
        // This write changes the "sports" category that the destroyed activity was showing.
        FirebaseDatabase.getInstance().getReference("Channels").child("sports").child("1").setValue(null);
        idle();
        // The grid must still hold the exact adapter object it had before the write, which shows
        // no update reached it.
        assertSame(shown, grid.getAdapter());
    }
}
