/*
 * Builds and runs the Android view tree shown during play. The outer vertical layout holds a
 * banner ad container above a RelativeLayout of stacked rows: word buttons, tactical and pause
 * buttons, firing buttons, word announcements, hints and score fields. The constructor creates
 * every view in one pass and attaches the tree to the launcher's root layout. Each row is placed
 * by launcher-supplied top positions minus topOffset. show() sends a screen view, sets up the
 * banner, calls refreshVisibility() and makes the tree visible. hideScreen() hides it again and
 * sets the game phase, and hide() runs that on the UI thread.
 */
package com.selrara.ywam.android.screens;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrara.ywam.android.AndroidLauncher;
import com.selrara.ywam.android.R;
import com.selrara.ywam.android.ads.AdManager;
import com.selrara.ywam.android.buttons.LauncherButton;
import com.selrara.ywam.android.hint.HintController;
import com.selrara.ywam.android.hint.UiThreadRunnable;
import com.selrara.ywam.android.ui.mainmenu.BackPressClickListener;
import com.selrara.ywam.android.ui.mainmenu.StoreWordClickListener;
import com.selrara.ywam.android.ui.mainmenu.TakeWordClickListener;
import com.selrara.ywam.android.ui.mainmenu.DiscardWordClickListener;
import com.selrara.ywam.android.ui.mainmenu.TacticalModeClickListener;
import com.selrara.ywam.android.listeners.mode.FireTube1ClickListener;
import com.selrara.ywam.android.listeners.mode.FireTube2ClickListener;
import com.selrara.ywam.android.listeners.mode.FireTube3ClickListener;
import com.selrara.ywam.android.listeners.mode.FireTube4ClickListener;
import com.selrara.ywam.android.listeners.mode.CaptureLettersClickListener;
import com.selrara.ywam.android.screen.ScreenCommon;
import com.selrara.ywam.android.screen.ScreenId;
import com.selrara.ywam.android.screen.ScreenMetrics;
import com.selrara.ywam.android.screen.TextSizeKey;
import com.selrara.ywam.board.GameBoard;
import com.selrara.ywam.board.Phase;
import com.selrara.ywam.display.ScreenDensity;
import com.google.android.gms.analytics.Tracker;

/**
 * Screen shown during play. The constructor builds the whole view tree once and attaches it to the
 * launcher's root layout. show() and hideScreen() then switch it between visible and hidden, and
 * refreshVisibility() picks which rows and columns appear for the current board's end condition.
 */
public final class InGameScreen extends ScreenCommon {

    /**
     * Row at the top of the content area, taking up the full width of the screen
     */
    public LinearLayout titleLayout;
    /**
     * App name in cyan at the top of the content. show() makes it visible on the no-banner path,
     * and refreshVisibility() makes its row visible on every call.
     */
    public TextView titleView;
    /**
     * These two params belong to views added straight to contentLayout, so that RelativeLayout
     * applies their CENTER_HORIZONTAL rule and top margin.
     */
    private RelativeLayout.LayoutParams opponentViewParams;
    private RelativeLayout.LayoutParams launchDefaultViewParams;
    private TextView gameClockTitleView;
    private TextView remainingTimeTitleView;
    /**
     * The five bottom-row columns. Each is built by its own create method and must exist before
     * the constructor adds it to bottomRow.
     */
    private LinearLayout scoreLayout;
    private LinearLayout gameClockLayout;
    private LinearLayout remainingTimeLayout;
    /**
     * Zero-width, weight-1 params for the bottom-row columns, so the visible columns share the row
     * equally.
     */
    private LinearLayout.LayoutParams scoreLayoutParams;
    private LinearLayout.LayoutParams gameClockLayoutParams;
    private LinearLayout.LayoutParams remainingTimeLayoutParams;
    private TextView healthTitleView;
    private TextView scoreTitleView;
    private TextView magazineTitleView;
    private RelativeLayout.LayoutParams magazineTitleParams;
    private RelativeLayout.LayoutParams scoreViewParams;
    private RelativeLayout.LayoutParams wordsPerMinuteParams;
    private RelativeLayout.LayoutParams healthTitleParams;
    private RelativeLayout.LayoutParams scoreTitleParams;
    /**
     * A view to show the game clock
     */
    public TextView gameClockView;
    private RelativeLayout.LayoutParams healthViewParams;
    private LinearLayout healthLayout;
    private LinearLayout.LayoutParams healthLayoutParams;
    private RelativeLayout.LayoutParams magazineViewParams;
    private LinearLayout magazineLayout;
    private LinearLayout.LayoutParams magazineLayoutParams;
    private RelativeLayout.LayoutParams remainingTimeTitleParams;
    private RelativeLayout.LayoutParams remainingTimeParams;
    private RelativeLayout.LayoutParams gameClockTitleParams;
    private RelativeLayout.LayoutParams gameClockParams;
    private LinearLayout.LayoutParams titleLayoutParams;
    private LinearLayout titleColumn;
    private LinearLayout.LayoutParams titleColumnParams;
    private RelativeLayout.LayoutParams titleViewParams;
    /**
     * Starts with no text. Its column is visible only for the ai and multiPlayerTacticalGame end
     * conditions.
     */
    public TextView magazineView;
    /**
     * Starts as launcher.formatNumber(0). Unlike aiScoreView it sits in the bottom row, not the
     * score row.
     */
    public TextView scoreView;
    /**
     * Built by createWordsPerMinuteView(), whose first text depends on the board that exists when
     * the constructor runs.
     */
    public TextView wordsPerMinuteView;
    /**
     * Starts with no text. Its column is GONE for infinity and timed boards and VISIBLE for ai and
     * multiPlayerTacticalGame.
     */
    public TextView healthView;
    /**
     * Added straight to contentLayout rather than to a row. It is INVISIBLE for infinity and timed
     * boards and VISIBLE for ai and multiPlayerTacticalGame.
     */
    public TextView opponentView;
    /**
     * Same placement and visibility rules as opponentView, with a larger top margin fraction of
     * 0.1f instead of 0.08f.
     */
    public TextView opponentLaunchView;
    /**
     * A view to show the remaining game time
     */
    public TextView remainingTimeView;
    /**
     * The same launcher also supplies the metrics, ad manager, purchases, hint controller and
     * navigator state that show() and hideScreen() touch.
     */
    public final AndroidLauncher launcher;
    /**
     * Turns fractions such as 0.25f into the int sizes passed to setWidth, setHeight and
     * setMargins, which Android reads as pixels.
     */
    private final ScreenMetrics screenScaler;
    /**
     * Read once here and used as the key for every text-size lookup, whether the lookup goes
     * through getScreenMetrics() or launcher.display.
     */
    private final ScreenDensity screenDensity;
    /**
     * May be null; show() checks it before it sends a screen-view hit.
     */
    private final Tracker analyticsTracker;
    /**
     * Subtracted from every launcher-provided top position so that margins count from this
     * screen's own top. For example, a button top of 900 with a topOffset of 100 gives a top
     * margin of 800.
     */
    private final int topOffset;
    private RelativeLayout.LayoutParams topLayoutParams;
    /**
     * Outer vertical layout: bannerContainer first, then contentLayout. It is the view attached to
     * the root layout and the one that show() and hideScreen() switch on and off.
     */
    private LinearLayout topLayout5;
    /**
     * Holds the launcher's home banner. It is kept INVISIBLE rather than GONE when no banner
     * shows, so it still takes its height and the content below does not move.
     */
    private RelativeLayout bannerContainer;
    private RelativeLayout.LayoutParams overlayParams;
    /**
     * RelativeLayout that holds every row. The rows carry no placement rules, so all start at the
     * same top edge and overlap. The top margins on the columns inside them set where each piece
     * of content appears.
     */
    private RelativeLayout contentLayout;
    private RelativeLayout.LayoutParams contentParams;
    private RelativeLayout spacerLayout;
    private RelativeLayout.LayoutParams spacerParams;
    /**
     * RelativeLayout for the four numbered firing buttons and the capture button, which are placed
     * against the parent and each other by id rules.
     */
    private RelativeLayout buttonLayout;
    private RelativeLayout.LayoutParams buttonLayoutParams;
    /**
     * Discard, store and take-word columns at weight 3 each, from left to right.
     */
    private LinearLayout buttonRow;
    private LinearLayout.LayoutParams buttonRowParams;
    private LinearLayout discardColumn;
    private LinearLayout.LayoutParams discardColumnParams;
    public LauncherButton discardButton;
    private RelativeLayout.LayoutParams discardButtonParams;
    private LinearLayout storeColumn;
    private LinearLayout.LayoutParams storeColumnParams;
    public LauncherButton storeButton;
    private RelativeLayout.LayoutParams storeButtonParams;
    private LinearLayout takeWordColumn;
    private LinearLayout.LayoutParams takeWordColumnParams;
    public LauncherButton takeWordButton;
    private RelativeLayout.LayoutParams takeWordButtonParams;
    /**
     * Tactical and pause columns at weight 1 each. When one is set GONE, the other takes the whole
     * row.
     */
    public LinearLayout tacticalRow;
    private LinearLayout.LayoutParams tacticalRowParams;
    private LinearLayout tacticalColumn;
    private LinearLayout.LayoutParams tacticalColumnParams;
    /**
     * refreshVisibility() shows or hides this button's column, never the button itself.
     */
    private LauncherButton tacticalButton;
    private RelativeLayout.LayoutParams tacticalButtonParams;
    private LinearLayout pauseColumn;
    private LinearLayout.LayoutParams pauseColumnParams;
    private LauncherButton pauseButton;
    private RelativeLayout.LayoutParams pauseButtonParams;
    /**
     * The four firing buttons are labelled 1 to 4 by literal text. Each starts INVISIBLE, and
     * refreshVisibility() leaves them INVISIBLE at its end.
     */
    public LauncherButton firingButton1;
    private RelativeLayout.LayoutParams firingButton1Params;
    public LauncherButton firingButton2;
    private RelativeLayout.LayoutParams firingButton2Params;
    public LauncherButton captureButton;
    private RelativeLayout.LayoutParams captureButtonParams;
    public LauncherButton firingButton4;
    private RelativeLayout.LayoutParams firingButton4Params;
    public LauncherButton firingButton3;
    private RelativeLayout.LayoutParams firingButton3Params;
    /**
     * Holds tacticalHelpText centered. refreshVisibility() sets it INVISIBLE for each of the four
     * handled end conditions.
     */
    public LinearLayout tacticalHelpRow;
    private LinearLayout.LayoutParams tacticalHelpRowParams;
    private LinearLayout tacticalHelpColumn;
    private LinearLayout.LayoutParams tacticalHelpColumnParams;
    /**
     * No text is set in this class, so it starts empty.
     */
    public TextView tacticalHelpText;
    private LinearLayout.LayoutParams tacticalHelpTextParams;
    private LinearLayout tacticalHelpCenter;
    /**
     * The smart word, rare word and flash score rows all take their top margin from
     * getSmartWordTop(), so they sit at the same height. Each starts visible, and every handled
     * end condition sets them INVISIBLE.
     */
    public LinearLayout smartWordRow;
    private LinearLayout.LayoutParams smartWordRowParams;
    private LinearLayout smartWordColumn;
    private LinearLayout.LayoutParams smartWordColumnParams;
    public TextView smartWordTitleView;
    private RelativeLayout.LayoutParams smartWordTitleParams;
    public TextView smartWordView;
    private RelativeLayout.LayoutParams smartWordParams;
    public LinearLayout rareWordRow;
    private LinearLayout.LayoutParams rareWordRowParams;
    private LinearLayout rareWordColumn;
    private LinearLayout.LayoutParams rareWordColumnParams;
    public TextView rareWordTitleView;
    private RelativeLayout.LayoutParams rareWordTitleParams;
    public TextView rareWordView;
    private RelativeLayout.LayoutParams rareWordParams;
    public LinearLayout flashScoreRow;
    private LinearLayout.LayoutParams flashScoreRowParams;
    private LinearLayout flashScoreColumn;
    private LinearLayout.LayoutParams flashScoreColumnParams;
    public TextView flashScoreTitleView;
    private RelativeLayout.LayoutParams flashScoreTitleParams;
    public TextView flashScoreView;
    private RelativeLayout.LayoutParams flashScoreParams;
    /**
     * Holds makeWordView followed by the three hint views, all stacked in one vertical column.
     */
    public LinearLayout makeWordRow;
    private LinearLayout.LayoutParams makeWordRowParams;
    private LinearLayout makeWordColumn;
    private LinearLayout.LayoutParams makeWordColumnParams;
    /**
     * Starts INVISIBLE, like the three hint views added below it.
     */
    public TextView makeWordView;
    /**
     * The three hint views sit under makeWordView in this order, since createHintView() appends
     * each one to makeWordColumn as it is built.
     */
    public TextView hintText;
    public TextView letterHintText;
    public TextView wordHintText;
    private RelativeLayout.LayoutParams makeWordParams;
    /**
     * Top notification row whose column takes its top margin from offsets.bannerScales. It is
     * INVISIBLE for every handled end condition.
     */
    public LinearLayout magazineFullRow;
    private LinearLayout.LayoutParams magazineFullRowParams;
    private LinearLayout magazineFullColumn;
    private LinearLayout.LayoutParams magazineFullColumnParams;
    public TextView magazineFullView;
    private RelativeLayout.LayoutParams magazineFullParams;
    /**
     * Four columns from left to right: ai score, high score, valid words and words per minute,
     * each at weight 1.
     */
    public LinearLayout scoreRow;
    private LinearLayout.LayoutParams scoreRowParams;
    private LinearLayout aiScoreColumn;
    private LinearLayout.LayoutParams aiScoreColumnParams;
    private TextView aiScoreTitleView;
    private RelativeLayout.LayoutParams aiScoreTitleParams;
    public TextView aiScoreView;
    private RelativeLayout.LayoutParams aiScoreParams;
    private LinearLayout highScoreColumn;
    private LinearLayout.LayoutParams highScoreColumnParams;
    private TextView highScoreTitleView;
    private RelativeLayout.LayoutParams highScoreTitleParams;
    public TextView highScoreView;
    private RelativeLayout.LayoutParams highScoreParams;
    private LinearLayout validWordsColumn;
    private LinearLayout.LayoutParams validWordsColumnParams;
    private TextView validWordsTitleView;
    private RelativeLayout.LayoutParams validWordsTitleParams;
    public TextView validWordsView;
    private RelativeLayout.LayoutParams validWordsParams;
    private LinearLayout wordsPerMinuteColumn;
    private LinearLayout.LayoutParams wordsPerMinuteColumnParams;
    private TextView wordsPerMinuteTitleView;
    private RelativeLayout.LayoutParams wordsPerMinuteTitleParams;
    /**
     * Five columns from left to right: score, game clock, health, magazine and remaining time,
     * each at weight 1.
     */
    public LinearLayout bottomRow;
    private LinearLayout.LayoutParams bottomRowParams;

