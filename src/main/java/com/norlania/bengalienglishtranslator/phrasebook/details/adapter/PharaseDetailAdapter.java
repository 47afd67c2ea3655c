/*
 * Shows phrase pairs in a RecyclerView, one row per index with the source sentence, its
 * translation, and copy and speak buttons for each side. setData swaps in both lists and redraws
 * every row. Button taps pass the row's text to the OnItemClickListener supplied by the host,
 * which decides what copying and speaking do. Both lists are read at the same position while the
 * row count comes from the source list, so the translation list must be at least as long.
 */
package com.norlania.bengalienglishtranslator.phrasebook.details.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlania.bengalienglishtranslator.R;

import java.util.ArrayList;

public class PharaseDetailAdapter extends RecyclerView.Adapter<PharaseDetailAdapter.DesignViewHolder> {

    Context context;
    /**
     * Both start empty, so the adapter shows zero rows until setData is called.
     */
    ArrayList<String> fromList = new ArrayList<>(), toList = new ArrayList<>();
    private final OnItemClickListener clickListener;

    public PharaseDetailAdapter(Context context, OnItemClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(ArrayList<String> from, ArrayList<String> to) {
        // The caller's lists are kept as they are, not copied, so later changes to them appear
        // only after another notify call.
        this.fromList = from;
        this.toList = to;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DesignViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phrase_sentence, parent, false);
        return new DesignViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DesignViewHolder holder, int position) {

        holder.textFrom.setText(fromList.get(position));
        holder.textTo.setText(toList.get(position));

        // Each lambda captures the position it was bound at; setData redraws all rows, so these
        // indexes stay in step with the lists.
        holder.copyTo.setOnClickListener(v -> clickListener.onCopyToClicked(toList.get(position)));

        holder.copyFrom.setOnClickListener(v -> clickListener.onCopyFromClicked(fromList.get(position)));

        holder.speakTo.setOnClickListener(v -> clickListener.onSpeakToClicked(toList.get(position)));

        holder.speakFrom.setOnClickListener(v -> clickListener.onSpeakFromClicked(fromList.get(position)));
    }

    @Override
    public int getItemCount() {
        // The count follows the source list only, e.g. 5 source and 4 translated entries make
        // position 4 read past the end of the translation list.
        return fromList.size();
    }

    public static class DesignViewHolder extends RecyclerView.ViewHolder {

        private final TextView textFrom, textTo;
        private final ImageButton speakFrom, speakTo, copyFrom, copyTo;

        public DesignViewHolder(View itemView) {
            super(itemView);
            textFrom = itemView.findViewById(R.id.textFrom);
            textTo = itemView.findViewById(R.id.textTo);
            speakFrom = itemView.findViewById(R.id.btnSpeakFrom);
            speakTo = itemView.findViewById(R.id.btnSpeakTo);
            copyFrom = itemView.findViewById(R.id.btnCopyFrom);
            copyTo = itemView.findViewById(R.id.btnCopyTo);

        }
    }

    /**
     * Callbacks receive only the raw text of the tapped side, not its position.
     */
    public interface OnItemClickListener {

        void onCopyToClicked(String text);

        void onCopyFromClicked(String text);

        void onSpeakToClicked(String text);

        void onSpeakFromClicked(String text);

    }

}
