/*
 * Loads all favourites once, when the view is built, into a list that stays index-aligned with the
 * ListView's adapter. A tap posts the chosen pair on the default EventBus under the FragmentFav
 * key and pops this fragment off the back stack. A long press removes the pair from the database,
 * the list and the adapter together. Stored text carries markers in place of commas and
 * apostrophes, and restore swaps them back before anything is shown or sent.
 */
package com.norlania.bengalienglishtranslator.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norlania.bengalienglishtranslator.DataBase.HelperCountryTable;
import com.norlania.bengalienglishtranslator.Model.ModelSearches;
import com.norlania.bengalienglishtranslator.NewTranslatorClassToControlHits;
import com.norlania.bengalienglishtranslator.R;
import com.norlania.bengalienglishtranslator.utils.Constants;
import com.norlania.bengalienglishtranslator.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Lists the saved favourites. A tap sends the pair back to the main screen and closes the list;
 * a long press deletes the pair.
 */
public class FragmentFav extends Fragment {

    public static FragmentFav newInstance() {
        return new FragmentFav();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fav, container, false);
        HelperCountryTable db = new HelperCountryTable(requireContext());
        ArrayList<ModelSearches> favs = db.getAllFavs();
        // Each row shows the input above the result, split by a newline, and rows are added in the
        // same order as favs, so one position indexes both.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        for (ModelSearches fav : favs) {
            adapter.add(restore(fav.getKeyWord()) + "\n" + restore(fav.getResult()));
        }
        ListView lvFav = view.findViewById(R.id.lvFav);
        lvFav.setAdapter(adapter);
        lvFav.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ModelSearches fav = favs.get(position);
                // Input and result travel as one string joined by ':', with the markers already
                // turned back.
                EventBus.getDefault().post(new MessageEvent(Constants.FragmentFav, true,
                        restore(fav.getKeyWord()) + ":" + restore(fav.getResult())));
                // Popping tears down this view, which runs onDestroyView below.
                getParentFragmentManager().popBackStack();
            }
        });
        lvFav.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                // favs.remove runs first and returns the removed pair for deleteFav. The adapter
                // row at the same position goes next, so later positions still line up in both
                // lists.
                db.deleteFav(favs.remove(position));
                adapter.remove(adapter.getItem(position));
                Toast.makeText(requireContext(), getString(R.string.fav_deleted), Toast.LENGTH_SHORT).show();
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });
        return view;
    }

    /**
     * The main screen lets the list be opened again once it is gone, whether a tap or the back key
     * closed it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // flContainer is a static field of NewTranslatorClassToControlHits, so this reaches that
        // screen's view without holding a reference to the activity.
        NewTranslatorClassToControlHits.flContainer.setVisibility(View.GONE);
    }

    /**
     * Turns the stored markers back into the apostrophe and the comma.
     */
    private static String restore(String text) {
        // For example "it+-+s a+--+ b" becomes "it's a, b".
        return text.replace("+--+", ",").replace("+-+", "'");
    }
}
