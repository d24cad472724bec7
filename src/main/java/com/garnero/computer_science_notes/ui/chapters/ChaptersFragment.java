/*
 * Builds the chapter list for the subject named by the "path" argument and shows it in a
 * RecyclerView through ChapterAdapter. Only "comp_science" is recognised; it yields fifteen
 * chapters whose HTML files sit under a folder of the same name. Any other value logs a message
 * and leaves the list without an adapter or layout manager.
 */
package com.garnero.computer_science_notes.ui.chapters;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import app.notes.core.ChaptersViewModel;
import app.notes.core.model.Chapter;
import app.notes.core.adapters.ChapterAdapter;

import com.garnero.computer_science_notes.R;

public class ChaptersFragment extends Fragment {

    /**
     * Null until a known path is matched; each match replaces it with a new array.
     */
    public Chapter[] chapters;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chapters, container, false);

        // If getArguments() or its "path" value is null, NullPointerException is thrown, the second from
        // switching on a null String.
        String titleSource = this.getArguments().getString("path");
        switch (titleSource) {
            case "comp_science":
                // The argument doubles as the asset folder, e.g. chapter 4's file becomes
                // comp_science/comp_sci_ch4.html.
                String path = titleSource + "/";
                // Array order is display order; each chapter pairs a title, a numbered drawable
                // and its HTML path, numbered 1 to 15 in the same order.
                chapters = new Chapter[] {
                        new Chapter(
                                "Introduction",
                                R.drawable.one,
                                path + "comp_sci_ch1.html"),
                        new Chapter(
                                "Computer Hardware",
                                R.drawable.two,
                                path + "comp_sci_ch2.html"),
                        new Chapter(
                                "Computer Software",
                                R.drawable.three,
                                path + "comp_sci_ch3.html"),
                        new Chapter(
                                "Data Structures & Algorithms",
                                R.drawable.four,
                                path + "comp_sci_ch4.html"),
                        new Chapter(
                                "Sorting Algorithms",
                                R.drawable.five,
                                path + "comp_sci_ch5.html"),
                        new Chapter(
                                "Operating System",
                                R.drawable.six,
                                path + "comp_sci_ch6.html"),
                        new Chapter(
                                "Data Processing",
                                R.drawable.seven,
                                path + "comp_sci_ch7.html"),
                        new Chapter(
                                "File Processing",
                                R.drawable.eight,
                                path + "comp_sci_ch8.html"),
                        new Chapter(
                                "Programming Basics",
                                R.drawable.nine,
                                path + "comp_sci_ch9.html"),
                        new Chapter(
                                "Web Programming Basics",
                                R.drawable.ten,
                                path + "comp_sci_ch10.html"),
                        new Chapter(
                                "Networking & Internet",
                                R.drawable.eleven,
                                path + "comp_sci_ch11.html"),
                        new Chapter(
                                "Database",
                                R.drawable.twelve,
                                path + "comp_sci_ch12.html"),
                        new Chapter(
                                "Memory Management",
                                R.drawable.thirteen,
                                path + "comp_sci_ch13.html"),
                        new Chapter(
                                "Computer Security & Viruses",
                                R.drawable.fourteen,
                                path + "comp_sci_ch14.html"),
                        new Chapter(
                                "Software Engineering",
                                R.drawable.fifteen,
                                path + "comp_sci_ch15.html")
                };
                break;
            // Leaves chapters null on a fresh fragment, so the guard below skips the RecyclerView
            // setup and the screen stays empty.
            default:
                Log.d("ChaptersFragment", "No matching chapters!");
                break;
        }
        if(chapters != null) {
            // Assumes fragment_chapters holds recycler_view_chapters; otherwise the setAdapter
            // call throws NullPointerException.
            RecyclerView recyclerView = root.findViewById(R.id.recycler_view_chapters);
            recyclerView.setAdapter(new ChapterAdapter(chapters));
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetches or creates the ChaptersViewModel owned by the host activity, so fragments of the
        // same activity share one instance; requireActivity() throws IllegalStateException when
        // the fragment is not attached.
        ChaptersViewModel chaptersViewModel =
                new ViewModelProvider(requireActivity()).get(ChaptersViewModel.class);
    }
}
