/*
 * Runs one of many click actions, chosen by the integer stored at construction, and casts the
 * stored payload to the type that branch expects. The review, comment, report, password and
 * profile branches read text fields and check them in a fixed order, showing a toast for the first
 * failure. After the checks pass they hide the soft keyboard, disable the submit button, build a
 * JSON body and add a Volley request to the application's queue. Other branches send handler
 * messages, collapse a toolbar action view, open a downloaded APK, recreate or finish activities,
 * replace the main fragment container, or pass the click to a menu presenter. Both fields are
 * final, so one listener instance always runs the same branch.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import app.ui.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.FileProvider;

import com.elvetor.app.R;
import com.elvetor.app.activity.FileDetailsActivity;
import com.elvetor.app.activity.ImageGalleryActivity;
import com.elvetor.app.activity.PostDetailsActivity;
import com.elvetor.app.activity.ReportAbuseActivity;
import com.elvetor.app.app.AppController;
import com.elvetor.app.util.VolleyUtils;
import com.google.android.material.datepicker.l_2;

import app.activity.callbacks.PostCommentResponseHandler;
import app.activity.callbacks.PostDetailsResponseHandler;
import app.activity.callbacks.PostDetailsResponseHandler2;
import app.activity.callbacks.ResponseListener;
import app.activity.callbacks.ErrorListener;
import app.activity.callbacks.AdMobResponseHandler;
import app.activity.callbacks.SplashResponseHandler;
import app.activity.callbacks.UserProfileResponseHandler;
import app.content.ChangePasswordFragment;
import app.content.EditProfileInformationFragment;
import app.content.NoItemFragment;
import app.content.ResultFragment;
import app.content.SearchFragment;
import app.content.WebPageFragment;
import app.ads2.ActivityFinishHolder;
import app.ui.ToolbarMenuHelper;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.DefaultRetryPolicy;
import com.elvetor.app.config.ApiConfig;
import app.ui.dispatch.ResponseHandler;
import app.util.ErrorHandler;
import app.content.ProfileUpdateListener;
import navigation.MenuItemView;
import navigation.MenuPresenter;
import menu.MenuItemImpl;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click listener that picks its behaviour from the action index given at construction.
 */
