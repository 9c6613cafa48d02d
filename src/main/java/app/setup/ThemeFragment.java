/*
 * Lets the user pick a border-light theme from a two-column grid and turn the effect on or off
 * with a switch. Themes are stored in a SQLite table. The table is created, and seeded once with
 * ten sample rows, when the view is made. ThemeLoadTask then reads it on a worker thread into
 * ThemeItem objects for ThemeAdapter. Choosing a theme copies its fields into Prefs, clears this
 * app's live wallpaper if it is set, and starts WindowManagerService or broadcasts an update to
 * it; turning the switch off stops the service and clears the stored theme id. Overlay permission
 * is asked for through the system settings screen, and onActivityResult finishes whichever step
 * was waiting on it.
 */
package app.setup;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.seltatix.edge.border.lighting.livewallpaper.R;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.MainActivity;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightcustomservices.WindowManagerService;

import adapters.ThemeAdapter;
import app.database.ThemeDatabase;
import app.models.ThemeItem;
import app.prefs.Prefs;
import app.ui.binding.SwitchListBinding;
import app.wallpaper.dialog.ThemeChooserDialog;
import kotlin.Unit;
import common.ActionIntents;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the fragment lifecycle order: onAttach stores context, onCreateView fills binding,
 * onViewCreated builds the database, adapter and listeners, and onResume then syncs the switch and
 * reloads the list. Each later step therefore finds the fields it reads already set by an earlier
 * one.
 */
public class ThemeFragment extends Fragment {
    /**
     * Holds the views found in onCreateView; it is null until then, so nothing that touches the
     * switch or grid may run earlier.
     */
    public SwitchListBinding binding;
    public ProgressDialog progressDialog;
    public InterstitialAd interstitialAd;
    /**
     * Display width in pixels, read in onViewCreated and used for the position values of the
     * sample themes; it stays 0 before that.
     */
    public int screenWidth =  0;

    public Context context;
    public ThemeDatabase themeDatabase;
    /**
     * Replaced with a new list by ThemeLoadTask.onPostExecute, which also hands it to the adapter
     * as its items.
     */
    public List<Object> themeList;
    public ThemeAdapter themeAdapter;
    public Toast toast;
    /**
     * Created on the thread that builds the fragment, normally the main thread, so the delayed
     * reload posted in onViewCreated runs there.
     */
    public Handler handler = new Handler();
    /**
     * Time of the last click accepted by isRapidClick, in milliseconds since the epoch; 0 means
     * none yet.
     */
    public long lastClickTime = 0;
    /**
     * Offset passed to requestPermission; with 0 the request code becomes 200, the code
     * onActivityResult handles as the switch's permission request.
     */
    public static final int INITIAL_VALUE = 0;
    public ThemeChooserDialog chooserDialog;
    /**
     * Theme id to mark once a request-200 result comes back OK; -1 means nothing is waiting.
     */
    public int pendingThemeId = -1;
    /**
     * Theme picked in the chooser, kept here so it can still be applied after the user returns
     * from the overlay permission screen opened under code 5469.
     */
    public ThemeItem selectedTheme;
    /**
     * False only when onResume found this app's own live wallpaper active; the switch listener
     * reads it to decide whether turning off needs the overlay check.
     */
    public boolean liveWallpaperInactive = true;
    public boolean wallpaperChanged;


    /**
     * Runs each time the fragment comes to the front. When this app's live wallpaper is the
     * current one, it broadcasts a stop to it and shows the switch as on. Otherwise the switch
     * mirrors whether WindowManagerService is running. It then starts a new ad load and a fresh
     * ThemeLoadTask, so rows changed in the Themes table while away show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        WallpaperInfo currentWallpaper = wallpaperManager.getWallpaperInfo();
        // True only when a live wallpaper is set and it belongs to this package; a static
        // wallpaper gives null info and so counts as false.
        boolean isEdgeLiveworking = currentWallpaper != null && currentWallpaper.getPackageName().equals(context.getPackageName());
        if (isEdgeLiveworking) {
            liveWallpaperInactive = false;
            Intent intent = ActionIntents.createIntent("actionsetlivewallpaper", "actionStoplivewallpaper", "stop");
            context.sendBroadcast(intent);
        } else {
            liveWallpaperInactive = true;
        }
        boolean isServiceRunning = isServiceRunning(WindowManagerService.class);
        if (liveWallpaperInactive) {
            binding.switchCompat.setChecked(isServiceRunning);
        } else {
            binding.switchCompat.setChecked(true);
        }
        loadInterstitialAd();

        new ThemeLoadTask().execute("");

    }

    /**
     * Scans the services ActivityManager reports as running and matches by fully qualified class
     * name. It goes through getActivity(), so it needs the fragment to be attached.
     */
    public final boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets up everything that needs both context and binding. Table creation and sample seeding
     * run synchronously on the main thread before any list load is started.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        // On a screen 1080 pixels wide this is 1080, which gives holeX and holeY of 340 and a
        // centre value of 540 in the sample rows.
        screenWidth = displayMetrics.widthPixels;

