/*
 * Shows a web page inside a fragment. newInstance stores the url in the arguments under
 * WebActivity.KEY_WEB_URL, and onCreateView reads it back and loads it into the layout's WebView.
 */
package edu.virginia.healthsystem.eras.android.ui.web;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import edu.virginia.healthsystem.eras.android.R;

/**
 * Shows one page, given by its url, in a WebView. Links on the page open in the same view.
 */
public class WebFragment extends Fragment {

    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        // Keeping the url in the arguments rather than in a field lets it survive when the system
        // recreates the fragment.
        args.putString(WebActivity.KEY_WEB_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        WebView webView = (WebView) view.findViewById(R.id.wv_content);
        webView.setWebViewClient(new WebViewClient());
        // getArguments is null unless the fragment was built by newInstance, so constructing it
        // directly fails here.
        webView.loadUrl(getArguments().getString(WebActivity.KEY_WEB_URL));
        return view;
    }
}
