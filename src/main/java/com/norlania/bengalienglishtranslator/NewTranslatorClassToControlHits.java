/*
 * Runs the Bengali–English translation screen. Two direction buttons read the input box. If the
 * share of Latin letters shows the text is already in the target language, it is passed through
 * unchanged. Otherwise the code uses a per-direction in-memory cache, or sends an asynchronous
 * LingvanexApi request whose callback fills the output and history on the UI thread. Input can
 * also come from speech recognition, camera or gallery OCR after cropping, or a favourite sent
 * through EventBus. TinyDB flags keep dialog state across launches, several dialogs share the
 * rateDialog field, and onCreate must call init before clickListeners because the listeners use
 * the views init looks up.
 */
package com.norlania.bengalienglishtranslator;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.norlania.bengalienglishtranslator.Activities.history.HistoryActivity;
import com.norlania.bengalienglishtranslator.Activities.history.model.History;
import com.norlania.bengalienglishtranslator.DataBase.HelperCountryTable;
import com.norlania.bengalienglishtranslator.Fragments.FragmentFav;
import com.norlania.bengalienglishtranslator.Model.ModelSearches;
import com.norlania.bengalienglishtranslator.api.LingvanexApi;
import com.norlania.bengalienglishtranslator.api.TranslationCallback;
import com.norlania.bengalienglishtranslator.baseclass.BaseActivity;
import com.norlania.bengalienglishtranslator.chat.ActivityChat;
import com.norlania.bengalienglishtranslator.history.database.AppDatabase;
import com.norlania.bengalienglishtranslator.utils.Constants;
import com.norlania.bengalienglishtranslator.utils.MessageEvent;
import com.norlania.bengalienglishtranslator.utils.TinyDB;
import com.norlania.bengalienglishtranslator.utils.Util;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewTranslatorClassToControlHits extends BaseActivity {

    /**
     * Both speech recognizers use this one request code, so onActivityResult cannot tell which
     * language was asked for; the top result is appended to the input in either case.
     */
    private static final int SPEECH_REQUEST_CODE = 1000;
    private static final String URL_PREFIX_DEFAULT = "";

    /**
     * Public and static, and reassigned by init each time an instance is created, so it refers to
     * the container of the most recently initialised screen. The star button opens FragmentFav
     * only while this view is GONE.
     */
    public static FrameLayout flContainer;
    private static long lastAdTime;
    /**
     * startTranslate is stamped with System.currentTimeMillis() when either translate button is
     * pressed with non-empty input; the English button writes it through ctx, which is the same
     * object.
     */
    private long startTranslate = 0, endTranslate;
    private ImageButton options, eraser, history;
    private Button eng, bengali;
    private File photoFile;
    private ImageButton ivStar;
    /**
     * Filled with four characters by loadTurkishLetters, called from start().
     */
    private ArrayList<String> turkishLetters;
    private TextRecognizer recognizer;

    /**
     * translatedTXT is shared between the translator methods, their API callbacks and the
     * Dismiss*One runnables, which read it on the UI thread to fill the output. inputTextString
     * holds the input as read at the start of the latest translation.
     */
    private String translatedTXT = "";
    private String inputTextString = "";
    /**
     * Filled from CSV assets by loadOfflineDictionaryToEnglish; keys are the first column
     * lower-cased with double quotes removed, values are the second column without quotes.
     */
    HashMap<String, String> offlineMapToEnglish;
    private HashMap<String,String> offlineMapToBengali;
    /**
     * transMapEnglish caches English-to-Bengali results keyed by the exact input text.
     * transMapTurkish is only created in init.
     */
    HashMap<String, String> transMapEnglish;
    HashMap<String, String> transMapTurkish;
    /**
     * Cache of Bengali-to-English results, created here at declaration rather than in init like
     * the other maps; it lives only as long as this activity instance.
     */
    HashMap<String, String> transMapBengali = new HashMap<>();
    /**
     * Set to true by a translation callback once a non-empty result arrives; nothing in this class
     * resets it to false after init.
     */
    private Boolean translated;
    private ImageButton camera;

    /**
     * Records which path the latest translation took: 0 at start, 6 when the text is passed
     * through as already in the target language, 4 on a cache hit, 5 once a network request has
     * been sent.
     */
    private int typ = 0;
    private TextView tvMoreApps, tvOutput, tvSpeakResult, tvFeedback;
    private EditText etInput;
    /**
     * Launch counter as text, read from and written back to the private file turktrans_count by
     * accessCounter.
     */
    private String access = "";
    private ImageView ivCopyInput, ivCopyOutput, ivSpeakInput, ivEraseInput, ivEraseOutput, ivAddFavInput
            , ivZoom, ivHideKeyboard, ivShare, ivMic;
    /**
     * Shared by every AlertDialog this class builds: each creator overwrites it, and the button
     * handlers dismiss or cancel whatever rateDialog points to when they run, so a newer dialog
     * replaces the handle of an older one still on screen.
     */
    public AlertDialog rateDialog;
    /**
     * rate is set to true by showRateAlert; backClick is only initialised.
     */
    private Boolean rate = false;
    private Boolean backClick = false;
    /**
     * At most one engine is kept: speakUp and speakUp2 shut down the previous engine before
     * creating a new one, and onDestroy shuts down the last.
     */
    private TextToSpeech tts;
    /**
     * Favourites store; ivAddFavInput saves entries through createFav and treats a return of 0 as
     * an existing entry.
     */
    private HelperCountryTable db;
    private ImageView ivEnglishFlag, ivBengaliFlag, ivRightArrow, ivLeftArrow, ivShareFacebook
            , ivShareWhatsApp, ivShareTwitter, ivShareNew, ivCameraNew, ibEnglishVoice, ibBengaliVoice, chatIcon;
    private String text;
    private boolean isBengaliOutput;
    private LinearLayout llSpeakResult, llCameraNew, llVoiceTrans;
    private LinearLayout adContainer;
    /**
     * Set to this in init; the anonymous listeners and runnables use it to reach the activity's
     * resources and fields.
     */
    private  NewTranslatorClassToControlHits ctx;
    private int translateCount;
    private ProgressBar pbTranslate;
    /**
     * TinyDB key set to true by showRateAlert and read by rateAppDialog, so once the rate prompt
     * has been shown, later calls post the reopen notification and finish instead.
     */
    private String TINYDB_VALUE = "TinyDbValue";
    /**
     * firstTime and secondTime are TinyDB keys that make onBackPressed show the exit dialog on the
     * first root-level back press, the rating dialog on the second, and the exit dialog on every
     * later one, across launches.
     */
    private String firstTime = "First";
    private String secondTime = "Second";
    /**
     * onCreate creates this with the activity context and init replaces it with one built on the
     * application context; every later read uses the second instance.
     */
    private TinyDB tinyDB;
    private AppDatabase database;

    /**
     * Registration is paired with onStop, so onMessageEvent only receives events while the screen
     * is started; EventBus rejects registering the same subscriber twice, which this pairing
     * avoids.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The engine is released before the activity is torn down; it may be null if nothing was ever
     * spoken.
     */
    @Override
    protected void onDestroy() {
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. Only events keyed Constants.FragmentFav with a changed status
     * are handled. The message is split on ':', the first part goes to the input and the second to
     * the output, so "word:meaning" fills the input with "word" and the output with "meaning".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getKey().equals(Constants.FragmentFav)) {
            Log.e("Profile Update", "status " + event.isStatusChanged());
            Log.e("Profile Update", "msg " + event.getMesssage());
            if (event.isStatusChanged()) {
                String[] str=event.getMesssage().split(":");
                etInput.setText("");
                tvOutput.setText("");
                etInput.setText(str[0]);
                tvOutput.setText(str[1]);
            }
        }
    }
    private AdView adView;
    /**
     * The order matters: init looks up every view and loads the data that clickListeners and the
     * translators rely on, and appLovinBanner needs the layout set by setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_interface_material);

        tinyDB = new TinyDB(this);
        init();
        clickListeners();
        appLovinBanner();
    }

    /**
     * Finds the views, creates the stores and recognizer, bumps the launch counter, loads the
     * dictionaries and letter lists, picks at most one startup dialog from TinyDB flags, then
     * loads icons with Glide.
     */
    public void init(){


        adContainer = findViewById(R.id.banner_container);
        database = new AppDatabase(getBaseContext());
        llSpeakResult = findViewById(R.id.llSpeak);
        eng = findViewById(R.id.english);
        bengali = findViewById(R.id.turk);
        etInput = findViewById(R.id.etInput);
        // Gives the input box focus at start, so the translate handlers usually find a focused
        // view when they hide the keyboard.
        etInput.requestFocus();
        tvOutput = findViewById(R.id.tvOutput);
        // Lets the user select and copy parts of the translated text directly from the output
        // view.
        tvOutput.setTextIsSelectable(true);
        ivMic = findViewById(R.id.ivMic);
        ivShare = findViewById(R.id.ivShare);
        tvSpeakResult = findViewById(R.id.tvSpeakResult);

        // Must be set before any listener or callback runs, because they dereference ctx.
        ctx = this;
        turkishLetters = new ArrayList<String>();
        offlineMapToBengali = new HashMap<String, String>();
        transMapEnglish = new HashMap<String, String>();
        translated = false;
        offlineMapToEnglish = new HashMap<String, String>();
        transMapTurkish = new HashMap<String, String>();
        // Replaces the TinyDB created in onCreate; both store to the same data, but only this
        // instance is kept.
        tinyDB = new TinyDB(this.getApplicationContext());
        ivShareNew = findViewById(R.id.ivShareNew);
        tvFeedback = findViewById(R.id.tvFeedback);

        tvMoreApps = findViewById(R.id.tvMoreApps);
        ivShareFacebook = findViewById(R.id.ivShareFacebook);
        ivShareWhatsApp = findViewById(R.id.ivShareWhatsApp);
        ivShareTwitter = findViewById(R.id.ivShareTwitter);
        ivShareNew = findViewById(R.id.ivShareNew);
        tvMoreApps = findViewById(R.id.tvMoreApps);
        tvFeedback = findViewById(R.id.tvFeedback);
        ivCopyInput = findViewById(R.id.ivCopyInput);
        ivCopyOutput = findViewById(R.id.ivCopyOutput);
        ivSpeakInput = findViewById(R.id.ivSpeakInput);
        ivEraseInput = findViewById(R.id.ivEraseInput);
        ivEraseOutput = findViewById(R.id.ivEraseOutput);
        ivAddFavInput = findViewById(R.id.ivAddFavInput);
        ivHideKeyboard = findViewById(R.id.ivHideKeyboard);
        eraser = findViewById(R.id.eraser);
        ivStar = findViewById(R.id.ivStar);
        options =  findViewById(R.id.options);
        flContainer = findViewById(R.id.container);
        db = new HelperCountryTable(getApplicationContext());

        ibEnglishVoice = findViewById(R.id.ib_english_voice);
        ibBengaliVoice = findViewById(R.id.ib_spanish_voice);
        ivEnglishFlag = findViewById(R.id.ivEnglishFlag);
        ivRightArrow = findViewById(R.id.ivRightArrow);
        ivLeftArrow = findViewById(R.id.ivLeftArrow);
        ivBengaliFlag = findViewById(R.id.ivSpanishFlag);
        pbTranslate = findViewById(R.id.pbTranslate);
        camera = findViewById(R.id.camera);
        history = findViewById(R.id.ivHistory);
        // One Latin-script ML Kit text recognizer, created once and reused by detectTextInImage
        // for every image.
        recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
        llCameraNew = findViewById(R.id.llCameraNew);
        ivCameraNew = findViewById(R.id.ivCameraNew);
        chatIcon = findViewById(R.id.chatIcon);
        llVoiceTrans = findViewById(R.id.llVoiceTrans);
        ivZoom = findViewById(R.id.ivZoom);
        // Replaces the list made at the field declaration with a fresh empty one; start() fills it
        // below, so it holds the 26 letters exactly once per init.
        latinLetters = new ArrayList<String>();
        // Counter failures, including a non-numeric file that makes parseInt throw, are swallowed
        // so the screen still opens.
        try {
            accessCounter();
        }catch (Exception e){

        }

        // loadOfflineDictionary loads the Bengali map first; if that throws, for example on a
        // missing asset, the English map is never loaded and both stay as far as they got.
        try {
            loadOfflineDictionary();
        }catch (Exception e){

        }
        // Must run before any translation: isProbablyLatinString checks characters against
        // latinLetters, and with an empty list every input would count as non-Latin.
        start();

        // The flags are checked in the order shown and only the first one set produces a dialog;
        // its flag is cleared at once, so each of these dialogs appears on one launch only.
        if (tinyDB.getBoolean(Constants.NewAppAlertMessage, false)) {
            newAppAlert();
            tinyDB.putBoolean(Constants.NewAppAlertMessage, false);
        } else if (tinyDB.getBoolean(Constants.NewVersoinForThisApp, false)) {
            newVersion();
            tinyDB.putBoolean(Constants.NewVersoinForThisApp, false);
        } else if (tinyDB.getBoolean(Constants.FeedBack, false)) {
            FeedBack();
            tinyDB.putBoolean(Constants.FeedBack, false);
        } else {

            // The rating dialog appears only while RatingAlert is set and NewCheck is not;
            // RatingAlert is cleared only when the dialog is actually shown, and NewCheck is set
            // by rating or by choosing No thanks in RateNow.
            if (tinyDB.getBoolean(Constants.RatingAlert, false)) {
                Log.e("values", tinyDB.getBoolean(Constants.NewCheck, false) + " ");
                if (!tinyDB.getBoolean(Constants.NewCheck, false)) {
                    showRateDialogOnly();
                    tinyDB.putBoolean(Constants.RatingAlert,false);
                }

            } else if (tinyDB.getBoolean(Constants.OpenNewAppActivity, false)) {
                // Reached only when RatingAlert is unset; OpenNewAppActivity is not cleared here,
                // so NewApp opens on every launch while the flag stays true.
                startActivity(new Intent(this, NewApp.class));
            }
        }

        // Each icon is looked up by drawable name at run time through getImage, so renaming a
        // drawable is not caught at compile time; any exception here is only printed.
        try{
            Glide.with(this).load(getImage("ic_round_mic")).into(ibEnglishVoice);
            Glide.with(this).load(getImage("ic_english_flag")).into(ivEnglishFlag);
            Glide.with(this).load(getImage("ic_right")).into(ivRightArrow);
            Glide.with(this).load(getImage("ic_round_mic")).into(ibBengaliVoice);
            Glide.with(this).load(getImage("ic_bengla_flag")).into(ivBengaliFlag);
            Glide.with(this).load(getImage("ic_left")).into(ivLeftArrow);
            Glide.with(this).load(getImage("ic_camera_green")).into(ivCameraNew);
            Glide.with(this).load(getImage("ic_whatsapp")).into(ivShareWhatsApp);
            Glide.with(this).load(getImage("ic_facebook")).into(ivShareFacebook);
            Glide.with(this).load(getImage("ic_twitter")).into(ivShareTwitter);
            Glide.with(this).load(getImage("ic_send")).into(ivShareNew);
            Glide.with(this).load(getImage("ic_keyboard_new")).into(ivHideKeyboard);
            Glide.with(this).load(getImage("ic_chat")).into(chatIcon);
            Glide.with(this).load(getImage("ic_zoom")).into(ivZoom);

        }catch (Exception e){
            e.printStackTrace();

        }


    }

    /**
     * Resolves a drawable name to its resource id in this package; getIdentifier returns 0 when no
     * drawable has that name.
     */
    public int getImage(String imageName) {
        return this.getResources().getIdentifier(imageName, "drawable", this.getPackageName());
    }

    /**
     * Wrapper so callers can load the banner without reaching the private method.
     */
    public void loadAds() {
        loadBannerAds();
    }

    /**
     * Fills both letter lists; each call appends again, so a second call would add duplicates.
     */
    public void start() {
        loadTurkishLetters();
        loadLatinLetters();
    }
    /**
     * Loads the Bengali map before the English map; an exception from the first stops the second.
     */
    public void loadOfflineDictionary() throws Exception {
        loadOfflineDictionaryToBengali();
        loadOfflineDictionaryToEnglish();
    }

    /**
     * Appends four characters each time it is called; nothing clears the list first.
     */
    public void loadTurkishLetters() {
        this.turkishLetters.add("\u00e7");
        this.turkishLetters.add("\u011f");
        this.turkishLetters.add("\u0131");
        this.turkishLetters.add("\u015f");
    }
    /**
     * Reads the asset to_english_dictionary.csv line by line into offlineMapToEnglish; a later
     * line with the same key overwrites an earlier one.
     */
    public void loadOfflineDictionaryToEnglish() throws Exception {
        BufferedReader br = new BufferedReader(new InputStreamReader(getAssets().open("to_english_dictionary.csv")));
        // This first read takes the header row, which is skipped because the loop condition reads
        // the next line before using it.
        String line = br.readLine();
        while ((line = br.readLine()) != null) {
            try {
                // Example: the line "Apple","x" becomes key apple with value x. A line with fewer
                // than two comma-separated fields throws an index error that the catch skips, and
                // a value that itself contains a comma keeps only the part before it.
                offlineMapToEnglish.put(line.split(",")[0].replace("\"", "").toLowerCase(), line.split(",")[1].replace("\"", ""));
            } catch (Exception e) {

            }
        }
        br.close();
    }

    /**
     * Same format and rules as loadOfflineDictionaryToEnglish, reading the asset
     * to_indonesian_dictionary.csv into offlineMapToBengali.
     */
    public void loadOfflineDictionaryToBengali() throws Exception {
        BufferedReader br = new BufferedReader(new InputStreamReader(getAssets().open("to_indonesian_dictionary.csv")));
        String line = br.readLine();
        while ((line = br.readLine()) != null) {
            try {
                offlineMapToBengali.put(line.split(",")[0].replace("\"", "").toLowerCase(), line.split(",")[1].replace("\"", ""));
            } catch (Exception e) {

            }
        }
        br.close();
    }

    /**
     * Counts launches in the private file turktrans_count. On the first launch the read fails, the
     * file is created holding "1", and access keeps its initial value, so no increment follows. On
     * later launches the stored number is read, raised by one and written back.
     */
    public void accessCounter() {
        try {
            BufferedReader fin = new BufferedReader(new InputStreamReader(openFileInput("turktrans_count")));
            access = fin.readLine();
            fin.close();
        } catch (Exception ex) {
            try {
                // MODE_PRIVATE replaces the file's contents instead of appending.
                OutputStreamWriter fout = new OutputStreamWriter(openFileOutput("turktrans_count", MODE_PRIVATE));
                fout.write("1");
                fout.flush();
                fout.close();
            } catch (Exception e) {
                ex.printStackTrace();
            }
        }
        // Example: a file holding "4" gives access "5", which replaces the file contents. An empty
        // or non-numeric file makes parseInt throw here, and the exception propagates to init's
        // catch.
        if (access != "" &&  Integer.parseInt(access) >  -1) {
            access = "" + (Integer.parseInt(access) + 1);
            try {
                OutputStreamWriter fout = new OutputStreamWriter(openFileOutput("turktrans_count", MODE_PRIVATE));
                fout.write(access);
                fout.flush();
                fout.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Attaches every click and text listener; must run after init because it uses the views and
     * stores init creates. Most handlers first check for empty text and show a toast instead of
     * acting.
     */
    public void clickListeners(){

        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewTranslatorClassToControlHits.this, HistoryActivity.class));
            }
        });


        // Shares the output as plain text through the system chooser; identical to the ivShareNew
        // handler.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvOutput.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.share_msg), Toast.LENGTH_SHORT).show();
                } else {
                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, tvOutput.getText().toString());
                    sharingIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sharingIntent, getResources()
                            .getString(R.string.action_share)));
                }
            }
        });

        // Starts the English speech recognizer; the result comes back through onActivityResult
        // under SPEECH_REQUEST_CODE and is appended to the input.
        ibEnglishVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(NewTranslatorClassToControlHits.this, "Speak up your Word", Toast.LENGTH_SHORT).show();
                displaySpeechRecognizerEnglish();
            }
        });

        // Same as the English voice button but with the bn-BD recognizer; the result is also
        // appended to the input.
        ibBengaliVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(NewTranslatorClassToControlHits.this, "Speak up your Word", Toast.LENGTH_SHORT).show();
                displaySpeechRecognizerBengali();
            }
        });

        // Speaks the output text. With the music stream at volume 0, ADJUST_SAME with FLAG_SHOW_UI
        // only shows the volume panel without changing the level, and nothing is spoken. Otherwise
        // the stored speechControl flag decides between speaking at once and asking for a speed
        // first.
        llSpeakResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvOutput.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.result_speak_empty_msg), Toast.LENGTH_SHORT).show();
                } else {
                    AudioManager audioManager = (AudioManager) NewTranslatorClassToControlHits.this.getSystemService(Context.AUDIO_SERVICE);
                    int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    Log.e("Stream Volume:", " " + streamVolume);
                    if(streamVolume == 0){
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
                    }else {
                        if (tinyDB.getBoolean(Constants.speechControl ,false)) {
                            speakUp();
                        } else {
                            showSpeechSpeedDialog();
                        }
                    }
                }
            }
        });

        // Translates Bengali input to English. englishTask runs first, so the busy state starts
        // before the keyboard is hidden.
        eng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (etInput.getText().toString().equals("")) {
                    Toast.makeText(NewTranslatorClassToControlHits.this, R.string.empty_msg, Toast.LENGTH_SHORT).show();
                } else {
                    ctx.startTranslate = System.currentTimeMillis();
                        try {
                            englishTask();

                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            // requireNonNull throws when no view has focus. The catch absorbs it
                            // after the translation has already started, so isBengaliOutput
                            // changes only when hiding the keyboard succeeds.
                            imm.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), 0);
                            // isBengaliOutput tells speakUp and ZoomActivity which language the
                            // output is in: false means English here.
                            isBengaliOutput = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }

            }
        });

        // Translates English input to Bengali, following the same steps as the English button.
        bengali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etInput.getText().toString().equals("")) {
                    Toast.makeText(NewTranslatorClassToControlHits.this, R.string.empty_msg, Toast.LENGTH_SHORT).show();
                } else {
                    startTranslate = System.currentTimeMillis();
                    try {
                        bengaliTask();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), 0);
                        isBengaliOutput = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // setPackage limits the chooser to one app package; the chooser title is the shared text
        // itself.
        ivShareWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (tvOutput.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.share_msg), Toast.LENGTH_SHORT).show();
                } else {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    String shareBody = tvOutput.getText().toString();
                    share.setPackage("com.whatsapp");
                    share.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(share, shareBody));
                }
            }
        });

        // Same as the previous share handler, aimed at a different app package.
        ivShareFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (tvOutput.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.share_msg), Toast.LENGTH_SHORT).show();
                } else {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    String shareBody = tvOutput.getText().toString();
                    share.setPackage("com.facebook.orca");
                    share.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(share, shareBody));
                }

            }
        });

        // Same pattern again, but the empty-output message is a literal string rather than a
        // string resource.
        ivShareTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (tvOutput.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Translate your Words First then You can Share It", Toast.LENGTH_SHORT).show();
                } else {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    String shareBody = tvOutput.getText().toString();
                    share.setPackage("com.twitter.android");
                    share.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(share, shareBody));
                }
            }
        });

        // Generic plain-text share through the system chooser, identical to the ivShare handler.
        ivShareNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tvOutput.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.share_msg), Toast.LENGTH_SHORT).show();
                } else {
                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, tvOutput.getText().toString());
                    sharingIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sharingIntent, getResources()
                            .getString(R.string.action_share)));
                }
            }
        });

        // An ACTION_SENDTO intent with a mailto URI is matched only by email apps; subject and
        // body are prefilled.
        tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@translator.example"));
                Email.putExtra(Intent.EXTRA_SUBJECT, "Bengali English Translator FeedBack");
                Email.putExtra(Intent.EXTRA_TEXT, "Write Your ValueAble FeedBack.");
                startActivity(Intent.createChooser(Email, "Send Email"));
            }
        });

        // Opens the developer's store page in whatever app handles the https URL.
        tvMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Intent.ACTION_VIEW);
                in.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(in);
            }
        });

        // Copies the input to the clipboard through setClipboard; empty input only shows
        // first_copy_msg.
        ivCopyInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etInput.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.first_copy_msg), Toast.LENGTH_SHORT).show();
                } else {
                    setClipboard(getApplicationContext(), etInput.getText().toString());
                    Toast.makeText(getApplicationContext(), getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
                }
            }
        });

        ivCopyOutput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvOutput.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.second_copy_msg), Toast.LENGTH_SHORT).show();
                } else {
                    setClipboard(getApplicationContext(), tvOutput.getText().toString());
                    Toast.makeText(getApplicationContext(), getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Speaks the input with the bn-BD voice, using the same volume check and speechControl
        // choice as llSpeakResult but through speakUp2 and showSpeechSpeedDialog2.
        ivSpeakInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (etInput.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.first_copy_msg), Toast.LENGTH_SHORT).show();
                } else {
                    AudioManager audioManager = (AudioManager) NewTranslatorClassToControlHits.this.getSystemService(Context.AUDIO_SERVICE);
                    int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    Log.e("Stream Volume:", " " + streamVolume);
                    if(streamVolume == 0){
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
                    }else {
                        if (tinyDB.getBoolean(Constants.speechControl ,false)) {
                            speakUp2();
                        } else {
                            showSpeechSpeedDialog2();
                        }
                    }
                }
            }
        });

        // eraseDialog codes: 1 clears the input, 2 clears the output, 3 clears both. Each action
        // happens only after the user confirms.
        ivEraseInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etInput.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_text_to_erase), Toast.LENGTH_SHORT).show();
                } else {
                    eraseDialog(NewTranslatorClassToControlHits.this, getString(R.string.delete_text), getString(R.string.delete_text_msg), 1);
                }
            }
        });

        ivEraseOutput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvOutput.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_text_to_erase), Toast.LENGTH_SHORT).show();
                } else {
                    eraseDialog(NewTranslatorClassToControlHits.this, getString(R.string.delete_text), getString(R.string.delete_text_msg), 2);
                }
            }
        });

        // Unlike the single-field erase buttons, this one shows the dialog even when both fields
        // are already empty.
        eraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eraseDialog(NewTranslatorClassToControlHits.this, getString(R.string.delete_text), getString(R.string.erase_all_fields), 3);
            }
        });

        // Opens the favourites fragment only while the container is hidden; a second tap while it
        // is showing just logs.
        ivStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flContainer.getVisibility() == View.GONE) {
                    flContainer.setVisibility(View.VISIBLE);
                    FragmentFav fragmentFav = FragmentFav.newInstance();
                    animFragIn(fragmentFav, "FragmentFav");
                } else {
                    Log.e("Else ", "Is Running");
                }
            }
        });

        // Saves a favourite when either field has text. Apostrophes become "+-+" and then commas
        // become "+--+", so "it's, ok" is stored as "it+-+s+--+ ok"; anything reading these
        // entries has to reverse the same substitutions.
        ivAddFavInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tvOutput.getText().toString().equals("") || !etInput.getText().toString().equals("")) {
                    try {
                        ModelSearches modelSearches = new ModelSearches();
                        String s = etInput.getText().toString();
                        if (s.contains("'")) {
                            s = s.replaceAll("'", "+-+");
                        }
                        if (s.contains(",")) {
                            s = s.replaceAll(",", "+--+");
                        }
                        modelSearches.setKeyWord(s);
                        String sr = tvOutput.getText().toString();
                        if (sr.contains("'")) {
                            sr = sr.replaceAll("'", "+-+");
                        }
                        if (sr.contains(",")) {
                            sr = sr.replaceAll(",", "+--+");
                        }
                        modelSearches.setResult(sr);
                        long indexRate = db.createFav(modelSearches);
                        // Any nonzero return, including a negative one, shows the saved toast;
                        // only 0 shows the already-saved toast.
                        if (indexRate != 0) {
                            Toast.makeText(getApplicationContext(), getString(R.string.saved_successfully_msg), Toast.LENGTH_SHORT).show();
                        } else if (indexRate == 0) {
                            Toast.makeText(getApplicationContext(), getString(R.string.already_saved_msg), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.save_fav_msg), Toast.LENGTH_SHORT).show();
                }
            }
        });

        options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(NewTranslatorClassToControlHits.this, SettingsActivity.class);
                startActivity(i);
            }
        });

        // Util.toggleKeyboard switches the soft keyboard for this activity.
        ivHideKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.toggleKeyboard(NewTranslatorClassToControlHits.this);
            }
        });

        // Asks whether to take a photo or pick an image; both paths end in detectTextInImage
        // filling the input.
        llCameraNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextRecognitionTypeDialog();
            }
        });

        llVoiceTrans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewTranslatorClassToControlHits.this, ActivityChat.class));
            }
        });

        // Shows the erase-input icon only while the input has text; the other two callbacks are
        // empty.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (!etInput.getText().toString().equals("")) {
                    ivEraseInput.setVisibility(View.VISIBLE);
                }else {
                    ivEraseInput.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        ivZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvOutput.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.second_copy_msg), Toast.LENGTH_SHORT).show();
                } else {
                    Intent i = new Intent(NewTranslatorClassToControlHits.this, ZoomActivity.class);
                    // sending data to new activity
                    i.putExtra("LONG_STRING", tvOutput.getText().toString());
                    // MY_BOOLEAN carries isBengaliOutput, so ZoomActivity knows the output
                    // language.
                    i.putExtra("MY_BOOLEAN", isBengaliOutput);
                    startActivity(i);
                }
            }
        });
    }
    /**
     * Creates an Audience Network banner AdView, adds it to adContainer and then loads it; the
     * listener only logs errors. Each call adds another AdView to the container.
     */
    private void loadBannerAds() {

        try {
            adView = new AdView(this, "", AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("Error: ", " " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());

        } catch (Exception ee) {
            ee.printStackTrace();
        }

    }

    private MaxAdView maxAdView;

    /**
     * The AppLovin banner comes from the layout and is set VISIBLE only when an ad loads; a failed
     * load leaves it in its layout visibility.
     */
    private void appLovinBanner() {

        maxAdView = findViewById( R.id.applovin_banner );

        maxAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd maxAd) {

            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {

            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                maxAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(MaxAd maxAd) {

            }

            @Override
            public void onAdClicked(MaxAd maxAd) {

            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

            }
        });
        maxAdView.loadAd();
    }

    /**
     * Below API 11 the text-only android.text.ClipboardManager is used; otherwise the text goes in
     * as a plain-text ClipData labelled "Copied Text".
     */
    private void setClipboard(Context context, String text) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard =
                    (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard =
                    (android.content.ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Puts the English button into its busy state (disabled, trans_name label, zoom hidden,
     * progress shown) before translating; DismissEnglishOne or DismissEnglishTwo undoes it.
     * Exceptions from the translator are swallowed.
     */
    private void englishTask() {
        eng.setEnabled(false);
        eng.setText(ctx.getResources().getString(R.string.trans_name));
        ivZoom.setVisibility(View.GONE);
        pbTranslate.setVisibility(View.VISIBLE);
        try {
            ctx.customEnglishTranslator();
        } catch (Exception e) {

        }
    }

    /**
     * Simple error dialog; the OK listener is empty because the button already closes the dialog.
     */
    public void showInternetAlert() {
        AlertDialog alertDialog = new AlertDialog.Builder(NewTranslatorClassToControlHits.this).create();
        alertDialog.setTitle("Error");
        alertDialog.setMessage("You need an internet connection!");
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {}
        });
        alertDialog.setIcon(R.drawable.ic_tagalog_new_small);
        alertDialog.show();
    }

    /**
     * Marks the prompt as shown both in memory and in TinyDB, so rateAppDialog will not show it
     * again. YES opens the store page and falls back to the internet alert if the intent fails; NO
     * finishes the activity.
     */
    public void showRateAlert() {
        rate = true;
        tinyDB.putBoolean(TINYDB_VALUE, true);
        AlertDialog.Builder builder1 = new AlertDialog.Builder(NewTranslatorClassToControlHits.this);
        builder1.setTitle("Please rate this App!");
        builder1.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.setData(Uri.parse("market://details?id=com.norlania.bengalienglishtranslator"));
                    ctx.startActivity(intent1);
                }
                catch (Exception e) {
                    ctx.showInternetAlert();
                }
            }
        });
        builder1.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ctx.finish();
            }
        });
        builder1.setIcon(R.drawable.ic_tagalog_new_big);
        builder1.show();
    }

    /**
     * Pops the fragment back stack first if it has entries. Otherwise, with both TinyDB keys
     * defaulting to true, the first root-level back ever shows the exit dialog, the second shows
     * the rating dialog, and every later one shows the exit dialog again. Because the keys are
     * persisted, this sequence spans launches.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        Log.e("Found fragment: ", " " + count);
        if (count > 0) {
            Log.e("first","count if");
            fm.popBackStack();

        } else if (tinyDB.getBoolean(firstTime, true)) {
            tinyDB.putBoolean(firstTime, false);
            tinyDB.putBoolean(secondTime, true);
            ExitApp();

        }   else if (tinyDB.getBoolean(secondTime, true)) {
            showRateDialog();
            tinyDB.putBoolean(secondTime, false);

        } else {
            ExitApp();
        }
    }
    /**
     * After the rate prompt has been shown once, later calls post the reopen notification and
     * finish instead of asking again.
     */
    public void rateAppDialog() {
            if (tinyDB.getBoolean(TINYDB_VALUE, false)) {
                showNotification();
                finish();
            } else {
                showRateAlert();
            }
    }
    /**
     * Posts a notification whose tap reopens this activity. API 21 and up use the transparent
     * small icon, older versions the logo.
     */
    private void showNotification() {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.ic_small_transparent);
        } else {
            builder.setSmallIcon(R.drawable.logo_bengali_small);
        }
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_bengali_medium));
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(getString(R.string.push_to_start));
        builder.setAutoCancel(true);
        Intent push = new Intent(this, NewTranslatorClassToControlHits.class);
        PendingIntent contentIntent;
        // From API 31 a PendingIntent must declare mutability, hence FLAG_IMMUTABLE; older
        // versions use FLAG_ONE_SHOT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(this, 0, push, PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(this, 0, push, PendingIntent.FLAG_ONE_SHOT);
        }
        builder.setContentIntent(contentIntent);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From API 26 a notification needs a channel; creating the "default" channel again on
        // later calls does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel("default", "Bengali English Translator Notification", importance);
            manager.createNotificationChannel(notificationChannel);
            builder.setChannelId("default");
        }

        // Fixed id 0, so each new notification replaces the previous one from this method.
        manager.notify(0, builder.build());
    }

    /**
     * Bengali-to-English path. Without a network, the output shows the input unchanged with a
     * toast. Mostly-Latin input is passed through as English (typ 6). A cache hit shows the stored
     * result (typ 4). Otherwise a request is sent (typ 5) and the callback delivers the result.
     * Example: "hello" has 5 Latin letters out of 5, more than half, so it is passed through.
     */
    public void customEnglishTranslator() {
        Log.i("TRANSLATE", "EnglishStart");
        inputTextString = etInput.getText().toString();
        typ = 0;
        translatedTXT = "";
        if (haveNetworkConnection()) {
            // Mostly Latin letters: already English, shown as it is
            if(isProbablyLatinString(inputTextString)) {
                Log.e("Bengali Check", "" + inputTextString + " " + isProbablyLatinString(inputTextString));
                typ = 6;
                translatedTXT = inputTextString;
                DismissEnglishTwo();
                ((TextView) findViewById(R.id.tvOutput)).setText(translatedTXT);
            } else {
                // transMapBengali is an in-memory cache keyed by the exact input, so case and
                // spacing must match. It is empty again whenever the activity is recreated.
                if (transMapBengali.containsKey(inputTextString)) {
                    translatedTXT = transMapBengali.get(inputTextString);
                    typ = 4;

                    DismissEnglishTwo();
                    ((TextView) findViewById(R.id.tvOutput)).setText(translatedTXT);
                } else {
                    // The callback uses this captured copy as the cache key, because
                    // inputTextString is overwritten when another translation starts.
                    final String finalData = inputTextString;
                    Log.i("TRANSLATELOG", "MYTRANSLATE START");
                    Log.i("TRANSLATELOG", "MYTRANSLATE RESULT: ");
                    Log.i("TRANSLATE", "MY NOT FOUND");
                    LingvanexApi lingvanexApi = new LingvanexApi();
                    // Source bn_BD, target en_GB; results arrive through the callback, and the
                    // cleanup runs there.
                    lingvanexApi.translateText(finalData, "bn_BD", "en_GB", new TranslationCallback() {
                        @Override
                        public void onTranslationResult(String translatedText) {
                            Log.i("TRANSLATE", translatedText);
                            // Replaces the entities &#39; and &quot; with an apostrophe, then
                            // removes every run of three apostrophes. Example: "&quot;Hi&quot;"
                            // becomes "'Hi'".
                            translatedTXT = translatedText.replaceAll("&#39;", "'").replaceAll("&quot;", "'");
                            translatedTXT = translatedTXT.replaceAll("'''", "");
                            // translated looks at the raw result length. Only a non-empty result
                            // that differs from the input is cached, so an echo of the input is
                            // not cached; the cached value is the cleaned text.
                            if (translatedText.length() > 0)
                                translated = true;
                            if (translatedText.length() > 0 && !finalData.equals(translatedText))
                                transMapBengali.put(finalData, translatedTXT);
                            // Shows the result and records history on the UI thread, whatever
                            // thread the callback runs on.
                            DismissEnglishOne();
                        }

                        @Override
                        public void onError(String error) {
                            // On error, the busy state ends and the message is shown as a toast;
                            // the output keeps its previous text.
                            DismissEnglishTwo();
                            showToast(error);
                        }
                    });
                    // These run right after the request is handed off. The result reaches the
                    // screen only through the callback, which sets translatedTXT again.
                    translatedTXT = "";
                    typ = 5;
                }
            }
        } else {

            // Offline: the input is copied to the output as it is, and the busy state is cleared.
            DismissEnglishTwo();
            ((TextView) findViewById(R.id.tvOutput)).setText(inputTextString);
            showToast("Internet Requied : Please Check Your Internet !");
        }
    }
    /**
     * Ends the busy state, shows translatedTXT, and saves history with "en", which addToHistory
     * records as Bengali to English.
     */
    public void DismissEnglishOne() {
        runOnUiThread(new Runnable() {
            public void run() {
                pbTranslate.setVisibility(View.GONE);
                ivZoom.setVisibility(View.VISIBLE);
                eng.setEnabled(true);
                eng.setText(ctx.getResources().getString(R.string.eng_name));
                tvOutput.setText(ctx.translatedTXT);
                addToHistory(translatedTXT, "en");
            }
        });
    }
    /**
     * Ends the busy state only; each caller sets the output text itself.
     */
    public void DismissEnglishTwo() {
        runOnUiThread(new Runnable() {
            public void run() {
                pbTranslate.setVisibility(View.GONE);
                ivZoom.setVisibility(View.VISIBLE);
                eng.setEnabled(true);
                eng.setText(ctx.getResources().getString(R.string.eng_name));
            }
        });
    }
    /**
     * Posts the toast to the UI thread, so callbacks from any thread can call it.
     */
    public void showToast(String s) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(NewTranslatorClassToControlHits.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Initialised here and again in init; loadLatinLetters fills it with the 26 upper-case
     * letters.
     */
    ArrayList<String> latinLetters = new ArrayList<String>();
    public Boolean isProbablyLatinString(String text) {
        int len = text.length();
        int cnt = 0;

        for (int i = 0; i < text.length(); i++) {
            String letter = "" + text.charAt(i);
            if (latinLetters.contains(letter.toUpperCase())) {
                cnt++;
            }
        }

        if (cnt > ((double) len / 2)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Adds A to Z in upper case, because isProbablyLatinString upper-cases each character before
     * looking it up.
     */
    public void loadLatinLetters() {
        this.latinLetters.add("A");
        this.latinLetters.add("B");
        this.latinLetters.add("C");
        this.latinLetters.add("D");
        this.latinLetters.add("E");
        this.latinLetters.add("F");
        this.latinLetters.add("G");
        this.latinLetters.add("H");
        this.latinLetters.add("I");
        this.latinLetters.add("J");
        this.latinLetters.add("K");
        this.latinLetters.add("L");
        this.latinLetters.add("M");
        this.latinLetters.add("N");
        this.latinLetters.add("O");
        this.latinLetters.add("P");
        this.latinLetters.add("Q");
        this.latinLetters.add("R");
        this.latinLetters.add("S");
        this.latinLetters.add("T");
        this.latinLetters.add("U");
        this.latinLetters.add("V");
        this.latinLetters.add("W");
        this.latinLetters.add("X");
        this.latinLetters.add("Y");
        this.latinLetters.add("Z");
    }

    /**
     * Same contract as englishTask, for the turk button and customBengaliTranslator.
     */
    private void bengaliTask() {
            bengali.setEnabled(false);
            bengali.setText(ctx.getResources().getString(R.string.trans_name));
            ivZoom.setVisibility(View.GONE);
            pbTranslate.setVisibility(View.VISIBLE);
            try {
                customBengaliTranslator();
            } catch (Exception e) {
            }
    }

    /**
     * lang names the target language: "en" records Bengali to English, and any other value records
     * English to Bengali. The source text is read from etInput when the entry is built, not taken
     * from the text that was sent.
     */
    private void addToHistory(String result, String lang) {
        final History history;
        String myTextFromId;
        String myTextToId;
        if (lang.equals("en")) {
            myTextFromId = "bn";
            myTextToId = "en";
        } else
        {
            myTextFromId = "en";
            myTextToId = "bn";
        }

        history = new History(System.currentTimeMillis(), etInput.getText().toString(), result, myTextFromId, myTextToId);
        Log.e("history", history.toString());

        // Posts the save to the main looper, so it runs after the current UI work; an exception is
        // logged and the entry is lost.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    database.saveToHistory(history);

                } catch (Exception e) {
                    Log.e("exception-k", e.getLocalizedMessage().toString());
                }

            }
        });
    }

    /**
     * English-to-Bengali counterpart of customEnglishTranslator. Input that is not mostly Latin is
     * passed through as already Bengali. Otherwise the transMapEnglish cache is checked, then a
     * request is sent from en_GB to bn_BD.
     */
    public void customBengaliTranslator() {
        Log.i("TRANSLATE", "FilipStart");
        inputTextString = etInput.getText().toString();
        typ = 0;
        translatedTXT = "";
        Log.e("From HashMap", "result :  " + transMapEnglish.containsKey(inputTextString));

        if (haveNetworkConnection()) {
            // Not mostly Latin letters: already Bengali, shown as it is
            if(isProbablyLatinString(inputTextString) == false) {
                Log.e("Bengali Check", "" + inputTextString + " " + isProbablyLatinString(inputTextString));
                typ = 6;
                translatedTXT = inputTextString;
                DismissBengaliTwo();
                ((TextView) findViewById(R.id.tvOutput)).setText(translatedTXT);
            } else {
                // transMapEnglish caches English-to-Bengali results under the exact input,
                // separately from transMapBengali.
                if (transMapEnglish.containsKey(inputTextString)) {
                    translatedTXT = transMapEnglish.get(inputTextString);
                    typ = 4;
                    DismissBengaliTwo();
                    ((TextView) findViewById(R.id.tvOutput)).setText(translatedTXT);
                } else {
                    final String finalData = inputTextString;
                    Log.i("TRANSLATELOG", "MYTRANSLATE START");
                    Log.i("TRANSLATELOG", "MYTRANSLATE RESULT: ");
                    Log.i("TRANSLATE", "MY NOT FOUND");
                    LingvanexApi lingvanexApi = new LingvanexApi();
                    lingvanexApi.translateText(finalData, "en_GB", "bn_BD", new TranslationCallback() {
                        @Override
                        public void onTranslationResult(String translatedText) {
                            Log.i("TRANSLATE", translatedText);
                            // Only runs of three apostrophes are removed in this direction; the
                            // entity replacements of the English path are not applied.
                            translatedTXT = translatedText.replaceAll("'''", "");
                            if (translatedText.length() > 0)
                                translated = true;
                            // Same caching rule as the English direction: only a non-empty result
                            // that differs from the input is cached, and the cleaned text is what
                            // gets stored.
                            if (translatedText.length() > 0 && !finalData.equals(translatedText))
                                transMapEnglish.put(finalData, translatedTXT);
                            DismissBengaliOne();
                        }

                        @Override
                        public void onError(String error) {
                            DismissBengaliTwo();
                            showToast(error);
                        }
                    });
                    translatedTXT = "";
                    typ = 5;
                }
            }
        } else {

            // Offline: the input is copied to the output unchanged, and the Bengali button leaves
            // its busy state.
            DismissBengaliTwo();
            ((TextView) findViewById(R.id.tvOutput)).setText(inputTextString);
            showToast("Internet Requied : Please Check Your Internet !");
        }
    }
    /**
     * Same as DismissEnglishOne for the Bengali button: the label returns to turk_name and history
     * is saved with "bn", meaning English to Bengali.
     */
    public void DismissBengaliOne() {
        runOnUiThread(new Runnable() {
            public void run() {
                pbTranslate.setVisibility(View.GONE);
                ivZoom.setVisibility(View.VISIBLE);
                bengali.setEnabled(true);
                bengali.setText(ctx.getResources().getString(R.string.turk_name));
               tvOutput.setText(ctx.translatedTXT);
                addToHistory(translatedTXT, "bn");
            }
        });
    }
    public void DismissBengaliTwo() {
        runOnUiThread(new Runnable() {
            public void run() {
                pbTranslate.setVisibility(View.GONE);
                ivZoom.setVisibility(View.VISIBLE);
                bengali.setEnabled(true);
                bengali.setText(ctx.getResources().getString(R.string.turk_name));
            }
        });
    }

    /**
     * Free-form speech recognition with an English language extra and an English prompt; devices
     * with no recognizer get a toast instead of a crash.
     */
    private void displaySpeechRecognizerEnglish() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.ENGLISH);

        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,"Speak something...");

        try {
            startActivityForResult(intent, SPEECH_REQUEST_CODE);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    "Google Speech Recognition is not supported",
                    Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same as the English recognizer, but with the language tag "bn-BD" and a prompt in Bengali.
     */
    private void displaySpeechRecognizerBengali() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "bn-BD");

        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,"\u0995\u09bf\u099b\u09c1 \u09ac\u09b2\u09c1\u09a8...");

        try {
            startActivityForResult(intent, SPEECH_REQUEST_CODE);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    "Google Speech Recognition is not supported",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Routes results by request code. 100 replaces the input with the top recognition result. 105
     * crops the captured photo. The crop result runs OCR. 101 reports a failed update.
     * SPEECH_REQUEST_CODE appends the spoken text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 100: {
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> stringArrayList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    etInput.setText(stringArrayList.get(0));
                }
                break;
            }

            // Proceeds whenever the capture file exists, without checking resultCode; the crop
            // activity then returns under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            case 105: {
                if (photoFile != null && photoFile.exists()) {
                    CropImage.activity(Uri.fromFile(photoFile))
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(this);
                }
                break;
            }
            // Handles crops from both the camera path and the gallery path; only a non-null
            // cropped URI reaches OCR.
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE: {
                if (resultCode == RESULT_OK) {
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    Log.e("data", data.getExtras().get("data") + " null");
                    Uri resultUri = result.getUri();
                    if (null != resultUri) {
                        detectTextInImage(resultUri);
                    }
                }
                break;
            }
            case 101: {
                if (resultCode != RESULT_OK) {
                    Log.e("MY_APP", "Update flow failed! Result code: $resultCode");
                    Toast.makeText(this, "Update failed", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case SPEECH_REQUEST_CODE: {
                if (requestCode == SPEECH_REQUEST_CODE && resultCode == RESULT_OK) {
                    List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String spokenText = results.get(0);
                    Log.e("Prediction Array", " " + spokenText + " " + results.size() + " " +data.getDataString());
                    // Appends without a separator and ends with ". ". Example: input "Hello" plus
                    // spoken "world" gives "Helloworld. ", and the cursor then moves to the end.
                    String resMsg = etInput.getText().toString() + spokenText + ". ";
                    etInput.setText(resMsg);
                    etInput.setSelection(etInput.getText().length());
                }
                break;
            }
        }
    }

    /**
     * Blocking, static HTTP call, so it must not run on the main thread. It POSTs a form body with
     * headers from Constants. On HTTP 200 with JSON status "200", the result becomes
     * translated_text.en when sourceLang is "bn" and translated_text.bn otherwise. Any exception
     * returns result as it stood at that moment.
     */
    public static String requestTranslation(String sourceString, String sourceLang, String targetLang) {
        String result = "";
        try {
            URL url = new URL(Constants.URL);
            HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty(Constants.ContentTypeHeader, Constants.FormUrlEncoded);
            httpURLConnection.setRequestProperty(Constants.ApiKeyHeader, "YOUR_RAPIDAPI_KEY");
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(httpURLConnection.getOutputStream(), "UTF-8"));

            // The text is URL-encoded as UTF-8. Example: source "a b", en to bn, gives
            // "from=en&to=bn&text=a+b&platform=api".
            String data = "from=" + sourceLang + "&to=" + targetLang + "&text=" + URLEncoder.encode(sourceString, "UTF-8") + "&platform=api";
            bufferedWriter.write(data);

            bufferedWriter.flush();
            bufferedWriter.close();
            Log.i("TRANSLATELOG", "REQUEST INPUT: " + sourceString);
            Log.i("TRANSLATELOG", "REQUEST: " + "[{\n\t\"Text\": \"" + sourceString + "\"\n}]");
            Log.i("TRANSLATELOG", "RESPONSE RESULT: " + httpURLConnection.getResponseCode());
            // Any other status skips the body, so result stays "". The substring below then
            // throws, and the catch returns "".
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                Log.i("TRANSLATELOG", "RESPONSE RESULT: " + httpURLConnection.getResponseCode());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "UTF-8"));
                StringBuffer stringBuffer = new StringBuffer();
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null)
                        break;
                    stringBuffer.append(line);
                }
                result = "" + stringBuffer;

                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Log.e("TAG", "onPostExecute: " + jsonObject);
                        // Check if the "status" key is present in the JSON object
                        if (jsonObject.has("status")) {
                            String state = jsonObject.getString("status");

                            if (state.equals("200")) {
                                if (sourceLang.equalsIgnoreCase("bn")) {
                                    result = jsonObject.getJSONObject("translated_text").getString("en");
                                } else {
                                    result = jsonObject.getJSONObject("translated_text").getString("bn");
                                }

                            } else {
                                Log.e("API Error : ", "Translated data not available...");
                            }
                        } else {
                            // Handle the case when the "status" key is missing
                            Log.e("API Error : ", "Translated data not available...");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("API Error : ", "Translated data not available...");
                }

            }
                Log.i("TRANSLATELOG", "RESPONSE: " + result);
                httpURLConnection.disconnect();
                Log.i("TRANSLATELOG", "RESPONSE: NEXT");
                // Takes everything after the marker result":" up to the next "}. For the body
                // {"result":"Hola"} this yields Hola, and a literal backslash-n becomes a newline.
                String fromValue = result.substring(result.indexOf("result\":\"") + 9, result.length());
                Log.i("TRANSLATELOG", "RESPONSE3: " + fromValue);
                String value = fromValue.substring(0, fromValue.indexOf("\"}")).replace("\\n", "\n");
                Log.i("TRANSLATELOG", "RESPONSE3: " + value);
                return value;
        } catch (Exception exception) {}
        return result;
    }


    /**
     * Blocking POST to a token endpoint with an empty body. On HTTP 200 it returns the response
     * lines joined without newlines; any other status or exception returns "".
     */
    public static String getAuth() {
        try {
            URL url = new URL("https://api.cognitive.microsoft.com/sts/v1.0/issueToken");
            HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
            httpURLConnection.setRequestProperty("Content-Type", "Content-Type: application/json");
            httpURLConnection.setRequestProperty("Accept", "application/jw");
            httpURLConnection.setRequestProperty("Ocp-Apim-Subscription-Key", "");
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(httpURLConnection.getOutputStream());
            outputStreamWriter.flush();
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "UTF-8"));
                StringBuffer stringBuffer = new StringBuffer();
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null)
                        return "" + stringBuffer;
                    stringBuffer.append(line);
                }
            }
        } catch (Exception exception) {}
        return "";
    }


    /**
     * True when any network of type WIFI or MOBILE reports connected; other network types are not
     * counted, and an exception from the connectivity service yields false.
     */
    private boolean haveNetworkConnection() {
        boolean haveConnectedWifi = false;
        boolean haveConnectedMobile = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            for (NetworkInfo ni : netInfo) {
                if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                    if (ni.isConnected())
                        haveConnectedWifi = true;
                if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (ni.isConnected())
                        haveConnectedMobile = true;
            }
        } catch (Exception e) {

        }
        return haveConnectedWifi || haveConnectedMobile;
    }


    /**
     * Speaks the input text with the Bengali (bn-BD) voice. Each call shuts down the previous
     * engine, creates a new TextToSpeech engine and speaks once onInit succeeds.
     */
    private void speakUp2() {
        if (tts != null) {
            tts.shutdown();
        }
        tts=new TextToSpeech(this, new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                // Speaks only after a successful init and when bn-BD voice data is available;
                // otherwise nothing is spoken and no message is shown.
                if (status == TextToSpeech.SUCCESS) {
                    Locale loc = new Locale("bn", "BD");
                    int result = tts.setLanguage(loc);
                    if (result != TextToSpeech.LANG_MISSING_DATA
                            && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                        ConvertTextToSpeech2();
                    }
                }

            }

        });
    }
    /**
     * Speaks the input at the stored rate, 0.5 when none is saved. Empty input speaks the fallback
     * phrase instead. QUEUE_FLUSH drops anything still queued.
     */
    private void ConvertTextToSpeech2() {
        text = etInput.getText().toString();
        if(text==null||"".equals(text))
        {
            text = "Content not available";
            float speech = tinyDB.getFloat(Constants.speechRate,0.5F);
            tts.setSpeechRate(speech);
            Log.e("Float Val",""+speech);
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }else {
            float speech = tinyDB.getFloat(Constants.speechRate,0.5F);
            tts.setSpeechRate(speech);
            Log.e("Float Val",""+speech);
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }


    /**
     * Speaks the output. isBengaliOutput is true after a turk translation, so Bengali output uses
     * bn-BD and English output uses Locale.US.
     */
    private void speakUp() {
        if (tvOutput.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please Translate Somwthing than try Speaking Up", Toast.LENGTH_SHORT).show();
        } else {
            if (tts != null) {
                tts.shutdown();
            }
            if (isBengaliOutput) {
                tts=new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            Locale loc = new Locale("bn", "BD");
                            int result = tts.setLanguage(loc);
                            if (result == TextToSpeech.LANG_MISSING_DATA
                                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Log.e("error", "This Language is not supported");
                            } else {
                                // Only the Bengali path disables the speak button and swaps its
                                // label; ConvertTextToSpeech restores both.
                                llSpeakResult.setEnabled(false);
                                tvSpeakResult.setText(ctx.getResources().getString(R.string.trans_name));
                                ConvertTextToSpeech();
                            }
                        } else { Log.e("error", "Initilization Failed!"); }
                    }
                });
            } else {
                // English output is spoken with Locale.US; this path leaves the speak button
                // enabled throughout.
                tts=new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            int result = tts.setLanguage(Locale.US);
                            if (result == TextToSpeech.LANG_MISSING_DATA
                                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Log.e("error", "This Language is not supported");
                            } else {
                                ConvertTextToSpeech();
                            }
                        } else { Log.e("error", "Initilization Failed!"); }
                    }
                });
            }
        }
    }
    /**
     * Speaks the output at the stored rate, or a fallback phrase when the output is empty. The
     * button is re-enabled as soon as speech is queued, not when it ends.
     */
    private void ConvertTextToSpeech() {
        text = tvOutput.getText().toString();
        if(text==null||"".equals(text))
        {
            text = "Content not available";
            float speech = tinyDB.getFloat(Constants.speechRate,0.5F);
            tts.setSpeechRate(speech);
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            llSpeakResult.setEnabled(true);
            tvSpeakResult.setText(ctx.getResources().getString(R.string.speak_button));
        }else {
            float speech = tinyDB.getFloat(Constants.speechRate,0.5F);
            tts.setSpeechRate(speech);
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            llSpeakResult.setEnabled(true);
            tvSpeakResult.setText(ctx.getResources().getString(R.string.speak_button));
        }
    }

    /**
     * Shows the exit dialog, with a native ad loaded into it. "No" just closes the dialog. "Quit"
     * posts the reopen notification, then finishAffinity closes every activity in this task. If
     * the ad fails to load, the progress bar stays visible.
     */
    public void ExitApp() {
        try {
            Dialog dialog = new Dialog(this);
            // A one-element array lets the anonymous listener replace the held ad, since a
            // captured local cannot be reassigned.
            MaxAd[] nativeAd = { null };
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_new_exit);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            final AppCompatButton no=dialog.findViewById(R.id.no);
            final AppCompatButton quit =dialog.findViewById(R.id.quit);
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            quit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNotification();
                    finishAffinity();
                    dialog.dismiss();
                }
            });

            // The dialog is shown only while the activity is not finishing; the ad still loads
            // either way.
            if (!isFinishing()) {
                //show dialog
                dialog.show();
            }
            LinearLayout llProgressBar = dialog.findViewById(R.id.llProgressBar);
            FrameLayout nativeAdContainer = dialog.findViewById(R.id.native_ad_layout);
            MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader("", this);
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                    try {
                        llProgressBar.setVisibility(View.GONE);
                        // Clean up any pre-existing native ad to prevent memory leaks.
                        if (nativeAd[0] != null) {
                            nativeAdLoader.destroy(nativeAd[0]);
                        }

                        // Save ad for cleanup.
                        nativeAd[0] = ad;

                        // Add ad view to view.
                        nativeAdContainer.removeAllViews();
                        nativeAdContainer.addView(nativeAdView);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                    // No ad to display.
                }

                @Override
                public void onNativeAdClicked(final MaxAd ad) {
                    // Optional click callback.
                }
            });
            nativeAdLoader.loadAd();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The message text comes from TinyDB NewAppMessage. The rate button opens the store page for
     * the package id stored under NewVersionUrl. Remind later only closes the dialog.
     */
    public void newAppAlert() {
        final Dialog dialog = new Dialog(NewTranslatorClassToControlHits.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_new_app_alert);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        final TextView tvRemLater = dialog.findViewById(R.id.tvRemLater);
        final TextView tvRateNow = dialog.findViewById(R.id.tvRateNow);
        TextView tvAppMsg = dialog.findViewById(R.id.tvAppMsg);

        tvAppMsg.setText(tinyDB.getString(Constants.NewAppMessage));

        tvRemLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + tinyDB.getString(Constants.NewVersionUrl)));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Same flow as newAppAlert with the new-version layout; it also reads NewAppMessage and
     * NewVersionUrl.
     */
    public void newVersion() {
        final Dialog dialog = new Dialog(NewTranslatorClassToControlHits.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_new_version);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        final TextView tvRemLater = dialog.findViewById(R.id.tvRemLater);
        final TextView tvRateNow = dialog.findViewById(R.id.tvRateNow);
        TextView tvAppMsg = dialog.findViewById(R.id.tvMsg);

        tvAppMsg.setText(tinyDB.getString(Constants.NewAppMessage));

        tvRemLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + tinyDB.getString(Constants.NewVersionUrl)));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Its rate-now button sends the same feedback email as tvFeedback, then closes the dialog.
     */
    public void FeedBack() {
        final Dialog dialog = new Dialog(NewTranslatorClassToControlHits.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_feedback);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        final TextView tvRemLater = dialog.findViewById(R.id.tvRemLater);
        final TextView tvRateNow = dialog.findViewById(R.id.tvRateNow);

        tvRemLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@translator.example"));
                Email.putExtra(Intent.EXTRA_SUBJECT, "Bengali English Translator FeedBack");
                Email.putExtra(Intent.EXTRA_TEXT, "Write Your ValueAble FeedBack.");
                startActivity(Intent.createChooser(Email, "Send Email"));
                dialog.dismiss();
            }
        });


        dialog.show();
    }





    /**
     * Remind later leaves NewCheck unset, so init can offer the rating dialog again. No thanks and
     * Rate now both set NewCheck, which stops it for good.
     */
    public void RateNow() {
        final Dialog dialog = new Dialog(NewTranslatorClassToControlHits.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_rate);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        final TextView tvRemLater = dialog.findViewById(R.id.tvRemLater);
        final TextView tvNoThanks = dialog.findViewById(R.id.tvNoThanks);
        final TextView tvRateNow = dialog.findViewById(R.id.tvRateNow);

        tvRemLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tinyDB.putBoolean(Constants.NewCheck, true);
                dialog.dismiss();
            }
        });
        tvRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + tinyDB.getString(Constants.RateNowUrl)));
                startActivity(intent);
                tinyDB.putBoolean(Constants.NewCheck, true);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Any change on the rating bar, whatever the star count, opens the store page, sets NewCheck
     * and cancels the dialog. rateDialog is assigned before show(), so the listener cancels this
     * dialog unless another one has replaced rateDialog in the meantime.
     */
    private void showRateDialogOnly() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View rateView = getLayoutInflater().inflate(R.layout.dialog_rate_app,null);
        builder.setView(rateView);
        RatingBar ratingBar = rateView.findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse("market://details?id=com.norlania.bengalienglishtranslator"));
                startActivity(intent2);
                tinyDB.putBoolean(Constants.NewCheck, true);
                rateDialog.cancel();
            }
        });

        builder.setPositiveButton("More Apps", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent i1 = new Intent(Intent.ACTION_VIEW);
                i1.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(i1);
            }
        });
        builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        rateDialog = builder.create();
        rateDialog.show();
    }


    /**
     * Same as showRateDialogOnly, but rating does not set NewCheck, so the startup rating prompt
     * is not suppressed.
     */
    private void showRateDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View rateView = getLayoutInflater().inflate(R.layout.dialog_rate_app,null);
        builder.setView(rateView);
        RatingBar ratingBar = rateView.findViewById(R.id.rating_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse("market://details?id=com.norlania.bengalienglishtranslator"));
                startActivity(intent2);
                rateDialog.cancel();
            }
        });

        builder.setPositiveButton("More Apps", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent i1 = new Intent(Intent.ACTION_VIEW);
                i1.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(i1);
            }
        });
        builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        rateDialog = builder.create();
        rateDialog.show();
    }

    /**
     * radio0 maps to 0.4, radio1 to 0.7 and radio2 to 0.0. With no selection the default stays
     * 0.5. Only Save stores the value under speechRate.
     */
    private void generalSpeechRate() {
        final float[] rate = {0.5f};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_gernal_speech_rate, findViewById(R.id.layoutDialogContainer)
        );
        builder.setView(view);

        Button saveBtn = view.findViewById(R.id.buttonSave);
        Button cancelBtn = view.findViewById(R.id.buttonCancel);
        RadioGroup radioGrp=view.findViewById(R.id.radioGroup1);
        ImageView ivCross = view.findViewById(R.id.imageIconCross);

        // On checked change radio button listener
        radioGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                Log.e("Radio Id",""+checkedId);
                // checkedId is the RadioButton selected
                if (checkedId == R.id.radio0) {
                    rate[0] = 0.4f;
                }
                if (checkedId == R.id.radio1) {
                    rate[0] = 0.7f;
                }
                if (checkedId == R.id.radio2) {
                    rate[0] = 0.0f;
                }
            }
        });
        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tinyDB.putFloat(Constants.speechRate,rate[0]);
                rateDialog.dismiss();
            }
        });
        rateDialog = builder.create();
        if (rateDialog.getWindow() != null){
            rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        rateDialog.show();
    }

    /**
     * Same rate mapping as generalSpeechRate. The checkbox writes speechControl as soon as it is
     * toggled, so Cancel does not undo it. Once it is checked, the speak button skips this dialog.
     * Save stores the rate and speaks the output at once.
     */
    private void showSpeechSpeedDialog() {
        final float[] rate = {0.5f};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_speed_control, findViewById(R.id.layoutDialogContainer)
        );
        builder.setView(view);

        Button saveBtn = view.findViewById(R.id.buttonSave);
        Button cancelBtn = view.findViewById(R.id.buttonCancel);

        CheckBox checkBox = view.findViewById(R.id.checkBox);

        RadioGroup radioGrp=view.findViewById(R.id.radioGroup1);
        ImageView ivCross = view.findViewById(R.id.imageIconCross);

        // On checked change radio button listener
        radioGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                Log.e("Radio Id",""+checkedId);
                // checkedId is the RadioButton selected
                if (checkedId == R.id.radio0) {
                    rate[0] = 0.4f;
                }
                if (checkedId == R.id.radio1) {
                    rate[0] = 0.7f;
                }
                if (checkedId == R.id.radio2) {
                    rate[0] = 0.0f;
                }
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tinyDB.putBoolean(Constants.speechControl, isChecked);
            }
        });

        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tinyDB.putFloat(Constants.speechRate,rate[0]);
                speakUp();
                rateDialog.dismiss();
            }
        });
        rateDialog = builder.create();
        if (rateDialog.getWindow() != null){
            rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        rateDialog.show();
    }

    /**
     * Input-side twin of showSpeechSpeedDialog: Save stores the rate and calls speakUp2 to speak
     * the input with the bn-BD voice.
     */
    private void showSpeechSpeedDialog2() {
        final float[] rate = {0.5f};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_speed_control, findViewById(R.id.layoutDialogContainer)
        );
        builder.setView(view);

        Button saveBtn = view.findViewById(R.id.buttonSave);
        Button cancelBtn = view.findViewById(R.id.buttonCancel);

        CheckBox checkBox = view.findViewById(R.id.checkBox);

        RadioGroup radioGrp=view.findViewById(R.id.radioGroup1);
        ImageView ivCross = view.findViewById(R.id.imageIconCross);

        // On checked change radio button listener
        radioGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                Log.e("Radio Id",""+checkedId);
                // checkedId is the RadioButton selected
                if (checkedId == R.id.radio0) {
                    rate[0] = 0.4f;
                }
                if (checkedId == R.id.radio1) {
                    rate[0] = 0.7f;
                }
                if (checkedId == R.id.radio2) {
                    rate[0] = 0.0f;
                }
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tinyDB.putBoolean(Constants.speechControl, isChecked);
            }
        });

        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tinyDB.putFloat(Constants.speechRate,rate[0]);
                speakUp2();
                rateDialog.dismiss();
            }
        });
        rateDialog = builder.create();
        if (rateDialog.getWindow() != null){
            rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        rateDialog.show();
    }

    /**
     * Fills the promotion dialog from TinyDB strings. The buttons dismiss through rateDialog,
     * which is assigned below before the dialog is shown, so it is set by the time a click
     * arrives.
     */
    private void showPromoteDialogBig() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View promoteView = getLayoutInflater().inflate(R.layout.dialog_promote_app,null);

        ImageView ivBackgroundBanner, ivLogoCircle, ivClose;
        TextView tvTitle, tvMsg;
        Button btnInstall, btnClose;

        ivBackgroundBanner = promoteView.findViewById(R.id.ivBackgroundBanner);
        ivLogoCircle = promoteView.findViewById(R.id.ivLogoCircle);

        tvTitle = promoteView.findViewById(R.id.tvTitle);
        tvMsg = promoteView.findViewById(R.id.tvMsg);

        btnInstall = promoteView.findViewById(R.id.btnInstall);
        btnClose = promoteView.findViewById(R.id.btnClose);
        ivClose = promoteView.findViewById(R.id.ivClose);

        try {

            Glide.with(this).load(tinyDB.getString(Constants.PromoteBannerUrl)).into(ivBackgroundBanner);
            Glide.with(this).load(tinyDB.getString(Constants.PromoteLogoUrl)).into(ivLogoCircle);

            tvTitle.setText(tinyDB.getString(Constants.PromoteTitleOne));
            tvMsg.setText(tinyDB.getString(Constants.PromoteTitleTwo));

            btnInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent in = new Intent(Intent.ACTION_VIEW);
                    in.setData(Uri.parse("market://details?id=" + tinyDB.getString(Constants.PromoteAppPackageName)));
                    startActivity(in);
                    rateDialog.dismiss();
                }
            });
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateDialog.dismiss();
                }
            });
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateDialog.dismiss();
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

        builder.setView(promoteView);

        rateDialog = builder.create();

        rateDialog.show();


    }
    /**
     * Shows a promotion image whose URL comes from TinyDB. The install button opens the store page
     * for the package id stored under PromoteAppNewUrl. Listeners attached after show() still
     * catch every click, because clicks are handled later on the same thread.
     */
    public void showPromoteDialog() {
        try {
            final Dialog dialog = new Dialog(NewTranslatorClassToControlHits.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.dialog_free_app);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


            final ImageView ivBackgroundBanner = dialog.findViewById(R.id.ivBackgroundBanner);
            final ImageView ivInstall = dialog.findViewById(R.id.ivInstall);
            final ImageView ivClose = dialog.findViewById(R.id.ivClose);

            Glide.with(NewTranslatorClassToControlHits.this).load(tinyDB.getString(Constants.PromoteAppNewImage)).into(ivBackgroundBanner);


            if (!isFinishing()) {
                //show dialog
                dialog.show();
            }


            ivInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent in = new Intent(Intent.ACTION_VIEW);
                    in.setData(Uri.parse("market://details?id=" + tinyDB.getString(Constants.PromoteAppNewUrl)));
                    startActivity(in);
                    dialog.dismiss();
                }
            });

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * i selects what a confirmed "yes" clears: 1 the input, 2 the output, 3 both, and any other
     * value nothing. "No" has no listener and just closes the dialog.
     */
    private void eraseDialog(Context context, String title, String message, final int i) {

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (i == 1) {
                            etInput.setText("");
                        } else if (i == 2) {
                            tvOutput.setText("");
                        } else if (i == 3) {
                            etInput.setText("");
                            tvOutput.setText("");
                        }
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Item 0 takes a photo after the camera permission check. Item 1 opens CropImage's own image
     * picker, whose result arrives as CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void showTextRecognitionTypeDialog(){
        String[] items = {getString(R.string.camera),getString(R.string.image)};
        AlertDialog.Builder builder = new AlertDialog.Builder(NewTranslatorClassToControlHits.this);
        builder.setTitle(getString(R.string.text_recognition_from));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0){
                    Log.e("camera","bn");
                    checkPermission();
                }else if (which == 1){
                    CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(NewTranslatorClassToControlHits.this);
                }
            }
        });
        AlertDialog mDialog = builder.create();
        mDialog.show();
    }

    private void checkPermission() {
        Dexter.withContext(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        Log.e("camera","granted");
                        CameraImageIntent();
                    }
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Toast.makeText(NewTranslatorClassToControlHits.this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continuing the request lets the system permission dialog appear again
                        // instead of showing a rationale first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Replaces the process VM policy with a StrictMode policy that enables no checks, then
     * launches the camera.
     */
    private void CameraImageIntent() {

        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Log.e("camera", "launched");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri fileUri;
            // Any earlier capture file is deleted first, so at most one file exists. The new file
            // is named with the current milliseconds in the external cache directory.
            if (photoFile != null && photoFile.exists()) {
                photoFile.delete();
            }

            // FileProvider needs a provider with this exact authority to be registered for the
            // app; otherwise getUriForFile throws, and the catch below only prints the error.
            fileUri = FileProvider.getUriForFile(this,
                    "com.norlania.bengalienglishtranslator.provider",
                    photoFile = new File(this.getExternalCacheDir(),
                            System.currentTimeMillis() + ".jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, 105);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs OCR on the image. On success, every recognized line, block by block, is joined with ",
     * ", so the lines "Hello" and "World" become "Hello, World" and replace the input. The capture
     * file is deleted after success or failure. An unreadable URI is only logged.
     */
    private void detectTextInImage(Uri uri) {

        try {
            Log.e("photoUri",uri.toString());
            InputImage image = InputImage.fromFilePath(this, uri);
            recognizer.process(image).addOnSuccessListener(new OnSuccessListener<Text>() {
                        @Override
                        public void onSuccess(Text visionText) {
                            List<String> recognizedText=new ArrayList<>();
                            for (Text.TextBlock block : visionText.getTextBlocks()) {
                                for (Text.Line line : block.getLines()) {
                                    recognizedText.add(line.getText());
                                }
                            }
                            // When nothing is recognized, the input is left unchanged and a toast
                            // is shown.
                            if (recognizedText.isEmpty()){
                                Toast.makeText(NewTranslatorClassToControlHits.this, "Text not found or language not supported", Toast.LENGTH_SHORT).show();
                            }else {
                                etInput.setText(String.join(", ", recognizedText));
                            }
                            if (photoFile != null && photoFile.exists()) {
                                photoFile.delete();
                            }
                        }
                    })
                    .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Toast.makeText(NewTranslatorClassToControlHits.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                if (photoFile != null && photoFile.exists()) {
                                    photoFile.delete();
                                }
                            }
                        });
        } catch (IOException e) {
            Log.e("exception OCR", e.getLocalizedMessage());
        }
    }

    /**
     * The welcome dialog is not cancelable until the native ad loads or fails. Either callback
     * restores cancelability and replaces the waiting views with the welcome image and start
     * button.
     */
    public void WelcomeMsg() {
        try {
            MaxAd[] nativeAd = { null };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.welcome_dialog_new, null);

            TextView tvWait = view.findViewById(R.id.tvWait);
            TextView tvSettingsMsg = view.findViewById(R.id.tvSettingsMsg);
            ImageView ivStartBtn = view.findViewById(R.id.ivStartBtn);
            ImageView ivSettings = view.findViewById(R.id.ivSettings);
            ImageView ivWelcome = view.findViewById(R.id.ivWelcome);
            LinearLayout llBtn = view.findViewById(R.id.llBtn);

            Glide.with(this).load(getImage("settings_screen_image")).into(ivSettings);
            Glide.with(this).load(getImage("welcome_msg")).into(ivWelcome);

            ivStartBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateDialog.dismiss();
                }
            });

            LinearLayout llProgressBar = view.findViewById(R.id.llProgressBar);
            FrameLayout nativeAdContainer = view.findViewById(R.id.native_ad_layout);
            MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader("YOUR_APPLOVIN_AD_UNIT_ID", this);
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                    try {
                        rateDialog.setCancelable(true);

                        llProgressBar.setVisibility(View.GONE);
                        tvWait.setVisibility(View.GONE);
                        tvSettingsMsg.setVisibility(View.GONE);
                        ivSettings.setVisibility(View.GONE);
                        ivWelcome.setVisibility(View.VISIBLE);
                        llBtn.setVisibility(View.VISIBLE);

                        // Clean up any pre-existing native ad to prevent memory leaks.
                        if (nativeAd[0] != null) {
                            nativeAdLoader.destroy(nativeAd[0]);
                        }

                        // Save ad for cleanup.
                        nativeAd[0] = ad;

                        // Add ad view to view.
                        nativeAdContainer.removeAllViews();
                        nativeAdContainer.addView(nativeAdView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                    // No ad to display.
                    rateDialog.setCancelable(true);

                    llProgressBar.setVisibility(View.GONE);
                    tvWait.setVisibility(View.GONE);
                    tvSettingsMsg.setVisibility(View.GONE);
                    ivSettings.setVisibility(View.GONE);
                    ivWelcome.setVisibility(View.VISIBLE);
                    llBtn.setVisibility(View.VISIBLE);

                }

                @Override
                public void onNativeAdClicked(final MaxAd ad) {
                    // Optional click callback.
                }
            });

            builder.setView(view);

            // rateDialog must be assigned before loadAd, because both ad callbacks and the start
            // button act on it.
            rateDialog = builder.create();

            rateDialog.show();
            rateDialog.setCancelable(false);

            nativeAdLoader.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as WelcomeMsg with a plain ad dialog. setCancelable(false) blocks back and
     * outside taps only, so the cross button can still close the dialog before the ad loads.
     */
    public void NativeAds() {
        try {

            MaxAd[] nativeAd = { null };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = getLayoutInflater().inflate(R.layout.native_ads_dialog, null);

            TextView tvWait = view.findViewById(R.id.tvWait);
            ImageView ivCross = view.findViewById(R.id.ivCross);

            ivCross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateDialog.dismiss();
                }
            });

            LinearLayout llProgressBar = view.findViewById(R.id.llProgressBar);
            FrameLayout nativeAdContainer = view.findViewById(R.id.native_ad_layout);
            MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader("", this);
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                    try {
                        rateDialog.setCancelable(true);

                        llProgressBar.setVisibility(View.GONE);
                        tvWait.setVisibility(View.GONE);

                        // Clean up any pre-existing native ad to prevent memory leaks.
                        if (nativeAd[0] != null) {
                            nativeAdLoader.destroy(nativeAd[0]);
                        }

                        // Save ad for cleanup.
                        nativeAd[0] = ad;

                        // Add ad view to view.
                        nativeAdContainer.removeAllViews();
                        nativeAdContainer.addView(nativeAdView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                    // No ad to display.
                    rateDialog.setCancelable(true);

                    llProgressBar.setVisibility(View.GONE);
                    tvWait.setVisibility(View.GONE);

                }

                @Override
                public void onNativeAdClicked(final MaxAd ad) {
                    // Optional click callback.
                }
            });

            builder.setView(view);

            rateDialog = builder.create();

            rateDialog.show();
            rateDialog.setCancelable(false);

            nativeAdLoader.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