        themeList = new ArrayList<>();

        // The database name and version 1 are passed straight to ThemeDatabase.
        themeDatabase = new ThemeDatabase(context, "ThemeDataBase", null, 1);
        SQLiteDatabase sqLiteDatabase = themeDatabase.getWritableDatabase();
        // IF NOT EXISTS makes this a no-op after the first run. Column order matters because
        // ThemeLoadTask reads by position: index 0 is Id, 6 to 11 are the six colors, 21 is
        // notchCheck and 32 is infilityShape. Adding or moving a column shifts every index after
        // it.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Themes(" +
                "Id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "title TEXT, " +
                "speed INTEGER, " +
                "size INTEGER," +
                "cornerTop INTEGER, " +
                "cornerBottom INTEGER, " +
                "color1 TEXT, color2 TEXT, color3 TEXT, color4 TEXT, color5 TEXT, color6 TEXT, " +
                "shape TEXT, " +
                "checkBackground INTEGER, " +
                "colorBg TEXT, linkBg TEXT, " +
                "notchTop INTEGER, notchBottom INTEGER, notchHeight INTEGER, notchRadiusBottom INTEGER, " +
                "notchRadiusTop INTEGER, " +
                "notchCheck INTEGER, "+
                "holeX INTEGER, holeY INTEGER, holeRadiusX INTEGER, holeRadiusY INTEGER, " +
                "holeCorner INTEGER, " +
                "holeShape TEXT, " +
                "infilityWidth INTEGER, infilityHeight INTEGER, infilityRadiusTop INTEGER, infilityRadiusBottom INTEGER, " +
                "infilityShape TEXT)");

        // Seeding happens once per install, gated by the startdatabase flag, which is written only
        // after the last insert below.
        if (!Prefs.getBoolean("startdatabase", context)) {
            // Both values are half the screen width minus 200, so the same number goes into two
            // columns of every sample; with a width of 1080 both are 340.
            int holeX =  screenWidth / 2 - 200;
            int holeY =  screenWidth / 2 - 200;

            // Each sample row's INSERT text is built in steps through ActionIntents helpers from
            // literal values and the screen-derived numbers; sample 9 below writes an INSERT for
            // the same table inline.
            StringBuilder sampleTheme0 = ActionIntents.startRow("INSERT INTO Themes VALUES(null,'Color sample 0','7','40','50','50','",
                    "EB1111", "','", "1A11EB", "','");
            ActionIntents.appendColors(sampleTheme0, "EB11DA", "','", "11D6EB", "','");
            ActionIntents.appendColors(sampleTheme0, "EBDA11", "','", "11EB37", "','");
            ActionIntents.appendStringAndInt(sampleTheme0, "line", "','", 0, "','");
            ActionIntents.appendColors(sampleTheme0, "000000", "','", "link", "','");
            ActionIntents.appendIntPair(sampleTheme0, holeX, "','", holeY, "','");
            ActionIntents.appendIntPair(sampleTheme0, 150, "','", 50, "','");
            ActionIntents.appendIntPair(sampleTheme0, 50, "','", 0, "','");
            // The screen-centre value; with a width of 1080 this is 540.
            ActionIntents.appendIntPair(sampleTheme0, screenWidth / 2, "','", 100, "','");
            ActionIntents.appendIntPair(sampleTheme0, 60, "','", 60, "','");
            ActionIntents.appendIntAndString(sampleTheme0, 50, "','", "No", "','");
            ActionIntents.appendIntPair(sampleTheme0, 100, "','", 50, "','");
            ActionIntents.appendIntPair(sampleTheme0, 30, "','", 30, "','");
            String queryInsert0 = ActionIntents.finishRow(sampleTheme0, "No", "')");

            StringBuilder sampleTheme1 = ActionIntents.startRow("INSERT INTO Themes VALUES(null,'Color sample 1','7','40','50','50','",
                    "ee0979", "','", "ff6a00", "','");
            ActionIntents.appendColors(sampleTheme1, "ee0979", "','", "ff6a00", "','");
            ActionIntents.appendColors(sampleTheme1, "ee0979", "','", "ff6a00", "','");
            ActionIntents.appendStringAndInt(sampleTheme1, "heart", "','", 0, "','");
            ActionIntents.appendColors(sampleTheme1, "000000", "','", "link", "','");
            ActionIntents.appendIntPair(sampleTheme1, holeX, "','", holeY, "','");
            ActionIntents.appendIntPair(sampleTheme1, 150, "','", 50, "','");
            ActionIntents.appendIntPair(sampleTheme1, 50, "','", 0, "','");
            ActionIntents.appendIntPair(sampleTheme1, screenWidth / 2, "','", 100, "','");
            ActionIntents.appendIntPair(sampleTheme1, 60, "','", 60, "','");
            ActionIntents.appendIntAndString(sampleTheme1, 50, "','", "No", "','");
            ActionIntents.appendIntPair(sampleTheme1, 100, "','", 50, "','");
            ActionIntents.appendIntPair(sampleTheme1, 30, "','", 30, "','");
            String queryInsert1 = ActionIntents.finishRow(sampleTheme1, "No", "')");

            StringBuilder sampleTheme2 = ActionIntents.startRow("INSERT INTO Themes VALUES(null,'Color sample 2','7','40','50','50','",
                    "ff1926", "','", "ff1926", "','");
            ActionIntents.appendColors(sampleTheme2, "ff1926", "','", "ff28af", "','");
            ActionIntents.appendColors(sampleTheme2, "ff28af", "','", "ff28af", "','");
            ActionIntents.appendStringAndInt(sampleTheme2, "dot", "','", 0, "','");
            ActionIntents.appendColors(sampleTheme2, "000000", "','", "link", "','");
            ActionIntents.appendIntPair(sampleTheme2, holeX, "','", holeY, "','");
            ActionIntents.appendIntPair(sampleTheme2, 150, "','", 50, "','");
            ActionIntents.appendIntPair(sampleTheme2, 50, "','", 0, "','");
            ActionIntents.appendIntPair(sampleTheme2, screenWidth / 2, "','", 100, "','");
            ActionIntents.appendIntPair(sampleTheme2, 60, "','", 60, "','");
            ActionIntents.appendIntAndString(sampleTheme2, 50, "','", "No", "','");
            ActionIntents.appendIntPair(sampleTheme2, 100, "','", 50, "','");
            ActionIntents.appendIntPair(sampleTheme2, 30, "','", 30, "','");
            String queryInsert2 = ActionIntents.finishRow(sampleTheme2, "No", "')");

            StringBuilder sampleTheme3 = ActionIntents.startRow("INSERT INTO Themes VALUES(null,'Color sample 3','7','40','50','50','",
                    "00fdff", "','", "00fdff", "','");
            ActionIntents.appendColors(sampleTheme3, "00fdff", "','", "b7f348", "','");
            ActionIntents.appendColors(sampleTheme3, "00fdff", "','", "00fdff", "','");
            ActionIntents.appendStringAndInt(sampleTheme3, "sun", "','", 0, "','");
            ActionIntents.appendColors(sampleTheme3, "000000", "','", "link", "','");
            ActionIntents.appendIntPair(sampleTheme3, holeX, "','", holeY, "','");
            ActionIntents.appendIntPair(sampleTheme3, 150, "','", 50, "','");
            ActionIntents.appendIntPair(sampleTheme3, 50, "','", 0, "','");
            ActionIntents.appendIntPair(sampleTheme3, screenWidth / 2, "','", 100, "','");
            ActionIntents.appendIntPair(sampleTheme3, 60, "','", 60, "','");
            ActionIntents.appendIntAndString(sampleTheme3, 50, "','", "No", "','");
            ActionIntents.appendIntPair(sampleTheme3, 100, "','", 50, "','");
            ActionIntents.appendIntPair(sampleTheme3, 30, "','", 30, "','");
            String queryInsert3 = ActionIntents.finishRow(sampleTheme3, "No", "')");

            StringBuilder sampleTheme4 = ActionIntents.startRow("INSERT INTO Themes VALUES(null,'Color sample 4','7','40','50','50','",
                    "f9b642", "','", "f9b642", "','");
            ActionIntents.appendColors(sampleTheme4, "f9b642", "','", "9c5c04", "','");
            ActionIntents.appendColors(sampleTheme4, "f9b642", "','", "f9b642", "','");
            ActionIntents.appendStringAndInt(sampleTheme4, "moon", "','", 0, "','");
            ActionIntents.appendColors(sampleTheme4, "000000", "','", "link", "','");
            ActionIntents.appendIntPair(sampleTheme4, holeX, "','", holeY, "','");
            ActionIntents.appendIntPair(sampleTheme4, 150, "','", 50, "','");
            ActionIntents.appendIntPair(sampleTheme4, 50, "','", 0, "','");
            ActionIntents.appendIntPair(sampleTheme4, screenWidth / 2, "','", 100, "','");
            ActionIntents.appendIntPair(sampleTheme4, 60, "','", 60, "','");
            ActionIntents.appendIntAndString(sampleTheme4, 50, "','", "No", "','");
            ActionIntents.appendIntPair(sampleTheme4, 100, "','", 50, "','");
            ActionIntents.appendIntPair(sampleTheme4, 30, "','", 30, "','");
            String queryInsert4 = ActionIntents.finishRow(sampleTheme4, "No", "')");

            StringBuilder sampleTheme5 = ActionIntents.startRow("INSERT INTO Themes VALUES(null,'Color sample 5','7','40','50','50','",
                    "7303c0", "','", "ec38bc", "','");
            ActionIntents.appendColors(sampleTheme5, "fdeff9", "','", "7303c0", "','");
            ActionIntents.appendColors(sampleTheme5, "ec38bc", "','", "fdeff9", "','");
            ActionIntents.appendStringAndInt(sampleTheme5, "snow", "','", 0, "','");
            ActionIntents.appendColors(sampleTheme5, "000000", "','", "link", "','");
            ActionIntents.appendIntPair(sampleTheme5, holeX, "','", holeY, "','");
            ActionIntents.appendIntPair(sampleTheme5, 150, "','", 50, "','");
            ActionIntents.appendIntPair(sampleTheme5, 50, "','", 0, "','");
            ActionIntents.appendIntPair(sampleTheme5, screenWidth / 2, "','", 100, "','");
            ActionIntents.appendIntPair(sampleTheme5, 60, "','", 60, "','");
            ActionIntents.appendIntAndString(sampleTheme5, 50, "','", "No", "','");
            ActionIntents.appendIntPair(sampleTheme5, 100, "','", 50, "','");
            ActionIntents.appendIntPair(sampleTheme5, 30, "','", 30, "','");
            String queryInsert5 = ActionIntents.finishRow(sampleTheme5, "No", "')");

            StringBuilder sampleTheme6 = ActionIntents.startRow("INSERT INTO Themes VALUES(null,'Color sample 6','7','40','50','50','",
                    "1a2a6c", "','", "b21f1f", "','");
            ActionIntents.appendColors(sampleTheme6, "ec38bc", "','", "1a2a6c", "','");
            ActionIntents.appendColors(sampleTheme6, "b21f1f", "','", "ec38bc", "','");
            ActionIntents.appendStringAndInt(sampleTheme6, "line", "','", 0, "','");
            ActionIntents.appendColors(sampleTheme6, "000000", "','", "link", "','");
            ActionIntents.appendIntPair(sampleTheme6, holeX, "','", holeY, "','");
            ActionIntents.appendIntPair(sampleTheme6, 150, "','", 50, "','");
            ActionIntents.appendIntPair(sampleTheme6, 50, "','", 0, "','");
            ActionIntents.appendIntPair(sampleTheme6, screenWidth / 2, "','", 100, "','");
            ActionIntents.appendIntPair(sampleTheme6, 60, "','", 60, "','");
            ActionIntents.appendIntAndString(sampleTheme6, 50, "','", "No", "','");
            ActionIntents.appendIntPair(sampleTheme6, 100, "','", 50, "','");
            ActionIntents.appendIntPair(sampleTheme6, 30, "','", 30, "','");
            String queryInsert6 = ActionIntents.finishRow(sampleTheme6, "No", "')");

            StringBuilder sampleTheme7 = ActionIntents.startRow("INSERT INTO Themes VALUES(null,'Color sample 7','7','40','50','50','",
                    "40E0D0", "','", "FF8C00", "','");
            ActionIntents.appendColors(sampleTheme7, "FF0080", "','", "40E0D0", "','");
            ActionIntents.appendColors(sampleTheme7, "FF8C00", "','", "FF0080", "','");
            ActionIntents.appendStringAndInt(sampleTheme7, "heart", "','", 0, "','");
            ActionIntents.appendColors(sampleTheme7, "000000", "','", "link", "','");
            ActionIntents.appendIntPair(sampleTheme7, holeX, "','", holeY, "','");
            ActionIntents.appendIntPair(sampleTheme7, 150, "','", 50, "','");
            ActionIntents.appendIntPair(sampleTheme7, 50, "','", 0, "','");
            ActionIntents.appendIntPair(sampleTheme7, screenWidth / 2, "','", 100, "','");
            ActionIntents.appendIntPair(sampleTheme7, 60, "','", 60, "','");
            ActionIntents.appendIntAndString(sampleTheme7, 50, "','", "No", "','");
            ActionIntents.appendIntPair(sampleTheme7, 100, "','", 50, "','");
            ActionIntents.appendIntPair(sampleTheme7, 30, "','", 30, "','");
            String queryInsert7 = ActionIntents.finishRow(sampleTheme7, "No", "')");

            StringBuilder sampleTheme8 = ActionIntents.startRow("INSERT INTO Themes VALUES(null,'Color sample 8','7','40','50','50','",
                    "1E9600", "','", "FFF200", "','");
            ActionIntents.appendColors(sampleTheme8, "FF0080", "','", "1E9600", "','");
            ActionIntents.appendColors(sampleTheme8, "FFF200", "','", "FF0080", "','");
            ActionIntents.appendStringAndInt(sampleTheme8, "sun", "','", 0, "','");
            ActionIntents.appendColors(sampleTheme8, "000000", "','", "link", "','");
            ActionIntents.appendIntPair(sampleTheme8, holeX, "','", holeY, "','");
            ActionIntents.appendIntPair(sampleTheme8, 150, "','", 50, "','");
            ActionIntents.appendIntPair(sampleTheme8, 50, "','", 0, "','");
            ActionIntents.appendIntPair(sampleTheme8, screenWidth / 2, "','", 100, "','");
            ActionIntents.appendIntPair(sampleTheme8, 60, "','", 60, "','");
            ActionIntents.appendIntAndString(sampleTheme8, 50, "','", "No", "','");
            ActionIntents.appendIntPair(sampleTheme8, 100, "','", 50, "','");
            ActionIntents.appendIntPair(sampleTheme8, 30, "','", 30, "','");
            String queryInsert8 = ActionIntents.finishRow(sampleTheme8, "No", "')");

            // Rows go in as sample 0, 2, 1, then 3 to 9. If each call runs its statement as given,
            // AUTOINCREMENT on a fresh table numbers them in that order: sample 0 gets id 1,
            // sample 2 gets id 2 and sample 1 gets id 3.
            themeDatabase.insertTheme(queryInsert0);
            themeDatabase.insertTheme(queryInsert2);
            themeDatabase.insertTheme(queryInsert1);
            themeDatabase.insertTheme(queryInsert3);
            themeDatabase.insertTheme(queryInsert4);
            themeDatabase.insertTheme(queryInsert5);
            themeDatabase.insertTheme(queryInsert6);
            themeDatabase.insertTheme(queryInsert7);
            themeDatabase.insertTheme(queryInsert8);
            // Add Sample 9
            String queryInsert9 = "INSERT INTO Themes VALUES(" +
                    "null,'Color sample 9','7','40','50','50','" +
                    "12c2e9','" + "c471ed','" + "f64f59','" + "12c2e9','" + "c471ed','" + "f64f59','" +  // Six colors
                    "snow','" + // Shape
                    "0','" + // Background check
                    "000000','" + // Background color
                    "link','" + // Background link
                    holeX + "','" + holeY + "','" + // Notch top and bottom
                    "150','" + "50','" + // Notch height and bottom radius
                    "50','" + "0','" + // Notch top radius and notch check
                    (screenWidth / 2) + "','" + "100','" + // Hole position
                    "60','" + "60','" + // Hole radius
                    "50','" + "No','" + // Hole corner and shape
                    "100','" + "50','" + // Infinity width and height
                    "30','" + "30','" + // Infinity radius
                    "No" + "')";

            themeDatabase.insertTheme(queryInsert9);
            // Set last, so a first run that stops partway through seeding repeats all the inserts
            // next time.
            Prefs.putBoolean("startdatabase", true, context);
        }

        // Two columns, with span sizes decided by GridSpanLookup, which is given this fragment.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setSpanSizeLookup(new GridSpanLookup(this));

        // The adapter starts with the still-empty themeList; ThemeLoadTask swaps in the loaded
        // rows later.
        themeAdapter = new ThemeAdapter(themeList, context, new ThemeDialogLauncher(this));

        // With no item animator, the notifyDataSetChanged calls after selection changes redraw the
        // cards without change animations.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setItemViewCacheSize(10);
        binding.recyclerView.setAdapter(themeAdapter);
        binding.recyclerView.setHasFixedSize(true);
        // The chooser gets a ThemeFragmentHost wrapping this fragment as its host.
        chooserDialog = new ThemeChooserDialog(context);
        chooserDialog.host = new ThemeFragmentHost(this);

        // isChecked already holds the state after the click: false means the user is turning the
        // light off, true means turning it on.
        binding.switchCompat.setOnClickListener(v -> {
            if (!binding.switchCompat.isChecked()) {
                // When onResume found this app's wallpaper active, liveWallpaperInactive is false
                // and disabling skips the permission check.
                if (liveWallpaperInactive) {
                    if (!Settings.canDrawOverlays(context)) {
                        requestPermission(INITIAL_VALUE);
                        return;
                    }
                }
                // Turning off clears the stored id and the adapter's selection, broadcasts a stop
                // to the live wallpaper, clears the ChangeWindowManager flag and stops the overlay
                // service.
                Prefs.putInt("id_theme", -1, getContext());
                themeAdapter.setSelectedThemeId(-1);
                Intent intent = ActionIntents.createIntent("actionsetlivewallpaper", "actionStoplivewallpaper", "stop");
                context.sendBroadcast(intent);
                Prefs.putBoolean("ChangeWindowManager", false, context);
                context.stopService(new Intent(context, WindowManagerService.class));
                toast = Toast.makeText(context, "Edge Light Disabled", Toast.LENGTH_SHORT);
                toast.show();
            } else {
                // The chooser calls back with the picked ThemeItem; the lambda returns Unit
                // because the callback is a Kotlin function type.
                chooserDialog.showDialog(item -> {
                    selectedTheme = item;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && !Settings.canDrawOverlays(context)) {
                        // Asked under 5469, as the chooser's own overlay card asks, so that
                        // onActivityResult applies selectedTheme once the permission is granted.
                        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())), 5469);
                        return Unit.INSTANCE;
                    }
                    // With overlay permission already granted, the theme is applied at once
                    // without leaving the screen.
                    applyTheme(item);
                    return Unit.INSTANCE;
                });
            }
        });

        // Outside taps do not dismiss it; it stays up until ThemeLoadTask.onPostExecute dismisses
        // it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getResources().getString(R.string.Load_data));
        progressDialog.show();
        // reloadThemes is cleared right after the post, so the delayed load runs only if it is true
        // again when the 300 ms elapse. The progress dialog shown above is dismissed by
        // ThemeLoadTask.onPostExecute.
        if (MainActivity.reloadThemes) {
            progressDialog.show();
            handler.postDelayed(() -> {
                if (MainActivity.reloadThemes) {
                    new ThemeLoadTask().execute("");
                }
            }, 300);
            MainActivity.reloadThemes = false;
        }
        // Starts an ad load now; onResume starts another, and whichever succeeds last sets
        // interstitialAd.
        loadInterstitialAd();
    }

    /**
     * Requests an interstitial with the ad unit id from resources. Only a successful load replaces
     * interstitialAd; a failed one leaves any earlier ad in place, so showInterstitialAd may still
     * show that one.
     */
    public final void loadInterstitialAd() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        AdRequest adRequest = adRequestBuilder.build();
        String ad_unit_id = getResources().getString(R.string.app_inters);
        InterstitialAd.load(getContext(), ad_unit_id, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i("ThemeFragment", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {

                    }
                });
    }

    /**
     * Applies a theme chosen in the chooser or restored after the 5469 permission result. A null
     * theme returns at once, which covers a 5469 result arriving when nothing was picked.
     */
    public final void applyTheme(ThemeItem theme) {
        if (theme == null) return;
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        WallpaperInfo currentWallpaper = wallpaperManager.getWallpaperInfo();
        boolean isEdgeLiveworking = currentWallpaper != null && currentWallpaper.getPackageName().equals(context.getPackageName());
        if (isEdgeLiveworking) {
            // Removes this app's live wallpaper before the overlay service is used; a failure is
            // only printed and the apply goes on.
            try {
                WallpaperManager.getInstance(context).clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Written before the service is started or told to update, so the new values are already
        // in Prefs when it acts on either.
        saveThemeSettings(theme);

        if (!isServiceRunning(WindowManagerService.class)) {
            // Start service and set ChangeWindowManager if not running
            Intent serviceIntent = new Intent(context, WindowManagerService.class);
            // Width and height come from Prefs, not from screenWidth. From Android O the service
            // has to be started as a foreground service.
            serviceIntent.setAction("test.action.start");
            serviceIntent.putExtra("width", Prefs.getInt("width", context));
            serviceIntent.putExtra("height", Prefs.getInt("height", context));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent);
            } else {
                context.startService(serviceIntent);
            }
            Prefs.putBoolean("ChangeWindowManager", true, context);
        } else {
            // Send broadcast to update if already running
            Intent broadcastIntent = ActionIntents.createIntent("actionChangeWindowManager", "ControlWindow", "All");
            context.sendBroadcast(broadcastIntent);
        }

        // The id is stored and the card marked only after the service step, so the grid shows the
        // theme as active last.
        Prefs.putInt("id_theme", theme.id, getContext());
        themeAdapter.setSelectedThemeId(theme.id);
        binding.switchCompat.setChecked(true);
        Toast.makeText(context, "Edge Light Enabled", Toast.LENGTH_SHORT).show();
        showInterstitialAd();
    }

    /**
     * Copies each ThemeItem field used here into Prefs under fixed keys. theme.colors needs at
     * least six entries, or this throws ArrayIndexOutOfBoundsException after the size and position
     * values are already written.
     */
    public final void saveThemeSettings(ThemeItem theme) {
        Prefs.putInt("size", theme.size, context);
        Prefs.putInt("top", theme.top, context);
        Prefs.putInt("bottom", theme.bottom, context);
        Prefs.putInt("notchtop", theme.notchTop, context);
        Prefs.putInt("notchradiustop", theme.notchRadiusTop, context);
        Prefs.putInt("notchradiusbottom", theme.notchRadiusBottom, context);
        Prefs.putInt("notchbottom", theme.notchBottom, context);
        Prefs.putInt("notchheight", theme.notchHeight, context);
        Prefs.putInt("holex", theme.holeX, context);
        Prefs.putInt("holey", theme.holeY, context);
        Prefs.putInt("holeradius", theme.holeRadius, context);
        Prefs.putInt("holeradiusy", theme.holeRadiusY, context);
        Prefs.putInt("holecorner", theme.holeCorner, context);
        Prefs.putInt("infilitywidth", theme.infilityWidth, context);
        Prefs.putInt("infilityheight", theme.infilityHeight, context);
        Prefs.putInt("infilityradius", theme.infilityRadius, context);
        Prefs.putInt("infilityradiusb", theme.infilityRadiusB, context);

        // Store colors as hex strings
        int[] colors = theme.colors;
        Prefs.putString(context, "color1", colorToHex(colors[0]));
        Prefs.putString(context, "color2", colorToHex(colors[1]));
        Prefs.putString(context, "color3", colorToHex(colors[2]));
        // Color slots 3, 4 and 5 go to the keys color5, color6 and color4, in that order.
        Prefs.putString(context, "color5", colorToHex(colors[3]));
        Prefs.putString(context, "color6", colorToHex(colors[4]));
        Prefs.putString(context, "color4", colorToHex(colors[5]));

        Prefs.putString(context, "holesharp", theme.holeSharp);
        Prefs.putString(context, "infilitysharp", theme.infilitySharp);
        Prefs.putInt("speed", theme.speed, context);
        Prefs.putBoolean("checknotch", theme.checkNotch, context);
        Prefs.putString(context, "shape", theme.shape);
        Prefs.putInt("background", theme.background, context);
        Prefs.putString(context, "backgroundcolor", theme.backgroundColor);
        Prefs.putString(context, "backgroundlink", theme.backgroundLink);
    }

    /**
     * For example, opaque red 0xFFEB1111 masks to 0xEB1111 and becomes "#EB1111", while 0x0000000A
     * is zero-padded to "#00000A"; the alpha byte is always dropped.
     */
    public final String colorToHex(int color) {
        // Mask to get the lower 6 digits (RGB components)
        int hexValue = color & 0xFFFFFF;
        return "#" + String.format("%06X", hexValue);
    }

    /**
     * Returns true for a click within 500 ms of the last accepted one. A rejected click does not
     * move lastClickTime. With an accepted click at 1000 ms, clicks at 1300 and 1600 give true and
     * then false, and 1600 becomes the new reference.
     */
    public boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - lastClickTime;
        if (elapsedTime < 500) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Reads the whole Themes table off the main thread, then fills the adapter back on the main
     * thread.
     */
    public class ThemeLoadTask extends AsyncTask<String, String, List<Object>> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public List<Object> doInBackground(String... files) {
            SQLiteDatabase sqLiteDatabase = themeDatabase.getReadableDatabase();
            // SELECT * returns columns in table order, which the positional reads below rely on.
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM Themes", null);
            List<Object> themeList = new ArrayList<>();
            while (cursor.moveToNext()) {
                int[] colorsCache = new int[7];
                // Each stored color is six hex digits with no leading #. parseColor with the added
                // # yields an opaque color; any other text throws IllegalArgumentException, which
                // ends the task.
                colorsCache[0] = Color.parseColor("#" + cursor.getString(6));
                colorsCache[1] = Color.parseColor("#" + cursor.getString(7));
                colorsCache[2] = Color.parseColor("#" + cursor.getString(8));
                colorsCache[3] = Color.parseColor("#" + cursor.getString(9));
                colorsCache[4] = Color.parseColor("#" + cursor.getString(10));
                // Slot 6 repeats column 6. saveThemeSettings only uses slots 0 to 5.
                colorsCache[5] = Color.parseColor("#" + cursor.getString(11));
                colorsCache[6] = Color.parseColor("#" + cursor.getString(6));
                // Only a stored 1 counts as true; the seeded rows hold 0.
                boolean checkNotch = cursor.getInt(21) == 1;
                themeList.add(new ThemeItem(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getInt(2),
                        cursor.getInt(3),
                        cursor.getInt(4),
                        cursor.getInt(5),
                        colorsCache,
                        cursor.getString(12),
                        cursor.getInt(13),
                        "#" + cursor.getString(14),
                        cursor.getString(15),
                        cursor.getInt(16),
                        cursor.getInt(17),
                        cursor.getInt(18),
                        cursor.getInt(19),
                        cursor.getInt(20),
                        checkNotch,
                        cursor.getInt(22),
                        cursor.getInt(23),
                        cursor.getInt(24),
                        cursor.getInt(25),
                        cursor.getInt(26),
                        cursor.getString(27),
                        cursor.getInt(28),
                        cursor.getInt(29),
                        cursor.getInt(30),
                        cursor.getInt(31),
                        cursor.getString(32)
                ));
            }
            cursor.close();
            return themeList;
        }

        @Override
        public void onPostExecute(List<Object> data) {
            super.onPostExecute(data);
            // A fragment left before the load finished has no screen to fill.
            if (getActivity() == null) return;
            // A new list is built rather than reusing the old one, and the adapter is pointed at
            // it directly before notifyDataSetChanged.
            ThemeFragment.this.themeList = new ArrayList<>();
            ThemeFragment.this.themeList.addAll(data);
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            WallpaperInfo currentWallpaper = wallpaperManager.getWallpaperInfo();
            boolean isEdgeLiveworking = currentWallpaper != null && currentWallpaper.getPackageName().equals(context.getPackageName());
            boolean isServiceRunning = isServiceRunning(WindowManagerService.class);
            // The stored id is kept only while this app's wallpaper or the overlay service is
            // active; otherwise it is reset to -1, so no card shows as selected.
            if (isEdgeLiveworking || isServiceRunning) {
                themeAdapter.setSelectedThemeId(Prefs.getInt("id_theme", getContext()));
            } else {
                Prefs.putInt("id_theme", -1, getContext());
                themeAdapter.setSelectedThemeId(-1);
            }
            ThemeFragment.this.themeAdapter.items = ThemeFragment.this.themeList;
            ThemeFragment.this.themeAdapter.notifyDataSetChanged();
            // Guarded because onViewCreated and onResume can both start a load, and an earlier one
            // may already have dismissed the dialog.
            if (ThemeFragment.this.progressDialog != null && ThemeFragment.this.progressDialog.isShowing())
                ThemeFragment.this.progressDialog.dismiss();
        }
    }

    /**
     * Binds the layout by hand. i tracks the id being looked up, so the exception names the first
     * view that is missing; the root view must be a LinearLayout or the cast fails.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_theme, container, false);
        int i = R.id.recyclerView;
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            i = R.id.switch_card;
            CardView cardView = view.findViewById(R.id.switch_card);
            if (cardView != null) {
                i = R.id.view_switch;
                SwitchCompat switchCompat = view.findViewById(R.id.view_switch);
                if (switchCompat != null) {
                    LinearLayout layout = (LinearLayout) view;
                    binding = new SwitchListBinding(layout, recyclerView, cardView, switchCompat);
                    return layout;
                }
            }
        }
        String name = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Opens the overlay permission screen through the host activity with request code 200 plus id.
     */
    private void requestPermission(int id) {
        getActivity().startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName())), 200 + id);
    }

    /**
     * Routes results by request code. 5469 applies selectedTheme if overlay drawing is now
     * allowed, and 200 reflects the permission result in the switch; other codes above 200 do
     * nothing here.
     */
    @Override
    public void onActivityResult(int i, int resultCode, Intent intent) {
        super.onActivityResult(i, resultCode, intent);
        if (i >= 200 || i == 5469) {
            if (i != 200) {
                // The SDK check guards canDrawOverlays, which exists from Android M.
                if (i == 5469 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(context)) {
                    applyTheme(selectedTheme);
                }
            } else {
                // Any result but RESULT_OK clears the stored selection.
                if (resultCode == Activity.RESULT_OK) {
                    binding.switchCompat.setChecked(true);
                    Toast.makeText(context, "Edge Light Enabled", Toast.LENGTH_SHORT).show();
                    showInterstitialAd();

                    // The selection is marked and stored only when pendingThemeId was set; the -1
                    // default leaves the selection as it was.
                    if (pendingThemeId != -1) {
                        themeAdapter.setSelectedThemeId(pendingThemeId);
                        Prefs.putInt("id_theme", pendingThemeId, getContext());
                    }
                } else {
                    Prefs.putInt("id_theme", -1, getContext());
                    themeAdapter.setSelectedThemeId(-1);
                }
            }
        }
    }

    /**
     * Shows the last loaded interstitial over the host activity, or only logs when none has loaded
     * yet.
     */
    public final void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(getActivity());
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
