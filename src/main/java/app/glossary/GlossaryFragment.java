/*
 * Shows one page of glossary terms with favorite markers. onCreateView picks an asset file from
 * the page position in its arguments, decrypts that file's terms into terms, then waits for
 * loadFavoritesByType(1) before building a FavoriteWordsAdapter over the terms and the favorites
 * map. The view model is created in onCreate, which the fragment lifecycle runs before
 * onCreateView. context is set before loadGlossary, which opens the asset through it. The hosting
 * activity must be a MainActivity, because onCreateView casts getActivity() to it.
 */
package app.glossary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.favorites.data.entity.FavoriteEntry;
import app.favorites.load.FavoriteWordsViewModel;
import app.favorites.ui.FavoriteWordsAdapter;
import app.security.CipherKeyProvider;

import com.garnero.computer_science_notes.MainActivity;
import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.model.Glossary;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class GlossaryFragment extends Fragment {

    public RecyclerView glossaryList;
    /**
     * Starts as an empty list for each view. loadGlossary replaces it on success; on failure it
     * stays empty, and for a position with no case it holds the single placeholder term.
     */
    public List<Glossary> terms;
    public Context context;
    public FavoriteWordsAdapter adapter;
    public FavoriteWordsViewModel viewModel;
    /**
     * Keys are "itemId:categoryId" strings and values are entry ids. It stays the empty map from
     * onCreateView when no favorites load.
     */
    public Map<String, Integer> favorites;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_placeholder, container, false);
        // Must be set before the switch, since loadGlossary reads its assets through this context.
        context = inflater.getContext();
        glossaryList = rootView.findViewById(R.id.recycler_glossary);
        terms = new ArrayList<>();
        // A missing "position" argument falls back to 0, the numbers page; GlossaryPagerAdapter
        // sets it for each page it creates.
        int position = getArguments().getInt("position", 0);

        // Each case maps a page to one letter's asset file. A position with no case, such as 24,
        // gets one placeholder term instead of a file.
        switch (position) {
            case 0 :
                loadGlossary("glossary_2/num_gl.txt");
                break;
            case 1: loadGlossary("glossary_2/a_gl.txt");
                break;
            case 2 :
                loadGlossary("glossary_2/b_gl.txt");
                break;
            case 3: loadGlossary("glossary_2/c_gl.txt");
                break;
            case 4:
                loadGlossary("glossary_2/d_gl.txt");
                break;
            case 5 :
                loadGlossary("glossary_2/e_gl.txt");
                break;
            case 6 :
                loadGlossary("glossary_2/f_gl.txt");
                break;
            case 7 :
                loadGlossary("glossary_2/g_gl.txt");
                break;
            case 8 :
                loadGlossary("glossary_2/h_gl.txt");
                break;
            case 9 :
                loadGlossary("glossary_2/i_gl.txt");
                break;
            case 10 :
                loadGlossary("glossary_2/j_gl.txt");
                break;
            case 11 :
                loadGlossary("glossary_2/k_gl.txt");
                break;
            case 12 :
                loadGlossary("glossary_2/l_gl.txt");
                break;
            case 13 :
                loadGlossary("glossary_2/m_gl.txt");
                break;
            case 14 :
                loadGlossary("glossary_2/n_gl.txt");
                break;
            case 15 :
                loadGlossary("glossary_2/o_gl.txt");
                break;
            case 16 :
                loadGlossary("glossary_2/p_gl.txt");
                break;
            case 17 :
                loadGlossary("glossary_2/q_gl.txt");
                break;
            case 18 :
                loadGlossary("glossary_2/r_gl.txt");
                break;
            case 19 :
                loadGlossary("glossary_2/s_gl.txt");
                break;
            case 20 :
                loadGlossary("glossary_2/t_gl.txt");
                break;
            case 21 :
                loadGlossary("glossary_2/u_gl.txt");
                break;
            case 22 : loadGlossary("glossary_2/v_gl.txt");
                break;
            case 23 : loadGlossary("glossary_2/w_gl.txt");
                break;
            case 26 : loadGlossary("glossary_2/z_gl.txt");
                break;
            default:
                terms.add(new Glossary(0, "N/A:", "No glossary terms found for this letter!", 0, 0));
                break;
        }

        // Starts empty so the adapter gets a non-null map even when no favorites exist.
        favorites = new HashMap<>();
        viewModel.loadFavoritesByType(1).observe(getViewLifecycleOwner(), new Observer<List<FavoriteEntry>>() {
            @Override
            public void onChanged(List<FavoriteEntry> favoriteEntries) {
                // Collectors.toMap throws IllegalStateException on a duplicate key, so two entries
                // with the same itemId and categoryId cannot both be mapped; otherwise item 12 in
                // category 3 maps "12:3" to its id.
                if (favoriteEntries != null && favoriteEntries.size() > 0)
                    favorites = (Map<String, Integer>) favoriteEntries.stream().collect(Collectors.toMap(ColonKeyMapper.instance, ValueExtractor.instance));
                // The adapter is built on the first callback, so the list shows nothing until
                // favorites arrive. terms is already filled by then, because loadGlossary above
                // runs synchronously.
                adapter = new FavoriteWordsAdapter(terms, viewModel, favorites);
                glossaryList.setLayoutManager(new LinearLayoutManager(getActivity()));
                glossaryList.setAdapter(adapter);
                viewModel.favorites.removeObserver(this);
            }
        });
        ((MainActivity) getActivity()).onPageCreated();
        return rootView;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so each glossary page gets its own view model instance.
        viewModel = new ViewModelProvider(this).get(FavoriteWordsViewModel.class);
    }


    // Asset files hold a serialized list of DES-sealed Glossary objects
    public final void loadGlossary(String assetFile) {
        List<SealedObject> sealedObjects;
        List<Glossary> glossaries = new ArrayList<>();
        InputStream is;
        ObjectInputStream ois;
        try {
            is = context.getAssets().open(assetFile);
            ois = new ObjectInputStream(is);
            // The whole asset is one serialized List of SealedObject.
            sealedObjects = (List<SealedObject>) ois.readObject();
            Cipher cipher = Cipher.getInstance("DES");
            // CipherKeyProvider supplies the DES key, and this one initialized cipher decrypts
            // every sealed term.
            cipher.init(Cipher.DECRYPT_MODE, CipherKeyProvider.getKey());

            for (SealedObject item : sealedObjects) {
                glossaries.add((Glossary) item.getObject(cipher));
            }
            // terms is replaced only after every entry decrypts. Any exception leaves terms as it
            // was and only prints the stack trace.
            terms = glossaries;
            ois.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
