/*
 * Screen where the user writes map feedback, selects categories and optionally marks up a
 * screenshot before sending. On creation it restores input stored by an earlier failed attempt,
 * but only if that input is at most five minutes old. It then wires the views, restores the bundle
 * state, builds one chip per category and loads the saved email address. Sending requires a
 * non-empty message and prompts once to edit the screenshot. It then compresses the image,
 * collects metadata as JSON, hands everything to the controller, resets the image manager and
 * finishes the activity. If there is no image, or the controller reports a file failure, the input
 * is stored so a quick relaunch can restore it.
 */
package net.ixdavel.pellatia.feedback.map.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import dagger.android.support.AndroidSupportInjection;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.location.LocationRepository;
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment;
import net.ixdavel.pellatia.android.base.ui.view.EditTextValidator;
import net.ixdavel.pellatia.android.utils.FormatUtils;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.logger.meta.MetaDataProvider;
import net.ixdavel.pellatia.core.units.GeoPosition;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.feedback.closures.R;
import net.ixdavel.pellatia.feedback.map.DrawOnImageManager;
import net.ixdavel.pellatia.feedback.map.MapFeedbackController;
import net.ixdavel.pellatia.feedback.map.MapFeedbackInputStorage;
import net.ixdavel.pellatia.feedback.map.exceptions.SendFeedbackFailedException;
import net.ixdavel.pellatia.feedback.map.exceptions.SendFeedbackFailedFileException;
import net.ixdavel.pellatia.feedback.map.infrastructure.IMapFeedbackController;
import net.ixdavel.pellatia.feedback.map.infrastructure.IOpenDrawOnImageFragmentActivity;
import net.ixdavel.pellatia.feedback.map.model.MapFeedbackCategory;
import net.ixdavel.pellatia.feedback.map.model.MapFeedbackInput;
import net.ixdavel.pellatia.feedback.map.model.MapFeedbackItem;
import net.ixdavel.pellatia.feedback.map.utils.MapFeedbackUtils;
import net.ixdavel.pellatia.persistence.PreferenceManager;

public class MapFeedbackFragment extends PellatiaFragment implements View.OnClickListener {

    /**
     * Bundle keys written in onSaveInstanceState and read in checkSavedInstanceState; both places
     * must use the same keys.
     */
    private static final String CATEGORY_MAP = "categoryMap";

    private static final String HAS_SCREENSHOT_BEEN_REFRESHED = "hasScreenshotBeenRefreshed";

    private static final String TAG = "MapFeedbackFragment";

    public static final String IMAGE_FILE_NAME_PREFIX = "image_";

    /**
     * Keys in the metadata JSON: Map holds an object whose Center entry is the formatted map
     * centre, and ProbeTrail holds the recent locations.
     */
    public static final String KEY_MAP_CENTER_GEO_POSITION = "Center";

    public static final String KEY_PROBE_TRAIL = "ProbeTrail";

    public static final String KEY_MAP = "Map";

    /**
     * Source of recent locations for the ProbeTrail metadata; getMetaDataJsonString checks it for
     * null before use.
     */
    @Inject
    public LocationRepository positionProvider;

    @Inject
    public DrawOnImageManager drawOnImageManager;

    @Inject
    public MapFeedbackController mapFeedbackController;

    private DrawPathsView drawPathsView;

    private EditText emailEditText;

    private ImageView screenshotView;

    private EditText feedbackMessageEditText;

    /**
     * Selection flag for each category chip. After setupCategoryTagChips it holds an entry for
     * every MapFeedbackCategory value, which toggleCategory relies on when unboxing. It is saved
     * both to the bundle and to stored input.
     */
    private HashMap<MapFeedbackCategory, Boolean> categoryMap;

    /**
     * Set from outside through setMapCenter; while null, the Map entry is left out of the
     * metadata.
     */
    private GeoPosition mMapCenter;

    /**
     * Input stored after an earlier failed send, loaded only if at most five minutes old,
     * otherwise null; it seeds the text fields and the category map.
     */
    private MapFeedbackInput mapFeedbackInput;

    /**
     * Set by refreshScreenshot and kept across recreation. When true, sendFeedback skips
     * recompressing the image, and the reset afterwards deletes only the base image.
     */
    private boolean hasScreenshotBeenRefreshed;

    private MenuItem mSendFeedbackMenuItem;

    private View parentView;

    private View sendButton;

