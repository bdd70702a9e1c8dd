/*
 * Binds Channel items to grid cells from item_channel, each showing a title and an image that
 * Picasso loads. A tap first asks MyApplication to show its channel interstitial on the hosting
 * activity. It then starts ServersActivity with the channel's id under "ChannelId" and its title
 * under "Title". The click casts mContext to Activity, so the adapter must be built with an
 * Activity context.
 */
package com.lorvalin.livechannlsarabic.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvalin.livechannlsarabic.Items.Channel;
import com.lorvalin.livechannlsarabic.MyApplication;
import com.lorvalin.livechannlsarabic.R;
import com.lorvalin.livechannlsarabic.ServersActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One grid cell per channel; a tap shows the channel interstitial and opens the channel's servers.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<Channel> mData;

    public ChannelAdapter(Context mContext, ArrayList<Channel> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_channel, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Channel channel = mData.get(position);
        holder.title.setText(channel.getTitle());
        // Picasso loads asynchronously and cancels any earlier request aimed at the same
        // ImageView, so a recycled cell does not receive the previous channel's image. The
        // placeholder shows while loading and after a failed load.
        Picasso.get().load(channel.getImage()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(holder.image);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This cast only succeeds if the manifest names MyApplication as the application
                // class.
                MyApplication app = (MyApplication) mContext.getApplicationContext();
                // The interstitial is requested before startActivity, while this activity is still
                // the one in front.
                app.Channel_Interstitial_Show((Activity) mContext);
                Intent intent = new Intent(mContext, ServersActivity.class);
                // MatchAdapter uses the same "ChannelId" key to open ServersActivity, in its case
                // with a match's server id.
                intent.putExtra("ChannelId", channel.getChannelId());
                intent.putExtra("Title", channel.getTitle());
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
        ImageView image;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.channel_title);
            image = itemView.findViewById(R.id.channel_image);
        }
    }
}
