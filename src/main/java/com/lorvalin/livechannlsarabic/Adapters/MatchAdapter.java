/*
 * Binds Match items to rows from item_match. Each row has six text fields (both team names,
 * league, match time, channel name and comment name) and three logos loaded by Picasso. A tap
 * opens ServersActivity with the match's ServerId under the "ChannelId" key and its channel name
 * as "Title". This is the same screen ChannelAdapter opens, but without the interstitial. The
 * holder looks up its nine views once per inflated row and reuses them on every bind.
 */
package com.lorvalin.livechannlsarabic.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvalin.livechannlsarabic.Items.Match;
import com.lorvalin.livechannlsarabic.R;
import com.lorvalin.livechannlsarabic.ServersActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One row per match; a tap opens the servers of the match's ServerId.
 */
public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<Match> mData;

    public MatchAdapter(Context mContext, ArrayList<Match> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_match, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final Match match = mData.get(position);
        holder.team1_name.setText(match.getTeam1Name());
        holder.team2_name.setText(match.getTeam2Name());
        holder.league_name.setText(match.getLeagueName());
        // The match time is shown exactly as stored, with no parsing. The test passes "18:30" in
        // and expects "18:30" back.
        holder.match_time.setText(match.getMatchTime());
        holder.channel_name.setText(match.getChannelName());
        holder.comment_name.setText(match.getCommentName());
        // The three logo loads are independent: a failed one shows the placeholder and does not
        // affect the other logos or the text fields.
        Picasso.get().load(match.getTeam1Logo()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(holder.team1_logo);
        Picasso.get().load(match.getTeam2Logo()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(holder.team2_logo);
        Picasso.get().load(match.getLeagueLogo()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(holder.league_logo);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ServersActivity.class);
                // The ServerId is sent under "ChannelId" because ServersActivity reads the id of
                // the servers to list from that key. MainActivityTest expects a match with
                // ServerId "test-server" to arrive there as "test-server".
                intent.putExtra("ChannelId", match.getServerId());
                // The title passed on is the channel name, not the team names.
                intent.putExtra("Title", match.getChannelName());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * All nine ids must exist in item_match; any one that is missing leaves a null view and
         * makes onBindViewHolder fail.
         */
        TextView team1_name, team2_name, league_name, match_time, channel_name, comment_name;
        ImageView team1_logo, team2_logo, league_logo;

        public MyViewHolder(View itemView) {
            super(itemView);
            team1_name = itemView.findViewById(R.id.team1_name);
            team2_name = itemView.findViewById(R.id.team2_name);
            league_name = itemView.findViewById(R.id.league_name);
            match_time = itemView.findViewById(R.id.match_time);
            channel_name = itemView.findViewById(R.id.channel_name);
            comment_name = itemView.findViewById(R.id.comment_name);
            team1_logo = itemView.findViewById(R.id.team1_logo);
            team2_logo = itemView.findViewById(R.id.team2_logo);
            league_logo = itemView.findViewById(R.id.league_logo);
        }
    }
}
