/*
 * Binds menu entries to rows from item_menu, each with a title and an icon that Picasso loads. A
 * tap opens the entry's link with ACTION_VIEW. MainActivityTest checks that the resulting intent's
 * data string equals the stored link unchanged.
 */
package com.lorvalin.livechannlsarabic.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvalin.livechannlsarabic.Items.menu;
import com.lorvalin.livechannlsarabic.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One row per menu entry; a tap opens the entry's link.
 */
public class menuAdapter extends RecyclerView.Adapter<menuAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<menu> mData;

    public menuAdapter(Context mContext, ArrayList<menu> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_menu, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The entry is final so the listener keeps this row's entry rather than its position.
        final menu item = mData.get(position);
        holder.title.setText(item.getTitle());
        // The icon falls back to the placeholder when loading fails; the title is already set at
        // that point either way.
        Picasso.get().load(item.getIcon()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(holder.icon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // As in ServerAdapter, the link's scheme decides which app handles it, and the
                // link is not checked first.
                intent.setData(Uri.parse(item.getLink()));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.menu_title);
            icon = itemView.findViewById(R.id.menu_icon);
        }
    }
}