    /*******************/
    /** Constructors **/
    /******************/

    public InGameScreen(AndroidLauncher launcher, int topOffset) {
        // Runs first so that inherited fields, such as primaryTypeface used by every view below
        // and screenName set next, are ready.
        super(launcher);
        this.launcher = launcher;
        this.screenScaler = launcher.getScreenMetrics();
        this.screenDensity = launcher.getScreenMetrics().getDensity();
        this.analyticsTracker = launcher.getAppTracker();
        // screenName, which is inherited, forms the first part of the analytics key built in
        // show().
        screenName = ScreenId.inGame;
        this.topOffset = topOffset;



        /*******************************/
        /** UI Initialisations follow **/
        /*******************************/

        /*******************************/
       /** Top-level Content Layout  **/
      /*******************************/

        //Top Parent

        topLayoutParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        // CENTER_HORIZONTAL only takes effect when the parent is a RelativeLayout, which matches
        // the params type used for the root layout here.
        topLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        topLayout5 = new LinearLayout(this.launcher);
        // Both an id and a tag are set, so the layout can be found by either findViewById or
        // findViewWithTag.
        topLayout5.setId(R.id.in_game_screen_top_layout_id);
        topLayout5.setTag("in_game_screen_top_layout_id");
        topLayout5.setOrientation(LinearLayout.VERTICAL);
        topLayout5.setLayoutParams(topLayoutParams);

        //Banner Ad parent
        bannerContainer = new RelativeLayout(this.launcher);
        overlayParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        overlayParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        overlayParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        bannerContainer.setLayoutParams(overlayParams);
        // A View can have only one parent, so this addView throws IllegalStateException if
        // bannerHome is already attached elsewhere. That is one reason to construct this screen
        // only once.
        bannerContainer.addView(launcher.getAdManager().bannerHome);
        // Starts INVISIBLE; show() decides whether it becomes visible, based on purchases and
        // bannerEnabled.
        bannerContainer.setVisibility(View.INVISIBLE);

        //Content Parent
        contentLayout = new RelativeLayout(this.launcher);
        // Full width, so that MATCH_PARENT rows inside it span the screen and weighted columns
        // split that width.
        contentParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        contentLayout.setLayoutParams(contentParams);

        //Spacer Parent
        spacerLayout = new RelativeLayout(this.launcher);
        spacerParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        spacerLayout.setLayoutParams(spacerParams);

        //Button Parent
        buttonLayout = new RelativeLayout(this.launcher);
        // Full width, so ALIGN_PARENT_RIGHT on button 4 and CENTER_HORIZONTAL on the capture
        // button refer to the screen width.
        buttonLayoutParams = new RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        buttonLayout.setLayoutParams(buttonLayoutParams);
        /**************************/
        /** Begin rows of content **/
        /*************************/

        buttonRow = new LinearLayout(this.launcher);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        // The third argument is a weight of 1. contentLayout is a RelativeLayout and ignores
        // LinearLayout weights, so only the MATCH_PARENT and WRAP_CONTENT sizes matter here.
        buttonRowParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 1);

        /***************************/
        /** Columns for button row **/
        /***************************/

        /**
         * Column for discard button
         */
        discardColumn = new LinearLayout(this.launcher);
        discardColumn.setOrientation(LinearLayout.VERTICAL);
        // A width of 0 with a weight makes LinearLayout split the row by weight rather than by
        // content width.
        discardColumnParams = new LinearLayout.LayoutParams(
                0,
                WRAP_CONTENT,
                1
        );
        // Overrides the weight of 1 from the call above. With three columns at weight 3 the total
        // is 9, so each gets 3/9, a third of the row. When store is GONE, the other two get 3/6
        // each.
        discardColumnParams.weight = 3;
        // All three button-row columns use getButtonTop() minus topOffset as their top margin, so
        // the three buttons line up.
        discardColumnParams.setMargins(0,launcher.getButtonTop()- topOffset,0,0);
        discardColumn.setGravity(Gravity.CENTER_HORIZONTAL);

