/*
 * Shows phrasebook categories as cards, pairing each name given to setData with a drawable from a
 * fixed list of ten icons at the same index. Tapping a card reports its position and name to the
 * ClickListener passed in by the host. Names and icons are matched only by order, so the category
 * list must follow the icon order and hold at most ten entries.
 */
package com.norlania.bengalienglishtranslator.phrasebook.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.norlania.bengalienglishtranslator.R;

import java.util.ArrayList;

public class PhraseAdapter extends RecyclerView.Adapter<PhraseAdapter.DesignViewHolder> {

    Context context;
    private ArrayList<String> pharases = new ArrayList<>();
    /**
     * Filled once in the constructor with ten drawables; the order here decides which category
     * gets which icon.
     */
    private final ArrayList<Integer> icons = new ArrayList<>();
    private final ClickListener listener;

    public PhraseAdapter(Context context, ClickListener listener) {
        this.context = context;
        this.listener = listener;
        icons.add(R.drawable.icon_chat);
        icons.add(R.drawable.flag_ph);
        icons.add(R.drawable.travelling);
        icons.add(R.drawable.help_medical);
        icons.add(R.drawable.hotel);
        icons.add(R.drawable.restaurant);
        icons.add(R.drawable.bar);
        icons.add(R.drawable.store);
        icons.add(R.drawable.work);
        icons.add(R.drawable.time);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(ArrayList<String> pharases) {
        // Keeps the caller's list, not a copy, and redraws every card.
        this.pharases = pharases;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DesignViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phrase, parent, false);
        return new DesignViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DesignViewHolder holder, int position) {
        // The icon is picked by position, so an eleventh name would make icons.get throw.
        holder.image.setImageResource(icons.get(position));
        holder.name.setText(pharases.get(position));
        // The captured position and name are what the listener receives; setData redraws all
        // cards, so they match the current list.
        holder.card.setOnClickListener(v -> listener.onItemClick(position, pharases.get(position)));

    }

    @Override
    public int getItemCount() {
        // The count comes from the names alone, never from the icon list.
        return pharases.size();
    }

    public static class DesignViewHolder extends RecyclerView.ViewHolder {

        private final ImageView image;
        private final TextView name;
        private final MaterialCardView card;

        public DesignViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            card = itemView.findViewById(R.id.card);
        }
    }

    public interface ClickListener {
        void onItemClick(int position, String phrase);
    }

}
