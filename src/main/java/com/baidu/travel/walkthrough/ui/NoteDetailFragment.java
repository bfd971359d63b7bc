/*
 * Shows one travel note loaded from the asset named by the "datasource" argument, which
 * newInstance sets. onViewCreated builds a PinnedHeaderListView with one header view and one
 * footer view. Its NotesDetailAdapter is fed the note's post cells, its catalogue map and the
 * activity's image loader. Each scroll moves the pinned chapter title to match the first visible
 * row. Each time the page resumes, onResume posts the note's title and its back and menu behavior
 * on the EventBus.
 */
package com.baidu.travel.walkthrough.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.baidu.network.NetworkUtils;
import com.baidu.travel.walkthrough.germany.R;
import com.baidu.travel.walkthrough.io.DataLoader;
import com.baidu.travel.walkthrough.io.model.NoteDetailModel;
import com.baidu.travel.walkthrough.ui.events.ActionBundle;
import com.baidu.travel.walkthrough.ui.events.BackBehavior;
import com.baidu.travel.walkthrough.ui.events.MenuBehavior;
import com.baidu.travel.walkthrough.ui.widget.PinnedHeaderListView;
import com.baidu.travel.walkthrough.util.EventBus;

import java.util.ArrayList;

/**
 * A travel note: its header, then its posts under the title of their chapter, which stays pinned
 * at the top while the chapter scrolls. On a mobile network the pictures wait until the user
 * agrees to load them.
 */
public class NoteDetailFragment extends Fragment implements AbsListView.OnScrollListener {
    private NoteDetailModel note;
    private PinnedHeaderListView listView;

    public static NoteDetailFragment newInstance(String datasource) {
        NoteDetailFragment fragment = new NoteDetailFragment();
        Bundle args = new Bundle();
        args.putString("datasource", datasource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The note is loaded in onCreate so it is ready before onViewCreated builds the list from
        // it.
        note = DataLoader.loadModelOfClass(getArguments().getString("datasource"),
                getActivity().getAssets(), NoteDetailModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_note_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (PinnedHeaderListView) view.findViewById(R.id.list);
        ArrayList<ListView.FixedViewInfo> headers = new ArrayList<ListView.FixedViewInfo>();
        headers.add(NotesDetailAdapter.createHeaderView(getActivity(), listView));
        ArrayList<ListView.FixedViewInfo> footers = new ArrayList<ListView.FixedViewInfo>();
        footers.add(NotesDetailAdapter.createFooterView(getActivity(), listView));
        // getPostCells stamps each cell with its post's id, and getCatalogueMap keys chapter
        // titles by post id, so the two can be matched by pid. The host activity must extend
        // BaseFragmentActivity for the image loader cast to hold.
        NotesDetailAdapter adapter = new NotesDetailAdapter(listView, headers, footers,
                getActivity(), note.getPostCells(), note.getCatalogueMap(),
                ((BaseFragmentActivity) getActivity()).getImageLoader());
        adapter.bindNote(note);
        listView.setAdapter(adapter);
        listView.setPinnedHeaderView(getLayoutInflater(savedInstanceState)
                .inflate(R.layout.note_detail_pinned_header, listView, false));
        listView.setOnScrollListener(this);

        if (NetworkUtils.isMobileNetwork(getActivity())) {
            // header is final so the dialog's listener can reach it later.
            final View header = headers.get(0).view;
            // performClick runs the header switch's click handling as a tap would, selecting raw
            // mode before the dialog appears. The dialog's listener later clicks the rich switch
            // the same way.
            header.findViewById(R.id.switch_raw).performClick();
            NetworkTipsDialogFragment.newInstance(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    header.findViewById(R.id.switch_rich).performClick();
                }
            }).show(getFragmentManager(), "network_tips");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getInstance().post(new ActionBundle(note.title, BackBehavior.LIST_BACK,
                MenuBehavior.NONE));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // This runs on every scroll callback, so the pinned title keeps following the first
        // visible row.
        listView.updatePinnedHeader(firstVisibleItem);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