        discardButton = new LauncherButton(this.launcher);
        discardButton.setId(R.id.main_screen_discard_button_id);
        discardButton.setText(this.launcher.getResources().getString(R.string.main_screen_discard_word_button_text));
        discardButton.setTypeface(primaryTypeface);
        // setEnabledColour belongs to LauncherButton. The numbered firing buttons use the plain
        // setTextColor instead.
        discardButton.setEnabledColour(Color.WHITE);
        // Size is in sp, so Android also scales it by the user's font-size setting. The number
        // comes from a lookup keyed by density and TextSizeKey.
        discardButton.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_button_text_size)
        );
        discardButton.setOnClickListener(new DiscardWordClickListener(this.launcher));
        // The discard, store, take-word, tactical and pause buttons all use the 0.25f width and
        // 0.08f height fractions, so they match.
        discardButton.setWidth(screenScaler.scaleWidth(0.25f));
        discardButton.setHeight(screenScaler.scaleHeight(0.08f));

        // RelativeLayout params on a child of a LinearLayout: the column converts them to its own
        // type when the button is added, so only the WRAP_CONTENT sizes carry over.
        discardButtonParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        discardButton.setLayoutParams(discardButtonParams);
        // Params are set before addView so the column sees them when it receives the button.
        discardColumn.addView(discardButton);

        // The column gets its params before the buttonRow.addView calls below read them.
        discardColumn.setLayoutParams(discardColumnParams);

        /**
         * Column for store button
         */
        storeColumn = new LinearLayout(this.launcher);
        storeColumn.setOrientation(LinearLayout.VERTICAL);
        storeColumnParams = new LinearLayout.LayoutParams(
                0,
                WRAP_CONTENT,
                1
        );
        storeColumnParams.weight = 3;
        // Same top margin as the discard column, keeping the three buttons level.
        storeColumnParams.setMargins(0,launcher.getButtonTop()- topOffset,0,0);
        storeColumn.setGravity(Gravity.CENTER_HORIZONTAL);

        storeButton = new LauncherButton(this.launcher);
        storeButton.setId(R.id.main_screen_store_button_id);
        storeButton.setText(this.launcher.getResources().getString(R.string.main_screen_store_view_button_text));
        storeButton.setTypeface(primaryTypeface);
        storeButton.setEnabledColour(Color.WHITE);
        storeButton.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_button_text_size)
        );
        // Like the other listeners, it receives the launcher and reaches game state through it.
        storeButton.setOnClickListener(new StoreWordClickListener(this.launcher));
        storeButton.setWidth(screenScaler.scaleWidth(0.25f));
        storeButton.setHeight(screenScaler.scaleHeight(0.08f));

        storeButtonParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        storeButton.setLayoutParams(storeButtonParams);
        storeColumn.addView(storeButton);
        storeColumn.setLayoutParams(storeColumnParams);

        /**
         * Column for take word button
         */
        takeWordColumn = new LinearLayout(this.launcher);
        takeWordColumn.setOrientation(LinearLayout.VERTICAL);
        takeWordColumnParams = new LinearLayout.LayoutParams(
                0,
                WRAP_CONTENT,
                1
        );
        takeWordColumnParams.weight = 3;
        // Same top margin as the other two button-row columns.
        takeWordColumnParams.setMargins(0,launcher.getButtonTop()- topOffset,0,0);
        takeWordColumn.setGravity(Gravity.CENTER_HORIZONTAL);

        takeWordButton = new LauncherButton(this.launcher);
        takeWordButton.setId(R.id.main_screen_take_word_button_id);
        takeWordButton.setText(this.launcher.getResources().getString(R.string.main_screen_take_word_button_text));
        takeWordButton.setTypeface(primaryTypeface);
        takeWordButton.setEnabledColour(Color.WHITE);
        takeWordButton.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_button_text_size)
        );
        takeWordButton.setOnClickListener(new TakeWordClickListener(this.launcher));
        takeWordButton.setWidth(screenScaler.scaleWidth(0.25f));
        takeWordButton.setHeight(screenScaler.scaleHeight(0.08f));

        takeWordButtonParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        takeWordButton.setLayoutParams(takeWordButtonParams);
        takeWordColumn.addView(takeWordButton);

        takeWordColumn.setLayoutParams(takeWordColumnParams);

        // Row params are set before the columns are added. The addView order below fixes the
        // left-to-right order: discard, store, take word.
        buttonRow.setLayoutParams(buttonRowParams);

        buttonRow.addView(discardColumn);
        buttonRow.addView(storeColumn);
        buttonRow.addView(takeWordColumn);

        /**
         * Row for tactical button
         */
        tacticalRow = new LinearLayout(this.launcher);
        tacticalRow.setOrientation(LinearLayout.HORIZONTAL);
        tacticalRowParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 1);
        tacticalRow.setGravity(Gravity.CENTER_HORIZONTAL);


        /**
         * Column for tactical button
         */
        tacticalColumn = new LinearLayout(this.launcher);
        tacticalColumn.setOrientation(LinearLayout.VERTICAL);
        tacticalColumnParams = new LinearLayout.LayoutParams(
                0,
                WRAP_CONTENT,
                1
        );
        // The tactical and pause columns both use getTacticalTop(), a top position separate from
        // the word buttons' getButtonTop().
        tacticalColumnParams.setMargins(0, launcher.getTacticalTop()- topOffset,0,0);
        tacticalColumn.setGravity(Gravity.CENTER_HORIZONTAL);

        tacticalButton = new LauncherButton(this.launcher);
        tacticalButton.setId(R.id.main_screen_tactical_button_id);
        tacticalButton.setText(this.launcher.getResources().getString(R.string.main_screen_tactical_view_button_text));
        tacticalButton.setTypeface(primaryTypeface);
        tacticalButton.setEnabledColour(Color.WHITE);
        tacticalButton.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_button_text_size)
        );
        tacticalButton.setOnClickListener(new TacticalModeClickListener(this.launcher));
        tacticalButton.setWidth(screenScaler.scaleWidth(0.25f));
        tacticalButton.setHeight(screenScaler.scaleHeight(0.08f));

        tacticalButtonParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        tacticalButton.setLayoutParams(tacticalButtonParams);
        tacticalColumn.addView(tacticalButton);

        tacticalColumn.setLayoutParams(tacticalColumnParams);

        /**
         * Column for pause button
         */
        pauseColumn = new LinearLayout(this.launcher);
        pauseColumn.setOrientation(LinearLayout.VERTICAL);
        pauseColumnParams = new LinearLayout.LayoutParams(
                0,
                WRAP_CONTENT,
                1
        );
        // Same margin as the tactical column so the two buttons in this row stand level.
        pauseColumnParams.setMargins(0, launcher.getTacticalTop()- topOffset,0,0);
        pauseColumn.setGravity(Gravity.CENTER_HORIZONTAL);

        pauseButton = new LauncherButton(this.launcher);
        pauseButton.setId(R.id.main_screen_pause_button_layout_id);
        pauseButton.setText(this.launcher.getResources().getString(R.string.main_screen_pause_button_text));
        pauseButton.setTypeface(primaryTypeface);
        pauseButton.setEnabledColour(Color.WHITE);
        pauseButton.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_button_text_size)
        );
        pauseButton.setOnClickListener(new BackPressClickListener(this.launcher));
        pauseButton.setWidth(screenScaler.scaleWidth(0.25f));
        pauseButton.setHeight(screenScaler.scaleHeight(0.08f));

        pauseButtonParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        pauseButton.setLayoutParams(pauseButtonParams);
        pauseColumn.addView(pauseButton);

        pauseColumn.setLayoutParams(pauseColumnParams);

        // Tactical is added first and pause second, so each gets the left or right half when both
        // are visible.
        tacticalRow.setLayoutParams(tacticalRowParams);
        tacticalRow.addView(tacticalColumn);
        tacticalRow.addView(pauseColumn);

        //Firing Button Parent

        /**
         * First button
         */
        firingButton1 = new LauncherButton(this.launcher);
        // The id must be set before firingButton2's RIGHT_OF rule reads it further down.
        firingButton1.setId(R.id.firing_button_button_1_id);
        firingButton1.setText("1");
        firingButton1.setTypeface(primaryTypeface);
        firingButton1.setTextColor(Color.WHITE);
        firingButton1.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_button_text_size)
        );
        firingButton1.setOnClickListener(new FireTube1ClickListener(launcher));
        // The firing buttons use narrower 0.12f width and shorter 0.07f height fractions than the
        // main buttons.
        firingButton1.setWidth(screenScaler.scaleWidth(0.12f));
        firingButton1.setHeight(screenScaler.scaleHeight(0.07f));

        firingButton1Params = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

        // firingTop is recomputed with the same expression before each of the five buttons, so all
        // five share one top margin.
        int firingTop = launcher.getFiringTop() - topOffset;
        // Button 1 has no position rule, so it sits at the left edge of buttonLayout, pushed in by
        // a 0.05f-width left margin.
        firingButton1Params.setMargins(screenScaler.scaleWidth(0.05f), firingTop,0, 0);

        firingButton1.setLayoutParams(firingButton1Params);
        // Every firing button starts INVISIBLE. INVISIBLE still keeps its space, so the RIGHT_OF
        // and LEFT_OF neighbours keep their positions.
        firingButton1.setVisibility(View.INVISIBLE);

        firingButton2 = new LauncherButton(this.launcher);
        firingButton2.setId(R.id.firing_button_button_2_id);
        firingButton2.setText("2");
        firingButton2.setTypeface(primaryTypeface);
        firingButton2.setTextColor(Color.WHITE);
        firingButton2.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_button_text_size)
        );
        firingButton2.setOnClickListener(new FireTube2ClickListener(launcher));
        firingButton2.setWidth(screenScaler.scaleWidth(0.12f));
        firingButton2.setHeight(screenScaler.scaleHeight(0.07f));

        firingButton2Params = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

        firingTop = launcher.getFiringTop() - topOffset;
        firingButton2Params.setMargins(screenScaler.scaleWidth(0.05f), firingTop,0, 0);
        // RIGHT_OF puts button 2 after button 1, plus button 2's own left margin. The rule
        // resolves only because both buttons become children of buttonLayout below.
        firingButton2Params.addRule(RelativeLayout.RIGHT_OF,firingButton1.getId());

        firingButton2.setLayoutParams(firingButton2Params);
        firingButton2.setVisibility(View.INVISIBLE);

        captureButton = new LauncherButton(this.launcher);
        captureButton.setId(R.id.main_screen_capture_button_id);
        captureButton.setText(this.launcher.getResources().getString(R.string.main_screen_capture_view_button_text));
        captureButton.setTypeface(primaryTypeface);
        captureButton.setEnabledColour(Color.WHITE);
        captureButton.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_button_text_size)
        );
        captureButton.setOnClickListener(new CaptureLettersClickListener(this.launcher));
        captureButton.setWidth(screenScaler.scaleWidth(0.25f));
        // The capture button uses the main buttons' 0.25f width but the firing buttons' 0.07f
        // height.
        captureButton.setHeight(screenScaler.scaleHeight(0.07f));

        captureButtonParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

        firingTop = launcher.getFiringTop() - topOffset;
        captureButtonParams.setMargins(screenScaler.scaleWidth(0.05f), firingTop,0, 0);
        // Centered in buttonLayout, between the left pair and the right pair of numbered buttons.
        captureButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        captureButton.setLayoutParams(captureButtonParams);
        captureButton.setVisibility(View.INVISIBLE);

        /**
         * Fourth button
         */
        firingButton4 = new LauncherButton(this.launcher);
        firingButton4.setId(R.id.firing_button_button_4_id);
        firingButton4.setText("4");
        firingButton4.setTypeface(primaryTypeface);
        firingButton4.setTextColor(Color.WHITE);
        firingButton4.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_button_text_size)
        );
        firingButton4.setOnClickListener(new FireTube4ClickListener(launcher));
        firingButton4.setWidth(screenScaler.scaleWidth(0.12f));
        firingButton4.setHeight(screenScaler.scaleHeight(0.07f));

        firingButton4Params = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        firingTop = launcher.getFiringTop() - topOffset;
        // Mirrors button 1: the 0.05f margin is on the right, and the button is pinned to the
        // parent's right edge.
        firingButton4Params.setMargins(0, firingTop,screenScaler.scaleWidth(0.05f), 0);
        firingButton4Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);


        firingButton4.setLayoutParams(firingButton4Params);
        firingButton4.setVisibility(View.INVISIBLE);

        /**
         * Third button
         */
        firingButton3 = new LauncherButton(this.launcher);
        firingButton3.setId(R.id.firing_button_button_3_id);
        firingButton3.setText("3");
        firingButton3.setTypeface(primaryTypeface);
        firingButton3.setTextColor(Color.WHITE);
        firingButton3.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_button_text_size)
        );
        firingButton3.setOnClickListener(new FireTube3ClickListener(launcher));
        firingButton3.setWidth(screenScaler.scaleWidth(0.12f));
        firingButton3.setHeight(screenScaler.scaleHeight(0.07f));

        firingButton3Params = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        firingTop = launcher.getFiringTop() - topOffset;
        firingButton3Params.setMargins(0,firingTop,screenScaler.scaleWidth(0.05f), 0);
        // LEFT_OF puts button 3 just before button 4, with button 3's own 0.05f right margin
        // between them.
        firingButton3Params.addRule(RelativeLayout.LEFT_OF, firingButton4.getId());


        firingButton3.setLayoutParams(firingButton3Params);
        firingButton3.setVisibility(View.INVISIBLE);

        // RelativeLayout resolves the id rules whatever the child order, so this order only sets
        // drawing order.
        buttonLayout.addView(firingButton1);
        buttonLayout.addView(firingButton2);
        buttonLayout.addView(captureButton);
        buttonLayout.addView(firingButton4);
        buttonLayout.addView(firingButton3);
        buttonLayout.setVisibility(View.VISIBLE);

        /**
         * Row for tactical help
         */
        tacticalHelpRow = new LinearLayout(this.launcher);
        tacticalHelpRow.setOrientation(LinearLayout.HORIZONTAL);
        tacticalHelpRowParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 1);

        /**
         *  Column for tactical help
         */
        tacticalHelpColumn = new LinearLayout(this.launcher);
        // Single full-weight column holding the centered help text.
        tacticalHelpColumn.setOrientation(LinearLayout.VERTICAL);
        tacticalHelpColumnParams = new LinearLayout.LayoutParams(
                0,
                WRAP_CONTENT,
                1
        );
        // displayIndex is a launcher field, so this lookup also overwrites the launcher's shared
        // value. The later offset lookups repeat the same assignment.
        launcher.displayIndex = launcher.display.getDensity();
        // paddingScales is read at the density index. For example, an entry of 400 with a
        // topOffset of 100 gives a top margin of 300.
        int tacticalTop = launcher.offsets.paddingScales.get(launcher.displayIndex) - topOffset;
        // Equal 0.05f-width side margins keep the centered help text off both screen edges.
        tacticalHelpColumnParams.setMargins(screenScaler.scaleWidth(0.05f),tacticalTop,screenScaler.scaleWidth(0.05f),0);
        tacticalHelpColumn.setGravity(Gravity.CENTER);

        tacticalHelpText = new TextView(this.launcher);
        tacticalHelpText.setId(R.id.tactical_help_text_text_view_id);
        tacticalHelpText.setTypeface(primaryTypeface);
        tacticalHelpText.setTextColor(Color.WHITE);
        tacticalHelpText.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_announcement_text_size)
        );
        tacticalHelpText.setGravity(Gravity.CENTER);

        // MATCH_PARENT both ways. This single params object is given to both tacticalHelpCenter
        // and tacticalHelpText, so a change to it reaches both.
        tacticalHelpTextParams = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);

        tacticalHelpCenter = new LinearLayout(this.launcher);
        tacticalHelpCenter.setGravity(Gravity.CENTER);
        tacticalHelpCenter.setLayoutParams(tacticalHelpTextParams);
        tacticalHelpCenter.addView(tacticalHelpText);

        // The params are set after the text was added to tacticalHelpCenter. setLayoutParams still
        // applies them and asks for a new layout.
        tacticalHelpText.setLayoutParams(tacticalHelpTextParams);
        tacticalHelpColumn.addView(tacticalHelpCenter);
        tacticalHelpColumn.setLayoutParams(tacticalHelpColumnParams);

        tacticalHelpRow.setLayoutParams(tacticalHelpRowParams);
        tacticalHelpRow.addView(tacticalHelpColumn);

        /***************************/
        /** Create smart word row **/
        /***************************/
        smartWordRow = new LinearLayout(this.launcher);
        smartWordRow.setOrientation(LinearLayout.HORIZONTAL);
        smartWordRowParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 1);

        /**
         *  Column for smart word
         */
        smartWordColumn = new LinearLayout(this.launcher);
        smartWordColumn.setOrientation(LinearLayout.VERTICAL);
        smartWordColumnParams = new LinearLayout.LayoutParams(
                0,
                WRAP_CONTENT,
                1
        );
        // Smart word, rare word and flash score columns all use getSmartWordTop() minus topOffset,
        // so their rows overlap at the same height.
        smartWordColumnParams.setMargins(0, launcher.getSmartWordTop() - topOffset,0,0);
        smartWordColumn.setGravity(Gravity.CENTER_HORIZONTAL);

        smartWordTitleView = new TextView(this.launcher);
        smartWordTitleView.setId(R.id.smart_word_title_view_id);
        smartWordTitleView.setText(this.launcher.getResources().getString(R.string.smart_word_title_text));
        smartWordTitleView.setTypeface(primaryTypeface);
        smartWordTitleView.setTextColor(Color.WHITE);
        smartWordTitleView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_announcement_text_size)
        );

        smartWordTitleParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        smartWordTitleView.setLayoutParams(smartWordTitleParams);

        // The value view gets no text here, only style, so it starts empty under its title.
        smartWordView = new TextView(this.launcher);
        smartWordView.setId(R.id.smart_word_view_id);
        smartWordView.setTypeface(primaryTypeface);
        smartWordView.setTextColor(Color.WHITE);
        smartWordView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_announcement_text_size)
        );
        smartWordParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        smartWordView.setLayoutParams(smartWordParams);


        smartWordColumn.addView(smartWordTitleView);
        smartWordColumn.addView(smartWordView);
        smartWordColumn.setLayoutParams(smartWordColumnParams);

        smartWordRow.setLayoutParams(smartWordRowParams);
        smartWordRow.addView(smartWordColumn);

        /***************************/
        /** Create rare word row **/
        /***************************/
        rareWordRow = new LinearLayout(this.launcher);
        rareWordRow.setOrientation(LinearLayout.HORIZONTAL);
        rareWordRowParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 1);

        /**
         *  Column for rare word
         */
        rareWordColumn = new LinearLayout(this.launcher);
        rareWordColumn.setOrientation(LinearLayout.VERTICAL);
        rareWordColumnParams = new LinearLayout.LayoutParams(
                0,
                WRAP_CONTENT,
                1
        );
        rareWordColumnParams.setMargins(0, launcher.getSmartWordTop() - topOffset,0,0);
        rareWordColumn.setGravity(Gravity.CENTER_HORIZONTAL);

        rareWordTitleView = new TextView(this.launcher);
        rareWordTitleView.setId(R.id.rare_word_title_view_id);
        rareWordTitleView.setText(this.launcher.getResources().getString(R.string.rare_word_title_text));
        rareWordTitleView.setTypeface(primaryTypeface);
        // The rare word title alone is GREEN; its value view below stays WHITE like the rest.
        rareWordTitleView.setTextColor(Color.GREEN);
        rareWordTitleView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_announcement_text_size)
        );

        rareWordTitleParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        rareWordTitleView.setLayoutParams(rareWordTitleParams);

        rareWordView = new TextView(this.launcher);
        rareWordView.setId(R.id.rare_word_view_id);
        rareWordView.setTypeface(primaryTypeface);
        rareWordView.setTextColor(Color.WHITE);
        rareWordView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_announcement_text_size)
        );
        rareWordParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        rareWordView.setLayoutParams(rareWordParams);

        rareWordColumn.addView(rareWordTitleView);
        rareWordColumn.addView(rareWordView);
        rareWordColumn.setLayoutParams(rareWordColumnParams);

        rareWordRow.setLayoutParams(rareWordRowParams);
        rareWordRow.addView(rareWordColumn);

        /*****************************/
        /** Create flashscore row **/
        /****************************/
        flashScoreRow = new LinearLayout(this.launcher);
        flashScoreRow.setOrientation(LinearLayout.HORIZONTAL);
        flashScoreRowParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 1);

        /**
         *  Column for flashscore
         */
        flashScoreColumn = new LinearLayout(this.launcher);
        flashScoreColumn.setOrientation(LinearLayout.VERTICAL);
        flashScoreColumnParams = new LinearLayout.LayoutParams(
                0,
                WRAP_CONTENT,
                1
        );
        flashScoreColumnParams.setMargins(0, launcher.getSmartWordTop() - topOffset,0,0);
        flashScoreColumn.setGravity(Gravity.CENTER_HORIZONTAL);

        flashScoreTitleView = new TextView(this.launcher);
        flashScoreTitleView.setId(R.id.flash_score_title_view_id);
        flashScoreTitleView.setText(this.launcher.getResources().getString(R.string.flash_score_title_text));
        flashScoreTitleView.setTypeface(primaryTypeface);
        flashScoreTitleView.setTextColor(Color.WHITE);
        flashScoreTitleView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_announcement_text_size)
        );

        flashScoreTitleParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        flashScoreTitleView.setLayoutParams(flashScoreTitleParams);

        flashScoreView = new TextView(this.launcher);
        flashScoreView.setId(R.id.flash_score_view_id);
        flashScoreView.setTypeface(primaryTypeface);
        flashScoreView.setTextColor(Color.WHITE);
        // Placeholder text of 000 for the flash score value.
        flashScoreView.setText("000");
        flashScoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_announcement_text_size)
        );
        flashScoreParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        flashScoreView.setLayoutParams(flashScoreParams);

        flashScoreColumn.addView(flashScoreTitleView);
        flashScoreColumn.addView(flashScoreView);
        flashScoreColumn.setLayoutParams(flashScoreColumnParams);

        flashScoreRow.setLayoutParams(flashScoreRowParams);
        flashScoreRow.addView(flashScoreColumn);

        /**************************/
        /** Create make word row **/
        /*************************/
        makeWordRow = new LinearLayout(this.launcher);
        makeWordRow.setOrientation(LinearLayout.HORIZONTAL);
        makeWordRowParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 1);

        /**
         *  Column for make word
         */
        makeWordColumn = new LinearLayout(this.launcher);
        makeWordColumn.setOrientation(LinearLayout.VERTICAL);
        makeWordColumnParams = new LinearLayout.LayoutParams(
                0,
                WRAP_CONTENT,
                1
        );
        // Same shared displayIndex assignment as before, this time for the cardScales lookup.
        launcher.displayIndex = launcher.display.getDensity();
        // cardScales at the density index, minus topOffset, gives the make-word column's top
        // margin. For example, 700 minus 100 gives 600.
        int makeWordTop = launcher.offsets.cardScales.get(launcher.displayIndex) - topOffset;
        makeWordColumnParams.setMargins(0, makeWordTop, 0,0);
        makeWordColumn.setGravity(Gravity.CENTER_HORIZONTAL);


        makeWordView = new TextView(this.launcher);
        makeWordView.setId(R.id.make_your_words_here_view_id);
        makeWordView.setText(this.launcher.getString(R.string.make_your_words_here));
        makeWordView.setTypeface(primaryTypeface);
        makeWordView.setTextColor(Color.WHITE);
        makeWordView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_announcement_text_size)
        );
        makeWordParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        makeWordView.setLayoutParams(makeWordParams);

        // Hidden at the start. No code in this class shows it again.
        makeWordView.setVisibility(View.INVISIBLE);

        makeWordColumn.addView(makeWordView);
        // Each createHintView() call appends to makeWordColumn, so these calls must come after
        // makeWordColumn exists and after makeWordView is added. That keeps makeWordView on top
        // and the three hints below it in this order.
        hintText = createHintView();
        letterHintText = createHintView();
        wordHintText = createHintView();
        makeWordColumn.setLayoutParams(makeWordColumnParams);

        makeWordRow.setLayoutParams(makeWordRowParams);
        makeWordRow.addView(makeWordColumn);

        /***************************/
        /** Create magazine full row **/
        /***************************/

        magazineFullRow = new LinearLayout(this.launcher);
        magazineFullRow.setOrientation(LinearLayout.HORIZONTAL);
        magazineFullRowParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 1);

        /**
         *  Column for magazine full
         */
        magazineFullColumn = new LinearLayout(this.launcher);
        magazineFullColumn.setOrientation(LinearLayout.VERTICAL);
        magazineFullColumnParams = new LinearLayout.LayoutParams(
                0,
                WRAP_CONTENT,
                1
        );
        launcher.displayIndex = launcher.display.getDensity();
        // The magazine-full column takes its top margin from bannerScales, the third table read at
        // the density index.
        int magazineTop = launcher.offsets.bannerScales.get(launcher.displayIndex) - topOffset;
        magazineFullColumnParams.setMargins(0, magazineTop, 0,0);
        magazineFullColumn.setGravity(Gravity.CENTER_HORIZONTAL);

        magazineFullView = new TextView(this.launcher);
        magazineFullView.setId(R.id.magazine_full_view_id);
        magazineFullView.setText(this.launcher.getString(R.string.word_magazine_is_full));
        magazineFullView.setTypeface(primaryTypeface);
        magazineFullView.setTextColor(Color.parseColor("#88FF22"));
        magazineFullView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_top_notification_text_size)
        );

        magazineFullParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        magazineFullView.setLayoutParams(magazineFullParams);

        magazineFullColumn.addView(magazineFullView);

        magazineFullColumn.setLayoutParams(magazineFullColumnParams);

        magazineFullRow.setLayoutParams(magazineFullRowParams);
        magazineFullRow.addView(magazineFullColumn);

        scoreRow = new LinearLayout(this.launcher);
        scoreRow.setOrientation(LinearLayout.HORIZONTAL);
        // Centers the columns horizontally in case they do not fill the row's width.
        scoreRow.setGravity(Gravity.CENTER_HORIZONTAL);
        scoreRowParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 1);

        aiScoreColumn = new LinearLayout(this.launcher);
        aiScoreColumn.setOrientation(LinearLayout.VERTICAL);
        aiScoreColumnParams = new LinearLayout.LayoutParams(
                0,
                WRAP_CONTENT,
                1
        );
        // Only the ai score column gets a left margin of 0.02f width, and only the
        // words-per-minute column gets a right margin of the same size, padding the two ends of
        // the row.
        int scoreTop = launcher.getScoreTop() - topOffset;
        aiScoreColumnParams.setMargins(screenScaler.scaleWidth(0.02f), scoreTop, 0,0);
        aiScoreColumn.setGravity(Gravity.CENTER_HORIZONTAL);

        aiScoreTitleView = new TextView(this.launcher);
        aiScoreTitleView.setId(R.id.ai_score_title_view_id);
        aiScoreTitleView.setText(this.launcher.getResources().getString(R.string.opponent_score_title_text));
        aiScoreTitleView.setTypeface(primaryTypeface);
        aiScoreTitleView.setTextColor(Color.WHITE);
        aiScoreTitleView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_game_info_titles_text_size)
        );

        aiScoreTitleParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        aiScoreTitleView.setLayoutParams(aiScoreTitleParams);

        aiScoreView = new TextView(this.launcher);
        aiScoreView.setId(R.id.ai_score_view_id);
        // The opponent score starts at launcher.formatNumber(0), while the high score and
        // valid-words values start empty.
        aiScoreView.setText(this.launcher.formatNumber(0));
        aiScoreView.setTypeface(primaryTypeface);
        aiScoreView.setTextColor(Color.WHITE);
        aiScoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_numeric_field_text_size)
        );

        aiScoreParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        aiScoreView.setLayoutParams(aiScoreParams);

        aiScoreColumn.addView(aiScoreTitleView);
        aiScoreColumn.addView(aiScoreView);
        aiScoreColumn.setLayoutParams(aiScoreColumnParams);

        /**
         *  Column for the game's high score
         */
        highScoreColumn = new LinearLayout(this.launcher);
        highScoreColumn.setOrientation(LinearLayout.VERTICAL);
        highScoreColumnParams = new LinearLayout.LayoutParams(
                0,
                WRAP_CONTENT,
                1
        );
        // All four score-row columns use getScoreTop() minus topOffset, so their titles line up.
        highScoreColumnParams.setMargins(0, launcher.getScoreTop() - topOffset,0,0);
        highScoreColumn.setGravity(Gravity.CENTER_HORIZONTAL);

        highScoreTitleView = new TextView(this.launcher);
        highScoreTitleView.setId(R.id.high_score_title_view_id);
        highScoreTitleView.setText(this.launcher.getResources().getString(R.string.high_score_title_text));
        highScoreTitleView.setTypeface(primaryTypeface);
        highScoreTitleView.setTextColor(Color.WHITE);
        highScoreTitleView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_game_info_titles_text_size)
        );

        highScoreTitleParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        highScoreTitleView.setLayoutParams(highScoreTitleParams);

        highScoreView = new TextView(this.launcher);
        highScoreView.setId(R.id.high_score_view_id);
        highScoreView.setTypeface(primaryTypeface);
        highScoreView.setTextColor(Color.WHITE);
        highScoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_numeric_field_text_size)
        );

        highScoreParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        highScoreView.setLayoutParams(highScoreParams);

        highScoreColumn.addView(highScoreTitleView);
        highScoreColumn.addView(highScoreView);
        highScoreColumn.setLayoutParams(highScoreColumnParams);

        validWordsColumn = new LinearLayout(this.launcher);
        validWordsColumn.setOrientation(LinearLayout.VERTICAL);

        validWordsColumnParams = new LinearLayout.LayoutParams(
                0,
                WRAP_CONTENT,
                1
        );
        validWordsColumnParams.setMargins(0, launcher.getScoreTop() - topOffset,0,0);
        validWordsColumn.setGravity(Gravity.CENTER_HORIZONTAL);

        validWordsTitleView = new TextView(this.launcher);
        validWordsTitleView.setId(R.id.in_game_valid_words_view_id);
        validWordsTitleView.setText(this.launcher.getResources().getString(R.string.in_game_valid_words_title_text));
        validWordsTitleView.setTypeface(primaryTypeface);
        validWordsTitleView.setTextColor(Color.WHITE);
        validWordsTitleView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_game_info_titles_text_size)
        );
        validWordsTitleParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        validWordsTitleView.setLayoutParams(validWordsTitleParams);

        validWordsView = new TextView(this.launcher);
        validWordsView.setId(R.id.valid_words_view_id);
        validWordsView.setTypeface(primaryTypeface);
        validWordsView.setTextColor(Color.WHITE);
        validWordsView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_numeric_field_text_size)
        );
        validWordsParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        validWordsView.setLayoutParams(validWordsParams);

        validWordsColumn.addView(validWordsTitleView);
        validWordsColumn.addView(validWordsView);
        validWordsColumn.setLayoutParams(validWordsColumnParams);

        wordsPerMinuteColumn = new LinearLayout(this.launcher);
        wordsPerMinuteColumn.setOrientation(LinearLayout.VERTICAL);
        wordsPerMinuteColumnParams = new LinearLayout.LayoutParams(
                0,
                WRAP_CONTENT,
                1
        );
        // The right margin mirrors the ai score column's left margin.
        wordsPerMinuteColumnParams.setMargins(0, launcher.getScoreTop() - topOffset,screenScaler.scaleWidth(0.02f),0);
        wordsPerMinuteColumn.setGravity(Gravity.CENTER_HORIZONTAL);

        wordsPerMinuteTitleView = new TextView(this.launcher);
        wordsPerMinuteTitleView.setId(R.id.score_words_per_minute_title_view_id);
        wordsPerMinuteTitleView.setText(this.launcher.getResources().getString(R.string.words_per_minute_title_text));
        wordsPerMinuteTitleView.setTypeface(primaryTypeface);
        wordsPerMinuteTitleView.setTextColor(Color.WHITE);
        wordsPerMinuteTitleView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_game_info_titles_text_size)
        );
        wordsPerMinuteTitleParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        wordsPerMinuteTitleView.setLayoutParams(wordsPerMinuteTitleParams);

        // Must run before wordsPerMinuteView is added below; adding a null child would fail.
        createWordsPerMinuteView();

        wordsPerMinuteColumn.addView(wordsPerMinuteTitleView);
        wordsPerMinuteColumn.addView(wordsPerMinuteView);
        wordsPerMinuteColumn.setLayoutParams(wordsPerMinuteColumnParams);

        scoreRow.setLayoutParams(scoreRowParams);
        // From left to right: ai score, high score, valid words, words per minute. With all four
        // visible each gets a quarter; with ai score GONE the other three get a third each.
        scoreRow.addView(aiScoreColumn);
        scoreRow.addView(highScoreColumn);
        scoreRow.addView(validWordsColumn);
        scoreRow.addView(wordsPerMinuteColumn);

        bottomRow = new LinearLayout(this.launcher);
        bottomRow.setOrientation(LinearLayout.HORIZONTAL);
        bottomRowParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 1);

        /**
         * Create columns in the bottom row
         */
        createScoreRow();
        createGameClockRow();
        createHealthRow();
        createMagazineRow();
        createRemainingTimeRow();

        // Row params are set before the columns are added, matching the order used for the other
        // rows.
        bottomRow.setLayoutParams(bottomRowParams);

        bottomRow.addView(scoreLayout);
        bottomRow.addView(gameClockLayout);
        bottomRow.addView(healthLayout);
        bottomRow.addView(magazineLayout);
        bottomRow.addView(remainingTimeLayout);

        /*************************************/
        /** Create other UI fields and rows **/
        /************************************/

        /**
         * Title view
         */
        createTitleRow();

        /**
         * Launch Default view
         */
        createLaunchDefaultView();

        /**
         * Opponent view
         */
        createOpponentView();

        /*****************************************/
        /** Add all rows to the content layout  **/
        /*****************************************/

        contentLayout.addView(titleLayout);

        // Add order is drawing order in this RelativeLayout: the title row is at the bottom, and
        // buttonRow and tacticalRow, added last, are drawn on top. Because the full-width rows
        // overlap, later visible rows get touches first. INVISIBLE rows receive no touches.
        contentLayout.addView(tacticalHelpRow);
        contentLayout.addView(magazineFullRow);
        contentLayout.addView(smartWordRow);
        contentLayout.addView(rareWordRow);
        contentLayout.addView(flashScoreRow);
        contentLayout.addView(makeWordRow);
        contentLayout.addView(opponentView);
        // These two views are direct children with their own RelativeLayout rules, so they are
        // centered by contentLayout rather than by a row.
        contentLayout.addView(opponentLaunchView);

        // buttonLayout goes in before the score, bottom, button and tactical rows, so those rows
        // are drawn over it.
        contentLayout.addView(buttonLayout);
        contentLayout.addView(scoreRow);
        contentLayout.addView(bottomRow);
        contentLayout.addView(buttonRow);
        contentLayout.addView(tacticalRow);

        // Hidden until show(). hideScreen hides it again.
        contentLayout.setVisibility(View.INVISIBLE);

        // Banner first, content second: the vertical LinearLayout puts the content directly under
        // the banner's space, whether or not the banner is visible.
        topLayout5.addView(bannerContainer);
        topLayout5.addView(contentLayout);

        // Attaching happens in the constructor, so each construction adds another full tree to the
        // root layout.
        this.launcher.getRootLayout().addView(topLayout5);
    }

    /*************************/
    /** Create UI components **/
    /************************/

    /**
     * A hint line under the make-word text, hidden until a hint fades it in.
     */
    private TextView createHintView() {
        final TextView hintView = new TextView(this.launcher);
        hintView.setTypeface(primaryTypeface);
        hintView.setTextColor(Color.WHITE);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                launcher.getScreenMetrics().lookupTextSize(screenDensity, TextSizeKey.in_game_announcement_text_size)
        );
        hintView.setVisibility(View.INVISIBLE);
        // Adds the view to makeWordColumn as a side effect. Callers must not add the returned view
        // again, because a view that already has a parent throws on a second addView.
        makeWordColumn.addView(hintView);
        return hintView;
    }

    /**
     * Builds titleLayout, the first row that contentLayout receives. Its column's top margin comes
     * from offsets.hudScales at the density index, minus topOffset; for example, an entry of 120
     * with a topOffset of 20 gives 100.
     */
    private void createTitleRow() {
        titleLayout = new LinearLayout(this.launcher);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 1);

        titleColumn = new LinearLayout(this.launcher);
        titleColumn.setOrientation(LinearLayout.VERTICAL);
        titleColumnParams = new LinearLayout.LayoutParams(
                0,
                WRAP_CONTENT,
                1
        );
        // Like the other offset lookups, the title uses the screen density, and it leaves it in
        // launcher.displayIndex.
        launcher.displayIndex = launcher.display.density;
        int titleOffset = launcher.offsets.hudScales.get(launcher.displayIndex) - topOffset;
        titleColumnParams.setMargins(0,titleOffset,0,0);
        titleColumn.setGravity(Gravity.CENTER_HORIZONTAL);

        titleView = new TextView(this.launcher);
        titleView.setId(R.id.title_view_id);
        // Shows the app_name string resource.
        titleView.setText(this.launcher.getString(R.string.app_name));
        titleView.setTypeface(primaryTypeface);
        titleView.setTextColor(Color.CYAN);
        // Size comes through launcher.display rather than getScreenMetrics() as in the
        // constructor's lookups, but still keyed by screenDensity.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                launcher.display.lookupTextSize(screenDensity, TextSizeKey.in_game_announcement_text_size)
        );
        titleViewParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

        titleView.setLayoutParams(titleViewParams);

        titleColumn.addView(titleView);
        titleColumn.setLayoutParams(titleColumnParams);

        // Row params are set before the column is added, and the finished titleLayout is left in
        // its field for the constructor to add.
        titleLayout.setLayoutParams(titleLayoutParams);
        titleLayout.addView(titleColumn);
    }

    /**
     * Builds the magazine column for bottomRow: a title and a value that starts empty. Like the
     * other four bottom-row builders, it uses getInfoTop() minus topOffset as its top margin, so
     * all five columns line up.
     */
    private void createMagazineRow() {
        magazineLayout = new LinearLayout(this.launcher);
        magazineLayout.setOrientation(LinearLayout.VERTICAL);
        // Zero width with weight 1, so this column's share shrinks or grows as other bottom-row
        // columns are set GONE or VISIBLE.
        magazineLayoutParams = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1);
        int magazineNumberTop = launcher.getInfoTop() - topOffset;
        magazineLayoutParams.setMargins(0,magazineNumberTop,0,0);
        magazineLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        magazineTitleView = new TextView(this.launcher);
        magazineTitleView.setId(R.id.magazine_title_view_id);
        magazineTitleView.setText(this.launcher.getResources().getString(R.string.magazine_title_text));
        magazineTitleView.setTypeface(primaryTypeface);
        magazineTitleView.setTextColor(Color.WHITE);
        magazineTitleView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.display.lookupTextSize(screenDensity, TextSizeKey.in_game_game_info_titles_text_size)
        );

        magazineTitleParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        magazineTitleView.setLayoutParams(magazineTitleParams);

        magazineView = new TextView(this.launcher);
        magazineView.setId(R.id.magazine_view_id);
        magazineView.setTypeface(primaryTypeface);
        magazineView.setTextColor(Color.WHITE);
        // The value uses the announcement text size while the title uses the smaller info-title
        // size; the other bottom-row builders follow the same pattern.
        magazineView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                launcher.display.lookupTextSize(screenDensity, TextSizeKey.in_game_announcement_text_size)
        );
        magazineViewParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

        magazineView.setLayoutParams(magazineViewParams);

        magazineLayout.addView(magazineTitleView);
        magazineLayout.addView(magazineView);
        magazineLayout.setLayoutParams(magazineLayoutParams);
    }

    /**
     * Same shape as createMagazineRow. refreshVisibility() sets the health column GONE for
     * infinity and timed boards and VISIBLE for ai and multiPlayerTacticalGame boards.
     */
    private void createHealthRow() {
        healthLayout = new LinearLayout(this.launcher);
        healthLayout.setOrientation(LinearLayout.VERTICAL);
        healthLayoutParams = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1);
        // Same getInfoTop() margin as the other bottom-row columns.
        int healthNumberTop = launcher.getInfoTop() - topOffset;
        healthLayoutParams.setMargins(0,healthNumberTop,0,0);
        healthLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        healthTitleView = new TextView(this.launcher);
        healthTitleView.setId(R.id.health_title_view_id);
        healthTitleView.setText(this.launcher.getResources().getString(R.string.health_title_text));
        healthTitleView.setTypeface(primaryTypeface);
        healthTitleView.setTextColor(Color.WHITE);
        healthTitleView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.display.lookupTextSize(screenDensity, TextSizeKey.in_game_game_info_titles_text_size)
        );

        healthTitleParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        healthTitleView.setLayoutParams(healthTitleParams);

        healthView = new TextView(this.launcher);
        healthView.setId(R.id.health_view_id);
        healthView.setTypeface(primaryTypeface);
        healthView.setTextColor(Color.WHITE);
        healthView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                launcher.display.lookupTextSize(screenDensity, TextSizeKey.in_game_announcement_text_size)
        );
        healthViewParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

        healthView.setLayoutParams(healthViewParams);

        healthLayout.addView(healthTitleView);
        healthLayout.addView(healthView);
        healthLayout.setLayoutParams(healthLayoutParams);
    }

    /**
     * Remaining-time column. refreshVisibility() leaves it visible only for timed boards; the ai
     * and multiplayer cases set it VISIBLE and then GONE, so it ends up hidden.
     */
    private void createRemainingTimeRow() {
        remainingTimeLayout = new LinearLayout(this.launcher);
        remainingTimeLayout.setOrientation(LinearLayout.VERTICAL);
        remainingTimeLayoutParams = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1);
        int remainingTimeLayoutTop = launcher.getInfoTop() - topOffset;
        remainingTimeLayoutParams.setMargins(0,remainingTimeLayoutTop,0,0);
        remainingTimeLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        remainingTimeTitleView = new TextView(this.launcher);
        remainingTimeTitleView.setId(R.id.remaining_time_title_view_id);
        remainingTimeTitleView.setText(this.launcher.getResources().getString(R.string.remaining_time_title_text));
        remainingTimeTitleView.setTypeface(primaryTypeface);
        remainingTimeTitleView.setTextColor(Color.WHITE);
        remainingTimeTitleView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.display.lookupTextSize(screenDensity, TextSizeKey.in_game_game_info_titles_text_size)
        );

        remainingTimeTitleParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        remainingTimeTitleView.setLayoutParams(remainingTimeTitleParams);

        remainingTimeView = new TextView(this.launcher);
        remainingTimeView.setId(R.id.remaining_time_view_id);
        // Placeholder text of 00:00 until a time is written to this public view.
        remainingTimeView.setText("00:00");
        remainingTimeView.setTypeface(primaryTypeface);
        remainingTimeView.setTextColor(Color.WHITE);
        remainingTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                launcher.display.lookupTextSize(screenDensity, TextSizeKey.in_game_announcement_text_size)
        );

        remainingTimeParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        remainingTimeView.setLayoutParams(remainingTimeParams);

        remainingTimeLayout.addView(remainingTimeTitleView);
        remainingTimeLayout.addView(remainingTimeView);
        remainingTimeLayout.setLayoutParams(remainingTimeLayoutParams);
    }

    /**
     * Game-clock column. No code in this class sets it GONE or INVISIBLE, so it stays visible for
     * every end condition.
     */
    private void createGameClockRow() {
        gameClockLayout = new LinearLayout(this.launcher);
        gameClockLayout.setOrientation(LinearLayout.VERTICAL);
        gameClockLayoutParams = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1);
        int gameClockLayoutTop = launcher.getInfoTop() - topOffset;
        gameClockLayoutParams.setMargins(0,gameClockLayoutTop,0,0);
        gameClockLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        gameClockTitleView = new TextView(this.launcher);
        gameClockTitleView.setId(R.id.game_clock_title_view_id);
        gameClockTitleView.setText(this.launcher.getResources().getString(R.string.game_clock_title_text));
        gameClockTitleView.setTypeface(primaryTypeface);
        gameClockTitleView.setTextColor(Color.WHITE);
        gameClockTitleView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.display.lookupTextSize(screenDensity, TextSizeKey.in_game_game_info_titles_text_size)
        );

        gameClockTitleParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        gameClockTitleView.setLayoutParams(gameClockTitleParams);

        gameClockView = new TextView(this.launcher);
        gameClockView.setId(R.id.game_clock_view_id);
        gameClockView.setTypeface(primaryTypeface);
        gameClockView.setTextColor(Color.WHITE);
        gameClockView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                launcher.display.lookupTextSize(screenDensity, TextSizeKey.in_game_announcement_text_size)
        );

        gameClockParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        gameClockView.setLayoutParams(gameClockParams);

        gameClockLayout.addView(gameClockTitleView);
        gameClockLayout.addView(gameClockView);
        gameClockLayout.setLayoutParams(gameClockLayoutParams);
    }

    /**
     * Player score column, first in bottomRow. refreshVisibility() makes it visible for all four
     * handled end conditions.
     */
    private void createScoreRow() {
        scoreLayout = new LinearLayout(this.launcher);
        scoreLayout.setOrientation(LinearLayout.VERTICAL);
        scoreLayoutParams = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1);
        int scoreNumberTop = launcher.getInfoTop() - topOffset;
        scoreLayoutParams.setMargins(0,scoreNumberTop,0,0);
        scoreLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        scoreTitleView = new TextView(this.launcher);
        scoreTitleView.setId(R.id.score_title_view_id);
        scoreTitleView.setText(this.launcher.getResources().getString(R.string.score_title_text));
        scoreTitleView.setTypeface(primaryTypeface);
        scoreTitleView.setTextColor(Color.WHITE);
        scoreTitleView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.display.lookupTextSize(screenDensity, TextSizeKey.in_game_game_info_titles_text_size)
        );

        scoreTitleParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        scoreTitleView.setLayoutParams(scoreTitleParams);

        scoreView = new TextView(this.launcher);
        scoreView.setId(R.id.score_view_id);
        // Starts at launcher.formatNumber(0), the same start as aiScoreView.
        scoreView.setText(this.launcher.formatNumber(0));
        scoreView.setTypeface(primaryTypeface);
        scoreView.setTextColor(Color.WHITE);
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                launcher.display.lookupTextSize(screenDensity, TextSizeKey.in_game_announcement_text_size)
        );

        scoreViewParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        scoreView.setLayoutParams(scoreViewParams);

        scoreLayout.addView(scoreTitleView);
        scoreLayout.addView(scoreView);
        scoreLayout.setLayoutParams(scoreLayoutParams);
    }

    /**
     * Builds the opponent name view with the opponent_name_none_text string. It is added straight
     * to contentLayout, so that RelativeLayout applies its CENTER_HORIZONTAL rule and its
     * 0.08f-height top margin.
     */
    private void createOpponentView() {
        opponentView = new TextView(this.launcher);
        opponentView.setId(R.id.opponent_view_id);
        opponentView.setText(this.launcher.getResources().getString(R.string.opponent_name_none_text));
        opponentView.setTypeface(primaryTypeface);
        opponentView.setTextColor(Color.WHITE);
        opponentView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.display.lookupTextSize(screenDensity, TextSizeKey.in_game_game_info_titles_text_size)
        );
        opponentViewParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        opponentViewParams.setMargins(0, screenScaler.scaleHeight(0.08f), 0, 0);
        opponentViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        opponentView.setLayoutParams(opponentViewParams);
    }

    /**
     * Builds the launch message view with the opponent_launch_default_text string. It is placed
     * like the opponent view but with a 0.1f-height top margin.
     */
    private void createLaunchDefaultView() {
        opponentLaunchView = new TextView(this.launcher);
        opponentLaunchView.setId(R.id.opponent_launch_view_id);
        opponentLaunchView.setText(this.launcher.getResources().getString(R.string.opponent_launch_default_text));
        opponentLaunchView.setTypeface(primaryTypeface);
        opponentLaunchView.setTextColor(Color.WHITE);
        opponentLaunchView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.display.lookupTextSize(screenDensity, TextSizeKey.in_game_game_info_titles_text_size)
        );

        launchDefaultViewParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

        launchDefaultViewParams.setMargins(0, screenScaler.scaleHeight(0.1f), 0, 0);
        launchDefaultViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        opponentLaunchView.setLayoutParams(launchDefaultViewParams);
    }

    /**
     * Builds wordsPerMinuteView. Its initial text depends on the board: with no board it shows a
     * formatted 0, and with a board but no score sheet it shows an empty string. Otherwise it
     * shows the sheet's words per minute.
     */
    private void createWordsPerMinuteView(){
        wordsPerMinuteView = new TextView(this.launcher);
        wordsPerMinuteView.setId(R.id.score_words_per_minute_view_id);

        // getBoard() is called again in each condition. All three calls must return the
        // same board for the checks to protect the field reads.
        if (AndroidLauncher.game.getBoard() != null) {
            if (AndroidLauncher.game.getBoard().localLauncher.scoreSheet != null) {
                // Read once at build time; later changes to wordsPerMinute are not picked up by
                // this method.
                int wpm = AndroidLauncher.game.getBoard().localLauncher.scoreSheet.wordsPerMinute;
                wordsPerMinuteView.setText(this.launcher.formatNumber(wpm));
            }else{
                // A board with no score sheet gives an empty string, not a zero.
                wordsPerMinuteView.setText("");
            }
        }else{
            wordsPerMinuteView.setText(this.launcher.formatNumber(0));
        }
        wordsPerMinuteView.setTypeface(primaryTypeface);
        wordsPerMinuteView.setTextColor(Color.WHITE);
        wordsPerMinuteView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                launcher.display.lookupTextSize(screenDensity, TextSizeKey.in_game_numeric_field_text_size)
        );
        // The params are created after the text and style, and set on the view before the
        // constructor adds it to its column.
        wordsPerMinuteParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

        wordsPerMinuteView.setLayoutParams(wordsPerMinuteParams);
    }

    /*******************/
    /** Public Methods **/
    /*******************/

    @Override
    public final void show() {
        // Order: send the screen view, set up the banner, pick rows with refreshVisibility(), post
        // the hint runnable, set navigator flags, then make the tree visible and clear focus. Rows
        // are picked before contentLayout becomes visible, so it appears with the right rows
        // already set.
        super.show();
        // The board is read once into a local, so both null checks and the key use the same
        // object.
        final GameBoard board = AndroidLauncher.game.getBoard();
        if (board != null && board.endCondition != null) {
            // For example, an end condition of timed gives screenName's text, an underscore and
            // timed. With no board, or no end condition, no hit is sent.
            final String screenKey = screenName.toString() + "_" + board.endCondition.name();

            if (analyticsTracker != null) {
                // Sets the tracker's &cd field so that the screen-view hit sent next carries
                // screenKey.
                analyticsTracker.set("&cd", screenKey);
                analyticsTracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
            }
        }
        //Ads
        if (!launcher.purchases.adsRemoved) {
            if(launcher.bannerEnabled){
                bannerContainer.setVisibility(View.VISIBLE);
            }else {
                bannerContainer.setVisibility(View.INVISIBLE);
                titleView.setVisibility(View.VISIBLE);
            }
            AdManager adManager = launcher.adManager;

            // The ad request is built and loaded into the banner only once
            if (adManager.interstitialMenu == null) {
                // interstitialMenu stores the built request, so a non-null value also marks that
                // the banner was already loaded.
                adManager.interstitialMenu = AdManager.buildAdRequest();
                adManager.bannerHome.loadAd(adManager.interstitialMenu);
            }
            // resume() comes after pauseBanners(), so bannerHome ends this call resumed even if
            // pauseBanners() paused it.
            adManager.pauseBanners();
            adManager.bannerHome.resume();
        }

        refreshVisibility();
        HintController hintController = launcher.hintController;
        // runOnUiThread runs the runnable at once when called on the UI thread and posts it
        // otherwise.
        hintController.activity.runOnUiThread(new UiThreadRunnable(hintController));
        // These navigator flags are set on every show: restarting to true and busy to false here,
        // and paused to true further down, after the views become visible.
        launcher.navigator.restarting = true;
        launcher.navigator.busy = false;

        topLayout5.setVisibility(View.VISIBLE);

        // Both are set visible, since hideScreen() hides contentLayout and buttonLayout separately
        // from topLayout5.
        contentLayout.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);

        // The game view is a static view on the launcher, separate from this tree, and is made
        // visible alongside it.
        AndroidLauncher.getGameView().setVisibility(View.VISIBLE);

        launcher.navigator.paused = true;
        // getCurrentFocus() returns null when no view has focus, hence the check before
        // clearFocus().
        View focus = launcher.getCurrentFocus();
        if (focus != null) {
            focus.clearFocus();
        }
    }

    @Override
    public final void hideScreen() {
        // Undoes show(): the outer layout, content and buttons become INVISIBLE. The banner is
        // hidden only when ads are not removed, which is the same condition under which show() may
        // display it.
        topLayout5.setVisibility(View.INVISIBLE);
        if(!launcher.purchases.adsRemoved) {
            bannerContainer.setVisibility(View.INVISIBLE);
        }
        contentLayout.setVisibility(View.INVISIBLE);
        buttonLayout.setVisibility(View.INVISIBLE);
        // Every hide, including one through hide(), also sets the game phase to launchReady.
        AndroidLauncher.setGameState(Phase.launchReady);
    }

    /**
     * Hides the screen as hideScreen does, on the UI thread, as the game's frame calls it.
     */
    public final void hide() {
        // Android lets only the thread that created views change them, so hideScreen() goes
        // through runOnUiThread, which runs it at once if already on that thread.
        launcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideScreen();
            }
        });
    }

    public final void refreshVisibility() {
        // Baseline first: the three word buttons and the tactical, score and bottom rows become
        // VISIBLE for any board, including none. The switch then narrows this by end condition,
        // and the lines after it run in every case.
        storeButton.setVisibility(View.VISIBLE);
        discardButton.setVisibility(View.VISIBLE);
        takeWordButton.setVisibility(View.VISIBLE);

        tacticalRow.setVisibility(View.VISIBLE); // Tactical button
        scoreRow.setVisibility(View.VISIBLE);

        bottomRow.setVisibility(View.VISIBLE);
        final GameBoard board = AndroidLauncher.game.getBoard();
        if (board != null) {
            // An end condition that matches none of the four cases reaches default and keeps only
            // the baseline.
            switch(board.endCondition) {
                case infinity:
                    // infinity: pause takes the whole tactical row. The score row shows high
                    // score, valid words and words per minute at a third each. The button row
                    // loses store, so discard and take word get 3/6 each.
                    if (tacticalColumn != null) tacticalColumn.setVisibility(View.GONE); // Tactical button
                    if (pauseColumn != null) pauseColumn.setVisibility(View.VISIBLE); // Pause button
                    if (highScoreColumn != null) highScoreColumn.setVisibility(View.VISIBLE);

                    if (scoreLayout != null) scoreLayout.setVisibility(View.VISIBLE);
                    if (wordsPerMinuteColumn != null) wordsPerMinuteColumn.setVisibility(View.VISIBLE);
                    if (validWordsColumn != null) validWordsColumn.setVisibility(View.VISIBLE);

                    if (aiScoreColumn != null) aiScoreColumn.setVisibility(View.GONE);
                    if (magazineLayout != null) magazineLayout.setVisibility(View.GONE);

                    if (smartWordRow != null) smartWordRow.setVisibility(View.INVISIBLE);
                    if (rareWordRow != null) rareWordRow.setVisibility(View.INVISIBLE);
                    if (magazineFullRow != null) magazineFullRow.setVisibility(View.INVISIBLE);
                    if (flashScoreRow != null) flashScoreRow.setVisibility(View.INVISIBLE);

                    if (tacticalHelpRow != null) tacticalHelpRow.setVisibility(View.INVISIBLE);
                    if (remainingTimeLayout != null) remainingTimeLayout.setVisibility(View.GONE);
                    if (healthLayout != null) healthLayout.setVisibility(View.GONE);
                    // GONE rather than INVISIBLE, so the store column's weight-3 share goes to
                    // discard and take word.
                    if (storeButton != null) storeButton.setVisibility(View.GONE);
                    if (opponentLaunchView != null) opponentLaunchView.setVisibility(View.INVISIBLE);
                    if (opponentView != null) opponentView.setVisibility(View.INVISIBLE);
                    break;

                case timed:
                    // Same settings as infinity, except that remainingTimeLayout stays VISIBLE, so
                    // the bottom row shows score, game clock and remaining time at a third each.
                    if (tacticalColumn != null) tacticalColumn.setVisibility(View.GONE); // Tactical button
                    if (pauseColumn != null) pauseColumn.setVisibility(View.VISIBLE); // Pause button
                    if (highScoreColumn != null) highScoreColumn.setVisibility(View.VISIBLE);
                    if (scoreLayout != null) scoreLayout.setVisibility(View.VISIBLE);
                    if (wordsPerMinuteColumn != null) wordsPerMinuteColumn.setVisibility(View.VISIBLE);
                    if (validWordsColumn != null) validWordsColumn.setVisibility(View.VISIBLE);

                    if (aiScoreColumn != null) aiScoreColumn.setVisibility(View.GONE);
                    if (magazineLayout != null) magazineLayout.setVisibility(View.GONE);

                    if (smartWordRow != null) smartWordRow.setVisibility(View.INVISIBLE);
                    if (rareWordRow != null) rareWordRow.setVisibility(View.INVISIBLE);
                    if (flashScoreRow != null) flashScoreRow.setVisibility(View.INVISIBLE);
                    if (magazineFullRow != null) magazineFullRow.setVisibility(View.INVISIBLE);

                    if (tacticalHelpRow != null) tacticalHelpRow.setVisibility(View.INVISIBLE);
                    if (remainingTimeLayout != null) remainingTimeLayout.setVisibility(View.VISIBLE); // Remaining time
                    if (healthLayout != null) healthLayout.setVisibility(View.GONE);
                    if (storeButton != null) storeButton.setVisibility(View.GONE);
                    if (opponentLaunchView != null) opponentLaunchView.setVisibility(View.INVISIBLE);
                    if (opponentView != null) opponentView.setVisibility(View.INVISIBLE);
                    break;

                case ai:
                    // ai: all four score-row columns are visible at a quarter each, tactical and
                    // pause share the tactical row at a half each, and all three word buttons show
                    // at a third each.
                    if (tacticalColumn != null) tacticalColumn.setVisibility(View.VISIBLE); // Tactical button
                    if (pauseColumn != null) pauseColumn.setVisibility(View.VISIBLE); // Pause button
                    if (gameClockLayout != null) gameClockLayout.setVisibility(View.VISIBLE);
                    if (healthLayout != null) healthLayout.setVisibility(View.VISIBLE);
                    if (magazineLayout != null) magazineLayout.setVisibility(View.VISIBLE);
                    // remainingTimeLayout is set VISIBLE here and GONE further down in this case.
                    // The later GONE is what stays, so the bottom row shows score, game clock,
                    // health and magazine at a quarter each.
                    if (remainingTimeLayout != null) remainingTimeLayout.setVisibility(View.VISIBLE);
                    if (wordsPerMinuteColumn != null) wordsPerMinuteColumn.setVisibility(View.VISIBLE);
                    if (validWordsColumn != null) validWordsColumn.setVisibility(View.VISIBLE);
                    if (highScoreColumn != null) highScoreColumn.setVisibility(View.VISIBLE);
                    if (scoreLayout != null) scoreLayout.setVisibility(View.VISIBLE);
                    if (wordsPerMinuteColumn != null) wordsPerMinuteColumn.setVisibility(View.VISIBLE);
                    if (validWordsColumn != null) validWordsColumn.setVisibility(View.VISIBLE);
                    if (aiScoreColumn != null) aiScoreColumn.setVisibility(View.VISIBLE);

                    if (smartWordRow != null) smartWordRow.setVisibility(View.INVISIBLE);
                    if (rareWordRow != null) rareWordRow.setVisibility(View.INVISIBLE);
                    if (flashScoreRow != null) flashScoreRow.setVisibility(View.INVISIBLE);
                    if (magazineFullRow != null) magazineFullRow.setVisibility(View.INVISIBLE);

                    if (tacticalHelpRow != null) tacticalHelpRow.setVisibility(View.INVISIBLE);
                    if (remainingTimeLayout != null) remainingTimeLayout.setVisibility(View.GONE);
                    if (healthLayout != null) healthLayout.setVisibility(View.VISIBLE);
                    if (storeButton != null) storeButton.setVisibility(View.VISIBLE);
                    if (discardButton != null) discardButton.setVisibility(View.VISIBLE);
                    if (takeWordButton != null) takeWordButton.setVisibility(View.VISIBLE);
                    if (opponentLaunchView != null) opponentLaunchView.setVisibility(View.VISIBLE);
                    if (opponentView != null) opponentView.setVisibility(View.VISIBLE);
                    // The firing and capture buttons set GONE here are set INVISIBLE again after
                    // the switch, so GONE is not what remains.
                    if (firingButton1 != null) firingButton1.setVisibility(View.GONE);
                    if (firingButton2 != null) firingButton2.setVisibility(View.GONE);
                    if (firingButton3 != null) firingButton3.setVisibility(View.GONE);
                    if (firingButton4 != null) firingButton4.setVisibility(View.GONE);
                    if (captureButton != null) captureButton.setVisibility(View.GONE);
                    break;

                case multiPlayerTacticalGame:
                    // multiPlayerTacticalGame: same as ai, except that the pause column is GONE,
                    // so the tactical button takes the whole tactical row.
                    if (tacticalColumn != null) tacticalColumn.setVisibility(View.VISIBLE); // Tactical button
                    if (pauseColumn != null) pauseColumn.setVisibility(View.GONE); // Pause button
                    if (gameClockLayout != null) gameClockLayout.setVisibility(View.VISIBLE); // Elapsed time
                    if (healthLayout != null) healthLayout.setVisibility(View.VISIBLE);
                    if (magazineLayout != null) magazineLayout.setVisibility(View.VISIBLE);
                    if (remainingTimeLayout != null) remainingTimeLayout.setVisibility(View.VISIBLE); // Remaining time
                    if (wordsPerMinuteColumn != null) wordsPerMinuteColumn.setVisibility(View.VISIBLE);
                    if (validWordsColumn != null) validWordsColumn.setVisibility(View.VISIBLE);
                    if (highScoreColumn != null) highScoreColumn.setVisibility(View.VISIBLE);
                    if (scoreLayout != null) scoreLayout.setVisibility(View.VISIBLE);
                    if (aiScoreColumn != null) aiScoreColumn.setVisibility(View.VISIBLE);

                    if (smartWordRow != null) smartWordRow.setVisibility(View.INVISIBLE);
                    if (rareWordRow != null) rareWordRow.setVisibility(View.INVISIBLE);
                    if (magazineFullRow != null) magazineFullRow.setVisibility(View.INVISIBLE);
                    if (flashScoreRow != null) flashScoreRow.setVisibility(View.INVISIBLE);

                    if (tacticalHelpRow != null) tacticalHelpRow.setVisibility(View.INVISIBLE);
                    // As in the ai case, this GONE overrides the VISIBLE set above, leaving four
                    // bottom-row columns at a quarter each.
                    if (remainingTimeLayout != null) remainingTimeLayout.setVisibility(View.GONE);
                    if (healthLayout != null) healthLayout.setVisibility(View.VISIBLE);
                    if (storeButton != null) storeButton.setVisibility(View.VISIBLE);
                    if (discardButton != null) {
                        discardButton.setVisibility(View.VISIBLE);
                    }
                    if (takeWordButton != null) {
                        takeWordButton.setVisibility(View.VISIBLE);
                    }
                    if (opponentLaunchView != null) {
                        opponentLaunchView.setVisibility(View.VISIBLE);
                    }
                    if (opponentView != null) {
                        opponentView.setVisibility(View.VISIBLE);
                    }
                    // These GONE settings are also replaced by the INVISIBLE calls after the
                    // switch.
                    if (firingButton1 != null) {
                        firingButton1.setVisibility(View.GONE);
                    }
                    if (firingButton2 != null) {
                        firingButton2.setVisibility(View.GONE);
                    }
                    if (firingButton3 != null) {
                        firingButton3.setVisibility(View.GONE);
                    }
                    if (firingButton4 != null) {
                        firingButton4.setVisibility(View.GONE);
                    }
                    if (captureButton != null) {
                        captureButton.setVisibility(View.GONE);

                    }
                    break;
                default:
                    break;
            }
        }
        // Runs for every board and for none: the title row becomes visible, and the five buttons
        // in buttonLayout end INVISIBLE whatever the switch set. INVISIBLE keeps their space in
        // buttonLayout, where GONE would not.
        titleLayout.setVisibility(View.VISIBLE);
        firingButton1.setVisibility(View.INVISIBLE);
        firingButton2.setVisibility(View.INVISIBLE);
        firingButton3.setVisibility(View.INVISIBLE);
        firingButton4.setVisibility(View.INVISIBLE);
        captureButton.setVisibility(View.INVISIBLE);
    }
}
