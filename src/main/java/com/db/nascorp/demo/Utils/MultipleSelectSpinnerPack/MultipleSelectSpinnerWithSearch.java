/*
 * Fills a caller-supplied Dialog with a searchable checkbox list backed by
 * AdapterForMultiSelectSpinner, then shows it. The caller's list objects go straight to the
 * adapter, so the selected flags it sets remain on the caller's items after the dialog closes.
 * Each search keystroke rebuilds a subset from the full original list and hands it to filterList.
 * The dialog cannot be cancelled by back or outside touches; tapping the title closes it. The
 * TextView argument is only logged.
 */
package com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MultipleSelectSpinnerWithSearch {

    public void setItems(Context mContext, String Title, List<KeyValuePairData> mListOfItems, Dialog dialog, TextView tvMultiSelectSpinnerDialog) {
        try {
            // The transparent window background lets the layout's own background and shape show
            // instead of the default dialog frame.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_for_multiple_select_spinner);
            dialog.setCancelable(false);

            final TextView tvTitle = dialog.findViewById(R.id.tvTitle);
            // Because setCancelable(false) is set above, this tap on the title is the only close
            // action wired here.
            tvTitle.setOnClickListener(view -> dialog.dismiss());

            Log.d("Spin Data : ", tvMultiSelectSpinnerDialog.getText().toString());

            // With a null or empty list, no recycler or search is set up, but the title is still
            // set and the dialog is still shown below.
            if (mListOfItems != null && !mListOfItems.isEmpty()) {
                RecyclerView mRecyclerViewMultiSelectSpinnerWithSearch = dialog.findViewById(R.id.mRecyclerViewMultiSelectSpinnerWithSearch);
                mRecyclerViewMultiSelectSpinnerWithSearch.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerViewMultiSelectSpinnerWithSearch.setItemAnimator(new DefaultItemAnimator());
                mRecyclerViewMultiSelectSpinnerWithSearch.setHasFixedSize(true);
                AdapterForMultiSelectSpinner mAdapterForMultiSelectSpinner = new AdapterForMultiSelectSpinner(mContext, mListOfItems);
                mRecyclerViewMultiSelectSpinnerWithSearch.setAdapter(mAdapterForMultiSelectSpinner);

                try {
                    SearchView mSearchViewItems = dialog.findViewById(R.id.mSearchViewItems);
                    mSearchViewItems.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                        @Override
                        public boolean onQueryTextSubmit(String query) {
                            return false;
                        }

                        @Override
                        public boolean onQueryTextChange(String newText) {
                            List<KeyValuePairData> filteredList = new ArrayList<>();
                            // The filter always runs over the full mListOfItems, not the adapter's
                            // current subset, so deleting characters widens the result again. An
                            // empty query matches every name, because contains("") is true.
                            // Example: "ap" keeps "Apple" and "Grape" but drops "Kiwi".
                            for (KeyValuePairData item : mListOfItems) {
                                if (item.getName().toLowerCase().contains(newText.toLowerCase())) {
                                    filteredList.add(item);
                                }
                            }
                            // When nothing matches, only a toast appears and the adapter keeps
                            // showing its previous rows.
                            if (filteredList.isEmpty()) {
                                Toast.makeText(mContext, "No Data Found !", Toast.LENGTH_SHORT).show();
                            } else {
                                mAdapterForMultiSelectSpinner.filterList(filteredList);
                            }
                            // Returning false leaves any default SearchView handling in place.
                            return false;
                        }
                    });
                } catch (Exception e) {
                    AndroidUtils.handleException(e);
                }
            }
            tvTitle.setText(Title);
            dialog.show();
        } catch (Exception e) {
            AndroidUtils.handleException(e);
        }
    }
}
