package com.selrara.ywam.android;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.BillingService;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.example.games.basegameutils.GameHelper;
import com.selrara.ywam.GameApp;
import com.selrara.ywam.android.achievements.AchievementManager;
import com.selrara.ywam.android.achievements.AchievementSyncRunnable;
import com.selrara.ywam.android.ads.AdManager;
import com.selrara.ywam.android.ads.LayoutListener;
import com.selrara.ywam.android.analytics.AnalyticsTracker;
import com.selrara.ywam.android.analytics.EventCategory;
import com.selrara.ywam.android.analytics.LabelledEventThread;
import com.selrara.ywam.android.multiplayer.MultiplayerController;
import com.selrara.ywam.android.audio.SoundManager;
import com.selrara.ywam.android.errors.LauncherException;
import com.selrara.ywam.android.errors.ResourceException;
import com.selrara.ywam.android.fonts.FontLoader;
import com.selrara.ywam.android.hint.FadeFirstHintRunnable;
import com.selrara.ywam.android.hint.FadeSecondHintRunnable;
import com.selrara.ywam.android.hint.FadeThirdHintRunnable;
import com.selrara.ywam.android.hint.HintController;
import com.selrara.ywam.android.popup.ErrorDialog;
import com.selrara.ywam.android.popup.PauseDialog;
import com.selrara.ywam.android.hint.ShowAllTubesLoadedRunnable;
import com.selrara.ywam.android.hint.ShowFourTubeRunnable;
import com.selrara.ywam.android.hint.ShowNoRoomExtraRowRunnable;
import com.selrara.ywam.android.hint.ShowNoRoomInTrayRunnable;
import com.selrara.ywam.android.media.SoundEffect;
import com.selrara.ywam.android.popup.PopupHolder;
import com.selrara.ywam.android.screen.ScreenCommon;
import com.selrara.ywam.android.popup.RateMeDialog;
import com.selrara.ywam.android.popup.WhatsNewDialog;
import com.selrara.ywam.android.screen.ScreenMetrics;
import com.selrara.ywam.android.screen.ScreenNavigator;
import com.selrara.ywam.android.screen.DensityScales;
import com.selrara.ywam.android.sensors.ShakeDetector;
import com.selrara.ywam.android.screens.InGameScreen;
import com.selrara.ywam.android.settings.SettingsStore;
import com.selrara.ywam.board.BoldWord;
import com.selrara.ywam.board.Cause;
import com.selrara.ywam.board.ConfigValues;
import com.selrara.ywam.board.ExitReason;
import com.selrara.ywam.board.GameBoard;
import com.selrara.ywam.board.GameEndCondition;
import com.selrara.ywam.board.GameResult;
import com.selrara.ywam.board.LaunchTube;
import com.selrara.ywam.board.Letter;
import com.selrara.ywam.board.LetterSlot;
import com.selrara.ywam.board.LetterState;
import com.selrara.ywam.board.LocalLauncher;
import com.selrara.ywam.board.ParticipantType;
import com.selrara.ywam.board.Phase;
import com.selrara.ywam.board.ProductFlags;
import com.selrara.ywam.board.Result;
import com.selrara.ywam.board.ScreenType;
import com.selrara.ywam.board.Stopwatch;
import com.selrara.ywam.board.TargetedPoint;
import com.selrara.ywam.board.ThinWord;
import com.selrara.ywam.board.TileAction;
import com.selrara.ywam.board.TraySlot;
import com.selrara.ywam.board.Tube;
import com.selrara.ywam.board.WordWithLetters;
import com.selrara.ywam.config.ScreenMode;
import com.selrara.ywam.dictionary.GameAssets;
import com.selrara.ywam.display.ScreenDensity;
import com.selrara.ywam.error.GameException;
import com.selrara.ywam.listener.GameListener;
import com.selrara.ywam.match.MatchMode;
import com.selrara.ywam.playfield.Playfield;
import com.selrara.ywam.promotion.CodeHasher;
import com.selrara.ywam.promotion.PromoCodeManager;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.selrara.ywam.android.hint.ShowOpponentLaunchRunnable;
import com.selrara.ywam.android.hint.ShowOpponentStoredRunnable;
import com.selrara.ywam.android.hint.ShowOpponentTakesRunnable;
import com.selrara.ywam.android.hint.ShowSeeOpponentWordRunnable;
import com.selrara.ywam.board.RemoteLauncher;
import com.selrara.ywam.message.LaunchMessage;
import com.selrara.ywam.message.PositionUpdateMessage;
import com.selrara.ywam.message.StartGameMessage;
import com.selrara.ywam.message.StoreWordMessage;
import com.selrara.ywam.message.TargetMessage;

import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Activity the manifest launches. It runs the libGDX game (GameApp) in a view behind the
 * Android screens, creates the parts the screens use, and answers the game's Playfield calls.
 */
public class AndroidLauncher extends AndroidApplication implements Playfield {
    /** The preferences file the settings and the sign-in listeners share. */
    public static final String PREFERENCES = "your-word-against-mine";

    /** Words per minute that unlock Deft Fingers (deft_fingers_10). */
    private static final int DEFT_FINGERS_MARK = 10;

    /** The libGDX game; both names are the one object. */
    public static GameApp game;
    public static GameApp currentGame;
    private static View gameView;

    public SettingsStore settings;
    public SoundManager audio;
    public FontLoader fonts;
    public ScreenMetrics display;
    public DensityScales offsets;
    public ScreenDensity displayIndex;
    public AdManager adManager;
    public RelativeLayout rootLayout;
    public ViewGroup screenContainer;
    public ProductFlags purchases;
    public PromoCodeManager promotionHandler;
    public AnalyticsTracker analytics;
    public MultiplayerController multiplayerHandler;
    public PopupHolder popups;
    /** The one navigator, under the three names its callers use. */
    public ScreenNavigator navigator;
    public ScreenNavigator screenNavigator;
    public ScreenNavigator screens;
    public HintController hintController;
    public AchievementManager achievementManager;
    public ShakeDetector shakeDetector;

