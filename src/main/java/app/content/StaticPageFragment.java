/*
 * Shows a page of HTML, passed in the fragment arguments, inside a WebView under its title. The
 * content is wrapped in a minimal HTML document whose direction comes from
 * SplashActivity.direction and whose font size comes from the user's stored text size. Without
 * arguments, only the bare layout is returned.
 */
package app.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvetor.app.R;
import com.elvetor.app.activity.SplashActivity;

public class StaticPageFragment extends Fragment {
    public String textSize;
    public WebView webView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_static_page, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String theTitle = bundle.getString("theTitle");
            String pageContent = getArguments().getString("pageContent");

            getActivity().setTitle(theTitle);

            TextView pageTitle = view.findViewById(R.id.tvTheTitle);
            pageTitle.setText(theTitle);

            // The stored size is a string, "16" when unset; Integer.valueOf throws
            // NumberFormatException if it is not a plain integer.
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("USER_SHARED", Context.MODE_PRIVATE);
            textSize = sharedPreferences.getString("text_size", "16");

            webView = (WebView) view.findViewById(R.id.staticPageWebView);
            webView.getSettings().setDefaultFontSize(Integer.valueOf(textSize));

            // The page text goes into the body as is, after a style block that loads a bundled
            // font from the app assets and sets justified text, direction and line height.
            String head = "<html dir='" + SplashActivity.direction + "'><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/custom.ttf\")}body{font-family: MyFont;color: #424242; text-align:justify; direction:" + SplashActivity.direction + "; line-height:24px;}</style></head><body>";
            String close = "</body></html>";
            String mimeType = "text/html; charset=UTF-8";
            String encoding = "utf-8";
            String htmlText = head + pageContent + close;
            // A null base URL and history URL are passed, and the document is given as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, htmlText, mimeType, encoding, null);
        }

        return view;
    }
}