public final class ClickActionListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 19 have their own cases, and every other value,
     * negative ones included, falls to the menu-item default.
     */
    public final int action;

    /**
     * Each branch casts this to its own type. A payload that does not match its action fails with
     * ClassCastException when the view is clicked, not at construction.
     */
    public final Object payload;

    /**
     * Stores both values without checking them, so a null payload or an unexpected action only
     * shows up on the first click.
     */
    public ClickActionListener(int action, Object payload) {
        this.action = action;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The clicked view is compared by identity with the three buttons. A button whose
                // stored message is null counts as no match.
                MessageBarHolder messageBarHolder = (MessageBarHolder) this.payload;
                Message message = null;
                if (view == messageBarHolder.button1 && messageBarHolder.button1Message != null) {
                    // Message.obtain copies the stored template, so the copy is the one delivered
                    // and recycled, and the original stays usable for later clicks.
                    message = Message.obtain(messageBarHolder.button1Message);
                } else if (view == messageBarHolder.button2 && messageBarHolder.button2Message != null) {
                    message = Message.obtain(messageBarHolder.button2Message);
                } else if (view == messageBarHolder.button3 && messageBarHolder.button3Message != null) {
                    message = Message.obtain(messageBarHolder.button3Message);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Runs on every click, whether or not a button matched. Message what 1, carrying
                // the dialog as its object, is sent after any button message.
                messageBarHolder.handler.obtainMessage(1, messageBarHolder.dialog).sendToTarget();
                return;
            case 1:
                // A null helper and a helper with no current expanded item both end the click with
                // no effect. Only a present item has its action view collapsed.
                ToolbarMenuHelper toolbarMenuHelper = ((Toolbar) this.payload).p0;
                MenuItemImpl menuItemImpl = toolbarMenuHelper == null ? null : toolbarMenuHelper.currentExpandedItem;
                if (menuItemImpl != null) {
                    menuItemImpl.collapseActionView();
                    return;
                }
                return;
            case 2:
                FileDetailsActivity fileDetailsActivity = (FileDetailsActivity) this.payload;
                // A null userId means no user is signed in. The review form is left untouched
                // and only the login toast below is shown.
                if (((AppController) fileDetailsActivity.getApplication()).userId != null) {
                    // Validation checks the title first, then the description, and stops at the
                    // first empty one. equals("") rejects only an empty field, so a title of
                    // spaces passes, and the rating is sent unchecked, 0 included.
                    String reviewTitle = fileDetailsActivity.reviewTitleInput.getText().toString();
                    String reviewDescription = fileDetailsActivity.reviewDescriptionInput.getText().toString();
                    float rating = fileDetailsActivity.ratingBar.getRating();
                    if (reviewTitle.equals("")) {
                        Toast.makeText(fileDetailsActivity, fileDetailsActivity.getString(R.string.txt_please_enter_title), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (reviewDescription.equals("")) {
                        Toast.makeText(fileDetailsActivity, fileDetailsActivity.getString(R.string.txt_please_enter_description), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        InputMethodManager inputMethodManager = (InputMethodManager) fileDetailsActivity.getSystemService("input_method");
                        // Both tests guard the next line. getCurrentFocus returns null when no
                        // view has focus, and then there is no window token to hide the keyboard
                        // from.
                        if (inputMethodManager.isAcceptingText() && fileDetailsActivity.getCurrentFocus() != null) {
                            inputMethodManager.hideSoftInputFromWindow(fileDetailsActivity.getCurrentFocus().getWindowToken(), 0);
                        }
                        // The button is disabled and relabelled before the request is queued, so
                        // further taps cannot queue a second review while it stays disabled.
                        fileDetailsActivity.addReviewButton.setEnabled(false);
                        fileDetailsActivity.addReviewButton.setText(R.string.txt_please_wait);
                        fileDetailsActivity.progressBar.setVisibility(View.VISIBLE);
                        JSONObject reviewParams = VolleyUtils.createParams(fileDetailsActivity.progressBar, View.VISIBLE);
                        // A JSONException here is only printed. The request below is still queued
                        // with whichever keys were put before the failure.
                        try {
                            reviewParams.put("api_id", "1");
                            reviewParams.put("api_key", "YOUR_API_KEY");
                            // The sign-in test above reads the application's userId, but this
                            // value comes from the activity's own userId field.
                            reviewParams.put("user_id", fileDetailsActivity.userId);
                            reviewParams.put("content_id", fileDetailsActivity.fileId);
                            // reply_content_id is the fixed value 0 on every review.
                            reviewParams.put("reply_content_id", 0);
                            reviewParams.put("title", reviewTitle);
                            reviewParams.put("description", reviewDescription);
                            reviewParams.put("rating", rating);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ResponseListener responseListener = new ResponseListener(fileDetailsActivity, 3);
                        ErrorListener errorListener = new ErrorListener(fileDetailsActivity, 3);
                        // With a non-null JSON body, Volley's four-argument JsonObjectRequest
                        // sends a POST. A response goes to the first listener, and any failure, a
                        // timeout included, goes to the second.
                        JsonObjectRequest reviewRequest = new JsonObjectRequest(ApiConfig.addReviewUrl, reviewParams, responseListener, errorListener);
                        // A 40000 ms timeout is given only to the review and comment requests. The
                        // report, password and profile requests keep the JsonObjectRequest default.
                        reviewRequest.setRetryPolicy(new DefaultRetryPolicy(40000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        // Adding to the shared queue only schedules the request, so onClick
                        // returns before any response arrives.
                        AppController.getInstance().addToRequestQueue(reviewRequest);
                        return;
                    }
                }
                // Reached only when the application's userId is null, because every path through
                // the signed-in block returns earlier.
                Toast.makeText(fileDetailsActivity.getApplicationContext(), fileDetailsActivity.getString(R.string.txt_please_login_to_your_account), Toast.LENGTH_LONG).show();
                return;
            case 3:
                Log.d("MyTag", "On click after Download completed !");
                DownloadCompleteReceiver receiver = (DownloadCompleteReceiver) this.payload;
                FileDetailsActivity fileDetailsActivity2 = receiver.activity;
                // The file is found by name alone: the activity's fileTitle joined with ".apk" in
                // the public Downloads directory. For example, a title of Notes looks for
                // Downloads/Notes.apk.
                String fileName = VolleyUtils.concat(new StringBuilder(), fileDetailsActivity2.fileTitle, ".apk");
                File downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                String absolutePath = new File(downloadsDirectory, fileName).getAbsolutePath();
                File apkFile = new File(absolutePath);
                // When the file is absent the click only logs the path, and the user sees no
                // message.
                if (apkFile.exists()) {
                    // The MIME type comes from the path's extension and may be null, in which case
                    // the intent carries no type.
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(absolutePath));
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // FileProvider.getUriForFile throws IllegalArgumentException when the
                    // authority does not match a declared provider or the file lies outside its
                    // configured paths.
                    intent.setDataAndType(FileProvider.getUriForFile(fileDetailsActivity2, "com.elvetor.app.fileprovider", apkFile), mimeType);
                    // The viewer may read the file.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // startActivity throws ActivityNotFoundException if no installed app handles
                    // this data and type.
                    fileDetailsActivity2.startActivity(intent);
                    return;
                }
                Log.d("MyTag", "Handle the case where the file does not exist !" + absolutePath);
                return;
            // Closes the gallery activity held as payload.
            case 4:
                ((ImageGalleryActivity) this.payload).finish();
                return;
            case 5:
                PostDetailsActivity postDetailsActivity = (PostDetailsActivity) this.payload;
                // This form has no sign-in check. Checks stop at the first failure, in the order
                // name, email present, email format, comment present, comment length.
                String authorName = postDetailsActivity.authorNameInput.getText().toString();
                String authorEmail = postDetailsActivity.authorEmailInput.getText().toString();
                String comment = postDetailsActivity.commentInput.getText().toString();
                if (authorName.equals("")) {
                    Toast.makeText(postDetailsActivity, "Please enter your full name.", Toast.LENGTH_SHORT).show();
                    return;
                } else if (authorEmail.equals("")) {
                    Toast.makeText(postDetailsActivity, "Please enter your email address.", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!ApiConfig.isValidEmail(authorEmail)) {
                    Toast.makeText(postDetailsActivity, "Please enter a valid email address.", Toast.LENGTH_SHORT).show();
                    return;
                } else if (comment.equals("")) {
                    Toast.makeText(postDetailsActivity, "Please enter your comment.", Toast.LENGTH_SHORT).show();
                    return;
                } else if (comment.length() < 3) {
                    // A two-character comment such as "ok" stops here. "yes", with three
                    // characters, passes.
                    Toast.makeText(postDetailsActivity, "Your comment should be at least 3 characters.", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    InputMethodManager inputMethodManager2 = (InputMethodManager) postDetailsActivity.getSystemService("input_method");
                    if (inputMethodManager2.isAcceptingText() && postDetailsActivity.getCurrentFocus() != null) {
                        inputMethodManager2.hideSoftInputFromWindow(postDetailsActivity.getCurrentFocus().getWindowToken(), 0);
                    }
                    postDetailsActivity.addCommentButton.setEnabled(false);
                    postDetailsActivity.addCommentButton.setText(R.string.txt_please_wait);
                    postDetailsActivity.progressBar.setVisibility(View.VISIBLE);
                    postDetailsActivity.frameLayout.setVisibility(View.VISIBLE);
                    postDetailsActivity.frameLayout.setVisibility(View.VISIBLE);
                    JSONObject commentParams = VolleyUtils.createParams(postDetailsActivity.progressBar, View.VISIBLE);
                    try {
                        commentParams.put("api_id", "1");
                        commentParams.put("api_key", "YOUR_API_KEY");
                        // reply_post_id 0 and category_type_id 3 are fixed values on every
                        // comment. Only post_id comes from the activity.
                        commentParams.put("post_id", postDetailsActivity.postId);
                        commentParams.put("reply_post_id", 0);
                        commentParams.put("category_type_id", 3);
                        commentParams.put("author_name", authorName);
                        commentParams.put("author_email", authorEmail);
                        commentParams.put("comment", comment);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    PostCommentResponseHandler postCommentResponseHandler = new PostCommentResponseHandler(postDetailsActivity);
                    // This handler is the error listener, the fourth constructor argument, while
                    // PostCommentResponseHandler receives a successful response.
                    PostDetailsResponseHandler2 postDetailsResponseHandler2 = new PostDetailsResponseHandler2(postDetailsActivity);
                    JsonObjectRequest commentRequest = new JsonObjectRequest(ApiConfig.addCommentUrl, commentParams, postCommentResponseHandler, postDetailsResponseHandler2);
                    // With Volley's default of one retry and a backoff multiplier of 1, the first
                    // attempt waits 40000 ms and the retry waits 40000 + 40000 × 1 = 80000 ms.
                    commentRequest.setRetryPolicy(new DefaultRetryPolicy(40000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    AppController.getInstance().addToRequestQueue(commentRequest);
                    return;
                }
            case 6:
                // Takes the activity from the response handler held as payload and asks it to show
                // its comments.
                PostDetailsActivity postDetailsActivity2 = ((PostDetailsResponseHandler) this.payload).activity;
                postDetailsActivity2.showComments();
                return;
            case 7:
                ReportAbuseActivity reportAbuseActivity = (ReportAbuseActivity) this.payload;
                // A null userId means no one is signed in. That field is also what is sent as
                // user_id below.
                if (reportAbuseActivity.userId == null) {
                    Toast.makeText(reportAbuseActivity.getApplicationContext(), reportAbuseActivity.getString(R.string.txt_please_login_to_your_account), Toast.LENGTH_LONG).show();
                    return;
                }
                // The only content rule is a non-empty text, so text made only of spaces passes.
                String reportText = reportAbuseActivity.reportInput.getText().toString();
                if (reportText.equals("")) {
                    Toast.makeText(reportAbuseActivity, reportAbuseActivity.getString(R.string.txt_please_enter_report_abuse_description), Toast.LENGTH_SHORT).show();
                    return;
                }
                InputMethodManager inputMethodManager3 = (InputMethodManager) reportAbuseActivity.getSystemService("input_method");
                if (inputMethodManager3.isAcceptingText() && reportAbuseActivity.getCurrentFocus() != null) {
                    inputMethodManager3.hideSoftInputFromWindow(reportAbuseActivity.getCurrentFocus().getWindowToken(), 0);
                }
                reportAbuseActivity.sendReportButton.setEnabled(false);
                reportAbuseActivity.sendReportButton.setText(R.string.txt_please_wait);
                JSONObject reportParams = VolleyUtils.createParams(reportAbuseActivity.progressBar, View.VISIBLE);
                try {
                    reportParams.put("api_id", "1");
                    reportParams.put("api_key", "YOUR_API_KEY");
                    reportParams.put("user_id", reportAbuseActivity.userId);
                    reportParams.put("content_id", reportAbuseActivity.contentId);
                    reportParams.put("report_abuse", reportText);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ResponseHandler reportResponseHandler = new ResponseHandler(17, reportAbuseActivity);
                ErrorHandler reportErrorHandler = new ErrorHandler(22, reportAbuseActivity);
                JsonObjectRequest reportRequest = new JsonObjectRequest(ApiConfig.reportAbuseUrl, reportParams, reportResponseHandler, reportErrorHandler);
                AppController.getInstance().addToRequestQueue(reportRequest);
                return;
            // Actions 8 to 13 each recreate the activity held by their payload, and only the cast
            // differs between them. Actions 8 and 10 expect a SplashResponseHandler, 9, 11 and 13
            // a UserProfileResponseHandler, and 12 an AdMobResponseHandler.
            case 8:
                ((SplashResponseHandler) this.payload).activity.recreate();
                return;
            case 9:
                ((UserProfileResponseHandler) this.payload).activity.recreate();
                return;
            case 10:
                ((SplashResponseHandler) this.payload).activity.recreate();
                return;
            case 11:
                ((UserProfileResponseHandler) this.payload).activity.recreate();
                return;
            case 12:
                ((AdMobResponseHandler) this.payload).activity.recreate();
                return;
            case 13:
                ((UserProfileResponseHandler) this.payload).activity.recreate();
                return;
            case 14:
                // Checks stop at the first failure, in this order: old password empty, new
                // password empty, new password shorter than 6, confirmation empty, confirmation
                // different. The old password has no length rule.
                ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment) this.payload;
                String oldPassword = changePasswordFragment.oldPasswordField.getText().toString();
                String newPassword = changePasswordFragment.newPasswordField.getText().toString();
                String confirmPassword = changePasswordFragment.confirmPasswordField.getText().toString();
                if (oldPassword.equals("")) {
                    Toast.makeText(changePasswordFragment.getActivity(), "Please enter old password.", Toast.LENGTH_SHORT).show();
                    return;
                } else if (newPassword.equals("")) {
                    Toast.makeText(changePasswordFragment.getActivity(), "Please enter your new password.", Toast.LENGTH_SHORT).show();
                    return;
                } else if (newPassword.length() < 6) {
                    // A new password of "abc12", five characters, stops here. "abc123" goes on,
                    // and a confirmation of "abc124" then fails the match test.
                    Toast.makeText(changePasswordFragment.getActivity(), "Your new password should be at least 6 characters.", Toast.LENGTH_SHORT).show();
                    return;
                } else if (confirmPassword.equals("")) {
                    Toast.makeText(changePasswordFragment.getActivity(), "Please enter confirm new password.", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!newPassword.equals(confirmPassword)) {
                    Toast.makeText(changePasswordFragment.getActivity(), "New password does not matches with confirm password.", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    InputMethodManager inputMethodManager4 = (InputMethodManager) changePasswordFragment.getActivity().getSystemService("input_method");
                    if (inputMethodManager4.isAcceptingText() && changePasswordFragment.getActivity().getCurrentFocus() != null) {
                        inputMethodManager4.hideSoftInputFromWindow(changePasswordFragment.getActivity().getCurrentFocus().getWindowToken(), 0);
                    }
                    changePasswordFragment.changeButton.setEnabled(false);
                    changePasswordFragment.changeButton.setText(R.string.txt_please_wait);
                    JSONObject passwordParams = VolleyUtils.createParams(changePasswordFragment.progressBar, View.VISIBLE);
                    // No null check is made on this userId. Android's org.json put with a null
                    // value removes the key, so a null id sends a body without "id".
                    String currentUserId = ((AppController) changePasswordFragment.getActivity().getApplication()).userId;
                    try {
                        passwordParams.put("api_id", "1");
                        passwordParams.put("api_key", "YOUR_API_KEY");
                        passwordParams.put("id", currentUserId);
                        passwordParams.put("old_password", oldPassword);
                        passwordParams.put("new_password", newPassword);
                        passwordParams.put("confirm_new_password", confirmPassword);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponseHandler passwordResponseHandler = new ResponseHandler(21, changePasswordFragment);
                    ErrorHandler passwordErrorHandler = new ErrorHandler(25, changePasswordFragment);
                    JsonObjectRequest passwordRequest = new JsonObjectRequest(ApiConfig.changePasswordUrl, passwordParams, passwordResponseHandler, passwordErrorHandler);
                    AppController.getInstance().addToRequestQueue(passwordRequest);
                    return;
                }
            case 15:
                EditProfileInformationFragment editProfileInformationFragment = (EditProfileInformationFragment) this.payload;
                String firstName = editProfileInformationFragment.firstNameField.getText().toString();
                String lastName = editProfileInformationFragment.lastNameField.getText().toString();
                String mobile = editProfileInformationFragment.mobileField.getText().toString();
                // Each of the three fields only has to be non-empty. The mobile value gets no
                // format or length check.
                if (firstName.equals("")) {
                    Toast.makeText(editProfileInformationFragment.getActivity(), "Please enter your first name.", Toast.LENGTH_SHORT).show();
                    return;
                } else if (lastName.equals("")) {
                    Toast.makeText(editProfileInformationFragment.getActivity(), "Please enter your last name.", Toast.LENGTH_SHORT).show();
                    return;
                } else if (mobile.equals("")) {
                    Toast.makeText(editProfileInformationFragment.getActivity(), "Please enter your mobile number.", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    InputMethodManager inputMethodManager5 = (InputMethodManager) editProfileInformationFragment.getActivity().getSystemService("input_method");
                    if (inputMethodManager5.isAcceptingText() && editProfileInformationFragment.getActivity().getCurrentFocus() != null) {
                        inputMethodManager5.hideSoftInputFromWindow(editProfileInformationFragment.getActivity().getCurrentFocus().getWindowToken(), 0);
                    }
                    editProfileInformationFragment.saveButton.setEnabled(false);
                    editProfileInformationFragment.saveButton.setText(R.string.txt_please_wait);
                    JSONObject profileParams = VolleyUtils.createParams(editProfileInformationFragment.progressBar, View.VISIBLE);
                    // As in the password branch, the id comes from the application with no null
                    // check.
                    String profileUserId = ((AppController) editProfileInformationFragment.getActivity().getApplication()).userId;
                    try {
                        profileParams.put("api_id", "1");
                        profileParams.put("api_key", "YOUR_API_KEY");
                        profileParams.put("id", profileUserId);
                        profileParams.put("first_name", firstName);
                        profileParams.put("last_name", lastName);
                        profileParams.put("mobile", mobile);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The listener gets the fragment and the same three values that go into the
                    // request body, so those values travel with it to the response.
                    ProfileUpdateListener profileUpdateListener = new ProfileUpdateListener();
                    profileUpdateListener.fragment = editProfileInformationFragment;
                    profileUpdateListener.firstName = firstName;
                    profileUpdateListener.lastName = lastName;
                    profileUpdateListener.mobile = mobile;
                    ErrorHandler profileErrorHandler = new ErrorHandler(26, editProfileInformationFragment);
                    JsonObjectRequest profileRequest = new JsonObjectRequest(ApiConfig.updateProfileUrl, profileParams, profileUpdateListener, profileErrorHandler);
                    AppController.getInstance().addToRequestQueue(profileRequest);
                    return;
                }
            case 16:
                NoItemFragment noItemFragment = (NoItemFragment) this.payload;
                // A non-empty back stack leads to going back. Otherwise the click opens a web page
                // in the main container.
                if (noItemFragment.getParentFragmentManager().getBackStackEntryCount() > 0) {
                    Log.i("MyTag", "Popping backstack");
                    // This page was added outside the back stack, so the pop alone would leave it shown.
                    noItemFragment.getParentFragmentManager().beginTransaction().remove(noItemFragment).commit();
                    // popBackStackImmediate first runs pending transactions, so the removal
                    // committed just above is applied before the pop. The pop finishes before the
                    // click returns.
                    noItemFragment.getParentFragmentManager().popBackStackImmediate();
                    return;
                }
                Log.i("MyTag", "Nothing on backstack, calling super");
                // The web page gets this fragment's title and an empty keywords string.
                String title = noItemFragment.title;
                String keywords = "";
                WebPageFragment webPageFragment = new WebPageFragment();
                Bundle pageArguments = new Bundle();
                pageArguments.putString("theTitle", title);
                pageArguments.putString("theKeywords", keywords);
                webPageFragment.setArguments(pageArguments);
                FragmentManager fragmentManager = noItemFragment.getParentFragmentManager();
                FragmentTransaction pageTransaction = fragmentManager.beginTransaction();
                // replace removes the fragments held in the main container, and addToBackStack
                // lets Back bring them back. commit is asynchronous, so the page appears after
                // this click returns.
                pageTransaction.replace(R.id.mainActivityRelativeLayoutContainer, webPageFragment, null);
                pageTransaction.addToBackStack(null);
                pageTransaction.commit();
                return;
            case 17:
                SearchFragment searchFragment = (SearchFragment) this.payload;
                String keyword = searchFragment.keywordInput.getText().toString();
                // A search term must be non-empty and at least 3 characters. "ab" stops here and
                // "abc" passes, with spaces counted in the length.
                if (keyword.equals("")) {
                    Toast.makeText(searchFragment.getActivity(), searchFragment.getString(R.string.txt_please_enter_keyword), Toast.LENGTH_SHORT).show();
                    return;
                } else if (keyword.length() < 3) {
                    Toast.makeText(searchFragment.getActivity(), searchFragment.getString(R.string.txt_keywords_should_be_at_least_3_characters), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    InputMethodManager inputMethodManager6 = (InputMethodManager) searchFragment.getActivity().getSystemService("input_method");
                    if (inputMethodManager6.isAcceptingText() && searchFragment.getActivity().getCurrentFocus() != null) {
                        inputMethodManager6.hideSoftInputFromWindow(searchFragment.getActivity().getCurrentFocus().getWindowToken(), 0);
                    }
                    searchFragment.searchButton.setEnabled(false);
                    searchFragment.searchButton.setText(R.string.txt_please_wait);
                    searchFragment.progressBar.setVisibility(View.VISIBLE);
                    // The apps radio sets "1" and the games radio sets "2". The games test runs
                    // second, so it wins if both read as checked. With neither checked, fileType
                    // keeps its earlier value.
                    if (searchFragment.appsRadio.isChecked()) {
                        searchFragment.fileType = "1";
                    }
                    if (searchFragment.gamesRadio.isChecked()) {
                        searchFragment.fileType = "2";
                    }
                    String searchTitle = searchFragment.getString(R.string.txt_search);
                    String searchUrl = ApiConfig.searchFilesUrl;
                    ResultFragment resultFragment = new ResultFragment();
                    Bundle searchArguments = new Bundle();
                    searchArguments.putString("theTitle", searchTitle);
                    // theFileType always carries "searchFiles". The chosen type goes in theTypeId,
                    // beside the title, search URL and keyword.
                    searchArguments.putString("theFileType", "searchFiles");
                    searchArguments.putString("theTypeId", searchFragment.fileType);
                    searchArguments.putString("theURL", searchUrl);
                    searchArguments.putString("theKeyword", keyword);
                    resultFragment.setArguments(searchArguments);
                    FragmentManager fragmentManager2 = searchFragment.getParentFragmentManager();
                    FragmentTransaction searchTransaction = fragmentManager2.beginTransaction();
                    // Here setReorderingAllowed is called before replace, which does not happen in the page branch above.
                    // The two transactions are built differently on purpose.
                    searchTransaction.setReorderingAllowed(true);
                    searchTransaction.replace(R.id.mainActivityRelativeLayoutContainer, resultFragment, null);
                    searchTransaction.addToBackStack(null);
                    searchTransaction.commit();
                    return;
                }
            case 18:
                ActivityFinishHolder activityFinishHolder = (ActivityFinishHolder) this.payload;
                // state is set to 2 before finish is called, so it already reads 2 while the
                // activity is being finished.
                activityFinishHolder.state = 2;
                activityFinishHolder.activity.finish();
                return;
            case 19:
                l_2 pickerFragment = (l_2) this.payload;
                // Toggles between 1 and 2: an x0 of 2 calls P(1), an x0 of 1 calls P(2), and any
                // other value leaves the click with no effect.
                int inputMode = pickerFragment.x0;
                if (inputMode == 2) {
                    pickerFragment.P(1);
                    return;
                } else if (inputMode != 1) {
                    return;
                } else {
                    pickerFragment.P(2);
                    return;
                }
            default:
                // The default branch requires the clicked view to be a MenuItemView, or the cast
                // throws ClassCastException.
                MenuItemImpl itemData = ((MenuItemView) view).getItemData();
                MenuPresenter menuPresenter = (MenuPresenter) this.payload;
                // performItemAction gets the payload's presenter and flags 0. If it returns true
                // the click is done. If it returns false the item is marked checked.
                if (menuPresenter.menu.performItemAction(itemData, menuPresenter.presenter, 0)) {
                    return;
                }
                itemData.setChecked(true);
                return;
        }
    }
}
