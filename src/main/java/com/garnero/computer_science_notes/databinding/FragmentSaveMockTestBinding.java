/*
 * Binding for fragment_save_mock_test: inflate finds the title field, save button and
 * selected-questions list by id once, so callers use the final fields, and getRoot gives the view
 * to return from onCreateView.
 */
package com.garnero.computer_science_notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.computer_science_notes.R;

/** Views of fragment_save_mock_test. */
public class FragmentSaveMockTestBinding {
    public final View rootView;
    public final EditText etTitle;
    public final Button btnSave;
    public final RecyclerView recyclerViewSelectedMockQuestions;

    public FragmentSaveMockTestBinding(View rootView, EditText etTitle, Button btnSave,
                                       RecyclerView recyclerViewSelectedMockQuestions) {
        this.rootView = rootView;
        this.etTitle = etTitle;
        this.btnSave = btnSave;
        this.recyclerViewSelectedMockQuestions = recyclerViewSelectedMockQuestions;
    }

    public static FragmentSaveMockTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_save_mock_test, parent, attachToParent);
        // findViewById yields null for an id missing from the layout, and that null is stored as
        // is; with attachToParent true, root is the parent itself.
        return new FragmentSaveMockTestBinding(root, root.findViewById(R.id.etTitle),
                root.findViewById(R.id.btnSave), root.findViewById(R.id.recyclerViewSelectedMockQuestions));
    }

    public View getRoot() {
        return rootView;
    }
}
