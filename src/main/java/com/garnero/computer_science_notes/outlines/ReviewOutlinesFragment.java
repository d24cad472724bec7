/*
 * Shows the review outlines of one category, read from an asset file that holds a serialized list
 * of SealedObjects. Each one is opened with a DES cipher keyed by CipherKeyProvider to give a
 * ReviewOutline. Arguments supply the file name, the category type and a category name, which is
 * pushed into the activity-shared ChaptersViewModel. Type 2 lists every outline in a RecyclerView;
 * any other type shows only the first outline's HTML in a WebView. Loading happens on the main
 * thread each time the view is created.
 */
package com.garnero.computer_science_notes.outlines;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.notes.core.ChaptersViewModel;
import com.garnero.computer_science_notes.databinding.FragmentReviewOutlinesBinding;
import com.garnero.computer_science_notes.adapters.ReviewOutlinesAdapter;
import app.security.CipherKeyProvider;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class ReviewOutlinesFragment extends Fragment {

    public FragmentReviewOutlinesBinding binding;

    /**
     * Null when the arguments lack the key; nothing is loaded then, and both views stay as
     * inflated.
     */
    public String outlinesFileName;

    /**
     * Starts as an empty list, so a failed read leaves it empty rather than null.
     */
    public List<ReviewOutline> outlines;

    /**
     * The value 2 selects list mode; it is 0 when the argument is absent.
     */
    public int categoryType;

    public ChaptersViewModel viewModel;

    public ReviewOutlinesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(requireActivity()).get(ChaptersViewModel.class);

        Bundle bundle = this.getArguments();
        if (bundle != null && bundle.containsKey("review_outlines_file_name")) {
            outlinesFileName = this.getArguments().getString("review_outlines_file_name");
            categoryType = this.getArguments().getInt("mcq_category_type");
        }

        outlines = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentReviewOutlinesBinding.inflate(inflater, container, false);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Set on every view creation, so returning to this screen restores the title; it is
            // null if the argument is missing.
            viewModel.categoryName.setValue(bundle.getString("category_name"));
        }

        if (outlinesFileName != null) {

            try {
                InputStream inputStream = getContext().getAssets().open("outlines_2/" + outlinesFileName);
                ObjectInputStream ois = new ObjectInputStream(inputStream);
                List<SealedObject> encryptedOutlines = (List<SealedObject>) ois.readObject();

                Cipher desCipher = Cipher.getInstance("DES");
                // The cipher is initialised once and reused for every sealed element.
                desCipher.init(Cipher.DECRYPT_MODE, CipherKeyProvider.getKey());

                List<ReviewOutline> reviewOutlines = new ArrayList<>();
                for (SealedObject e : encryptedOutlines) {
                    reviewOutlines.add((ReviewOutline) e.getObject(desCipher));
                }

                // Assigned only after every element is unsealed, so a failure partway keeps the
                // previous, empty list.
                outlines = reviewOutlines;

                ois.close();
                inputStream.close();
            } catch (Exception e) {
                // Any read, cast or decryption failure is only logged, and the display proceeds
                // with whatever outlines holds.
                e.printStackTrace();
            }

            if (categoryType == 2) {

                binding.webViewReviewOutlines.setVisibility(View.GONE);

                binding.recyclerViewReviewOutlines.setLayoutManager(new LinearLayoutManager(getContext()));
                binding.recyclerViewReviewOutlines.setAdapter(new ReviewOutlinesAdapter(outlines));
            } else {

                binding.recyclerViewReviewOutlines.setVisibility(View.GONE);

                // Returning true consumes the long press, so the WebView's own long-press
                // handling, such as text selection, does not start.
                binding.webViewReviewOutlines.setOnLongClickListener(v -> {
                    return true;
                });

                binding.webViewReviewOutlines.setLongClickable(false);
                // Only the first outline is used; a failed load leaves the page empty. The HTML is
                // passed as it is, so '#' and '%' in it are not read as URL escapes.
                if (!outlines.isEmpty()) {
                    binding.webViewReviewOutlines.loadDataWithBaseURL(null, outlines.get(0).getOutline(), "text/html", "UTF-8", null);
                }
            }
        }

        return binding.getRoot();
    }
}