    /**
     * True once the screenshot editor has been opened. It is not saved in the bundle, so after
     * recreation the hint dialog appears again.
     */
    private boolean editScreenShotClicked;

    public MapFeedbackFragment() {
        // The map is created here so that it is never null, even when no bundle or stored input
        // supplies one.
        categoryMap = new HashMap<>();
        hasScreenshotBeenRefreshed = false;
    }

    public static MapFeedbackFragment newInstance() {
        return new MapFeedbackFragment();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the injected fields exist for every later
        // lifecycle callback.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = layoutInflater.inflate(R.layout.fragment_map_feedback, container, false);
        // Order matters here. checkMapFeedbackInput must run first because initViews and
        // setupCategoryTagChips read mapFeedbackInput. initViews must precede every step that
        // touches the edit texts or sendButton. The bundle restores categoryMap before the chips
        // are built, but stored input, if present, replaces it there.
        checkMapFeedbackInput();
        initViews();
        setupToolbar();
        checkSavedInstanceState(savedInstanceState);
        setupCategoryTagChips(layoutInflater);
        validateSendButtonState();
        attachMessageValidator();
        // Runs after initViews, so a non-empty saved address replaces the email taken from stored
        // input.
        loadEmail();
        attachEmailValidator();
        // The stored input has now been copied into the views, so it is removed; a later failure
        // stores it again.
        MapFeedbackInputStorage.deleteFeedbackInput(getContext());
        return parentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows the base image, passing 0.3 as the scale to getScaledBitmap, in the clickable
        // thumbnail; the drawn paths are rendered by drawPathsView.
        Bitmap scaledBitmap = MapFeedbackUtils.getScaledBitmap(drawOnImageManager.getBaseImagePath(), 0.3f);
        screenshotView.setImageBitmap(scaledBitmap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The address is persisted only when it passes FormatUtils.isValidEmail, so an invalid
        // entry never replaces the saved one.
        storeEMail();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable(CATEGORY_MAP, categoryMap);
        savedInstanceState.putBoolean(HAS_SCREENSHOT_BEEN_REFRESHED, hasScreenshotBeenRefreshed);
    }

    private void loadEmail() {
        // Uses the same preference key as storeEMail; a null or empty value leaves the field as
        // initViews set it.
        String email = PreferenceManager.getString("USER_EMAIL_ADDRESS");
        if (!StringUtils.isNullOrEmpty(email)) {
            emailEditText.setText(email);
        }
    }

    private void storeEMail() {
        if (isEMailValid()) {
            PreferenceManager.storeString("USER_EMAIL_ADDRESS", emailEditText.getText().toString());
        }
    }

    private boolean isEMailValid() {
        return emailEditText.getText() != null && FormatUtils.isValidEmail(emailEditText.getText());
    }

    private void initViews() {
        drawPathsView = parentView.findViewById(R.id.draw_paths_view);
        drawPathsView.setDrawOnImageManager(drawOnImageManager);

        emailEditText = (EditText) parentView.findViewById(R.id.email_input_edit_text);
        feedbackMessageEditText = (EditText) parentView.findViewById(R.id.feedback_message_input_edit_text);

        if (mapFeedbackInput != null) {
            emailEditText.setText(mapFeedbackInput.getEmail());
            feedbackMessageEditText.setText(mapFeedbackInput.getFeedbackMessage());
        }

        // Re-evaluates the send button after every edit, so it is enabled exactly while the
        // message is non-empty.
        feedbackMessageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                validateSendButtonState();
            }
        });

        screenshotView = parentView.findViewById(R.id.screenshot_image_view);
        screenshotView.setOnClickListener(this);
        sendButton = parentView.findViewById(R.id.send_feedback);
        sendButton.setOnClickListener(view -> processFeedback());
        // The button starts disabled; validateSendButtonState later in onCreateView enables it if
        // restored text is present.
        disableSendFeedbackButton();
    }

    private void attachEmailValidator() {
        // The validator is not kept in a field. Its validate only sets an error when the address
        // fails the check.
        new EditTextValidator(emailEditText) {
            @Override
            public void validate(TextView textView, String s) {
                if (!isEMailValid()) {
                    MapFeedbackFragment.this.emailEditText.setError(getString(R.string.error_email_not_valid));
                }
            }
        };
    }

    private void attachMessageValidator() {
        new EditTextValidator(feedbackMessageEditText) {
            @Override
            public void validate(TextView textView, String s) {
                if (StringUtils.isNullOrEmpty(s)) {
                    feedbackMessageEditText.setError(getString(R.string.error_no_message));
                }
            }
        }.validate(feedbackMessageEditText, feedbackMessageEditText.getText().toString());
    }

    private void setupToolbar() {
        final Toolbar toolbar = (Toolbar) parentView.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);
        toolbar.setTitle(R.string.report_error);
        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        toolbar.setNavigationOnClickListener(view -> {
            // Leaving by the navigation arrow deletes every image file and finishes without
            // sending anything.
            drawOnImageManager.reset(DrawOnImageManager.DeleteImageFiles.ALL);
            getActivity().finish();
        });
    }

    private void processFeedback() {
        // Until the screenshot editor has been opened, a press shows a dialog offering to mark the
        // screenshot or to send anyway.
        if (!isEditScreenShotClicked()) {
            showEditScreenShotHint();
        } else {
            sendFeedback();
        }
    }

    private void showEditScreenShotHint() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getContext().getString(R.string.feedback_one_more_thing));
        builder.setMessage(R.string.feedback_screenshot_hint_message);
        builder.setPositiveButton(R.string.feedback_mark_screenshot, (dialog, which) -> {
            dialog.dismiss();
            // Opening the editor sets editScreenShotClicked, so the next press of send goes
            // straight to sendFeedback.
            editScreenShot();
        });
        builder.setNegativeButton(R.string.feedback_send_anyway, (dialog, which) -> sendFeedback());
        builder.show();
    }

    private boolean isEditScreenShotClicked() {
        return editScreenShotClicked;
    }

    private void checkSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(CATEGORY_MAP)) {
                categoryMap = (HashMap<MapFeedbackCategory, Boolean>) savedInstanceState.getSerializable(CATEGORY_MAP);
            }

            if (savedInstanceState.containsKey(HAS_SCREENSHOT_BEEN_REFRESHED)) {
                hasScreenshotBeenRefreshed = savedInstanceState.getBoolean(HAS_SCREENSHOT_BEEN_REFRESHED);
            }
        }
    }

    private void setupCategoryTagChips(LayoutInflater layoutInflater) {
        if (mapFeedbackInput != null) {
            // Stored input takes precedence over the map restored from the bundle.
            categoryMap = mapFeedbackInput.getCategoryMap();
        }
        FlexboxLayout flowLayout = parentView.findViewById(R.id.flow_layout);
        LinearLayout flowLayoutRow;
        MapFeedbackCategory[] categories = MapFeedbackCategory.values();
        for (int i = 0; i < categories.length; i++) {
            flowLayoutRow = (LinearLayout) layoutInflater.inflate(R.layout.feedback_category_chip, null, false);
            TextView chipText = flowLayoutRow.findViewById(R.id.feedback_categories_chip_text_view);
            chipText.setText(MapFeedbackCategory.getResourceByFeedbackCategory(categories[i]));

            // Each chip is tagged with its category so onClick can recover it. A category missing
            // from the map is added as unselected. For example, with an empty map every chip
            // starts unselected and every category gets a false entry.
            if (categoryMap.containsKey(categories[i])) {
                setChipColors(chipText, categoryMap.get(categories[i]));
            } else {
                categoryMap.put(categories[i], false);
                setChipColors(chipText, false);
            }
            flowLayoutRow.setTag(categories[i]);
            flowLayoutRow.setOnClickListener(this);
            flowLayout.addView(flowLayoutRow);
        }
    }

    // region business logic

    private void sendFeedback() {

        final String feedbackMessage = getFeedbackMessage();
        final String userEMail = emailEditText.getText().toString();

        String picturePath;

        // A NullPointerException from the manager is treated the same as having no changed image.
        try {
            picturePath = drawOnImageManager.getChangedImagePath();
        } catch (NullPointerException e) {
            picturePath = null;
        }

        // Without an image nothing is sent: the input is stored and the activity finishes with the
        // screenshot-failure result.
        if (picturePath == null) {

            storeUserInputAndFinishActivity(feedbackMessage, userEMail);
            return;
        }

        if (!hasScreenshotBeenRefreshed) {
            // Recompresses the image file in place; a refreshed screenshot is sent as it is.
            compressBitmapInPlace(picturePath);
        }

        String metaDataString = getMetaDataJsonString();

        MapFeedbackItem mapFeedbackItem = new MapFeedbackItem(feedbackMessage, picturePath,
                metaDataString, getFeedbackCategoryList(), userEMail);
        final FragmentActivity activity = getActivity();

        // The callbacks may run after this method has already reset the manager and finished the
        // activity below, since nothing here waits for them.
        mapFeedbackController.sendFeedbackItem(mapFeedbackItem, new IMapFeedbackController.Listener() {
            @Override
            public void onSuccess() {
                drawOnImageManager.reset(DrawOnImageManager.DeleteImageFiles.ALL);
            }

            @Override
            public void onError(SendFeedbackFailedException e) {
                // Rethrowing sorts the error by type. A file failure stores the input and finishes
                // with the screenshot-failure result. Any other failure finishes with the
                // no-internet result, but only if the activity captured before sending is
                // non-null.
                try {
                    throw e;
                } catch (SendFeedbackFailedFileException fileException) {
                    storeUserInputAndFinishActivity(feedbackMessage, userEMail);
                } catch (SendFeedbackFailedException inetFail) {
                    if (activity != null) {
                        ((MapFeedbackActivity) activity).finishWithResultNoInternet();
                    }
                }
            }
        });

        // A refreshed screenshot deletes only the base image, otherwise no files are deleted. The
        // OK result is set right away, whatever the listener later reports.
        final DrawOnImageManager.DeleteImageFiles mode = hasScreenshotBeenRefreshed ? DrawOnImageManager.DeleteImageFiles.BASE : DrawOnImageManager.DeleteImageFiles.NONE;
        drawOnImageManager.reset(mode);

        ((MapFeedbackActivity) activity).finishWithResultOk();
    }

    private String getFeedbackMessage() {
        return feedbackMessageEditText.getText() + "";
    }

    private void validateSendButtonState() {
        // Only the message decides the state; the categories and the email play no part, even
        // though chip clicks call this too.
        if (!feedbackMessageEditText.getText().toString().isEmpty()) {
            enableSendFeedbackButton();
        } else {
            disableSendFeedbackButton();
        }
    }

    public void refreshScreenshot() {
        // Redraws the paths overlay and marks the screenshot as refreshed, which changes both the
        // compression step and the reset mode in sendFeedback.
        drawPathsView.invalidate();
        hasScreenshotBeenRefreshed = true;
    }

    // region category handling

    private boolean toggleCategory(MapFeedbackCategory category) {
        // Flips the stored flag and returns the new state: a false entry becomes true and true is
        // returned.
        boolean isSelected = categoryMap.get(category);
        categoryMap.put(category, !isSelected);
        return !isSelected;
    }

    private void setChipColors(TextView chipTextView, boolean isSelected) {
        // Selected chips get an accent background with white text; unselected chips get the
        // unselected tint with accent text.
        if (isSelected) {
            chipTextView.setBackgroundDrawable(ViewUtils.setTint(
                    chipTextView.getBackground(), ResourcesCompat.getColor(getResources(), R.color.accent, null)));
            chipTextView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        } else {
            chipTextView.setBackgroundDrawable(ViewUtils.setTint(
                    chipTextView.getBackground(), ResourcesCompat.getColor(getResources(), R.color.feedback_category_tag_unselected, null)));
            chipTextView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.accent, null));
        }
    }

    // endregion

    // region class overrides

    @Override
    public void onClick(View view) {

        int id = view.getId();

        // Chip layouts and the screenshot thumbnail share this listener; the view id tells which
        // one was clicked.
        if (id == R.id.feedback_categories_chip_layout) {
            boolean isSelected = toggleCategory((MapFeedbackCategory) view.getTag());
            TextView chipTextView = (TextView) view.findViewById(R.id.feedback_categories_chip_text_view);
            setChipColors(chipTextView, isSelected);
            validateSendButtonState();

            // Logs the whole selection map as JSON at debug level.
            GMLog.d(TAG, new Gson().toJson(categoryMap));

        } else if (id == R.id.screenshot_image_view) {
            editScreenShot();
        }
    }

    private void editScreenShot() {
        ((IOpenDrawOnImageFragmentActivity) getActivity()).openDrawOnImageFragment();
        editScreenShotClicked = true;
        WindowUtils.hideSoftKeyboard(getActivity());
    }

    // endregion

    // region auxiliary member functions
    private String getMetaDataJsonString() {
        // Builds a single JSON object. Each provider's content is placed under its source name,
        // and a later provider with the same source replaces an earlier one. The Map and
        // ProbeTrail entries are added after that.
        List<MetaDataProvider> metaDataProviderList = GMLog.getMetaDataProviders();
        Map<String, Object> metaDataMap = new HashMap<>();

        for (int i = 0; i < metaDataProviderList.size(); i++) {
            // A provider that throws is skipped after printing its stack trace, so the remaining
            // providers are still collected.
            try {
                if (metaDataProviderList.get(i).getMetaData() != null) {
                    metaDataMap.put(metaDataProviderList.get(i).getMetaData().getSource(),
                            metaDataProviderList.get(i).getMetaData().getContent());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mMapCenter != null) {
            Map<String, Object> mapMap = new HashMap<>();
            // Locale.US fixes the decimal point and %f prints six decimals, so latitude 48.1 and
            // longitude 11.5 give 48.100000,11.500000.
            mapMap.put(KEY_MAP_CENTER_GEO_POSITION,
                    String.format(String.format(Locale.US, "%f,%f", mMapCenter.getLatitude(), mMapCenter.getLongitude())));
            metaDataMap.put(KEY_MAP, mapMap);
        }

        if (positionProvider != null) {
            // Asks for at most 15 locations from the last 15 minutes; an empty result leaves out
            // the ProbeTrail key.
            final List<Location> lastLocations = positionProvider
                .getLastLocations(Duration.Companion.fromMinutes(15L), 15);

            if (!lastLocations.isEmpty()) {
                metaDataMap.put(KEY_PROBE_TRAIL, lastLocations);
            }
        }

        return new Gson().toJson(metaDataMap);
    }

    private List<MapFeedbackCategory> getFeedbackCategoryList() {
        // Collects the selected categories in HashMap iteration order, not in declaration order.
        List<MapFeedbackCategory> categories = new ArrayList<>();
        for (MapFeedbackCategory category : categoryMap.keySet()) {
            if (categoryMap.get(category)) {
                categories.add(category);
            }
        }
        return categories;
    }

    private void compressBitmapInPlace(String path) {
        File file = new File(path);
        // The file is decoded before the FileOutputStream opens, because opening the stream
        // truncates the file. It is then rewritten as JPEG at quality 50.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // endregion

    // region methods for receiving feedback assets from main application

    public void setMapCenter(GeoPosition mapCenter) {
        // The stored centre goes into the Map entry of the metadata when feedback is sent.
        mMapCenter = mapCenter;
    }

    // endregion

    private void storeUserInputAndFinishActivity(String feedbackMessage, String userEMail) {
        Calendar cal = GregorianCalendar.getInstance();
        // Stamped with the current time, which checkMapFeedbackInput compares against a
        // five-minute limit on the next start.
        MapFeedbackInput mapFeedbackInput = new MapFeedbackInput(feedbackMessage, userEMail, categoryMap, cal);
        MapFeedbackInputStorage.storeFeedbackInput(mapFeedbackInput, getContext());
        ((MapFeedbackActivity) getActivity()).finishWithResultScreenshotFailure();
    }

    private void checkMapFeedbackInput() {
        MapFeedbackInput mapFeedbackInput = MapFeedbackInputStorage.getFeedbackInput(getContext());
        // When no input is stored, the else branch runs and assigns null.
        if (mapFeedbackInput != null && isOlderThan5Mins(mapFeedbackInput.getTimestamp())) {
            MapFeedbackInputStorage.deleteFeedbackInput(getContext()); //Delete user input if older than 5 Minutes
        } else {
            this.mapFeedbackInput = mapFeedbackInput;
        }
    }

    private boolean isOlderThan5Mins(Calendar feedbackInputTimestamp) {
        Calendar now = GregorianCalendar.getInstance();
        // Calendar.add changes the passed timestamp itself. Example: stored at 10:00 and checked
        // at 10:06, the limit becomes 10:05, now is after it, and the input is dropped.
        feedbackInputTimestamp.add(Calendar.MINUTE, 5);
        return now.after(feedbackInputTimestamp);
    }

    private void enableSendFeedbackButton() {
        sendButton.setEnabled(true);
        sendButton.setAlpha(1f);
    }

    private void disableSendFeedbackButton() {
        sendButton.setEnabled(false);
        // A disabled button is drawn at 40 percent opacity; enableSendFeedbackButton restores full
        // opacity.
        sendButton.setAlpha(.4f);
    }
}
