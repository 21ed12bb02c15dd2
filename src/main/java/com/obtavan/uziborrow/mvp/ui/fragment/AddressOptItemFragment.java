/*
 * Shows one level of the area picker. A caller hands in an adapter through setItemAdapter, and
 * onCreateView builds a vertical RecyclerView that uses that adapter. The adapter must be set
 * before the view is created, because a later call only changes the field and not a list that is
 * already built.
 */
package com.obtavan.uziborrow.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.adapter.AddressOptAdapter;

/**
 * One level of the area picker: a list shown by the adapter it is given.
 */
public class AddressOptItemFragment extends Fragment {
    private AddressOptAdapter itemAdapter;

    public void setItemAdapter(AddressOptAdapter itemAdapter) {
        this.itemAdapter = itemAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is cast to RecyclerView, so fragment_address_opt_item must have one as
        // its root. attachToRoot is false because the fragment manager adds the returned view
        // itself.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_address_opt_item, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(itemAdapter);
        return recyclerView;
    }
}
