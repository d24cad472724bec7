/*
 * Lists the chapters of one type: onCreateView keeps those McqCategoryPredicate accepts in
 * chapters, which the inner ChapterAdapter shows numbered and titled. A row tap calls openChapter
 * with the chapter at the row's current position, and openChapter picks the destination and its
 * argument keys from the boolean flags in this fragment's own arguments, then navigates and
 * notifies MainActivity.
 */
package com.garnero.computer_science_notes.mcqs_quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.text.helpers.AppUtils;
import app.mcq.favorites.ChapterInfo;
import app.mcq.favorites.McqCategoryPredicate;

import com.garnero.computer_science_notes.MainActivity;
import com.garnero.computer_science_notes.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapters of one MCQ category type. A tap opens, by the flag McqsFragment put in the
 * arguments, the chapter's review outlines, its solved MCQs, quiz settings, or practice.
 */
public class McqCategoryFragment extends Fragment {

    public int mcqCategoryType;
    public List<ChapterInfo> chapters;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mcq_category, container, false);
        if (getArguments() != null) {
            // Without arguments mcqCategoryType stays 0; it is read before the predicate, which is
            // built from this fragment.
            mcqCategoryType = getArguments().getInt("mcq_category_type");
        }

        McqCategoryPredicate predicate = new McqCategoryPredicate(this);
        chapters = new ArrayList<>();
        for (ChapterInfo chapter : ChapterInfo.getChapters()) {
            if (predicate.test(chapter)) {
                chapters.add(chapter);
            }
        }

        recyclerView = rootView.findViewById(R.id.recycler_view_mcq_category);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // chapters is complete before the adapter exists, since the adapter reads that field of
        // the fragment directly.
        recyclerView.setAdapter(new ChapterAdapter());
        return rootView;
    }

    /** Opens the screen the arguments' flag asks for, with the keys that screen reads. */
    public void openChapter(View view, ChapterInfo chapter) {
        // A missing bundle is replaced by an empty one, whose getBoolean returns false for every
        // flag, so the practice branch is taken.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        Bundle bundle = new Bundle();
        int destination;
        // Flags are tested in this order, so the first true one wins; e.g. review and quiz both
        // set opens review outlines.
        if (arguments.getBoolean("is_review_outlines_request")) {
            bundle.putString("review_outlines_file_name", chapter.outlineFileName);
            bundle.putInt("mcq_category_type", mcqCategoryType);
            destination = R.id.reviewOutlinesFragment;
        } else if (arguments.getBoolean("is_solved_mcqs")) {
            // E.g. a chapter with id 3 sends index 2 along with its file name.
            bundle.putString("mcq_chapter_file_name", chapter.fileName);
            // index of the chapter in ChapterInfo.getChapters()
            bundle.putInt("mcq_chapter_index", chapter.id - 1);
            destination = R.id.solvedMcqsFragment;
        } else if (arguments.getBoolean("is_quiz_mcqs")) {
            // Quiz settings get the chapter id as category_id, the file name and the type.
            bundle.putInt("category_id", chapter.id);
            bundle.putString("mcq_chapter_file_name", chapter.fileName);
            bundle.putInt("mcq_category_type", mcqCategoryType);
            destination = R.id.quizSettingsFragment;
        } else {
            // Practice receives only the file name here, plus category_name below.
            bundle.putString("mcq_chapter_file_name", chapter.fileName);
            destination = R.id.mcqsPracticeFragment;
        }
        // Added after the branches so every destination gets the chapter title.
        bundle.putString("category_name", chapter.title);
        Navigation.findNavController(view).navigate(destination, bundle, null);
        ((MainActivity) getActivity()).onNavigationPerformed();
    }

    /**
     * An inner class, so it reads the fragment's chapters list and calls openChapter on it.
     */
    public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder> {

        public class ChapterViewHolder extends RecyclerView.ViewHolder {
            public TextView numberText;
            public TextView titleText;

            public ChapterViewHolder(View view) {
                super(view);
                numberText = view.findViewById(R.id.text_view_mcq_chapter_number);
                titleText = view.findViewById(R.id.text_view_mcq_chapter_title);
                // The position is read when clicked, not when bound, so a recycled holder opens
                // the chapter it currently shows.
                view.setOnClickListener(v -> openChapter(v, chapters.get(getAdapterPosition())));
            }
        }

        @Override
        public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChapterViewHolder(AppUtils.inflate(parent, R.layout.list_item_mcq_chapter, parent, false));
        }

        @Override
        public void onBindViewHolder(ChapterViewHolder holder, int position) {
            AppUtils.setNumberText(position, 1, holder.numberText);
            holder.titleText.setText(chapters.get(position).title);
        }

        @Override
        public int getItemCount() {
            return chapters.size();
        }
    }
}
