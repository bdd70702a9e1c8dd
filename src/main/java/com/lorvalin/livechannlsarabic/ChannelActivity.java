/*
 * Shows the channels of one category as a three-column grid, read live from the Firebase Realtime
 * Database under "Channels" and the category id passed in the launching intent. onCreate wires the
 * views, requests an interstitial from the application object, reads the "ID" and "Title" extras,
 * sets the toolbar title and then attaches the listener in ListRemplir. On each resume the
 * application object is asked to fill the banner container, and the content gets a bottom margin
 * to clear it. onDestroy detaches the listener held in the reference and listener fields, so those
 * two must always be assigned together.
 */
package com.lorvalin.livechannlsarabic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import com.lorvalin.livechannlsarabic.Adapters.ChannelAdapter;
import com.lorvalin.livechannlsarabic.Items.Channel;

import java.util.ArrayList;

public class ChannelActivity extends AppCompatActivity {

    RecyclerView recyclerViewChannels;
    DatabaseReference reference;
    ValueEventListener listener;
    ArrayList<Channel> lstChannel;
    ChannelAdapter channelAdapter;
    /**
     * Key of this category's child node under "Channels"; it must be set before ListRemplir builds
     * the reference path from it.
     */
    String  CatId;
    Button btn_back;
    RelativeLayout relativeLayout;
    LinearLayout content;
    MyApplication app;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);

        relativeLayout=findViewById(R.id.myBanner2);
        btn_back=findViewById(R.id.btn_back);
        content=findViewById(R.id.linear_content);
        recyclerViewChannels=findViewById(R.id.recyclerview_id);

        // Requested in onCreate, so a new interstitial request is made each time a category screen
        // is created.
        ShowInterstitial();
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        // The launcher must supply both "ID" and "Title" extras; with an id of "3" the grid reads
        // the node Channels/3.
        String  index= intent.getExtras().getString("ID");
        String  Title= intent.getExtras().getString("Title");
        CatId=index.toString();
        // Accessing the Toolbar using its id
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar .setTitle(Title);

        ListRemplir();
    }

    private void ListRemplir() {

        try{
            recyclerViewChannels=findViewById(R.id.recyclerview_id);
            // Three columns: seven channels lay out as rows of 3, 3 and 1.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
            recyclerViewChannels.setLayoutManager(layoutManager);
            reference = FirebaseDatabase.getInstance().getReference().child("Channels").child(CatId);

            // A value listener fires once with the current data and again on every later change,
            // so the list is rebuilt from scratch each time, until onDestroy removes it.
            listener = reference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A fresh list on every delivery, so channels removed on the server disappear
                    // instead of staying alongside the new entries.
                    lstChannel=new ArrayList<>();

                    for (DataSnapshot ds:dataSnapshot.getChildren()) {
                        // Each child's fields are mapped onto the Channel class by property name,
                        // so the node's keys must match that class.
                        Channel channel =ds.getValue(Channel.class);
                        lstChannel.add(channel);
                    }
                    // A new adapter is set on every update rather than refreshing the old one, so
                    // the grid is rebuilt from its first item.
                    channelAdapter =new ChannelAdapter(ChannelActivity.this,lstChannel);
                    recyclerViewChannels.setAdapter(channelAdapter);
                }
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Only a Toast is shown; the grid keeps whatever it last displayed.
                    Toast.makeText(ChannelActivity.this, "Opsss.... Something is wrong", Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){
            // This catch only covers setting up the listener; errors the database reports later
            // arrive in onCancelled instead.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,R.style.MyDialogTheme);
            alertDialogBuilder.setMessage("NO DATA").setCancelable(true);
            AlertDialog alert = alertDialogBuilder.create();
            alert.show();
        }
    }

    private void ShowInterstitial(){

        app = (MyApplication)getApplicationContext();
        app.Category_Interstitial_Show(this);


    }
    private void ShowBanner(){

        app = (MyApplication)getApplicationContext();
        // Dynamically change layout params
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 150-pixel bottom margin keeps the last grid row from sitting under the banner
        // container.
        params.setMargins(0, 0, 0, 150);

        content.setLayoutParams(params);
        app.ShowBanner(relativeLayout,this);
    }

    @Override
    protected void onResume() {

        // Runs before super.onResume on every resume, so the banner is requested each time the
        // screen returns, not only the first time.
        ShowBanner();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The null check covers an onCreate that ended before ListRemplir assigned reference.
        if (reference != null) reference.removeEventListener(listener);
        super.onDestroy();
    }
}
