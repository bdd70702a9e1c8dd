/*
 * Lists the streaming servers of one channel. The channel id and title arrive as intent extras,
 * and a live Firebase listener on Servers/<id>/Servers rebuilds the RecyclerView whenever that
 * node changes. On create the screen asks MyApplication for the splash-type interstitial, and on
 * every resume for a banner in the myBanner3 layout. The listener and its reference are kept in
 * fields so onDestroy can detach them.
 */
package com.lorvalin.livechannlsarabic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lorvalin.livechannlsarabic.Adapters.ServerAdapter;
import com.lorvalin.livechannlsarabic.Items.Server;

import java.util.ArrayList;

public class ServersActivity extends AppCompatActivity {
    Button back;
    RecyclerView recyclerViewServer;
    ServerAdapter serverAdapter;
    ArrayList<Server> lstServer;
    DatabaseReference reference;
    ValueEventListener listener;
    Toolbar toolbar;
    /**
     * Obtained from getApplicationContext(), so the cast works only when the app runs with
     * MyApplication as its Application class.
     */
    MyApplication app;
    RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servers);
        back = findViewById(R.id.btn_back_server);
        toolbar = findViewById(R.id.toolbar_server);
        relativeLayout = findViewById(R.id.myBanner3);
        // Asked for before the list is set up. The ad appears whenever its Firebase read
        // completes, independently of the server list.
        ShowInterstitial();
        Intent mIntent = getIntent();
        // getExtras() returns null when the intent carries no extras, and this line then throws
        // before the list is set up.
        String ChannelId = mIntent.getExtras().getString("ChannelId");
        String Title = mIntent.getExtras().getString("Title");
        setServerList(ChannelId);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setTitle(Title);
    }

    private void setServerList(String ChannelId) {
        try {
            recyclerViewServer = findViewById(R.id.server_recycleview);
            // A span count of 1 lays the grid out as a single column.
            recyclerViewServer.setLayoutManager(new GridLayoutManager(ServersActivity.this, 1));
            // Firebase child() throws if ChannelId is null or contains characters not allowed in
            // a path; the catch below then shows the NO DATA dialog.
            reference = FirebaseDatabase.getInstance().getReference().child("Servers").child(ChannelId).child("Servers");
            // Fires once with the current data and again on every change. Each time it builds a
            // new list and a new adapter, replacing the previous ones.
            listener = reference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    lstServer = new ArrayList<>();
                    for (DataSnapshot snap : snapshot.getChildren()) {
                        // Each child node is mapped to a Server by matching property names.
                        Server server = snap.getValue(Server.class);
                        lstServer.add(server);
                    }
                    serverAdapter = new ServerAdapter(ServersActivity.this, lstServer);
                    recyclerViewServer.setAdapter(serverAdapter);

                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    // Shown when the read is refused or cancelled, for example when database rules
                    // deny access. The list keeps whatever it last showed.
                    Toast.makeText(ServersActivity.this, "Opsss.... Something is wrong", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while the reference and listener are being set up land here.
            // Errors from later reads go to onCancelled.
            AlertDialog.Builder builder = new AlertDialog.Builder(ServersActivity.this, R.style.MyDialogTheme);
            builder.setMessage("NO DATA").setCancelable(true);
            AlertDialog ad = builder.create();
            ad.show();
        }
    }

    private void Showbanner() {
        app = (MyApplication) getApplicationContext();
        app.ShowBanner(relativeLayout, this);
    }

    private void ShowInterstitial() {
        app = (MyApplication) getApplicationContext();
        // Uses the SplachInterstitial settings, so that node's AdType and Visible flag also decide
        // what this screen shows.
        app.Splash_Interstitial_Show(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed in onResume so the banner moves back to this layout after another activity took
        // it.
        Showbanner();
    }

    @Override
    public void onBackPressed() {
        // Defers to the default behaviour, which finishes this activity. The toolbar's back button
        // reaches it too.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The list stops listening with the screen.
        if (reference != null) reference.removeEventListener(listener);
        super.onDestroy();
    }
}
