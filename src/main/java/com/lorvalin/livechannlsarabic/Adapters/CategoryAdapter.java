/*
 * Binds Category items to rows inflated from item_category, each showing the category's title. A
 * tap starts ChannelActivity with the category's ID under "ID" and its title under "Title".
 * getItemCount reads the size of the list given to the constructor each time it is asked.
 */
package com.lorvalin.livechannlsarabic.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvalin.livechannlsarabic.ChannelActivity;
import com.lorvalin.livechannlsarabic.Items.Category;
import com.lorvalin.livechannlsarabic.R;

import java.util.ArrayList;

/**
 * One row per category; a tap opens the channel grid of that category.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<Category> mData;

    public CategoryAdapter(Context mContext, ArrayList<Category> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's own params are applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_category, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The category is final so the click listener below keeps this row's category rather than
        // a position that may change.
        final Category category = mData.get(position);
        holder.title.setText(category.getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChannelActivity.class);
                // ChannelActivityTest starts ChannelActivity with these same "ID" and "Title"
                // keys.
                intent.putExtra("ID", category.getID());
                intent.putExtra("Title", category.getTitle());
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

        public MyViewHolder(View itemView) {
            super(itemView);
            // item_category must contain category_title; without it the setText call in
            // onBindViewHolder fails on a null view.
            title = itemView.findViewById(R.id.category_title);
        }
    }
}
