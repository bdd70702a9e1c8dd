/*
 * Robolectric tests of the splash and the main screen. Most tests copy the sample database, change
 * one node, and write it through useDatabase so the activity reads that copy; AppHost clears the
 * setting after each test. They check three groups of behaviour. The first is how rows bind and
 * which intents their taps start. The second is which tab or panel receives live updates. The
 * third is the dialogs raised by back, by the version node and by the promo settings. One test
 * also covers the toast shown when the database file cannot be read.
 */
package com.lorvalin.livechannlsarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.database.FirebaseDatabase;
import com.lorvalin.livechannlsarabic.Adapters.CategoryAdapter;
import com.lorvalin.livechannlsarabic.Adapters.MatchAdapter;
import com.lorvalin.livechannlsarabic.Adapters.menuAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppHost {

    /**
     * The expected store page for this package. The share text must end with it, and the exit
     * dialog's rate button must open exactly it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.lorvalin.livechannlsarabic";

    /**
     * Replaces the whole Matchs node with a single entry, so the matches list holds exactly one
     * row.
     */
    private static JSONObject oneMatch() throws Exception {
        JSONObject database = sampleDatabase();
        database.put("Matchs", new JSONObject().put("m1", new JSONObject()
                .put("Team1Name", "Test United").put("Team2Name", "Fixture City")
                .put("LeagueName", "Test League").put("MatchTime", "18:30")
                .put("ChannelName", "Test Sport").put("CommentName", "Test Voice").put("ServerId", "test-server")));
        return database;
    }

    @Test
    public void launchGoesFromTheSplashToTheMatches() throws Exception {
        useDatabase(oneMatch());
        // The splash starts with no intent. It hands over from a timer on another thread, so
        // awaitStarted polls for up to about ten seconds instead of idling once.
        Splach splash = start(Splach.class, null);
        Intent next = awaitStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is started with the very intent the splash sent, as the system would do.
        MainActivity main = start(MainActivity.class, next);
        RecyclerView list = main.findViewById(R.id.cat_recyclerview_id);
        // No tab is clicked, so this one row comes from the matches tab, which the list shows
        // first.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void launchWithoutAnIronSourceIdStillOpensTheMatches() throws Exception {
        JSONObject database = sampleDatabase();
        // With IronsourceId removed, the splash must still reach MainActivity.
        database.getJSONObject("AppADS").getJSONObject("AppID").remove("IronsourceId");
        useDatabase(database);
        start(Splach.class, null);
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void matchesTabShowsTheMatchesAndOpensTheirServers() throws Exception {
        useDatabase(oneMatch());
        MainActivity main = start(MainActivity.class, null);
        // No tab is clicked here either; row 0 is the single match from oneMatch.
        View row = row(main.findViewById(R.id.cat_recyclerview_id), 0);
        assertEquals("Test United", text(row, R.id.team1_name));
        assertEquals("Fixture City", text(row, R.id.team2_name));
        assertEquals("Test League", text(row, R.id.league_name));
        assertEquals("18:30", text(row, R.id.match_time));
        assertEquals("Test Voice", text(row, R.id.comment_name));

        row.performClick();
        Intent servers = nextStarted();
        assertEquals(ServersActivity.class.getName(), servers.getComponent().getClassName());
        // The match's ServerId arrives under the "ChannelId" key.
        assertEquals("test-server", servers.getStringExtra("ChannelId"));
        assertEquals("Test Sport", servers.getStringExtra("Title"));
    }

    @Test
    public void categoriesTabShowsTheCategoriesAndOpensTheirChannels() throws Exception {
        JSONObject database = sampleDatabase();
        database.put("Category", new JSONObject()
                .put("a", new JSONObject().put("Title", "First").put("ID", "first"))
                .put("b", new JSONObject().put("Title", "Second").put("ID", "second")));
        useDatabase(database);
        MainActivity main = start(MainActivity.class, null);
        // btn_home switches the shared list to categories. The idle lets the database read arrive.
        main.findViewById(R.id.btn_home).performClick();
        idle();

        RecyclerView list = main.findViewById(R.id.cat_recyclerview_id);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is the entry under key b, so the rows keep the order of the category keys here.
        View row = row(list, 1);
        assertEquals("Second", text(row, R.id.category_title));
        row.performClick();
        Intent channels = nextStarted();
        assertEquals(ChannelActivity.class.getName(), channels.getComponent().getClassName());
        assertEquals("second", channels.getStringExtra("ID"));
        assertEquals("Second", channels.getStringExtra("Title"));
    }

    @Test
    public void updatesReachOnlyTheVisibleTabAndNotTheMenu() throws Exception {
        useDatabase(sampleDatabase());
        MainActivity main = start(MainActivity.class, null);
        RecyclerView list = main.findViewById(R.id.cat_recyclerview_id);
        RecyclerView menu = main.findViewById(R.id.menu_recycleview);
        // The menu panel is opened first, to show that it does not take over the list's updates.
        main.findViewById(R.id.btn_menu).performClick();
        idle();
        // A Matchs change while the matches tab is visible must leave the list on a MatchAdapter
        // and the menu on its menuAdapter.
        FirebaseDatabase.getInstance().getReference("Matchs").child("1").setValue(null);
        idle();
        assertTrue(menu.getAdapter() instanceof menuAdapter);
        assertTrue(list.getAdapter() instanceof MatchAdapter);
        assertEquals(1, list.getAdapter().getItemCount());

        main.findViewById(R.id.btn_home).performClick();
        idle();
        // After switching to categories, a further Matchs change must not bring back the matches
        // adapter.
        FirebaseDatabase.getInstance().getReference("Matchs").child("2").setValue(null);
        idle();
        assertTrue(list.getAdapter() instanceof CategoryAdapter);
    }

    @Test
    public void menuListsItsLinksAndClosesOnADrag() throws Exception {
        JSONObject database = sampleDatabase();
        database.put("Menu", new JSONObject().put("a", new JSONObject()
                .put("Title", "Test page").put("Link", "https://example.com/test-page")));
        useDatabase(database);
        MainActivity main = start(MainActivity.class, null);
        View menu = main.findViewById(R.id.menu_layout);
        View button = main.findViewById(R.id.btn_menu);
        button.performClick();
        idle();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, button.getVisibility());

        View row = row(main.findViewById(R.id.menu_recycleview), 0);
        assertEquals("Test page", text(row, R.id.menu_title));
        row.performClick();
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/test-page", link.getDataString());

        // A single ACTION_MOVE event is enough to hide the menu and show its button again.
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void shareSendsTheMessageWithTheStoreLink() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.btn_share).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
    }

    @Test
    public void backOpensTheExitDialogWhoseRateOpensTheStore() {
        MainActivity main = start(MainActivity.class, null);
        // Back does not finish the activity; it shows the exit dialog instead.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertFalse(main.isFinishing());

        // On the exit dialog, btn_yes is the rate button: it sends ACTION_VIEW to the store page.
        exit.findViewById(R.id.btn_yes).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
    }

    @Test
    public void updateDialogShowsOnlyForAnotherVersion() throws Exception {
        JSONObject database = sampleDatabase();
        // With the version node equal to this build's version name, no dialog appears.
        database.getJSONObject("Version").put("version", BuildConfig.VERSION_NAME);
        useDatabase(database);
        start(MainActivity.class, null);
        assertNull(ShadowDialog.getLatestDialog());

        database.getJSONObject("Version").put("version", "8.0").put("Link_download", "https://example.com/new");
        // A new file is written, and the second start reads that file.
        useDatabase(database);
        start(MainActivity.class, null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // btn_download opens the value of Link_download, and btn_close dismisses the dialog.
        update.findViewById(R.id.btn_download).performClick();
        assertEquals("https://example.com/new", nextStarted().getDataString());
        update.findViewById(R.id.btn_close).performClick();
        assertFalse(update.isShowing());
    }

    @Test
    public void updateDialogIsAskedOncePerResumeAndClosesFully() throws Exception {
        JSONObject database = sampleDatabase();
        database.getJSONObject("Version").put("version", "8.0");
        useDatabase(database);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // A pause and resume runs the version check again. Closing the newest dialog must leave no
        // dialog showing, so the resume has not stacked a second open copy.
        main.pause().resume();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close).performClick();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }

        // The count is taken before the stop. A version change while stopped must not add another
        // shown dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        main.pause().stop();
        FirebaseDatabase.getInstance().getReference("Version").child("version").setValue("9.0");
        idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void visiblePromoShowsItsDialogAndBannerInsteadOfTheAdBanner() throws Exception {
        JSONObject database = sampleDatabase();
        // Setting MyPub's Visible to true swaps the ad banner for the promo banner and also raises
        // the promo dialog.
        database.getJSONObject("AppADS").getJSONObject("MyPub").put("Visible", true)
                .put("InterLink", "https://example.com/inter").put("BannerLink", "https://example.com/banner");
        useDatabase(database);
        MainActivity main = start(MainActivity.class, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.mypubLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.myBanner).getVisibility());
        // The promo banner opens BannerLink.
        main.findViewById(R.id.mypub_banner).performClick();
        assertEquals("https://example.com/banner", nextStarted().getDataString());

        Dialog promo = ShadowDialog.getLatestDialog();
        // The dialog's mypub view opens InterLink and dismisses the dialog.
        promo.findViewById(R.id.mypub).performClick();
        assertEquals("https://example.com/inter", nextStarted().getDataString());
        assertFalse(promo.isShowing());
    }

    @Test
    public void hiddenPromoLeavesTheAdBanner() {
        // In the unchanged sample data the promo is hidden: no dialog appears and mypubLayout is
        // GONE.
        MainActivity main = start(MainActivity.class, null);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, main.findViewById(R.id.mypubLayout).getVisibility());
        ViewGroup banner = main.findViewById(R.id.myBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // On this screen the banner holds a Google Mobile Ads AdView, unlike the Facebook one in
        // ChannelActivityTest.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void unreadableDatabaseShowsTheErrorToast() {
        // A database path that does not exist makes the read fail, which must produce exactly this
        // toast text.
        System.setProperty("firebase.database", "no-such-database.json");
        start(MainActivity.class, null);
        assertEquals("Opsss.... Something is wrong", ShadowToast.getTextOfLatestToast());
    }
}
