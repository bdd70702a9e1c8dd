/*
 * Drives the home screen: a two-tab list of matches or categories, a slide-in menu, a share
 * button, exit and update dialogs, and promotional images, all fed from the Firebase Realtime
 * Database. The two tabs share one RecyclerView and one reference and listener pair; each switch
 * detaches the previous live listener before attaching its own, and onDestroy detaches the last
 * one. The menu, "Version" and "AppADS" reads are one-shot, so they leave no listener to remove.
 * onCreate opens on the matches tab and asks for the promo dialog; every onResume rereads the
 * version node and the banner promo, which picks either the own banner image or the application
 * object's banner. Back never leaves directly; it opens the exit dialog.
 */
package com.lorvalin.livechannlsarabic;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lorvalin.livechannlsarabic.Adapters.CategoryAdapter;
import com.lorvalin.livechannlsarabic.Adapters.MatchAdapter;
import com.lorvalin.livechannlsarabic.Adapters.menuAdapter;
import com.lorvalin.livechannlsarabic.Items.Category;
import com.lorvalin.livechannlsarabic.Items.Match;
import com.lorvalin.livechannlsarabic.Items.menu;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    Button btn_category, btn_matchs,btn_menu,share;
    RecyclerView recyclerView,menu_recycleview;
    LinearLayout menu_layout,content;
    /**
     * The node the visible tab listens to, either "Matchs" or "Category"; always replaced together
     * with listener.
     */
    DatabaseReference reference;
    // The visible tab's listener on reference, removed when the tab changes or the screen goes.
    ValueEventListener listener;
    ArrayList<Category> lstCategory;
    ArrayList<Match> lstMatch;
    ArrayList<menu> lstMenu;
    CategoryAdapter categoryAdapter ;
    MatchAdapter matchAdapter;
    menuAdapter menuAdapter;
    Toolbar toolbar;

    private RelativeLayout relativeLayout;
    private MyApplication app;
    /**
     * Dialogs are kept in fields so their close and click handlers can dismiss the instance
     * currently shown.
     */
    Dialog MyPubDialog;
    private AlertDialog mAlertDialog,exitDialogue,VersionDialogue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        relativeLayout=findViewById(R.id.myBanner);
        toolbar =findViewById(R.id.toolbar);
        btn_category=findViewById(R.id.btn_home);
        btn_matchs=findViewById(R.id.btn_matchs);
        btn_menu=findViewById(R.id.btn_menu);

        menu_layout=findViewById(R.id.menu_layout);
        content=findViewById(R.id.content_linear);

        // Matches is the starting tab; this call also assigns reference and listener, which
        // onDestroy relies on.
        MatchsList();
        Button_Menu_Click();
        Main_Menu();
        // The promo dialog is requested once per creation, unlike the banner promo, which is
        // reread on every resume.
        ShowMyPub();
    }

    private void ShowInterstitial(){

        app = (MyApplication)getApplicationContext();
        app.Splash_Interstitial_Show(this);


    }
    private void Main_Menu(){

        btn_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The active tab gets its plain drawable with black text and the other tab its
                // "_click" drawable with white text; the matches handler below mirrors this.
                btn_category.setBackgroundResource(R.drawable.btn_channels);
                btn_category.setTextColor(getResources().getColor(R.color.black));

                btn_matchs.setTextColor(getResources().getColor(R.color.white));
                btn_matchs.setBackgroundResource(R.drawable.btn_matchs_click);

                // Tapping the already active tab still detaches and re-registers a listener on the
                // same node.
                ChannelsList();
            }
        });

        btn_matchs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btn_category.setBackgroundResource(R.drawable.btn_channels_click);

                btn_matchs.setBackgroundResource(R.drawable.btn_matchs);
                btn_matchs.setTextColor(getResources().getColor(R.color.black));

                btn_category.setTextColor(getResources().getColor(R.color.white));
                // Switching back re-registers the "Matchs" listener, and the first delivery then
                // rebuilds the list.
                MatchsList();
            }
        });

    }
    private void Button_Menu_Click() {
        share=findViewById(R.id.btn_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with text/plain behind a chooser lets the user pick any app that
                // accepts plain text; the subject is the app name and the body a fixed message
                // followed by the store link.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                String shareMessage= "\nافضل تطبيق لمشاهدة المباريات والقنوات المشفرة على الاندرويد\n\n";
                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.lorvalin.livechannlsarabic";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            }
        });

        // Returning true claims the touch stream from its DOWN event, which is what lets the
        // layout keep receiving the MOVE events that hide it.
        menu_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any drag across the open menu closes it and brings the menu button back; taps
                // without movement leave it open.
                if (event.getAction()==MotionEvent.ACTION_MOVE){
                    menu_layout.setVisibility(View.GONE);
                    btn_menu.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        // Each opening rebuilds the menu list from a fresh one-time read of the "Menu" node.
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu_layout.setVisibility(View.VISIBLE);
                btn_menu.setVisibility(View.GONE);
                SetSecondMenu();
            }
        });
    }
    private void SetSecondMenu() {
        // The menu has a list of its own, so the tabs' updates never land in it.
        menu_recycleview=findViewById(R.id.menu_recycleview);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1);
        menu_recycleview.setLayoutManager(layoutManager);
        DatabaseReference menuReference = FirebaseDatabase.getInstance().getReference().child("Menu");
        // Read once per opening, so no listener is left on the node.
        menuReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                lstMenu=new ArrayList<>();

                for (DataSnapshot ds:dataSnapshot.getChildren()) {
                    // Each child of "Menu" is mapped onto the menu class by property name.
                    menu menu =ds.getValue(menu.class);
                    lstMenu.add(menu);
                }
                // A new adapter per read, so reopening the menu shows the server's current
                // entries.
                menuAdapter =new menuAdapter(MainActivity.this,lstMenu);
                menu_recycleview.setAdapter(menuAdapter);
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(MainActivity.this, "Opsss.... Something is wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void ChannelsList() {

        try{
            // Both tabs reuse the same RecyclerView and give it a new one-column layout manager,
            // so switching tabs starts the list from the top.
            recyclerView=findViewById(R.id.cat_recyclerview_id);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(layoutManager);
            // The "Category" node feeds a single-column list; each child must map to the Category
            // class. The other tab's listener is removed first, so its updates stay out of this list.
            if (reference != null) reference.removeEventListener(listener);
            reference = FirebaseDatabase.getInstance().getReference().child("Category");
            listener = reference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A fresh list per delivery, so categories deleted on the server are dropped
                    // rather than kept beside the new ones.
                    lstCategory=new ArrayList<>();

                    for (DataSnapshot ds:dataSnapshot.getChildren()) {
                        Category category =ds.getValue(Category.class);
                        lstCategory.add(category);
                    }
                    categoryAdapter =new CategoryAdapter(MainActivity.this,lstCategory);
                    recyclerView.setAdapter(categoryAdapter);
                }
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Toast.makeText(MainActivity.this, "Opsss.... Something is wrong", Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){
            // This catch covers only the listener setup; database errors reported later go to
            // onCancelled.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,R.style.MyDialogTheme);
            alertDialogBuilder.setMessage("NO DATA").setCancelable(true);
            AlertDialog alert = alertDialogBuilder.create();
            alert.show();
        }
    }
    private void MatchsList() {

        try{
            recyclerView=findViewById(R.id.cat_recyclerview_id);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(layoutManager);
            // On the first call from onCreate reference is still null, so there is nothing to
            // remove yet.
            if (reference != null) reference.removeEventListener(listener);
            reference = FirebaseDatabase.getInstance().getReference().child("Matchs");
            listener = reference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    lstMatch=new ArrayList<>();

                    for (DataSnapshot ds:dataSnapshot.getChildren()) {
                        // Each child of "Matchs" is mapped onto the Match class by property name.
                        Match match =ds.getValue(Match.class);
                        lstMatch.add(match);
                    }
                    matchAdapter =new MatchAdapter(MainActivity.this,lstMatch);
                    recyclerView.setAdapter(matchAdapter);
                }
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Toast.makeText(MainActivity.this, "Opsss.... Something is wrong", Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,R.style.MyDialogTheme);
            alertDialogBuilder.setMessage("NO DATA").setCancelable(true);
            AlertDialog alert = alertDialogBuilder.create();
            alert.show();
        }
    }
    private void ShowBanner(){

        app = (MyApplication)getApplicationContext();
// Dynamically change layout params
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 150-pixel bottom margin keeps the list's last rows from sitting under the banner
        // container.
        params.setMargins(0, 0, 0, 150);

        content.setLayoutParams(params);
        app.ShowBanner(relativeLayout,this);

    }

    private void setExitDialogue() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_exit,null);
        // Not cancelable, so back presses and outside taps do not close it; only its two buttons
        // act.
        builder.setView(view).setCancelable(false);
        exitDialogue = builder.create();
        exitDialogue.show();
        // Clearing the window background leaves only the inflated layout visible, without the
        // default dialog frame.
        exitDialogue.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button btn_rate = view.findViewById(R.id.btn_yes);
        Button btn_close = view.findViewById(R.id.btn_close);

        btn_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rating opens the store page through ACTION_VIEW; the exit dialog stays open
                // behind it.
                String appPackage ="https://play.google.com/store/apps/details?id=com.lorvalin.livechannlsarabic";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(appPackage));
                startActivity(intent);
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends the process directly rather than finishing the activity, so onDestroy is
                // not called on this path.
                System.exit(0);
            }
        });
    }

    private void setVersionDialogueCheck(Boolean check,String link_download,String version) {
        // The dialog appears only when the flag is on and the server string differs from
        // VERSION_NAME; server "7.1" against "7.0" shows it, "7.0" does not. It is a string
        // equality test, so a lower server version also shows it.
        if (check&&!version.equals(BuildConfig.VERSION_NAME))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            LayoutInflater inflater = this.getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_version,null);
            builder.setView(view).setCancelable(false);
            // An earlier update dialog is closed first, so close always leaves none behind.
            if (VersionDialogue != null) VersionDialogue.dismiss();
            VersionDialogue = builder.create();
            VersionDialogue.show();
            VersionDialogue.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button btn_download = view.findViewById(R.id.btn_download);
            Button btn_close = view.findViewById(R.id.btn_close);

            btn_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The download link comes straight from the "Link_download" child read in
                    // setVersionDialogue.
                    intent.setData(Uri.parse(link_download));
                    startActivity(intent);
                }
            });

            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only close dismisses; the download button leaves the dialog open behind the
                    // opened link.
                    VersionDialogue.dismiss();
                }
            });
        }
    }
    private void setVersionDialogue() {

        // Reads "Version" once per call; the child keys "check", "Link_download" and "version"
        // must match exactly, case included.
        FirebaseDatabase.getInstance().getReference("Version").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The cast expects "check" to be stored as a boolean in the database.
                Boolean check= (Boolean) dataSnapshot.child("check").getValue();
                String link_download=dataSnapshot.child("Link_download").getValue().toString();
                String version=dataSnapshot.child("version").getValue().toString();

                setVersionDialogueCheck(check,link_download,version);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

    }

    private void setMyPub(Boolean check,String imag_link,String link) {

        // With the flag off nothing is shown and no dialog field changes.
        if (check){
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            LayoutInflater inflater = this.getLayoutInflater();
            View view = inflater.inflate(R.layout.activity_my_pub,null);
            builder.setView(view).setCancelable(false);
            // A new dialog on each call; the field holds the latest, which both the close button
            // and the image tap dismiss.
            MyPubDialog = builder.create();
            MyPubDialog.show();
            MyPubDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ImageView imageView=view.findViewById(R.id.mypub);
            // Picasso fetches the image asynchronously, so the dialog can appear before its
            // picture does.
            Picasso.get().load(imag_link).into(imageView);

            Button btn_close = view.findViewById(R.id.btn_close);

            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyPubDialog.dismiss();
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(link));
                    // Dismissed before leaving, so returning to this screen does not find the
                    // promo still open.
                    MyPubDialog.dismiss();
                    startActivity(intent);
                }
            });
        }
    }
    private void ShowMyPub() {
        try {
            // "AppADS"/"MyPub" holds both promo forms: this read uses InterImage and InterLink,
            // ShowMyPubBanner uses BannerImage and BannerLink, and both follow the same Visible
            // flag.
            FirebaseDatabase.getInstance().getReference("AppADS").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    Boolean check= (Boolean) dataSnapshot.child("MyPub").child("Visible").getValue();
                    String  imag_link=dataSnapshot.child("MyPub").child("InterImage").getValue().toString();
                    String  link=dataSnapshot.child("MyPub").child("InterLink").getValue().toString();

                    setMyPub(check,imag_link,link);

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });

        }catch (Exception e){
            // The try only covers registering the read; code in onDataChange runs later as a
            // callback and is outside it.
            e.printStackTrace();
        }
    }

    private void SetMyPubBanner(Boolean check,String imag_link,String link) {

        // Visible on shows the own banner image in mypubLayout; off shows the standard banner
        // container and fills it through ShowBanner, so each read picks one of the two sources.
        if (check){
            ImageView imageView = findViewById(R.id.mypub_banner);
            RelativeLayout layout = findViewById(R.id.mypubLayout);
            layout.setVisibility(View.VISIBLE);
            Picasso.get().load(imag_link).into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(link));
                    // The banner tap opens BannerLink through ACTION_VIEW.
                    startActivity(intent);
                }
            });
        }else {
            relativeLayout.setVisibility(View.VISIBLE);
            ShowBanner();
        }
    }

    private void ShowMyPubBanner() {
        FirebaseDatabase.getInstance().getReference("AppADS").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Boolean check= (Boolean) dataSnapshot.child("MyPub").child("Visible").getValue();
                String  imag_link=dataSnapshot.child("MyPub").child("BannerImage").getValue().toString();
                String  link=dataSnapshot.child("MyPub").child("BannerLink").getValue().toString();

                SetMyPubBanner(check,imag_link,link);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
    @Override
    protected void onResume() {

       // Both checks read once on every resume, so each return to this screen can show the
       // dialog again.
       setVersionDialogue();
       // Rereading on every resume lets a change to the Visible flag take effect without
       // restarting the screen.
       ShowMyPubBanner();
        super.onResume();
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so leaving is only possible through the exit
        // dialog.
        setExitDialogue();
    }

    @Override
    protected void onDestroy() {
        // Fetched again here because app is otherwise assigned only in ShowBanner, which runs just
        // when the own banner is hidden.
        app= (MyApplication)getApplicationContext();
        app.onDestroyBanner();
        // reference was assigned by MatchsList during onCreate, before any tab switch could
        // replace it.
        reference.removeEventListener(listener);
        super.onDestroy();
    }
}
