/*
 * Turns a list of FavoriteEntry rows into the glossaries shown on the favorite words screen. It
 * first rebuilds the fragment's wordIndex. It then loads each distinct category's glossary file
 * once, picks each entry's glossary by itemId, sorts the picks with GlossarySortKeyExtractor and
 * appends them to filteredGlossaries. The last step is posted to the fragment's handler: it builds
 * a new FavoriteWordsAdapter from those shared fragment fields, attaches it with a layout manager
 * and hides the loading indicator.
 */
package app.favorites.load;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.favorites.data.entity.FavoriteEntry;
import app.favorites.ui.FavoriteWordsAdapter;

import com.garnero.computer_science_notes.favorite_words.FavoriteWordsFragment;
import com.garnero.computer_science_notes.favorite_words.FavoriteWordsFragment.GlossaryObserver;
import com.garnero.computer_science_notes.model.Glossary;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class GlossaryLoadTask implements Runnable {
    public final GlossaryObserver parent;
    /**
     * The entries to show, which must not be null. Only the index step checks for null; the main
     * loop iterates the list directly.
     */
    public final List entries;

    /**
     * Pairs a selected glossary with the index of the entry that chose it, so that both are
     * available to the sort key.
     */
    public class SortableGlossary {
        public Glossary glossary;
        public int position;

        public SortableGlossary(Glossary glossary, int position) {
            this.glossary = glossary;
            this.position = position;
        }
    }

    @Override
    public void run() {
        // Reset to an empty map first, so a null or empty list still gives the adapter a non-null
        // index.
        this.parent.fragment.wordIndex = new HashMap();
        List list = this.entries;
        if (list != null && list.size() > 0) {
            // "itemId:categoryId" -> entry id
            // Collectors.toMap throws IllegalStateException if two entries share the same
            // itemId and categoryId.
            this.parent.fragment.wordIndex = (Map) this.entries.stream().collect(Collectors.toMap(FavoriteLabelExtractor.labelExtractor, FavoriteIdExtractor.idExtractor));
        }
        // Category ids already processed, so each category's glossary file is loaded and scanned
        // once, however many entries share it.
        ArrayList loadedCategoryIds = new ArrayList();
        ArrayList sortableGlossaries = new ArrayList();
        Iterator it = this.entries.iterator();
        while (true) {
            if (!it.hasNext()) {
                // Reached once every entry has been seen. The pairs are sorted and their
                // glossaries appended to filteredGlossaries in sorted order, and then the view
                // work is handed to the handler.
                List<SortableGlossary> sorted = (List<SortableGlossary>) sortableGlossaries.stream().sorted(Comparator.comparing(GlossarySortKeyExtractor.instance)).collect(Collectors.toList());
                for (SortableGlossary sortableGlossary : sorted) {
                    this.parent.fragment.filteredGlossaries.add(sortableGlossary.glossary);
                }
                // The adapter reads wordIndex and filteredGlossaries, so this post comes only
                // after both have been filled.
                this.parent.fragment.handler.post(new Runnable() {

                    public void run() {
                        FavoriteWordsFragment fragment = GlossaryLoadTask.this.parent.fragment;
                        fragment.adapter = null;
                        fragment.adapter = new FavoriteWordsAdapter(fragment.filteredGlossaries, fragment.viewModel, fragment.wordIndex);
                        fragment.binding.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                        fragment.binding.recyclerView.setAdapter(fragment.adapter);
                        fragment.binding.loadingIndicator.setVisibility(View.GONE);
                    }
                });
                return;
            }
            FavoriteEntry entry = (FavoriteEntry) it.next();
            if (loadedCategoryIds.contains(entry.categoryId)) {
                continue;
            }
            loadedCategoryIds.add(entry.categoryId);
            int categoryId = entry.categoryId;
            // category 0 is the numeric glossary, others map to a letter file
            if (categoryId == 0) {
                FavoriteWordsFragment.loadGlossary(this.parent.fragment, "num_gl.txt");
            } else {
                // Letters come from the id: categoryId 1 gives (char) 97, 'a', so "a_gl.txt";
                // categoryId 3 gives "c_gl.txt".
                FavoriteWordsFragment.loadGlossary(this.parent.fragment, (char) (categoryId + 96) + "_gl.txt");
            }
            // Rescans the whole list for entries of this category right after its file is loaded,
            // reading allGlossaries before another category's file is loaded.
            for (int index = 0; index < this.entries.size(); index++) {
                if (((FavoriteEntry) this.entries.get(index)).categoryId == categoryId) {
                    // itemId is 1-based, so 1 selects allGlossaries index 0. index keeps the
                    // entry's position in the list.
                    sortableGlossaries.add(new SortableGlossary(this.parent.fragment.allGlossaries.get(((FavoriteEntry) this.entries.get(index)).itemId - 1), index));
                }
            }
        }
    }

    public GlossaryLoadTask(GlossaryObserver glossaryObserver, List list) {
        this.parent = glossaryObserver;
        this.entries = list;
    }
}
