/*
 * Puts the serializable list stored under "data" in the fragment arguments into a RecyclerView,
 * through a TableAdapter with a vertical linear layout. When the arguments or the entry are
 * missing, an empty list is used, so the adapter always receives a non-null list.
 */
package com.telsalio.kboltgo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.adapters.TableAdapter;
import com.telsalio.kboltgo.pojo.DistributorGraph;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the date and NAV rows passed in the fragment arguments under "data".
 */
public class TableFragment extends CustomFragment {
    public static final String TITLE = "Nav Table";

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_table, container, false);
        List<DistributorGraph.Table1> dataset = null;
        if (getArguments() != null) {
            // The cast is unchecked: a list holding anything other than DistributorGraph.Table1
            // items passes here, and the wrong type shows up only later, when the adapter reads
            // the items.
            dataset = (List<DistributorGraph.Table1>) getArguments().getSerializable("data");
        }
        RecyclerView recyclerView = view.findViewById(R.id.nav_table);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new TableAdapter(getActivity(), dataset == null ? new ArrayList<>() : dataset));
        return view;
    }

    @Override
    public void refreshData() {

    }
}
