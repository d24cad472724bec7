/*
 * Displays the question text of each picked MCQ, one row per entry of the list it was constructed
 * with. The adapter keeps that list's reference, so entries added or removed elsewhere appear once
 * the adapter is notified.
 */
package com.garnero.computer_science_notes.random_test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.computer_science_notes.R;

import java.util.List;

/** Lists the text of each question picked for a mock test. */
public class SelectedQuestionsAdapter extends RecyclerView.Adapter<SelectedQuestionsAdapter.ViewHolder> {

    /**
     * The same list object passed to the constructor; row count and order come straight from it.
     */
    public List<SelectedQuestion> questions;

    public SelectedQuestionsAdapter(List<SelectedQuestion> questions) {
        this.questions = questions;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView questionText;

        public ViewHolder(View view) {
            super(view);
            questionText = view.findViewById(R.id.textViewSelectedQuestion);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_selected_question, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the text is shown; the chapter and question ids are not displayed.
        holder.questionText.setText(questions.get(position).questionText);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }
}
