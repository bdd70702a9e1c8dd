/*
 * Drives ServersActivity under Robolectric with an Intent that carries a channel id and a title.
 * The first test adds one server for a channel and checks the toolbar, the banner and the list
 * row, then checks that a click on that row opens the server's link. The second test checks that a
 * null id and an unusable id each bring up a NO DATA dialog. The third test checks that once the
 * activity is destroyed, a later write to its channel's servers leaves its adapter unchanged.
 */
package com.lorvalin.livechannlsarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.unity3d.services.banners.BannerView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ServersActivityTest extends AppHost {

    /**
     * Builds the launch Intent; a null channelId is still put as the ChannelId extra, which the
     * second test depends on.
     */
    private static Intent servers(String channelId) {
        return new Intent(RuntimeEnvironment.getApplication(), ServersActivity.class)
                .putExtra("ChannelId", channelId).putExtra("Title", "Test TV");
    }

    @Test
    public void serversListsTheChannelsServersAndOpensTheirLinks() throws Exception {
        JSONObject database = sampleDatabase();
        // Adds exactly one server under Servers/test-channel/Servers, so the list is expected to
        // hold one row named Test HD.
        database.getJSONObject("Servers").put("test-channel", new JSONObject().put("Servers", new JSONObject()
                .put("s1", new JSONObject().put("ServerName", "Test HD").put("ServerLink", "https://example.com/test.m3u8"))));
        // With the banner ad type set to unity, the test expects a BannerView as the first child
        // of myBanner3.
        database.getJSONObject("AppADS").getJSONObject("BannerAd").put("AdType", "unity");
        useDatabase(database);
        ServersActivity servers = start(ServersActivity.class, servers("test-channel"));
        assertEquals("Test TV", ((Toolbar) servers.findViewById(R.id.toolbar_server)).getTitle());
        assertTrue(((ViewGroup) servers.findViewById(R.id.myBanner3)).getChildAt(0) instanceof BannerView);

        RecyclerView list = servers.findViewById(R.id.server_recycleview);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("Test HD", text(row, R.id.server_name));
        row.performClick();
        // The click must start an ACTION_VIEW Intent whose data is that server's link.
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/test.m3u8", link.getDataString());
    }

    @Test
    public void missingOrInvalidIdShowsNoData() {
        // The id "bad.id" holds a dot, one of the characters that DatabaseReference.child rejects
        // with IllegalArgumentException.
        for (String id : new String[]{null, "bad.id"}) {
            start(ServersActivity.class, servers(id));
            Dialog noData = ShadowDialog.getLatestDialog();
            assertTrue(noData.isShowing());
            assertEquals("NO DATA", ((TextView) noData.findViewById(android.R.id.message)).getText().toString());
            noData.dismiss();
        }
    }

    @Test
    public void leftListHearsNoMoreUpdates() throws Exception {
        useDatabase(sampleDatabase());
        ActivityController<ServersActivity> servers = Robolectric.buildActivity(ServersActivity.class, servers("sport1")).setup();
        idle();
        RecyclerView list = servers.get().findViewById(R.id.server_recycleview);
        RecyclerView.Adapter<?> shown = list.getAdapter();
        // After destroy the activity's value listener should be gone; the write below changes
        // sport1's servers and would otherwise be answered on the main looper once idle runs.
        servers.pause().stop().destroy();
        FirebaseDatabase.getInstance().getReference("Servers").child("sport1").child("Servers").setValue(null);
        idle();
        // The same adapter instance means no answer reached the left activity.
        assertSame(shown, list.getAdapter());
    }
}