    public boolean screensCreated;
    public int layoutHeight;
    public int versionCode;
    public DecimalFormat scoreFormat = new DecimalFormat("#,##0");
    public boolean autoSignIn;
    public boolean bannerEnabled = true;
    public boolean adLoaded;
    public boolean testMode;
    /** A game is running (Playfield.isGameRunning()). */
    public boolean inGame;
    public boolean whatsNewPopupShowing;
    public boolean thankYouPopupShowing;
    public boolean ratePopupShowing;
    /** A game's outcome shows: the rate-me offer waits for its OK, which ends in onBackPressed. */
    private boolean ratingAfterOutcome;

    /** SKU to price, as billing reports them; empty until it does. */
    private final ConcurrentHashMap<String, String> prices = new ConcurrentHashMap<>();
    public static final String LICENCE = "com.selrara.ywam.licence";
    public static final String EXTRA_ROW = "com.selrara.ywam.extrarow";
    public static final String FOUR_TUBES = "com.selrara.ywam.fourtubes";
    public static final String SAPPER = "com.selrara.ywam.sapper";
    public static final String SPIES_ONE = "com.selrara.ywam.spiesinthecampone";
    /** Preference: the hashes of the products promotions unlocked. */
    private static final String UNLOCKED_SKUS = "unlockedSkuHashes";
    public BillingService billing;
    private GameHelper gameHelper;
    private volatile String statusText = "";
    private boolean paused;
    /** The low-time warning of this game has shown. */
    private boolean lowTimeShown;
    private boolean playable;
    private boolean touching;
    private boolean dragging;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        game = new GameApp(this);
        currentGame = game;
        gameView = initializeForView(game);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }

        settings = new SettingsStore(this);
        settings.prefs = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
        settings.refresh();
        autoSignIn = settings.prefs.getBoolean("autoSignIn", true);
        // ScreenMetrics reports the screen size through the tracker, so it comes first.
        analytics = new AnalyticsTracker(this, new Tracker(), new Tracker());

        audio = new SoundManager(this);
        audio.soundEnabled = settings.soundOn;
        audio.musicEnabled = settings.musicOn;
        try {
            audio.loadSounds();
        } catch (LauncherException e) {
            analytics.reportMusicLoadFailed();
            showErrorMessage(getString(R.string.sound_load_error_text));
        } catch (GameException e) {
            showErrorMessage(getString(R.string.sound_load_error_text));
        }
        fonts = new FontLoader(this);
        try {
            display = new ScreenMetrics(this);
        } catch (ResourceException e) {
            showWarningToast(getString(R.string.screen_size_error_text));
            finish();
            return;
        }
        offsets = new DensityScales(this);
        displayIndex = display.getDensity();

        adManager = new AdManager(this);
        adManager.bannerHome = banner("home");
        adManager.bannerLevels = banner("levels");
        adManager.bannerMenu = banner("menu");
        adManager.bannerScores = banner("scores");
        adManager.bannerHelp = banner("help");
        adManager.bannerSettings = banner("settings");
        adManager.bannerShop = banner("shop");
        adManager.bannerPause = banner("pause");
        adManager.bannerWin = banner("win");
        adManager.bannerLose = banner("lose");
        adManager.bannerIntro = banner("intro");
        adManager.bannerCredits = banner("credits");
        adManager.bannerExtra = banner("extra");

        // The game view goes in first, so every screen added later lies over it.
        rootLayout = new RelativeLayout(this);
        rootLayout.addView(gameView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        screenContainer = rootLayout;
        setContentView(rootLayout);

        purchases = new ProductFlags();
        purchases.adsRemoved = settings.hasLicence;
        purchases.extraRowPurchased = settings.hasExtraRow;
        purchases.fourTubesPurchased = settings.hasFourTubes;
        purchases.sapperPurchased = settings.hasSapper;
        purchases.spiesInTheCampOnePurchased = settings.hasSpiesInTheCampOne;

        promotionHandler = new PromoCodeManager(this);
        promotionHandler.promoCodes = GameAssets.loadPromoCodes();
        billing = new BillingService(new BillingService.PurchaseListener() {
            @Override
            public void onPurchaseFinished(int result, String sku, String orderId) {
                AndroidLauncher.this.onPurchaseFinished(result, sku, orderId);
            }
        });
        prices.putAll(billing.getPrices(Arrays.asList(LICENCE, EXTRA_ROW, FOUR_TUBES, SAPPER, SPIES_ONE)));
        applyOwnedProducts();

        gameHelper = new GameHelper(new GoogleApiClient("player"));
        achievementManager = new AchievementManager(this);
        signInIfEnabled();
        multiplayerHandler = new MultiplayerController(this);
        popups = new PopupHolder(this);
        // The invitations a peer sends reach the controller, which shows them in a popup.
        Games.Invitations.registerInvitationListener(getGoogleApiClient(), multiplayerHandler);

        navigator = new ScreenNavigator(this);
        screenNavigator = navigator;
        screens = navigator;
        // On its first layout the listener shows the landing menu and builds the other screens.
        // It is added once the banner is in the window (runs posted to a view run on attach), as
        // a listener added before would sit on an observer that attaching discards.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                adManager.bannerLevels.getViewTreeObserver().addOnGlobalLayoutListener(
                        new LayoutListener(adManager.bannerLevels, AndroidLauncher.this));
                rootLayout.requestLayout();
            }
        });
        hintController = new HintController(this);
        shakeDetector = new ShakeDetector(this);
        // What's new, the first time each version starts.
        if (settings.prefs.getInt("whatsNewVersion", 0) != versionCode) {
            settings.prefs.edit().putInt("whatsNewVersion", versionCode).commit();
            rootLayout.post(new Runnable() {
                @Override
                public void run() {
                    new WhatsNewDialog(AndroidLauncher.this).showWhatsNewDialog(GameAssets.getWhatsNew());
                }
            });
        }
    }

    /** The shake detector listens to the accelerometer while the app is in the foreground. */
    @Override
    protected void onResume() {
        super.onResume();
        SensorManager sensors = shakeDetector.sensorManager;
        sensors.registerListener(shakeDetector, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause() {
        shakeDetector.sensorManager.unregisterListener(shakeDetector);
        super.onPause();
    }

    private com.google.android.gms.ads.AdView banner(String name) {
        return adManager.createBanner("banner-" + name, View.generateViewId());
    }

    /**
     * Back: pauses a running game and offers to leave it (once, while it is not paused already),
     * otherwise returns to the screen before (or leaves the app). The outcome's OK offers a rating.
     */
    @Override
    public void onBackPressed() {
        if (ratingAfterOutcome && !thankYouPopupShowing) {
            ratingAfterOutcome = false;
            offerRating();
        }
        if (inGame) {
            if (!paused) {
                pauseGame();
                new PauseDialog(this).showPauseDialog();
            }
            return;
        }
        navigator.goBack();
    }

    /** Called by the navigator when there is no screen to go back to. */
    public void exitApp() {
        finish();
    }

    /** Keeps the touch state the splash screen reads. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = touching;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                dragging = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    // ---------------------------------------------------------------- screens and layout

    public static View getGameView() {
        return gameView;
    }

    public ScreenMetrics getScreenMetrics() {
        return display;
    }

    public AdManager getAdManager() {
        return adManager;
    }

    public ViewGroup getRootLayout() {
        return rootLayout;
    }

    public int getSmartWordTop() {
        return offsets.iconScales.get(displayIndex);
    }

    public int getButtonTop() {
        return offsets.buttonScales.get(displayIndex);
    }

    public int getTacticalTop() {
        return offsets.borderScales.get(displayIndex);
    }

    public int getFiringTop() {
        return offsets.panelScales.get(displayIndex);
    }

    public int getScoreTop() {
        return offsets.marginScales.get(displayIndex);
    }

    public int getInfoTop() {
        return offsets.labelScales.get(displayIndex);
    }

    public String formatNumber(int number) {
        return scoreFormat.format(number);
    }

    public String getAppVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public void showWarningToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AndroidLauncher.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void showInfoMessage(String message) {
        showWarningToast(message);
    }

    public void keepScreenOn() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }

    public void clearKeepScreenOn() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }

    // ---------------------------------------------------------------- analytics, store, sharing

    public Tracker getAppTracker() {
        return analytics.tracker;
    }

    public void trackEvent(String category, String action, String label) {
        new LabelledEventThread(analytics, category, action, label).start();
    }

    /** Sends the analytics hits held on the device now. */
    public static void dispatchAnalytics() {
        GoogleAnalytics.getInstance(gameView.getContext()).dispatchLocalHits();
    }

    /** After a finished game: asks for a rating, unless the player may already have rated. */
    public void offerRating() {
        if (!ratePopupShowing && !settings.prefs.getBoolean("mightHaveRated", false)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new RateMeDialog(AndroidLauncher.this).showRateMeDialog();
                }
            });
        }
    }

    /** Tells the player of an error (on the UI thread, once the window is up); OK goes back. */
    public void showErrorMessage(final String message) {
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                new ErrorDialog(AndroidLauncher.this).showErrorDialog(message);
            }
        });
    }

    /** Opens the app's page in the store. */
    public void openStorePage() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    // ---------------------------------------------------------------- purchases

    /** SKU to formatted price for the screens' labels. */
    public ConcurrentHashMap<String, String> getScores() {
        return prices;
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.contains("sdk");
    }

    public void buyLicence() {
        billing.purchase(LICENCE);
    }

    public void buyExtraRow() {
        billing.purchase(EXTRA_ROW);
    }

    public void buyFourTubes() {
        billing.purchase(FOUR_TUBES);
    }

    public void buySapper() {
        billing.purchase(SAPPER);
    }

    public void buySpiesOne() {
        billing.purchase(SPIES_ONE);
    }

    /**
     * The store's answer to a purchase. A product bought is saved with its order id and owned
     * from then on; the screen shown is shown again, so that it reads the new flags.
     */
    public void onPurchaseFinished(int result, String sku, String orderId) {
        if (result != BillingService.RESULT_OK) {
            return;
        }
        switch (sku) {
            case LICENCE:
                settings.setHasLicence(true);
                settings.setLicenceOrderId(orderId);
                purchases.adsRemoved = true;
                break;
            case EXTRA_ROW:
                settings.setHasExtraRow(true);
                settings.setExtraRowOrderId(orderId);
                purchases.extraRowPurchased = true;
                break;
            case FOUR_TUBES:
                settings.setHasFourTubes(true);
                settings.setFourTubesOrderId(orderId);
                purchases.fourTubesPurchased = true;
                break;
            case SAPPER:
                settings.setHasSapper(true);
                settings.setSapperOrderId(orderId);
                purchases.sapperPurchased = true;
                break;
            case SPIES_ONE:
                settings.setHasSpiesInTheCampOne(true);
                settings.setSpiesOneOrderId(orderId);
                purchases.spiesInTheCampOnePurchased = true;
                break;
            default:
                return;
        }
        applyOwnedProducts();
        ScreenCommon shown = navigator.currentScreen();
        if (shown != null) {
            shown.show();
        }
    }

    /**
     * Passes the hashes of the products owned (bought, or unlocked by a promotion) through the
     * product flags, and sets the upgrades promotions unlocked. Outside a game the letter grid is
     * laid out again, so that it follows the extra row; with the adverts removed none shows.
     */
    private void applyOwnedProducts() {
        HashSet<String> owned = new HashSet<>(settings.prefs.getStringSet(UNLOCKED_SKUS, new HashSet<>()));
        purchases.extraRowUnlocked |= owned.contains(skuHash(EXTRA_ROW));
        purchases.fourTubesUnlocked |= owned.contains(skuHash(FOUR_TUBES));
        purchases.sapperUnlocked |= owned.contains(skuHash(SAPPER));
        purchases.spiesUnlocked |= owned.contains(skuHash(SPIES_ONE));
        String[] skus = {LICENCE, EXTRA_ROW, FOUR_TUBES, SAPPER, SPIES_ONE};
        boolean[] bought = {settings.hasLicence, settings.hasExtraRow, settings.hasFourTubes, settings.hasSapper,
                settings.hasSpiesInTheCampOne};
        for (int i = 0; i < skus.length; i++) {
            if (bought[i]) {
                owned.add(skuHash(skus[i]));
            }
        }
        PromoCodeManager.applyProductFlags(owned, purchases);
        if (purchases.adsRemoved) {
            hideBanners();
        }
        GameBoard board = getBoard();
        if (board != null && !inGame) {
            board.initLanes();
        }
    }

    /** A SKU's hash as PromoCodeManager hands it on. */
    private static String skuHash(String sku) {
        try {
            return CodeHasher.hashSha1(sku).replaceAll(":", "");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** With the licence owned no advert shows: every banner is paused and hidden. */
    private void hideBanners() {
        adManager.pauseBanners();
        for (View banner : new View[] {adManager.bannerHome, adManager.bannerLevels, adManager.bannerMenu,
                adManager.bannerScores, adManager.bannerHelp, adManager.bannerSettings, adManager.bannerShop,
                adManager.bannerPause, adManager.bannerWin, adManager.bannerLose, adManager.bannerIntro,
                adManager.bannerCredits, adManager.bannerExtra}) {
            banner.setVisibility(View.INVISIBLE);
        }
    }

    // ---------------------------------------------------------------- Play Games

    public GameHelper getGameHelper() {
        return gameHelper;
    }

    public GoogleApiClient getGoogleApiClient() {
        return gameHelper.getApiClient();
    }

    public boolean isSignedIn() {
        return gameHelper.isSignedIn();
    }

    /** Signs in through the game helper, then syncs the achievements off the main thread. */
    public void connectToGooglePlay() {
        gameHelper.beginUserInitiatedSignIn();
        new Thread(new AchievementSyncRunnable(achievementManager, gameHelper), "achievements-sync").start();
        showSignInState();
    }

    public void disconnectGooglePlay() {
        gameHelper.signOut();
        showSignInState();
    }

    /** Signs in unless the player has turned auto sign-in off (or is signed in already). */
    public void signInIfEnabled() {
        if (autoSignIn && !isSignedIn()) {
            connectToGooglePlay();
        }
    }

    /** Called on the sync thread once the pending unlocks have been sent again; nothing waits for it. */
    public void onAchievementsSynced() {
    }

    /** The settings screen, when it is the one shown, shows the new sign-in state. */
    private void showSignInState() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (navigator != null && navigator.settingsScreen != null
                        && navigator.currentScreen() == navigator.settingsScreen) {
                    navigator.settingsScreen.show();
                }
            }
        });
    }

    // ---------------------------------------------------------------- games

    /** Sets the kind of game the board plays. */
    public void setGameType(GameEndCondition endCondition) {
        game.getBoard().endCondition = endCondition;
    }

    /** Moves the board to a phase (the in-game screen sets launchReady when it is left). */
    public static void setGameState(Phase phase) {
        if (game != null && game.gameScreen != null) {
            game.getBoard().phase = phase;
        }
    }

    /**
     * After a start button has set the board up: the in-game screen replaces the menu, showing
     * the score sheet with the high score saved for the game type.
     */
    public void startGame() {
        inGame = true;
        audio.soundEnabled = settings.soundOn;
        GameBoard board = getBoard();
        lowTimeShown = false;
        navigator.popupData.remainingTimeView.setTextColor(Color.WHITE);
        GameListener sheet = board.localLauncher.scoreSheet;
        if (sheet != null) {
            sheet.highScore = settings.prefs.getInt(highScoreKey(board.endCondition), 0);
            showScores(sheet);
        }
        navigator.restarting = false;
        navigator.hideCurrent();
        // The capture hint shows as the game starts; the in-game screen fades it out.
        hintController.fadeInCaptureHint();
        navigator.popupData.show();
    }

    /**
     * The word buttons, for the word in the word row (or the word given): modeA stores it in the
     * first free launch tube (with a hint when none is free), modeB banks its points.
     */
    public void startMatch(BoldWord word, MatchMode mode, ParticipantType player) {
        GameBoard board = getBoard();
        LocalLauncher local = board.localLauncher;
        if (mode == MatchMode.modeA && local.tubes.findFreeTube() == null) {
            runOnUiThread(ownsFourTubes() ? new ShowAllTubesLoadedRunnable(hintController)
                    : new ShowFourTubeRunnable(hintController));
            return;
        }
        if (word == null) {
            word = findWord(board);
        }
        if (word == null) {
            return;
        }
        if (mode == MatchMode.modeA) {
            local.setTargetState(word);
        } else {
            board.recordScore(ConfigValues.primaryPlayer,
                    local.scoreSheet.currentScore + GameBoard.buildShotConfig(word).delay);
            if (board.endCondition == GameEndCondition.multiPlayerTacticalGame) {
                multiplayerHandler.broadcastPlayerState(word, ConfigValues.primaryPlayer);
            }
            audio.playCarriageReturn();
        }
        discardWord();
        showScores(local.scoreSheet);
    }

    /**
     * The word check: the word in the word row is packed and looked up in the dictionary. A word
     * found shows its score (and the smart and rare rows when its flags say so) and unlocks First
     * Words; a word not found flashes the error, plays the invalid-word sound and counts as an
     * attempt. Null for an empty row or a word not found.
     */
    private BoldWord findWord(GameBoard board) {
        WordWithLetters letters = board.tileRow.buildWord();
        if (letters.word.isEmpty()) {
            return null;
        }
        ThinWord entry = board.gameState.loader.find(letters.word);
        if (entry == null) {
            board.onTapCount(ConfigValues.primaryPlayer);
            flashWordRow();
            audio.playInvalidWord();
            return null;
        }
        final BoldWord word = new BoldWord(letters.word, entry, letters);
        final String score = formatNumber(GameBoard.buildShotConfig(word).delay);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InGameScreen hud = navigator.popupData;
                flash(hud.flashScoreRow, hud.flashScoreView, score, new FadeThirdHintRunnable(hintController));
                if (word.isSmartWord) {
                    flash(hud.smartWordRow, hud.smartWordView, word.plaintextWord, new FadeFirstHintRunnable(hintController));
                }
                if (word.isRareWord) {
                    flash(hud.rareWordRow, hud.rareWordView, word.plaintextWord, new FadeSecondHintRunnable(hintController));
                }
            }
        });
        achievementManager.unlockFirstWords(ScreenMode.IN_GAME, gameHelper);
        return word;
    }

    /** Shows a row with the given text, then fades it out. */
    private static void flash(View row, TextView text, String value, Runnable fadeOut) {
        text.setText(value);
        row.setVisibility(View.VISIBLE);
        fadeOut.run();
    }

    /**
     * Discard: the letters of the word row shrink away, and the row is free again; those still on
     * their way to it leave the landing queue too.
     */
    public void discardWord() {
        GameBoard board = getBoard();
        board.shrinkSelected();
        board.tileRow.clearTiles();
        board.candidateWordQueue.clear();
    }

    /** The key SettingsStore.loadHighScores reads the high score of a game type under. */
    private static String highScoreKey(GameEndCondition endCondition) {
        switch (endCondition) {
            case timed:
                return "soloTimedHighScore";
            case ai:
                return "againstAIHighScore";
            case multiPlayerTacticalGame:
                return "multiPlayerHighScore";
            default:
                return "soloInfinityHighScore";
        }
    }

    /**
     * The player leaves the game (the only screen type and reason there are: back to the menu the
     * game was started from): the game ends, its music stops, and the board keeps the phase given.
     */
    public void changeScreen(Phase phase, ScreenType screenType, ExitReason reason) {
        inGame = false;
        paused = false;
        audio.pauseMusicOne();
        audio.pauseMusicTwo();
        navigator.goBack();
        getBoard().phase = phase;
    }

    /** The status line: at the foot of the splash, and in a game as the opponent played. */
    public void setStatusText(String text) {
        statusText = text;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                navigator.popupData.opponentView.setText(text);
            }
        });
    }

    // ---------------------------------------------------------------- multiplayer

    /** Request codes of the Play Games screens (the waiting room is opened by the controller). */
    private static final int SELECT_PLAYERS = 10000;
    private static final int INVITATION_INBOX = 10001;
    public static final int WAITING_ROOM = 10002;

    /** Quick game: a room auto-matched with one other player. */
    public void setGameType(ParticipantType participantType) {
        createRoom(multiplayerHandler.createRealTimeBuilder().setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(1, 1, 0)));
    }

    /** Invite players: the players picked on the select-opponents screen are invited to a room. */
    public void openMatchmaking() {
        startActivityForResult(Games.RealTimeMultiplayer.getSelectOpponentsIntent(getGoogleApiClient(), 1, 1), SELECT_PLAYERS);
    }

    /** Show invitations: the invitation accepted in the inbox is joined. */
    public void showInvitations() {
        startActivityForResult(Games.Invitations.getInvitationInboxIntent(getGoogleApiClient()), INVITATION_INBOX);
    }

    /**
     * The waiting room is ready (MultiplayerController.onWaitingRoomReady()): a game against the
     * player in the room starts, with the opponent's side (books, tubes and score sheet) and name,
     * and the opponent is told.
     */
    public void startOnlineGame() {
        setGameType(GameEndCondition.multiPlayerTacticalGame);
        settings.refresh();
        GameBoard board = getBoard();
        board.applyTimeStep(SettingsStore.DEFAULT_TIME_STEP);
        board.remoteLauncher = new RemoteLauncher(board, this);
        multiplayerHandler.updateOpponentName();
        board.phase = Phase.running;
        multiplayerHandler.broadcast(new StartGameMessage(versionCode).toBytes());
        startGame();
    }

    /** A room could not be joined or connected: its waiting room closes and the player is told. */
    public void onRoomError() {
        clearKeepScreenOn();
        finishActivity(WAITING_ROOM);
        showErrorMessage(getString(R.string.room_error_text));
    }

    /**
     * Whether the game in the room cannot go on: fewer than two of its participants are connected
     * (MultiplayerController.onPeersDisconnected(Room) then leaves the room).
     */
    public static boolean shouldCancelGame(Room room) {
        int connected = 0;
        for (Participant participant : room.getParticipants()) {
            if (participant.isConnectedToRoom()) {
                connected++;
            }
        }
        return connected < 2;
    }

    /** The opponent stored a word the player may not see: the hint offers Spies in the Camp. */
    public void handleTile(TileAction action) {
        runOnUiThread(new ShowSeeOpponentWordRunnable(hintController));
    }

    /** The opponent stored a word the player may see: the hint names it and its tube. */
    public void handleTileWord(TileAction action, String word, String tubeCode) {
        runOnUiThread(new ShowOpponentStoredRunnable(hintController, word, tubeCode));
    }

    /** The opponent took a word's points: their score adds its value, and the hint tells of it. */
    public void placeWord(BoldWord word, ParticipantType participant) {
        GameListener sheet = getBoard().remoteLauncher.scoreSheet;
        int points = GameBoard.buildShotConfig(word).delay;
        sheet.currentScore += points;
        showScores(getBoard().localLauncher.scoreSheet);
        runOnUiThread(new ShowOpponentTakesRunnable(hintController, word.plaintextWord, formatNumber(points)));
    }

    /**
     * The Play Games screens' answers: the players picked are invited to a new room, the
     * invitation accepted in the inbox is joined, and the waiting room starts the game when it is
     * ready (MultiplayerController.onWaitingRoomReady()); left any other way, the room is left.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_PLAYERS && resultCode == RESULT_OK) {
            createRoom(multiplayerHandler.createRealTimeBuilder()
                    .addPlayersToInvite(data.getStringArrayListExtra(Games.EXTRA_PLAYER_IDS)));
        } else if (requestCode == INVITATION_INBOX && resultCode == RESULT_OK) {
            multiplayerHandler.joinRoom(data.getStringExtra(Invitations.EXTRA_INVITATION));
        } else if (requestCode == WAITING_ROOM) {
            if (resultCode == RESULT_OK) {
                multiplayerHandler.onWaitingRoomReady();
            } else {
                multiplayerHandler.leaveRoom();
            }
        }
    }

    /** A new room: its game starts from phase none, and the screen stays on while it fills. */
    private void createRoom(RoomConfig.Builder builder) {
        setGameState(Phase.none);
        GoogleApiClient client = getGoogleApiClient();
        if (client.isConnected()) {
            keepScreenOn();
        }
        Games.RealTimeMultiplayer.create(client, builder.build());
    }

    // ---------------------------------------------------------------- Playfield: the splash

    /** The version line under the title. */
    @Override
    public String getVersionText() {
        return getString(R.string.version_text) + " " + getAppVersion();
    }

    /** The status line at the foot of the splash (empty until something is reported). */
    @Override
    public String getSplashStatus() {
        return statusText;
    }

    /** Starts loading the dictionary: the board's letter state owns the loader thread. */
    @Override
    public void startDictionaryLoad() {
        GameBoard board = getBoard();
        board.gameState = new com.selrara.ywam.state.GameState(this, board);
    }

    @Override
    public boolean isDictionaryLoadStarted() {
        GameBoard board = getBoard();
        return board != null && board.gameState != null;
    }

    /** The loader thread has begun reading the word list; nothing waits for it. */
    @Override
    public void release() {
    }

    /** The splash has handed over to the game screen. */
    @Override
    public void refresh() {
        playable = true;
    }

    @Override
    public boolean isPlayable() {
        return playable;
    }

    @Override
    public void close() {
        exitApp();
    }

    @Override
    public boolean isTouching() {
        return touching;
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    // ---------------------------------------------------------------- Playfield: the board

    /** The game view's width in pixels. */
    @Override
    public int getViewWidth() {
        return gameView.getWidth();
    }

    /** The game view's height in pixels. */
    @Override
    public int getViewHeight() {
        return gameView.getHeight();
    }

    /** Board y (of 3200) of the fresh letters' row. */
    @Override
    public int getFreshRowY() {
        return 660;
    }

    /** Board y of the letter grid. */
    @Override
    public int getLetterGridY() {
        return 900;
    }

    /** Board y of the word row (drawn one tile below). */
    @Override
    public int getWordRowY() {
        return 1360;
    }

    @Override
    public GameBoard getBoard() {
        return game == null || game.gameScreen == null ? null : game.gameScreen.board;
    }

    @Override
    public LetterSlot getSlotAt(int x, int y) {
        return getBoard().findTappableAt(x, y);
    }

    @Override
    public LetterSlot getTraySlot(int x, int y) {
        return getBoard().findLandingAt(x, y);
    }

    /** A game is running. */
    @Override
    public boolean isGameRunning() {
        return inGame;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public String getStatusText() {
        return statusText;
    }

    /** Four tubes owned. */
    @Override
    public boolean ownsFourTubes() {
        return purchases.fourTubesPurchased || purchases.fourTubesUnlocked;
    }

    /** Extra row owned. */
    @Override
    public boolean ownsExtraRow() {
        return purchases.extraRowPurchased || purchases.extraRowUnlocked;
    }

    /** The opponent's stored words are shown (spies in the camp owned). */
    @Override
    public boolean showsOpponentWords() {
        return purchases.spiesInTheCampOnePurchased || purchases.spiesUnlocked;
    }

    /** The opponent's book levels are shown (sapper owned). */
    @Override
    public boolean showsOpponentBookLevels() {
        return purchases.sapperPurchased || purchases.sapperUnlocked;
    }

    @Override
    public void setPlayerName(String message) {
        showWarningToast(message);
    }

    @Override
    public void showMessage(String message, String detail) {
        trackEvent(EventCategory.bug.toString(), message, detail);
    }

    /** The tray is full: the fresh letter the tap claimed goes back to the fresh row. */
    @Override
    public void resetBoard() {
        for (Letter letter : getBoard().gameState.tiles) {
            if (letter != null && letter.state == LetterState.transitioningTappedFreshLetterToCandidateLetterTray) {
                letter.state = LetterState.freshTappable;
            }
        }
    }

    /** A letter was tapped: the game clock runs from the first one. */
    @Override
    public void startGameClock() {
        getBoard().getPlayerSlots().start();
    }

    /** The tray or the word row is full: as resetBoard, the claimed letter goes back. */
    @Override
    public void endTurn() {
        resetBoard();
    }

    /** A full word row is a complete word: it is checked and, when found, taken. */
    @Override
    public void checkWordComplete() {
        for (TraySlot slot : getBoard().tileRow.tiles) {
            if (slot.getLetter() == null) {
                return;
            }
        }
        startMatch(null, MatchMode.modeB, ParticipantType.realPlayer);
    }

    /** A letter found the word row full: what is left in the row is discarded. */
    @Override
    public void discardWordRow() {
        discardWord();
    }

    /** The score sheet starts again (updateWordLanding found a word-row letter below y 2000). */
    @Override
    public void resetScore() {
        GameListener sheet = getBoard().localLauncher.scoreSheet;
        sheet.reset();
        showScores(sheet);
    }

    /** A new high score: saved under the key SettingsStore.loadHighScores reads for the game type. */
    @Override
    public void saveHighScore() {
        GameBoard board = getBoard();
        settings.prefs.edit().putInt(highScoreKey(board.endCondition),
                board.localLauncher.scoreSheet.highScore).commit();
        settings.loadHighScores();
    }

    /** Shows the score sheet in the HUD, on the UI thread; Deft Fingers unlocks at its mark. */
    @Override
    public void showScores(final GameListener listener) {
        final GameBoard board = getBoard();
        final String clock = board.getPlayerSlots().formatElapsed();
        final String remaining = board.countdownTimer.formatRemaining();
        final int magazine = board.localLauncher.tubes.totalTubeContents();
        final String health = board.localLauncher.formatTotal();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InGameScreen hud = navigator.popupData;
                hud.scoreView.setText(formatNumber(listener.currentScore));
                hud.highScoreView.setText(formatNumber(listener.highScore));
                hud.validWordsView.setText(formatNumber(listener.primaryTurns));
                hud.wordsPerMinuteView.setText(formatNumber(listener.wordsPerMinute));
                hud.gameClockView.setText(clock);
                hud.remainingTimeView.setText(remaining);
                hud.magazineView.setText(formatNumber(magazine));
                hud.healthView.setText(health);
                if (board.endCondition == GameEndCondition.ai) {
                    hud.aiScoreView.setText(formatNumber(board.auxLauncher.scoreSheet.currentScore));
                } else if (board.endCondition == GameEndCondition.multiPlayerTacticalGame) {
                    hud.aiScoreView.setText(formatNumber(board.remoteLauncher.scoreSheet.currentScore));
                }
            }
        });
        if (listener.wordsPerMinute >= DEFT_FINGERS_MARK) {
            achievementManager.unlockDeftFingers(ScreenMode.IN_GAME, gameHelper);
        }
    }

    /** The tray is full: the hint the tap's action names. */
    @Override
    public void performTileAction(TileAction action) {
        switch (action) {
            case boardReset:
                runOnUiThread(new ShowNoRoomExtraRowRunnable(hintController));
                break;
            case turnEnd:
                runOnUiThread(new ShowNoRoomInTrayRunnable(hintController));
                break;
            default:
                break;
        }
    }

    @Override
    public void placeLetter(int letterX, int letterY, int slotButtonId) {
        throw new UnsupportedOperationException("nothing in the game places a letter this way");
    }

    @Override
    public void undo() {
        throw new UnsupportedOperationException("the game has no undo");
    }

    @Override
    public void showHint() {
        throw new UnsupportedOperationException("each hint is shown where its message belongs");
    }

    /** Pauses the board (out of the running phase), both clocks and the music. */
    @Override
    public void pauseGame() {
        GameBoard board = getBoard();
        board.phase = Phase.menu;
        // The clocks add up only the time measured by their last reading.
        board.getPlayerSlots().formatElapsed();
        board.getPlayerSlots().pause();
        board.countdownTimer.formatRemaining();
        board.countdownTimer.pause();
        audio.pauseMusicOne();
        audio.pauseMusicTwo();
        paused = true;
    }

    /**
     * The pause dialog's Stay, after the board is running again: the game clock goes on, if it
     * had started (at the first letter tapped), and a timed game's countdown. The dialog restarts
     * the music.
     */
    @Override
    public void resumeGame() {
        GameBoard board = getBoard();
        Stopwatch clock = board.getPlayerSlots();
        if (clock.totalMillis > 0) {
            clock.start();
        }
        if (board.endCondition == GameEndCondition.timed) {
            board.countdownTimer.start();
        }
        paused = false;
    }

    /** Time is up: the game clock stops with the countdown. */
    @Override
    public void onTimeUp() {
        Stopwatch clock = getBoard().getPlayerSlots();
        clock.formatElapsed();
        clock.pause();
    }

    /** The round is over: no game runs now (Back returns to the menu), and its music stops. */
    @Override
    public void onRoundEnd() {
        inGame = false;
        audio.pauseMusicOne();
        audio.pauseMusicTwo();
    }

    /**
     * A game has ended with its outcome: the final score shows, and its OK returns to the menu.
     * The rate-me offer follows once its OK is pressed.
     */
    @Override
    public void showOutcome(Phase phase, Cause cause, Result result) {
        GameBoard board = getBoard();
        final String outcome = getString(R.string.time_is_up_text,
                formatNumber(board == null ? 0 : board.getCandidateCount()));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ErrorDialog(AndroidLauncher.this).showErrorDialog(outcome);
            }
        });
        ratingAfterOutcome = true;
    }

    /** Called on every frame with 40 s or less left: the remaining time turns red, once a game. */
    @Override
    public void onTimeRunningLow() {
        if (!lowTimeShown) {
            lowTimeShown = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    navigator.popupData.remainingTimeView.setTextColor(Color.RED);
                }
            });
        }
    }

    /** Fires the player's tube 1 to 4 at the target, as its fire button does. */
    @Override
    public void fireTube(int tube) {
        LocalLauncher local = getBoard().localLauncher;
        LaunchTube launchTube = tube == 1 ? local.tubes.tube1 : tube == 2 ? local.tubes.tube2
                : tube == 3 ? local.tubes.tube3 : local.tubes.tube4;
        local.fire(launchTube);
        launchTube.clearLetters();
    }

    /** A letter has hit a book. */
    @Override
    public void onBookHit() {
        playEffect(audio.sound_bookHit);
    }

    /** A letter has shattered. */
    @Override
    public void onLetterShattered() {
        playEffect(audio.sound_smashLetter);
    }

    /** A book has lost all its health and falls. */
    @Override
    public void onBookFalling() {
        playEffect(audio.sound_bookFalling);
    }

    /** Plays an effect, when sound is on and the effect has loaded. */
    private void playEffect(SoundEffect[] effect) {
        if (audio.soundEnabled && effect[0] != null) {
            effect[0].sound.play(0.6f);
        }
    }

    /** Flashes the error: the letters of the word row turn red. */
    private void flashWordRow() {
        for (TraySlot slot : getBoard().tileRow.tiles) {
            Letter letter = slot.getLetter();
            if (letter != null) {
                letter.green = 0f;
                letter.blue = 0f;
            }
        }
    }

    /** The battle is lost (or drawn with the player's books gone first). */
    @Override
    public void onBattleLost(int targetAction, int result) {
        endBattle(result);
    }

    /** The battle is won (or drawn with the opponent's books gone first). */
    @Override
    public void onBattleWon(int targetAction, int result) {
        endBattle(result);
    }

    /** The battle is drawn with both sides' books gone. */
    @Override
    public void onBattleDrawn(int targetAction, int result) {
        endBattle(result);
    }

    /**
     * The end of a battle: the game stops, the outcome shows, the rate-me offer follows and the
     * player is back at the games menu. A new high score was saved when it was made (saveHighScore).
     */
    private void endBattle(int result) {
        getBoard().phase = Phase.ENDED;
        inGame = false;
        int outcome = R.string.outcome_draw_text;
        if (result == GameResult.won || result == GameResult.forcedWin) {
            outcome = R.string.outcome_won_text;
        } else if (result == GameResult.lost || result == GameResult.forcedLoss) {
            outcome = R.string.outcome_lost_text;
        }
        showWarningToast(getString(outcome));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                audio.pauseMusicOne();
                audio.pauseMusicTwo();
                navigator.goBack();
            }
        });
        offerRating();
    }

    /**
     * A product a promotion unlocked, as PromoCodeManager hands it on (its SKU's hash): saved for
     * the next start and owned from now on.
     */
    @Override
    public void loadWord(String codeHash) {
        HashSet<String> unlocked = new HashSet<>(settings.prefs.getStringSet(UNLOCKED_SKUS, new HashSet<>()));
        unlocked.add(codeHash);
        settings.prefs.edit().putStringSet(UNLOCKED_SKUS, unlocked).commit();
        applyOwnedProducts();
    }

    /**
     * The player fired a tube in a game against a remote player: the volley goes to the opponent
     * (who replays it), and with it the target it was aimed at (the opponent's second cursor).
     */
    @Override
    public void sendLaunch(Tube fromTube, long tubeCode, TargetedPoint from, TargetedPoint to,
            ArrayList<TargetedPoint> path) {
        multiplayerHandler.broadcast(new LaunchMessage(versionCode, fromTube, tubeCode, from, to, path).toBytes());
        multiplayerHandler.broadcast(new TargetMessage(versionCode, from).toBytes());
    }

    /** The player stored a word in a game against a remote player: the opponent is told. */
    @Override
    public void sendStoredWord(Tube tube, BoldWord word, int slotIndex) {
        multiplayerHandler.broadcast(new StoreWordMessage(versionCode, tube, word, slotIndex).toBytes());
    }

    /** The player took a word's points in a game against a remote player: the opponent is told. */
    @Override
    public void sendTakenWord(BoldWord word, int letterCode, ParticipantType participant) {
        multiplayerHandler.broadcastPlayerState(word, letterCode);
    }

    /** A side took a word's points: as placeWord. */
    @Override
    public void onWordTaken(BoldWord word, ParticipantType participant) {
        placeWord(word, participant);
    }

    /** The player's letters in flight (every 0.3 s of a game against a remote player) go to the opponent. */
    @Override
    public void sendLetterPositions(ArrayList<Letter> letters) {
        multiplayerHandler.broadcast(new PositionUpdateMessage(versionCode, letters).toBytes());
    }

    /** The opponent fired a tube: the hint tells of it. */
    @Override
    public void onTubeFired() {
        runOnUiThread(new ShowOpponentLaunchRunnable(hintController));
    }
}
