/*
 * Shows a message screen built entirely from the arguments: an image name, a title, a description
 * and the button text. A string switch maps the image name to a drawable. The retry button gets a
 * ClickActionListener that holds this fragment.
 */
package app.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvetor.app.R;
import com.google.android.material.button.MaterialButton;

import app.ui.handlers.ClickActionListener;

public class NoItemFragment extends Fragment {

    public String title;
    public ImageView imageView;
    public TextView titleView, descriptionView;
    public MaterialButton retryButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_item, container, false);

        // A null bundle throws on the next line. A missing "messageImage" gives null, and
        // switching on a null String throws NullPointerException.
        Bundle bundle = getArguments();

        title = bundle.getString("theTitle");

        String messageImage = bundle.getString("messageImage");
        String messageTitle = bundle.getString("messageTitle");
        String messageDescription = bundle.getString("messageDescription");
        String messageButton = bundle.getString("messageButton");

        imageView = (ImageView) view.findViewById(R.id.iv_message_image_no_item_fragment);
        titleView = (TextView) view.findViewById(R.id.tv_message_title_no_item_fragment);
        descriptionView = (TextView) view.findViewById(R.id.tv_message_description_no_item_fragment);
        retryButton = (MaterialButton) view.findViewById(R.id.btn_retry_no_item_fragment);
        retryButton.setText(messageButton);
        // The name must match a case exactly, including letter case. Any other name, such as
        // "img_empty", falls back to img_no_data_found, the same drawable as its own case.
        switch (messageImage) {
            case "img_no_internet_satellite":
                imageView.setImageResource(R.drawable.img_no_internet_satellite);
                break;
            case "img_no_data_found":
                imageView.setImageResource(R.drawable.img_no_data_found);
                break;
            case "img_no_data_found_2":
                imageView.setImageResource(R.drawable.img_no_data_found_2);
                break;
            case "img_error":
                imageView.setImageResource(R.drawable.img_error);
                break;
            case "img_warning":
                imageView.setImageResource(R.drawable.img_warning);
                break;
            case "img_ok":
                imageView.setImageResource(R.drawable.img_ok);
                break;
            default:
                imageView.setImageResource(R.drawable.img_no_data_found);
                break;
        }
        titleView.setText(messageTitle);
        descriptionView.setText(messageDescription);

        retryButton.setOnClickListener(new ClickActionListener(16, this));

        return view;
    }
}
