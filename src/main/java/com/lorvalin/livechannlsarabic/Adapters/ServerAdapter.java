/*
 * Binds Server items to rows from item_server, each showing the server name. A tap sends an
 * ACTION_VIEW intent with the server's link as data, so the system offers whichever installed app
 * handles that URI.
 */
package com.lorvalin.livechannlsarabic.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvalin.livechannlsarabic.Items.Server;
import com.lorvalin.livechannlsarabic.R;

import java.util.ArrayList;

/**
 * One row per server; a tap opens the server's link in the device's player or browser.
 */
public class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<Server> mData;

    public ServerAdapter(Context mContext, ArrayList<Server> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_server, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The server is final so the listener opens this row's link even after the holder is
        // rebound to another position.
        final Server server = mData.get(position);
        holder.name.setText(server.getServerName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Uri.parse accepts any string without checking it, so the link's scheme alone
                // decides which apps the system offers.
                intent.setData(Uri.parse(server.getServerLink()));
                // The intent carries no FLAG_ACTIVITY_NEW_TASK, so mContext is expected to be an
                // Activity.
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.server_name);
        }
    }
}
