/*
 * Shows one note page. onCreate fetches the activity-scoped ChaptersViewModel, and onCreateView
 * writes the "category_name" argument into it. onViewCreated reads the "path" argument and
 * deserializes a Notes object from the app assets. It then Base64-decodes and AES-decrypts the
 * object's HTML, stores the result back into the object and loads it into a WebView. The progress
 * bar is hidden once the WebView reports the page finished.
 */
package com.garnero.computer_science_notes.ui.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import com.garnero.computer_science_notes.AppHelper;
import com.garnero.computer_science_notes.R;
import com.garnero.computer_science_notes.model.Notes;
import app.notes.core.ChaptersViewModel;

import java.io.InputStream;
import java.io.ObjectInputStream;

import javax.crypto.Cipher;

public class DetailFragment extends Fragment {

    public ProgressBar progressBar;
    public ChaptersViewModel viewModel;
    public WebView webView;
    public Notes notes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_detail, container, false);

        Bundle args = getArguments();
        if (args != null) {
            String categoryName = args.getString("category_name");
            // viewModel is assigned in onCreate, which the fragment lifecycle runs before
            // onCreateView, so it is set here.
            viewModel.categoryName.setValue(categoryName);
        }

        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        String notesPath = bundle.getString("path");

        progressBar = view.findViewById(R.id.progress_bar);
        webView = (WebView) view.findViewById(R.id.webview_detail);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // hide the progress bar when loading completed
                progressBar.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
        });

        webView.getSettings().setSupportZoom(true);
        // To show the buttons in webview
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);

        //disable long click
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView starts no text selection
                // or context menu for it.
                return true;
            }
        });
        webView.setLongClickable(false);

        // Drops everything up to and including the first slash, and the last five characters. For
        // example, "a/b.html" has its slash at index 1 and length 8, so substring(2, 3) gives "b".
        // With no slash, indexOf returns -1 and only the suffix is cut.
        String path = notesPath.substring(notesPath.indexOf("/") + 1, notesPath.length() - 5);


        String filePath = "notes/" + path;

        try {
            InputStream is;
            ObjectInputStream ois;
            is = getActivity().getAssets().open(filePath);
            ois = new ObjectInputStream(is);
            // The asset must hold one serialized Notes object. A wrong type throws
            // ClassCastException, which the catch below prints like any read error.
            notes = (Notes) ois.readObject();
            ois.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String htmlString = notes.getNotesHTML();
        String decryptedString = null;
        try {
            String notesKeyText = "YOUR_NOTES_KEY";
            // AppHelper.deriveNotesKey is called with notesKeyText before AppHelper.notesKey is
            // passed to init, so this order must stay.
            AppHelper.deriveNotesKey(notesKeyText);
            // ECB mode takes no IV, so init below needs only the key, and doFinal strips the PKCS5
            // padding.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");

            cipher.init(Cipher.DECRYPT_MODE, AppHelper.notesKey);
            // The decrypted bytes become a String through the platform default charset.
            decryptedString = new String(cipher.doFinal(Base64.decode(htmlString, Base64.DEFAULT)));
        } catch (Exception e) {
            // On any failure decryptedString stays null, and that null is what setNotesHTML
            // receives next.
            Log.e("AES", "Error while decrypting: " + e.toString());
        }

        notes.setNotesHTML(decryptedString);

        // The base URL resolves relative links in the HTML against the comp_science assets folder.
        webView.loadDataWithBaseURL("file:///android_asset/comp_science/",
                notes.getNotesHTML(), "text/html", "UTF-8", null);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to requireActivity() gives every fragment of the same activity one shared
        // instance.
        viewModel = new ViewModelProvider(requireActivity()).get(ChaptersViewModel.class);
    }


}
