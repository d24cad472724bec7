package app.favorites.load;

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
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Loads the glossaries for the favorite entries and fills the word index and the filtered list. It
 * then posts the adapter setup through the fragment's handler.
 */
public class GlossaryLoadTask implements Runnable {
    public final GlossaryObserver parent;
    public final List entries;

    public class SortableGlossary {
        public Glossary glossary;
        public int position;

        public SortableGlossary(GlossaryLoadTask glossaryLoadTask, Glossary glossary, int i) {
            this.glossary = glossary;
            this.position = i;
        }
    }

    @Override
    public void run() {
        // Reset first so the adapter always gets a map, which is empty when there are no entries.
        this.parent.fragment.wordIndex = new HashMap();
        List list = this.entries;
        if (list != null && list.size() > 0) {
            // "itemId:categoryId" -> entry id
            Function function = FavoriteLabelExtractor.labelExtractor;
            Function function2 = FavoriteIdExtractor.idExtractor;
            // Collectors.toMap throws IllegalStateException if two entries share the same
            // itemId and categoryId.
            this.parent.fragment.wordIndex = (Map) this.entries.stream().collect(Collectors.toMap(function, function2));
        }
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        Iterator it = this.entries.iterator();
        // Leaves only through the return below, once every entry has been read.
        while (true) {
            if (!it.hasNext()) {
                List<SortableGlossary> collect = (List<SortableGlossary>) (List) arrayList2.stream().sorted(Comparator.comparing(GlossarySortKeyExtractor.instance)).collect(Collectors.toList());
                for (SortableGlossary sortableGlossary : collect) {
                    this.parent.fragment.filteredGlossaries.add(sortableGlossary.glossary);
                }
                // The adapter and views are replaced through the fragment's handler, not directly
                // from this task.
                this.parent.fragment.handler.post(new Runnable() {

                    public void run() {
                        FavoriteWordsFragment favoriteWordsFragment = GlossaryLoadTask.this.parent.fragment;
                        favoriteWordsFragment.adapter = null;
                        FavoriteWordsFragment favoriteWordsFragment2 = GlossaryLoadTask.this.parent.fragment;
                        favoriteWordsFragment2.adapter = new FavoriteWordsAdapter(favoriteWordsFragment2.filteredGlossaries, favoriteWordsFragment2.viewModel, favoriteWordsFragment2.wordIndex);
                        FavoriteWordsFragment favoriteWordsFragment3 = GlossaryLoadTask.this.parent.fragment;
                        favoriteWordsFragment3.binding.recyclerView.setLayoutManager(new LinearLayoutManager(favoriteWordsFragment3.getActivity()));
                        FavoriteWordsFragment favoriteWordsFragment4 = GlossaryLoadTask.this.parent.fragment;
                        favoriteWordsFragment4.binding.recyclerView.setAdapter(favoriteWordsFragment4.adapter);
                        // 8 is View.GONE.
                        GlossaryLoadTask.this.parent.fragment.binding.loadingIndicator.setVisibility(8);
                    }
                });
                return;
            }
            FavoriteEntry entry = (FavoriteEntry) it.next();
            // Each category's glossary file is loaded once. The int is boxed, so it matches the
            // Integer values added below.
            if (arrayList.contains(entry.categoryId)) {
                continue;
            }
            arrayList.add(Integer.valueOf(entry.categoryId));
            int i = entry.categoryId;
            // category 0 is the numeric glossary, others map to a letter file
            if (i == 0) {
                FavoriteWordsFragment.loadGlossary(this.parent.fragment, "num_gl.txt");
            } else {
                // Category 1 gives "a_gl.txt", 2 gives "b_gl.txt" and 26 gives "z_gl.txt".
                FavoriteWordsFragment.loadGlossary(this.parent.fragment, String.valueOf(((char) (i + 96))) + "_gl.txt");
            }
            for (int i2 = 0; i2 < this.entries.size(); i2++) {
                if (((FavoriteEntry) this.entries.get(i2)).categoryId == i) {
                    // itemId is 1-based, so 1 selects allGlossaries index 0. i2 keeps the
                    // entry's position in the list.
                    arrayList2.add(new SortableGlossary(this, this.parent.fragment.allGlossaries.get(((FavoriteEntry) this.entries.get(i2)).itemId - 1), i2));
                }
            }
        }
    }

    public GlossaryLoadTask(GlossaryObserver glossaryObserver, List list) {
        this.parent = glossaryObserver;
        this.entries = list;
    }
}
