/*
 * Edits one edge-lighting theme passed in through the launching intent and saves it as a row of
 * the Themes table. onCreate copies the ThemeItem into public fields and into Prefs keys, sets
 * every control from those values, and hands this activity to one listener object per control, so
 * edits flow through the fields and Prefs and show on the binding's edge view. Changes are also
 * pushed to WindowManagerService by broadcasts, and onStart and onStop tell that service whether
 * the editor is in front. saveSettingsAndFinish copies the working Prefs to finish_ keys, inserts
 * or updates the row depending on activeAction, and closes the activity.
 */
package com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.callbacks.ShapeLoadListener;
import app.database.ThemeDatabase;
import app.listeners.AdLoadCallback;
import app.listeners.BackClickListener;
import app.listeners.PhotoBackgroundClickListener;
import app.listeners.WallpaperBackgroundClickListener;
import app.listeners.BorderBottomSeekListener;
import app.listeners.BorderTopSeekListener;
import app.listeners.CircleHoleClickListener;
import app.listeners.ClosePopupClickListener;
import app.listeners.CollapseToggleListener;
import app.listeners.Color4ClickListener;
import app.listeners.Color5ClickListener;
import app.listeners.Color6ClickListener;
import app.listeners.ColorBgClickListener;
import app.listeners.ColorOneClickListener;
import app.listeners.ColorThreeClickListener;
import app.listeners.ColorTwoClickListener;
import app.listeners.DismissUpdateDialogListener;
import app.listeners.DismissDialogClickListener;
import app.listeners.DismissDialogListener;
import app.listeners.ThemeNameCancelListener;
import app.listeners.DotShapeClickListener;
import app.listeners.ExitConfirmListener;
import app.listeners.HeartClickListener;
import app.listeners.HideViewClickListener;
import app.listeners.HoleCornerSeekListener;
import app.listeners.HoleRadiusSeekListener;
import app.listeners.HoleRadiusYSeekListener;
import app.listeners.NotchCheckListener;
import app.listeners.HoleXSeekListener;
import app.listeners.HoleYSeekListener;
import app.listeners.InfilityClickListener;
import app.listeners.InfilityEnableListener;
import app.listeners.InfilityHeightSeekListener;
import app.listeners.InfilityRadiusBSeekListener;
import app.listeners.InfilityRadiusSeekListener;
import app.listeners.InfilityWidthSeekListener;
import app.listeners.LayoutTranslationListener;
import app.listeners.LineClickListener;
import app.listeners.MoonShapeClickListener;
import app.listeners.NotchBottomRadiusListener;
import app.listeners.NotchBottomSeekListener;
import app.listeners.NotchHeightSeekListener;
import app.listeners.HoleToggleListener;
import app.listeners.InfilityToggleListener;
import app.listeners.NotchTopRadiusListener;
import app.listeners.NotchTopSeekListener;
import app.listeners.RoundShapeClickListener;
import app.listeners.SaveBackgroundClickListener;
import app.listeners.ShowDialogClickListener;
import app.listeners.SizeSeekListener;
import app.listeners.SnowShapeClickListener;
import app.listeners.SpeedSeekListener;
import app.listeners.SunShapeClickListener;
import app.listeners.ThemeNameConfirmListener;
import app.listeners.UpdateDialogListener;
import app.models.ThemeItem;
import app.prefs.Prefs;
import app.ui.binding.MainBinding;
import app.wallpaper.bitmap.PatternBitmapTask;

import common.ActionIntents;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightcustomservices.WindowManagerService;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightviews.Custom;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightviews.Edge;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightviews.Square;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Most state sits in public fields. Every listener built in onCreate receives this activity, so
 * any of them may read or change those fields, and the two database methods write whatever the
 * fields hold at save time.
 */
public class CreateNewThemeActivity extends AppCompatActivity {
    /**
     * Hex string starting with "#". The database methods strip its first character, so it must be
     * non-null before a save. The picker's background branch replaces it with "#" plus the picked
     * hex code.
     */
    public String backgroundColor;
    /**
     * Border colors from the theme. Indices 0 to 5 feed the six swatches, the Prefs keys and the
     * six color columns, so the array needs at least six entries. The picker writes into it in
     * place and hands it to the edge renderer again.
     */
    public int[] colors;
    /**
     * showInterstitialAd shows this ad only when it is non-null. onResume starts a fresh load each
     * time through AdLoadCallback, which receives this activity.
     */
    public InterstitialAd interstitialAd;
    /**
     * Read once storage permission is held, in requestStoragePermissionAndPick or
     * onRequestPermissionsResult. True redraws the current background, and false opens the image
     * picker.
     */
    public boolean useWallpaperBackground = false;
    /**
     * Taken from the theme's id and used only as the WHERE value in updateThemeInDatabase; the
     * insert does not use it.
     */
    public int themeId;
    /**
     * In onCreate's branches this is "No", "circle" or "round". A null from the theme is turned
     * into "No" before setHole sees it.
     */
    public String holeShape;
    /**
     * In onCreate this is "No", "infilityU" or "infilityV". A null becomes "No", as with
     * holeShape.
     */
    public String infilityShape;
    /**
     * Raw speed as stored and as sent to the renderer. Its seek bar shows the value doubled, so
     * speed 5 appears as progress 10.
     */
    public int speed;
    /**
     * Built once in onCreate and shown by onBackPressed until a save has set finished. Each show
     * call on the builder creates and shows a new dialog.
     */
    public AlertDialog.Builder exitDialogBuilder;
    public Button yesButton;
    public Button noButton;
    /**
     * Confirmation dialog for creating or updating. onCreate picks its title and confirm label
     * from activeAction.
     */
    public Dialog updateDialog;
    /**
     * Holds the picker builder from the latest showColorPicker call. It is assigned only after the
     * builder is fully configured.
     */
    public ColorPickerDialog.Builder colorPickerBuilder;
    /**
     * Name input of newThemeDialog. That dialog's confirm and cancel buttons are yesButton and
     * noButton.
     */
    public EditText themeNameEditText;
    /**
     * Built in onCreate only after every looked-up view of activity_create_new_theme was found;
     * all controls below are reached through it.
     */
    public MainBinding binding;
    /**
     * Opened in onCreate with the name "ThemeDataBase" and version 1. Both database methods run
     * their SQL through it.
     */
    public ThemeDatabase themeDatabase;
    /**
     * Notch geometry. notchTop and notchBottom get a seek range of half the screen width minus
     * 200, notchHeight gets a range of 150, and all five values go to setNotch together.
     */
    public int notchRadiusBottom;
    public int notchRadiusTop;
    public int notchTop;
    public int notchBottom;
    public int notchHeight;
    /**
     * Hole center and size. holeX ranges over the screen width in pixels, holeY over its height,
     * both radii up to 200 and holeCorner up to 70.
     */
    public int holeX;
    public int holeY;
    public int holeRadiusX;
    public int holeRadiusY;
    public int holeCorner;
    /**
     * Whether the notch is drawn. It sets the notch switch, shows or hides the notch panel, and is
     * saved as 1 or 0 in the notchCheck column.
     */
    public boolean checkNotch = false;
    /**
     * Border thickness. It starts at DEFAULT_INT and onCreate replaces it with the theme's value.
     */
    public int size = DEFAULT_INT;
    /**
     * Infility cutout measures. Width ranges up to 150, and height and both radii up to 100.
     */
    public int infilityHeight;
    public int infilityWidth;
    public int infilityRadiusTop;
    public int infilityRadiusBottom;
    /**
     * Corner radii for the top and bottom of the border. They are passed together to setTopBottom
     * and saved as cornerTop and cornerBottom.
     */
    public int bottomCorner;
    public int topCorner;
    /**
     * onCreate looks up both rectangles by id after setContentView and gives each its own
     * AdRequest.
     */
    public AdView adViewRectangle1;
    public AdView adViewRectangle2;
    /**
     * The colors index for the first slot, and the default size and background.
     */
    public static final int DEFAULT_INT = 0;
    /**
     * Full-height dialog that asks for the theme name.
     */
    public Dialog newThemeDialog;
    /**
     * Time of the last click that isRapidClick accepted, in milliseconds since the epoch.
     */
    public long lastClickTime;
    public boolean toggleState = false;
    public boolean notchBottomLocked;

    /**
     * Chooses the slot that receives the picker's result: "color1" to "color6", or "colorBG". Any
     * other value, including this empty start, changes no slot.
     */
    public String colorKey = "";
    /**
     * Theme name written to the title column. It is taken from the theme only when activeAction is
     * "update"; otherwise it stays empty unless something else changes it.
     */
    public String title = "";
    /**
     * One of "line", "heart", "dot", "sun", "moon" or "snow" for an icon to be highlighted. It
     * must be non-null when applyShapeColors runs.
     */
    public String shape;
    /**
     * Becomes true in saveSettingsAndFinish. After that, onBackPressed leaves without the exit
     * dialog.
     */
    public boolean finished=false;
    /**
     * Background mode handed to applyBackground. Choosing a color in the picker sets it to 0.
     */
    public int background;
    /**
     * Image location for the background. It is passed unchanged to applyBackground and saved,
     * escaped, as linkBg.
     */
    public String backgroundLink;

    /**
     * Views of updateDialog, looked up in onCreate, where dismissText, previewText and updateText
     * each get a click listener.
     */
    public TextView titleText;
    public TextView dismissText;
    public TextView previewText;
    public TextView updateText;
    /**
     * "update" makes a save run the UPDATE statement; any other value runs the INSERT.
     */
    public String activeAction;
    /**
     * Starting activeAction at "" keeps the equals calls in onCreate and saveSettingsAndFinish
     * from failing when the intent has no "active" extra. A zero lastClickTime makes the first
     * isRapidClick call return false, because the current time is far more than 500 ms after the
     * epoch.
     */
    public CreateNewThemeActivity() {
        activeAction = "";
        lastClickTime = 0L;
    }

    /**
     * Highlights the selected pattern icon and rebuilds the border pattern. All six icons are
     * first tinted light blue and then the icon matching shape is tinted white. An unknown value
     * leaves all six blue, and a null shape throws at the first equals. Each shape pairs with the
     * icon whose click listener onCreate wires for it; for example, "heart" whitens
     * imageThumbnail, whose listener is HeartClickListener.
     */
    public final void applyShapeColors() {
        String shape = this.shape;
        this.binding.imageBackground.setColorFilter(ContextCompat.getColor(this, com.seltatix.edge.border.lighting.livewallpaper.R.color.light_blue));
        this.binding.imagePreview.setColorFilter(ContextCompat.getColor(this, com.seltatix.edge.border.lighting.livewallpaper.R.color.light_blue));
        this.binding.imageThumbnail.setColorFilter(ContextCompat.getColor(this, com.seltatix.edge.border.lighting.livewallpaper.R.color.light_blue));
        this.binding.imageSwatch2.setColorFilter(ContextCompat.getColor(this, com.seltatix.edge.border.lighting.livewallpaper.R.color.light_blue));
        this.binding.imageIcon.setColorFilter(ContextCompat.getColor(this, com.seltatix.edge.border.lighting.livewallpaper.R.color.light_blue));
        this.binding.imageSwatch1.setColorFilter(ContextCompat.getColor(this, com.seltatix.edge.border.lighting.livewallpaper.R.color.light_blue));
        if (shape.equals("line")) {
            this.binding.imageBackground.setColorFilter(ContextCompat.getColor(this, com.seltatix.edge.border.lighting.livewallpaper.R.color.color_ffffff));
        }else if (shape.equals("heart")) {
            this.binding.imageThumbnail.setColorFilter(ContextCompat.getColor(this, com.seltatix.edge.border.lighting.livewallpaper.R.color.color_ffffff));
        }else if (shape.equals("dot")) {
            this.binding.imagePreview.setColorFilter(ContextCompat.getColor(this, com.seltatix.edge.border.lighting.livewallpaper.R.color.color_ffffff));
        }else if (shape.equals("sun")) {
            this.binding.imageSwatch2.setColorFilter(ContextCompat.getColor(this, com.seltatix.edge.border.lighting.livewallpaper.R.color.color_ffffff));
        }else if (shape.equals("moon")) {
            this.binding.imageIcon.setColorFilter(ContextCompat.getColor(this, com.seltatix.edge.border.lighting.livewallpaper.R.color.color_ffffff));
        }else if (shape.equals("snow")) {
            this.binding.imageSwatch1.setColorFilter(ContextCompat.getColor(this, com.seltatix.edge.border.lighting.livewallpaper.R.color.color_ffffff));
        }
        // PatternBitmapTask is started with execute and reports to ShapeLoadListener, which holds
        // the edge view and the shape name. The preview may therefore change only after this
        // method returns.
        Edge edgeView = this.binding.edgeView;
        new PatternBitmapTask(edgeView.getContext(), shape, new ShapeLoadListener(edgeView, shape)).execute(new Void[0]);
        // The shape is saved so that saveSettingsAndFinish can copy it to finish_shape.
        Prefs.putString(this, "shape", this.shape);
        // The flag is read from the "DUONGCV" preferences with default false. Only when it is set
        // is the window service sent the "Border" change.
        SharedPreferences sharedPreferences = getSharedPreferences("DUONGCV", MODE_PRIVATE);
        if (sharedPreferences.getBoolean("ChangeWindowManager", false)) {
            ActionIntents.broadcast("actionChangeWindowManager", "ControlWindow", "Border", this);
        }
    }

    /**
     * Receives the image chosen through openImagePicker. Only request code 1234 with RESULT_OK is
     * handled; a cancelled pick or any other code changes nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            String imageUri = intent.getData().toString();
            // The crop row is made visible and its overlay switched on before the image arrives,
            // so the crop frame is ready when the bitmap is set.
            this.binding.layoutRow8.setVisibility(View.VISIBLE);
            CropImageView cropImageView = this.binding.cropImageView;
            cropImageView.setShowCropOverlay(true);
            CropImageView cropImageView2 = this.binding.cropImageView;
            // The stored "width" and "height" Prefs values are applied to the crop view before the
            // frame is locked.
            int data1 = Prefs.getInt("width", this);
            int data2 = Prefs.getInt("height", this);
            cropImageView2.d.setAspectRatioX(data1);
            cropImageView2.d.setAspectRatioY(data2);
            // Locking the aspect ratio stops the user from reshaping the crop frame freely.
            cropImageView2.setFixedAspectRatio(true);
            // Glide loads the picked image and calls onResourceReady later, so the crop view keeps
            // its previous content until then.
            Glide.with(this).asBitmap().load(imageUri).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(Drawable drawable) {

                }

                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    // Both sides are halved and truncated: 4000x3001 becomes 2000x1500, a quarter
                    // of the pixels.
                    CreateNewThemeActivity.this.binding.cropImageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, (int) (((double) bitmap.getWidth()) * 0.5d),(int) (((double) bitmap.getHeight()) * 0.5d), true));

                }
            });
        }
    }

    /**
     * Back leaves at once only after a save has set finished; allowStopBroadcast is then cleared
     * so onStop sends no stop broadcast. Otherwise the exit dialog asks for confirmation and the
     * activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (this.finished) {
            this.allowStopBroadcast=false;
            super.onBackPressed();
            return;
        }
        this.exitDialogBuilder.show();
    }


    /**
     * Builds the editor from the ThemeItem in the intent. Without a theme, the activity finishes
     * right after its views are set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        b.r.a_2.e(this);
        super.onCreate(savedInstanceState);
        // Drawing system bar backgrounds and clearing translucent status are both required for
        // setStatusBarColor to take effect. The status bar becomes fully transparent while the
        // navigation bar stays translucent.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Every ViewGroup already under the content frame is set to fit system windows and to clip
        // to padding. This runs before setContentView, so the layout attached later is not touched
        // by this loop.
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        int count = rootView.getChildCount();
        for (int i= 0; i < count; i++) {
            View view = rootView.getChildAt(i);
            if (view instanceof ViewGroup) {
                view.setFitsSystemWindows(true);
                ((ViewGroup) view).setClipToPadding(true);
            }
        }
        // Inflated without a parent; setContentView attaches it further down.
        View root = getLayoutInflater().inflate(com.seltatix.edge.border.lighting.livewallpaper.R.layout.activity_create_new_theme, null, false);
        // Every view of the layout is required; the first missing one aborts with its resource name
        int missingId = 0;
        // Each failed lookup stores its id and breaks out of the labeled block, skipping binding
        // creation and setContentView. Resource ids are never 0, so a non-zero missingId
        // afterwards means a view was missing.
        findViews:
        {
            AdView adView1 = (AdView) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.ad_view_rectangle1);
            if (adView1 == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.ad_view_rectangle1;
                break findViews;
            }
            AdView adView2 = (AdView) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.ad_view_rectangle2);
            if (adView2 == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.ad_view_rectangle2;
                break findViews;
            }
            CardView backgroundCard = (CardView) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.background);
            if (backgroundCard == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.background;
                break findViews;
            }
            CheckBox checkCircle = (CheckBox) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.checkCircle);
            if (checkCircle == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.checkCircle;
                break findViews;
            }
            CheckBox checkInfilityU = (CheckBox) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.checkInfilityU);
            if (checkInfilityU == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.checkInfilityU;
                break findViews;
            }
            CheckBox checkInfilityV = (CheckBox) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.checkInfilityV);
            if (checkInfilityV == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.checkInfilityV;
                break findViews;
            }
            CheckBox checkPreview = (CheckBox) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.checkPreview);
            if (checkPreview == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.checkPreview;
                break findViews;
            }
            CheckBox checkRound = (CheckBox) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.checkRound);
            if (checkRound == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.checkRound;
                break findViews;
            }
            CardView colorBackground = (CardView) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.colorBackground);
            if (colorBackground == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.colorBackground;
                break findViews;
            }
            ImageView dot = (ImageView) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.dot);
            if (dot == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.dot;
                break findViews;
            }
            Edge elvColorLight = (Edge) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.elvColorLight);
            if (elvColorLight == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.elvColorLight;
                break findViews;
            }
            ImageView heart = (ImageView) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.heart);
            if (heart == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.heart;
                break findViews;
            }
            ImageView imageColor = (ImageView) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.imageColor);
            if (imageColor == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.imageColor;
                break findViews;
            }
            ImageView imagePhoto = (ImageView) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.imagePhoto);
            if (imagePhoto == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.imagePhoto;
                break findViews;
            }
            ImageView imageWallpaper = (ImageView) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.imageWallpaper);
            if (imageWallpaper == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.imageWallpaper;
                break findViews;
            }
            Custom imgBackground = (Custom) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.imgBackground);
            if (imgBackground == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.imgBackground;
                break findViews;
            }
            Square imgColor1 = (Square) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.imgColor1);
            if (imgColor1 == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.imgColor1;
                break findViews;
            }
            Square imgColor2 = (Square) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.imgColor2);
            if (imgColor2 == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.imgColor2;
                break findViews;
            }
            Square imgColor3 = (Square) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.imgColor3);
            if (imgColor3 == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.imgColor3;
                break findViews;
            }
            Square imgColor4 = (Square) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.imgColor4);
            if (imgColor4 == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.imgColor4;
                break findViews;
            }
            Square imgColor5 = (Square) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.imgColor5);
            if (imgColor5 == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.imgColor5;
                break findViews;
            }
            Square imgColor6 = (Square) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.imgColor6);
            if (imgColor6 == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.imgColor6;
                break findViews;
            }
            CropImageView imgCrop = (CropImageView) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.imgCrop);
            if (imgCrop == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.imgCrop;
                break findViews;
            }
            ImageView line = (ImageView) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.line);
            if (line == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.line;
                break findViews;
            }
            LinearLayout lnApply = (LinearLayout) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.lnApply);
            if (lnApply == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.lnApply;
                break findViews;
            }
            LinearLayout lnBack = (LinearLayout) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.lnBack);
            if (lnBack == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.lnBack;
                break findViews;
            }
            LinearLayout lnBottom = (LinearLayout) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.lnBottom);
            if (lnBottom == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.lnBottom;
                break findViews;
            }
            LinearLayout lnControl = (LinearLayout) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.lnControl);
            if (lnControl == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.lnControl;
                break findViews;
            }
            LinearLayout lnControlHole = (LinearLayout) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.lnControlHole);
            if (lnControlHole == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.lnControlHole;
                break findViews;
            }
            LinearLayout lnControlInfility = (LinearLayout) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.lnControlInfility);
            if (lnControlInfility == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.lnControlInfility;
                break findViews;
            }
            LinearLayout lnControlNotch = (LinearLayout) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.lnControlNotch);
            if (lnControlNotch == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.lnControlNotch;
                break findViews;
            }
            LinearLayout lnCrop = (LinearLayout) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.lnCrop);
            if (lnCrop == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.lnCrop;
                break findViews;
            }
            LinearLayout lnHole = (LinearLayout) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.lnHole);
            if (lnHole == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.lnHole;
                break findViews;
            }
            LinearLayout lnInfility = (LinearLayout) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.lnInfility);
            if (lnInfility == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.lnInfility;
                break findViews;
            }
            LinearLayout lnNotch = (LinearLayout) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.lnNotch);
            if (lnNotch == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.lnNotch;
                break findViews;
            }
            LinearLayout lnPreview = (LinearLayout) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.lnPreview);
            if (lnPreview == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.lnPreview;
                break findViews;
            }
            LinearLayout lnRound = (LinearLayout) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.lnRound);
            if (lnRound == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.lnRound;
                break findViews;
            }
            ImageView moon = (ImageView) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.moon);
            if (moon == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.moon;
                break findViews;
            }
            SeekBar sbCenterX = (SeekBar) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.sbCenterX);
            if (sbCenterX == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.sbCenterX;
                break findViews;
            }
            SeekBar sbCenterY = (SeekBar) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.sbCenterY);
            if (sbCenterY == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.sbCenterY;
                break findViews;
            }
            SeekBar sbHeightNotch = (SeekBar) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.sbHeightNotch);
            if (sbHeightNotch == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.sbHeightNotch;
                break findViews;
            }
            SeekBar sbHoleCorner = (SeekBar) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.sbHoleCorner);
            if (sbHoleCorner == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.sbHoleCorner;
                break findViews;
            }
            SeekBar sbHoleRadius = (SeekBar) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.sbHoleRadius);
            if (sbHoleRadius == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.sbHoleRadius;
                break findViews;
            }
            SeekBar sbHoleRadiusY = (SeekBar) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.sbHoleRadiusY);
            if (sbHoleRadiusY == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.sbHoleRadiusY;
                break findViews;
            }
            SeekBar sbInfilityHeight = (SeekBar) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.sbInfilityHeight);
            if (sbInfilityHeight == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.sbInfilityHeight;
                break findViews;
            }
            SeekBar sbInfilityRadius = (SeekBar) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.sbInfilityRadius);
            if (sbInfilityRadius == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.sbInfilityRadius;
                break findViews;
            }
            SeekBar sbInfilityRadiusB = (SeekBar) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.sbInfilityRadiusB);
            if (sbInfilityRadiusB == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.sbInfilityRadiusB;
                break findViews;
            }
            SeekBar sbInfilityWidth = (SeekBar) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.sbInfilityWidth);
            if (sbInfilityWidth == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.sbInfilityWidth;
                break findViews;
            }
            SeekBar sbNotchRadiusBottom = (SeekBar) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.sbNotchRadiusBottom);
            if (sbNotchRadiusBottom == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.sbNotchRadiusBottom;
                break findViews;
            }
            SeekBar sbNotchRadiusTop = (SeekBar) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.sbNotchRadiusTop);
            if (sbNotchRadiusTop == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.sbNotchRadiusTop;
                break findViews;
            }
            SeekBar sbRadiusBottom = (SeekBar) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.sbRadiusBottom);
            if (sbRadiusBottom == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.sbRadiusBottom;
                break findViews;
            }
            SeekBar sbRadiusTop = (SeekBar) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.sbRadiusTop);
            if (sbRadiusTop == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.sbRadiusTop;
                break findViews;
            }
            SeekBar sbSize = (SeekBar) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.sbSize);
            if (sbSize == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.sbSize;
                break findViews;
            }
            SeekBar sbSpeed = (SeekBar) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.sbSpeed);
            if (sbSpeed == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.sbSpeed;
                break findViews;
            }
            SeekBar sbWidthBottom = (SeekBar) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.sbWidthBottom);
            if (sbWidthBottom == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.sbWidthBottom;
                break findViews;
            }
            SeekBar sbWidthTop = (SeekBar) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.sbWidthTop);
            if (sbWidthTop == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.sbWidthTop;
                break findViews;
            }
            ImageView snow = (ImageView) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.snow);
            if (snow == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.snow;
                break findViews;
            }
            ImageView sun = (ImageView) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.sun);
            if (sun == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.sun;
                break findViews;
            }
            ScrollView svControl = (ScrollView) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.svControl);
            if (svControl == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.svControl;
                break findViews;
            }
            Switch swHole = (Switch) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.swHole);
            if (swHole == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.swHole;
                break findViews;
            }
            Switch swInfility = (Switch) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.swInfility);
            if (swInfility == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.swInfility;
                break findViews;
            }
            Switch swNotch = (Switch) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.swNotch);
            if (swNotch == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.swNotch;
                break findViews;
            }
            TextView txtApply = (TextView) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.txtApply);
            if (txtApply == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.txtApply;
                break findViews;
            }
            TextView txtCorner = (TextView) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.txtCorner);
            if (txtCorner == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.txtCorner;
                break findViews;
            }
            TextView txtInfilityRadiusB = (TextView) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.txtInfilityRadiusB);
            if (txtInfilityRadiusB == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.txtInfilityRadiusB;
                break findViews;
            }
            TextView txtNoCrop = (TextView) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.txtNoCrop);
            if (txtNoCrop == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.txtNoCrop;
                break findViews;
            }
            TextView txtRadiusX = (TextView) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.txtRadiusX);
            if (txtRadiusX == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.txtRadiusX;
                break findViews;
            }
            TextView txtYesCrop = (TextView) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.txtYesCrop);
            if (txtYesCrop == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.txtYesCrop;
                break findViews;
            }
            CardView wallpaperBackground = (CardView) root.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.wallpaperBackground);
            if (wallpaperBackground == null) {
                missingId = com.seltatix.edge.border.lighting.livewallpaper.R.id.wallpaperBackground;
                break findViews;
            }
            // The layout's root must be a RelativeLayout, or this cast throws.
            RelativeLayout rootLayout = (RelativeLayout) root;
            this.binding = new MainBinding(rootLayout, adView1, adView2, backgroundCard, checkCircle, checkInfilityU,
                    checkInfilityV, checkPreview, checkRound, colorBackground, dot, elvColorLight, heart, imageColor,
                    imagePhoto, imageWallpaper, imgBackground, imgColor1, imgColor2, imgColor3, imgColor4, imgColor5,
                    imgColor6, imgCrop, line, lnApply, lnBack, lnBottom, lnControl, lnControlHole, lnControlInfility,
                    lnControlNotch, lnCrop, lnHole, lnInfility, lnNotch, lnPreview, lnRound, moon, sbCenterX,
                    sbCenterY, sbHeightNotch, sbHoleCorner, sbHoleRadius, sbHoleRadiusY, sbInfilityHeight,
                    sbInfilityRadius, sbInfilityRadiusB, sbInfilityWidth, sbNotchRadiusBottom, sbNotchRadiusTop,
                    sbRadiusBottom, sbRadiusTop, sbSize, sbSpeed, sbWidthBottom, sbWidthTop, snow, sun, svControl,
                    swHole, swInfility, swNotch, txtApply, txtCorner, txtInfilityRadiusB, txtNoCrop, txtRadiusX,
                    txtYesCrop, wallpaperBackground);
            setContentView(rootLayout);
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // The theme arrives as a Serializable "theme" entry inside the "bundle" extra. With
        // "active" equal to "update", the header shows the update label and the theme's title is
        // kept. Any other value, or no value, shows the create label and leaves title empty.
        Intent intent = getIntent();
        ThemeItem theme = null;
        Bundle bundleExtra = intent.getBundleExtra("bundle");
        if (bundleExtra != null) {
            theme = (ThemeItem)bundleExtra.getSerializable("theme");
            String stringExtra =intent.getStringExtra("active");
            if (stringExtra != null) this.activeAction =stringExtra;
            if (stringExtra != null && this.activeAction.equals("update")) {
                this.binding.textLabel1.setText(getResources().getString(com.seltatix.edge.border.lighting.livewallpaper.R.string.text_update));
                this.title =theme.title;
            }else {
                this.binding.textLabel1.setText(getResources().getString(com.seltatix.edge.border.lighting.livewallpaper.R.string.text_create));
            }
            // themeId is taken in both modes, but only the UPDATE statement uses it.
            this.themeId =theme.id;
        }
        // Without a theme there is nothing to edit, so the editor closes.
        if (theme == null) {
            finish();
            return;
        }
        // These fields become the working copy of the theme, and the two database methods write
        // them back column by column.
        this.checkNotch = theme.checkNotch;
        this.notchTop = theme.notchTop;
        this.notchBottom = theme.notchBottom;
        this.notchRadiusTop = theme.notchRadiusTop;
        this.notchRadiusBottom = theme.notchRadiusBottom;
        this.notchHeight = theme.notchHeight;
        this.holeShape= theme.holeSharp;
        this.holeX= theme.holeX;
        this.holeY= theme.holeY;
        this.holeRadiusX= theme.holeRadius;
        this.holeRadiusY= theme.holeRadiusY;
        this.holeCorner= theme.holeCorner;
        this.infilityShape= theme.infilitySharp;
        this.infilityWidth= theme.infilityWidth;
        this.infilityHeight= theme.infilityHeight;
        this.infilityRadiusTop= theme.infilityRadius;
        this.infilityRadiusBottom= theme.infilityRadiusB;
        this.size= theme.size;
        this.speed= theme.speed;
        this.topCorner= theme.top;
        this.bottomCorner= theme.bottom;
        this.colors= theme.colors;
        this.shape= theme.shape;
        this.background= theme.background;
        this.backgroundColor= theme.backgroundColor;
        this.backgroundLink= theme.backgroundLink;
        // putInt and putBoolean take key, value and context, while putString takes the context
        // first. saveSettingsAndFinish reads these keys back, so a key renamed here leaves its
        // finish_ copy without this theme's value.
        Prefs.putInt("size",this.size,this);
        Prefs.putInt("top",this.topCorner,this);
        Prefs.putInt("bottom",this.bottomCorner,this);
        Prefs.putInt("notchtop",this.notchTop,this);
        Prefs.putInt("notchradiustop",this.notchRadiusTop,this);
        Prefs.putInt("notchradiusbottom",this.notchRadiusBottom,this);
        Prefs.putInt("notchbottom",this.notchBottom,this);
        Prefs.putInt("notchheight",this.notchHeight,this);
        Prefs.putInt("holex",this.holeX,this);
        Prefs.putInt("holey",this.holeY,this);
        Prefs.putInt("holeradius",this.holeRadiusX,this);
        Prefs.putInt("holeradiusy",this.holeRadiusY,this);
        Prefs.putInt("holecorner",this.holeCorner,this);
        Prefs.putInt("infilitywidth",this.infilityWidth,this);
        Prefs.putInt("infilityheight",this.infilityHeight,this);
        Prefs.putInt("infilityradius",this.infilityRadiusTop,this);
        Prefs.putInt("infilityradiusb",this.infilityRadiusBottom,this);
        Prefs.putString(this, "holesharp", this.holeShape);
        Prefs.putString(this, "infilitysharp", this.infilityShape);
        Prefs.putInt("speed",this.speed,this);
        Prefs.putBoolean("checknotch",this.checkNotch,this);
        Prefs.putString(this, "shape", this.shape);
        Prefs.putInt("background",this.background,this);
        Prefs.putString(this, "backgroundcolor", this.backgroundColor);
        Prefs.putString(this, "backgroundlink", this.backgroundLink);
        // Draws the theme's background in the custom view with the mode, color and link just
        // loaded.
        this.binding.customView.applyBackground(this.background,this.backgroundColor,this.backgroundLink);
        // When the overlay service is running, it is sent the "All" change only after every Prefs
        // write above, so the broadcast follows the new values.
        boolean isServiceRunning =isServiceRunning(WindowManagerService.class);


        if (isServiceRunning) {
            ActionIntents.broadcast("actionChangeWindowManager", "ControlWindow", "All", this);
        }
        // toHexColor drops the alpha before parseColor, so every swatch is drawn fully opaque; a
        // stored 0x80EB1111 shows as "#EB1111".
        this.binding.squareView1.setBackgroundColor(Color.parseColor(toHexColor(this.colors[DEFAULT_INT])));
        this.binding.squareView2.setBackgroundColor(Color.parseColor(toHexColor(this.colors[1])));
        this.binding.squareView3.setBackgroundColor(Color.parseColor(toHexColor(this.colors[2])));
        this.binding.squareView4.setBackgroundColor(Color.parseColor(toHexColor(this.colors[3])));
        this.binding.squareView5.setBackgroundColor(Color.parseColor(toHexColor(this.colors[4])));
        this.binding.squareView6.setBackgroundColor(Color.parseColor(toHexColor(this.colors[5])));
        // The fourth, fifth and sixth colors are stored under "color5", "color6" and "color4". The
        // picker and saveSettingsAndFinish use the same mapping, so all three must change
        // together.
        Prefs.putString(this, "color1", toHexColor(this.colors[DEFAULT_INT]));
        Prefs.putString(this, "color2", toHexColor(this.colors[1]));
        Prefs.putString(this, "color3", toHexColor(this.colors[2]));
        Prefs.putString(this, "color5", toHexColor(this.colors[3]));
        Prefs.putString(this, "color6", toHexColor(this.colors[4]));
        Prefs.putString(this, "color4", toHexColor(this.colors[5]));
        this.binding.edgeView.edgeRenderer.setColors(this.colors);
        // applyShapeColors writes "shape" again and may also broadcast "Border" if the
        // window-manager flag is set.
        applyShapeColors();
        // The notch panel is first made visible and then set from checkNotch below, so it ends up
        // hidden whenever the notch is off.
        this.binding.switchOption3.setChecked(this.checkNotch);
        this.binding.layoutRow7.setVisibility(View.VISIBLE);
        DisplayMetrics displayMetrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Notch top and bottom range up to half the screen width minus 200; a 1080-pixel-wide
        // screen gives 540 - 200 = 340. The max is set before the progress because a SeekBar
        // clamps progress to its current max.
        int notchMax=(displayMetrics.widthPixels/2)-200;
        this.binding.seekBar18.setMax(notchMax);
        this.binding.seekBar17.setMax(notchMax);
        this.binding.seekBar3.setMax(150);
        this.binding.seekBar18.setProgress(this.notchTop);
        this.binding.seekBar17.setProgress(this.notchBottom);
        // The notch radius bars keep the max set in the layout. A stored radius above that max is
        // clamped on screen, while the field keeps the full value.
        this.binding.seekBar12.setProgress(this.notchRadiusTop);
        this.binding.seekBar11.setProgress(this.notchRadiusBottom);
        this.binding.seekBar3.setProgress(this.notchHeight);
        LinearLayout notchLayout =this.binding.layoutRow7;
        int notchVisibility=View.VISIBLE;
        if (!this.checkNotch) {
            notchVisibility = View.GONE;
        }
        notchLayout.setVisibility(notchVisibility);
        // setNotch takes top, bottom, height and then the two radii, an order that differs from
        // the field order above.
        this.binding.edgeView.setNotch(this.checkNotch,this.notchTop,this.notchBottom,this.notchHeight,this.notchRadiusTop,this.notchRadiusBottom);

        String holeShapeValue=this.holeShape;
        // A null hole shape becomes "No" without touching the hole controls, which keep the
        // layout's starting state.
        if (holeShapeValue == null) {
            this.holeShape  = "No";
        }else if (holeShapeValue.equals("No")) {
            this.binding.switchOption1.setChecked(false);
            this.binding.layoutRow5.setVisibility(View.GONE);
            if (this.binding.checkBox5.isChecked()) {
                this.binding.checkBox5.setChecked(false);
            }
            this.binding.layoutRow10.setVisibility(View.GONE);
            this.binding.checkBox1.setChecked(true);
        }else {
            this.binding.switchOption1.setChecked(true);
            this.binding.layoutRow5.setVisibility(View.VISIBLE);
            if (this.holeShape.equals("circle")) {
                this.binding.textLabel5.setText(getResources().getString(com.seltatix.edge.border.lighting.livewallpaper.R.string.txt_hole_radius));
                this.binding.checkBox1.setChecked(true);
                this.binding.checkBox5.setChecked(false);
                this.binding.layoutRow10.setVisibility(View.GONE);
                this.binding.textLabel2.setVisibility(View.GONE);
                this.binding.seekBar4.setVisibility(View.GONE);
            }else if (this.holeShape.equals("round")) {
                this.binding.textLabel5.setText(getResources().getString(com.seltatix.edge.border.lighting.livewallpaper.R.string.hole_width));
                this.binding.layoutRow10.setVisibility(View.VISIBLE);
                this.binding.textLabel2.setVisibility(View.VISIBLE);
                this.binding.seekBar4.setVisibility(View.VISIBLE);
                this.binding.checkBox1.setChecked(false);
                this.binding.checkBox5.setChecked(true);
            }
        }
        // The hole center can be placed anywhere on the screen: X up to the width in pixels and Y
        // up to the height, for example 0 to 1080 and 0 to 2340.
        DisplayMetrics displayMetrics2=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
        int screenWidth=displayMetrics2.widthPixels;
        int screenHeight=displayMetrics2.heightPixels;
        this.binding.seekBar1.setMax(screenWidth);
        this.binding.seekBar1.setProgress(this.holeX);
        this.binding.seekBar2.setMax(screenHeight);
        this.binding.seekBar2.setProgress(this.holeY);
        // Both hole radii range up to 200 and the corner up to 70. setHole then receives all six
        // hole values, including any "No" substituted for null.
        this.binding.seekBar5.setMax(200);
        this.binding.seekBar6.setMax(200);
        this.binding.seekBar6.setProgress(this.holeRadiusY);
        this.binding.seekBar5.setProgress(this.holeRadiusX);
        this.binding.seekBar4.setMax(70);
        this.binding.seekBar4.setProgress(this.holeCorner);
        this.binding.edgeView.setHole(this.holeShape,this.holeX,this.holeY,this.holeRadiusX,this.holeRadiusY,this.holeCorner);
        // Infility handling follows the hole logic. Null becomes "No" with the controls untouched;
        // "No" turns the switch off, hides layoutRow6 and checks checkBox2; "infilityU" hides the
        // bottom-radius bar and its label; and "infilityV" shows them.
        String infilityShapeValue=this.infilityShape;
        if (infilityShapeValue == null) {
            this.infilityShape  = "No";
        }else if (infilityShapeValue.equals("No")) {
            this.binding.switchOption2.setChecked(false);
            this.binding.layoutRow6.setVisibility(View.GONE);
            if (this.binding.checkBox3.isChecked()) {
                this.binding.checkBox3.setChecked(false);
            }
            this.binding.checkBox2.setChecked(true);
        }else {
            this.binding.switchOption2.setChecked(true);
            LinearLayout infilityLayout =this.binding.layoutRow6;

            infilityLayout.setVisibility(View.VISIBLE);

            if (this.infilityShape.equals("infilityU")) {
                this.binding.textLabel3.setVisibility(View.GONE);
                this.binding.seekBar9.setVisibility(View.GONE);
                this.binding.checkBox2.setChecked(true);
                this.binding.checkBox3.setChecked(false);
            }else if (this.infilityShape.equals("infilityV")) {
                this.binding.checkBox2.setChecked(false);
                this.binding.checkBox3.setChecked(true);
                this.binding.textLabel3.setVisibility(View.VISIBLE);
                this.binding.seekBar9.setVisibility(View.VISIBLE);
            }
        }
        // Width ranges up to 150, and height and both radii up to 100. setInfility gets the shape
        // first, then width, height, top radius and bottom radius.
        this.binding.seekBar10.setMax(150);
        this.binding.seekBar7.setMax(100);
        this.binding.seekBar8.setMax(100);
        this.binding.seekBar9.setMax(100);
        this.binding.seekBar10.setProgress(this.infilityWidth);
        this.binding.seekBar7.setProgress(this.infilityHeight);
        this.binding.seekBar8.setProgress(this.infilityRadiusTop);
        this.binding.seekBar9.setProgress(this.infilityRadiusBottom);
        this.binding.edgeView.setInfility(this.infilityShape,this.infilityWidth,this.infilityHeight,this.infilityRadiusTop,this.infilityRadiusBottom);
        // The size, speed and corner bars keep the max set in the layout. Speed is shown doubled,
        // so speed 7 sets progress 14, and a doubled value above the bar's max is clamped on
        // screen.
        this.binding.seekBar15.setProgress(this.size);
        this.binding.seekBar16.setProgress(this.speed * 2);
        this.binding.seekBar14.setProgress(this.topCorner);
        this.binding.seekBar13.setProgress(this.bottomCorner);
        // The renderer receives the undoubled speed, not the bar's value.
        this.binding.edgeView.edgeRenderer.setSize(this.size);
        this.binding.edgeView.edgeRenderer.setSpeed(this.speed);
        this.binding.edgeView.edgeRenderer.setTopBottom(this.topCorner,this.bottomCorner);
        // Opened with the name "ThemeDataBase", no cursor factory and version 1.
        this.themeDatabase = new ThemeDatabase(this, "ThemeDataBase", null, 1);
        // The confirm button goes to ExitConfirmListener, and the cancel button uses the shared
        // DismissDialogListener.instance.
        this.exitDialogBuilder=new AlertDialog.Builder(this);
        this.exitDialogBuilder.setTitle(com.seltatix.edge.border.lighting.livewallpaper.R.string.text_exit_confirm);
        this.exitDialogBuilder.setMessage("Any changes made will not be saved.");
        this.exitDialogBuilder.setPositiveButton(com.seltatix.edge.border.lighting.livewallpaper.R.string.text_yes, new ExitConfirmListener(this));
        this.exitDialogBuilder.setNegativeButton(com.seltatix.edge.border.lighting.livewallpaper.R.string.text_no, DismissDialogListener.instance);
        // The update dialog ignores touches outside it and is sized to 90% of the screen width
        // with wrapped height; a 1080-pixel-wide screen gives 972 pixels, with any fraction
        // truncated.
        this.updateDialog = new Dialog(this);
        this.updateDialog.setContentView(com.seltatix.edge.border.lighting.livewallpaper.R.layout.layout_dialog_update_theme);
        this.updateDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics displayMetrics3=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics3);
        this.updateDialog.getWindow().setLayout((int) (displayMetrics3.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.titleText = (TextView) this.updateDialog.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.txtTitleUpdate);
        this.dismissText = (TextView) this.updateDialog.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.txtDismissUpdate);
        this.previewText = (TextView) this.updateDialog.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.txtPreviewUpdate);
        this.updateText = (TextView) this.updateDialog.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.txtUpdate);
        // The same dialog serves both modes; only its title and confirm label change with
        // activeAction.
        if (this.activeAction.equals("update")) {
            this.titleText.setText(com.seltatix.edge.border.lighting.livewallpaper.R.string.text_update_theme);
            this.updateText.setText(com.seltatix.edge.border.lighting.livewallpaper.R.string.text_update);
        }else {
            this.titleText.setText(com.seltatix.edge.border.lighting.livewallpaper.R.string.text_add_theme);
            this.updateText.setText(com.seltatix.edge.border.lighting.livewallpaper.R.string.text_create);
        }
        // Dismiss, preview and confirm each get a listener that holds this activity; the confirm
        // action goes to UpdateDialogListener.
        this.dismissText.setOnClickListener(new DismissUpdateDialogListener(this));
        this.previewText.setOnClickListener(new ClosePopupClickListener(this));
        this.updateText.setOnClickListener(new UpdateDialogListener(this));
        // The naming dialog uses the FullHeightDialog style, ignores outside touches and is 90% of
        // the screen width wide, like the update dialog.
        this.newThemeDialog=new Dialog(this,com.seltatix.edge.border.lighting.livewallpaper.R.style.FullHeightDialog);
        this.newThemeDialog.setContentView(com.seltatix.edge.border.lighting.livewallpaper.R.layout.layout_new_theme);
        this.newThemeDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics displayMetrics4=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics4);
        this.newThemeDialog.getWindow().setLayout((int) (displayMetrics4.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        // These views are looked up in the dialog's own content, so the ids must exist in
        // layout_new_theme.
        this.themeNameEditText = newThemeDialog.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.edtFeedback);
        this.noButton = newThemeDialog.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.txtNO);
        this.yesButton = newThemeDialog.findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.txtYes);
        this.noButton.setOnClickListener(new ThemeNameCancelListener(this));
        this.yesButton.setOnClickListener(new ThemeNameConfirmListener(this));
        // Listeners are attached only after every bar, switch and box has its starting value, so
        // the setup calls above do not fire them.
        this.binding.checkBox4.setOnCheckedChangeListener(new CollapseToggleListener(this));
        this.binding.layoutRow2.setOnClickListener(new BackClickListener(this));
        this.binding.textLabel4.setOnClickListener(new HideViewClickListener(this));
        this.binding.textLabel6.setOnClickListener(new SaveBackgroundClickListener(this));
        this.binding.layoutRow1.setOnClickListener(new ShowDialogClickListener(this));
        this.binding.switchOption3.setOnCheckedChangeListener(new NotchCheckListener(this));
        this.binding.seekBar18.setOnSeekBarChangeListener(new NotchTopSeekListener(this));
        this.binding.seekBar17.setOnSeekBarChangeListener(new NotchBottomSeekListener(this));
        this.binding.seekBar3.setOnSeekBarChangeListener(new NotchHeightSeekListener(this));
        this.binding.seekBar12.setOnSeekBarChangeListener(new NotchTopRadiusListener((this)));
        this.binding.seekBar11.setOnSeekBarChangeListener(new NotchBottomRadiusListener(this));

        // checkBox1 and checkBox5 get click listeners rather than checked-change listeners, so
        // they react to taps but not to setChecked calls made in code.
        this.binding.switchOption1.setOnCheckedChangeListener(new HoleToggleListener(this));
        this.binding.checkBox1.setOnClickListener(new CircleHoleClickListener(this));
        this.binding.checkBox5.setOnClickListener(new RoundShapeClickListener(this));
        this.binding.seekBar1.setOnSeekBarChangeListener(new HoleXSeekListener(this));
        this.binding.seekBar2.setOnSeekBarChangeListener(new HoleYSeekListener(this));
        this.binding.seekBar5.setOnSeekBarChangeListener(new HoleRadiusSeekListener(this));
        this.binding.seekBar6.setOnSeekBarChangeListener(new HoleRadiusYSeekListener(this));
        this.binding.seekBar4.setOnSeekBarChangeListener(new HoleCornerSeekListener(this));
        this.binding.switchOption2.setOnCheckedChangeListener(new InfilityToggleListener(this));
        // The infility boxes are wired the same way, with click listeners, so they ignore
        // setChecked calls made in code.
        this.binding.checkBox2.setOnClickListener(new InfilityEnableListener(this));
        this.binding.checkBox3.setOnClickListener(new InfilityClickListener(this));
        this.binding.seekBar10.setOnSeekBarChangeListener(new InfilityWidthSeekListener(this));
        this.binding.seekBar7.setOnSeekBarChangeListener(new InfilityHeightSeekListener(this));
        this.binding.seekBar8.setOnSeekBarChangeListener(new InfilityRadiusSeekListener(this));
        this.binding.seekBar9.setOnSeekBarChangeListener(new InfilityRadiusBSeekListener(this));
        this.binding.seekBar16.setOnSeekBarChangeListener(new SpeedSeekListener(this));
        this.binding.seekBar15.setOnSeekBarChangeListener(new SizeSeekListener(this));
        this.binding.seekBar14.setOnSeekBarChangeListener(new BorderTopSeekListener(this));
        this.binding.seekBar13.setOnSeekBarChangeListener(new BorderBottomSeekListener(this));
        // Each of the six swatches gets its own listener class, matching the six colorKey values
        // the picker understands.
        this.binding.squareView1.setOnClickListener(new ColorOneClickListener(this));
        this.binding.squareView2.setOnClickListener(new ColorTwoClickListener(this));
        this.binding.squareView3.setOnClickListener(new ColorThreeClickListener(this));
        this.binding.squareView4.setOnClickListener(new Color4ClickListener(this));
        this.binding.squareView5.setOnClickListener(new Color5ClickListener(this));
        this.binding.squareView6.setOnClickListener(new Color6ClickListener(this));
        // The six shape icons are wired in the same pairing that applyShapeColors uses for
        // highlighting.
        this.binding.imageBackground.setOnClickListener(new LineClickListener(this));
        this.binding.imageThumbnail.setOnClickListener(new HeartClickListener(this));
        this.binding.imagePreview.setOnClickListener(new DotShapeClickListener(this));
        this.binding.imageSwatch2.setOnClickListener(new SunShapeClickListener(this));
        this.binding.imageIcon.setOnClickListener(new MoonShapeClickListener(this));
        this.binding.imageSwatch1.setOnClickListener(new SnowShapeClickListener(this));
        // The three background cards, for color, wallpaper and photo, each get their own listener.
        this.binding.cardViewSecond.setOnClickListener(new ColorBgClickListener(this));
        this.binding.cardViewFooter.setOnClickListener(new WallpaperBackgroundClickListener(this));
        this.binding.cardView.setOnClickListener(new PhotoBackgroundClickListener(this));
        // The ad views are looked up from the activity after setContentView. The binding holds the
        // same two views under its own members.
        this.adViewRectangle1= findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.ad_view_rectangle1);
        this.adViewRectangle1.loadAd(new AdRequest.Builder().build());
        this.adViewRectangle2= findViewById(com.seltatix.edge.border.lighting.livewallpaper.R.id.ad_view_rectangle2);
        this.adViewRectangle2.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Each resume requests a new interstitial with the app_inters unit id, and AdLoadCallback,
     * given this activity, receives the outcome. Until interstitialAd is filled,
     * showInterstitialAd only logs.
     */
    @Override
    public void onResume() {
        super.onResume();
        String adUnitId = getResources().getString(com.seltatix.edge.border.lighting.livewallpaper.R.string.app_inters);
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, adUnitId, adRequest, new AdLoadCallback(this));
    }

    /**
     * Cleared only by onBackPressed after a save. While it is true, onStop broadcasts the
     * live-wallpaper stop action.
     */
    public boolean allowStopBroadcast=true;
    /**
     * When the overlay service is running, it is sent the "app_running" action with true to tell
     * it the editor is in front; onStop sends the same action with false. Calling startService on
     * a running service delivers the intent to that service without creating a second one.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isServiceRunning(WindowManagerService.class)) {
            Intent intent = new Intent(this, WindowManagerService.class);
            intent.setAction("app_running");
            intent.putExtra("value_app_running", true);
            startService(intent);
        }
    }

    /**
     * Every stop, including one caused by opening the image picker or showing an ad, sends the
     * stop broadcast unless allowStopBroadcast was cleared. It then reports false to the overlay
     * service if that service is running.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (allowStopBroadcast) {
            ActionIntents.broadcast("actionsetlivewallpaper","actionStoplivewallpaper", "run", this);
        }
        if (isServiceRunning(WindowManagerService.class)) {
            Intent intent = new Intent(this, WindowManagerService.class);
            intent.setAction("app_running");
            intent.putExtra("value_app_running", false);
            startService(intent);
        }
    }

    /**
     * Reads the working Prefs back, copies them to finish_ keys, stores the theme in the database
     * and closes. The snapshot comes from Prefs while the database row comes from the fields, so a
     * setting written to only one of the two would differ between them.
     */
    public void saveSettingsAndFinish() {
        // getWallpaperInfo is null when the current wallpaper is not a live wallpaper. The check
        // below uses it to see whether this package's wallpaper is active.
        WallpaperInfo wallpaperInfo=WallpaperManager.getInstance(this).getWallpaperInfo();
        boolean isServiceRunning=isServiceRunning(WindowManagerService.class);
        int data=Prefs.getInt("background",this);
        String data2= Prefs.getString("backgroundcolor",this);
        String data3=Prefs.getString("backgroundlink",this);
        Prefs.putString(this, "finish_shape", Prefs.getString("shape",this));
        Prefs.putInt("finish_background",data,this);
        Prefs.putString(this, "finish_backgroundcolor", data2);
        Prefs.putString(this, "finish_backgroundlink", data3);
        String data4 =Prefs.getString("color1",this);
        String data5=Prefs.getString("color2",this);
        String data6= Prefs.getString("color3",this);
        String data7=Prefs.getString("color5",this);
        String data8=Prefs.getString("color6",this);
        String data9=Prefs.getString("color4",this);
        // A missing color key falls back to a fixed hex value, so every finish_ color is non-null.
        // The defaults follow the same key mapping, with "color5", "color6" and "color4" for the
        // fourth to sixth swatches.
        if (data4 == null) {
            data4 = "#EB1111";
        }
        if (data5 == null) {
            data5 = "#1A11EB";
        }
        if (data6 == null) {
            data6 ="#EB11DA";
        }
        if (data7 == null) {
            data7 ="#11D6EB";
        }
        if (data8 == null) {
            data8 ="#EBDA11";
        }
        if (data9 == null) {
            data9 ="#11EB37";
        }
        int data10=Prefs.getInt("speed", this);
        int data11=Prefs.getInt("size",this);
        int data12=Prefs.getInt("top",this);
        int data13=Prefs.getInt("bottom",this);
        // The notch flag is read straight from the "DUONGCV" preferences with default false, not
        // through Prefs.
        boolean isCheckNotch=getSharedPreferences("DUONGCV", MODE_PRIVATE).getBoolean("checknotch", false);
        int data14=Prefs.getInt("notchtop",this);
        int data15=Prefs.getInt("notchradiustop",this);
        int data16=Prefs.getInt("notchradiusbottom",this);
        int data17=Prefs.getInt("notchbottom",this);
        int data18=Prefs.getInt("notchheight",this);
        // A missing hole shape becomes "No". The infility shape read below has no such default, so
        // its finish_ copy can be null.
        String data19= Prefs.getString("holesharp",this);
        if (data19 == null) {
            data19 ="No";
        }
        int data20=Prefs.getInt("holex",this);
        int data21=Prefs.getInt("holey",this);
        int data22=Prefs.getInt("holeradius",this);
        int data23=Prefs.getInt("holeradiusy",this);
        int data24=Prefs.getInt("holecorner",this);
        String data25=Prefs.getString("infilitysharp",this);
        int data26=Prefs.getInt("infilitywidth",this);
        int data27=Prefs.getInt("infilityheight",this);
        int data28=Prefs.getInt("infilityradius",this);
        int data29=Prefs.getInt("infilityradiusb",this);
        // Each value is copied under the same key with a finish_ prefix; for example, "holex"
        // becomes "finish_holex".
        Prefs.putInt("finish_size",data11,this);
        Prefs.putInt("finish_top",data12,this);
        Prefs.putInt("finish_bottom",data13,this);
        Prefs.putInt("finish_notchtop",data14,this);
        Prefs.putInt("finish_notchradiustop",data15,this);
        Prefs.putInt("finish_notchradiusbottom",data16,this);
        Prefs.putInt("finish_notchbottom",data17,this);
        Prefs.putInt("finish_notchheight",data18,this);
        Prefs.putInt("finish_holex",data20,this);
        Prefs.putInt("finish_holey",data21,this);
        Prefs.putInt("finish_holeradius",data22,this);
        Prefs.putInt("finish_holeradiusy",data23,this);
        Prefs.putInt("finish_holecorner",data24,this);
        Prefs.putInt("finish_infilitywidth",data26,this);
        Prefs.putInt("finish_infilityheight",data27,this);
        Prefs.putInt("finish_infilityradius",data28,this);
        Prefs.putInt("finish_infilityradiusb",data29,this);
        Prefs.putString(this, "finish_color1", data4);
        Prefs.putString(this, "finish_color2", data5);
        Prefs.putString(this, "finish_color3", data6);
        Prefs.putString(this, "finish_color5", data7);
        Prefs.putString(this, "finish_color6", data8);
        Prefs.putString(this, "finish_color4", data9);
        Prefs.putString(this, "finish_holesharp", data19);
        Prefs.putString(this, "finish_infilitysharp", data25);
        Prefs.putInt("finish_speed",data10,this);
        Prefs.putBoolean("finish_checknotch",isCheckNotch,this);
        // Both paths set finished and write the row; the only difference is the toast. It is shown
        // when this package's live wallpaper is active or the overlay service is running, so with
        // a static wallpaper and no service the theme is saved without a message.
        if ((wallpaperInfo != null && wallpaperInfo.getPackageName().equals(getPackageName())) || isServiceRunning) {
            this.finished = true;
            String themeName;
            if (this.activeAction.equals("update")) {
                updateThemeInDatabase();
                themeName = getResources().getString(com.seltatix.edge.border.lighting.livewallpaper.R.string.Update_finish);
            }else {
                saveThemeToDatabase();
                themeName = getResources().getString(com.seltatix.edge.border.lighting.livewallpaper.R.string.Create_finish);
            }
            Toast.makeText(this, themeName, Toast.LENGTH_SHORT).show();
        }else {
            this.finished=true;
            if (this.activeAction.equals("update")) {
                updateThemeInDatabase();
            }else {
                saveThemeToDatabase();
            }
        }
        // finish() runs on every path, after the database call.
        finish();
    }

    /**
     * Opens a color dialog whose positive button applies the choice to the slot named by colorKey.
     * The dialog has alpha and brightness bars, and its picker view is given a fixed preference
     * name.
     */
    public final void showColorPicker() {
        ColorPickerDialog.Builder colorPickerBuilder = new ColorPickerDialog.Builder(this, 4);
        colorPickerBuilder.setTitle("Choose color");
        ColorPickerView colorPickerView = colorPickerBuilder.getColorPickerView();
        // Guarded so that a dialog without a picker view skips the naming step.
        if (colorPickerView != null) {
            colorPickerView.setPreferenceName("MyColorPickerDialog");
        }
        String chooseText =getResources().getString(com.seltatix.edge.border.lighting.livewallpaper.R.string.Choose);
        // Runs only when the positive button is pressed.
        ColorEnvelopeListener colorSelectListener=new ColorEnvelopeListener() {
            @Override
            public void onColorSelected(ColorEnvelope colorEnvelope, boolean fromUser) {
                // Each swatch branch paints its square, stores "#" plus the library's hex code
                // under the slot's key, and writes the int color into the array. Slots four to six
                // write the keys "color5", "color6" and "color4", matching onCreate.
                if (CreateNewThemeActivity.this.colorKey.equals("color1")) {
                    CreateNewThemeActivity.this.binding.squareView1.setBackgroundColor(colorEnvelope.getColor());
                    Prefs.putString(CreateNewThemeActivity.this, "color1", "#" + colorEnvelope.getHexCode());
                    int[] colorValues = CreateNewThemeActivity.this.colors;
                    colorValues[6] = colorEnvelope.getColor();
                    colorValues[DEFAULT_INT] = colorValues[6];
                }else if (CreateNewThemeActivity.this.colorKey.equals("color2")) {
                    CreateNewThemeActivity.this.binding.squareView2.setBackgroundColor(colorEnvelope.getColor());
                    Prefs.putString(CreateNewThemeActivity.this, "color2", "#" + colorEnvelope.getHexCode());
                    CreateNewThemeActivity.this.colors[1] = colorEnvelope.getColor();
                }else if (CreateNewThemeActivity.this.colorKey.equals("color3")) {
                    CreateNewThemeActivity.this.binding.squareView3.setBackgroundColor(colorEnvelope.getColor());
                    Prefs.putString(CreateNewThemeActivity.this, "color3", "#" + colorEnvelope.getHexCode());
                    CreateNewThemeActivity.this.colors[2] = colorEnvelope.getColor();
                }else if (CreateNewThemeActivity.this.colorKey.equals("color4")) {
                    CreateNewThemeActivity.this.binding.squareView4.setBackgroundColor(colorEnvelope.getColor());
                    Prefs.putString(CreateNewThemeActivity.this, "color5", "#" + colorEnvelope.getHexCode());
                    CreateNewThemeActivity.this.colors[3] = colorEnvelope.getColor();
                }else if (CreateNewThemeActivity.this.colorKey.equals("color5")) {
                    CreateNewThemeActivity.this.binding.squareView5.setBackgroundColor(colorEnvelope.getColor());
                    Prefs.putString(CreateNewThemeActivity.this, "color6", "#" + colorEnvelope.getHexCode());
                    CreateNewThemeActivity.this.colors[4] = colorEnvelope.getColor();
                }else if (CreateNewThemeActivity.this.colorKey.equals("color6")) {
                    CreateNewThemeActivity.this.binding.squareView6.setBackgroundColor(colorEnvelope.getColor());
                    Prefs.putString(CreateNewThemeActivity.this, "color4", "#" + colorEnvelope.getHexCode());
                    CreateNewThemeActivity.this.colors[5] = colorEnvelope.getColor();
                }else if (CreateNewThemeActivity.this.colorKey.equals("colorBG")) {
                    Prefs.putString(CreateNewThemeActivity.this, "backgroundcolor", "#" + colorEnvelope.getHexCode());
                    Prefs.putInt("background",DEFAULT_INT,CreateNewThemeActivity.this);
                    CreateNewThemeActivity.this.background=DEFAULT_INT;
                    CreateNewThemeActivity.this.backgroundColor="#" + colorEnvelope.getHexCode();
                    CreateNewThemeActivity.this.binding.customView.applyBackground(CreateNewThemeActivity.this.background,CreateNewThemeActivity.this.backgroundColor,CreateNewThemeActivity.this.backgroundLink);
                }
                // Runs for every key, so even a change to the background alone resends the colors.
                // The "Color" broadcast follows only if "ChangeWindowManager" reads true through
                // Prefs.
                CreateNewThemeActivity.this.binding.edgeView.edgeRenderer.setColors(CreateNewThemeActivity.this.colors);
                if (Prefs.getBoolean("ChangeWindowManager",CreateNewThemeActivity.this)) {
                    Intent changeIntent = ActionIntents.createIntent("actionChangeWindowManager", "ControlWindow", "Color");
                    CreateNewThemeActivity.this.sendBroadcast(changeIntent);
                }
            }
        };
        // The negative button uses the shared DismissDialogClickListener.INSTANCE.
        colorPickerBuilder.setPositiveButton(chooseText, colorSelectListener);
        String dismissLabel=getResources().getString(com.seltatix.edge.border.lighting.livewallpaper.R.string.Dismiss);
        DismissDialogClickListener instance = DismissDialogClickListener.INSTANCE;
        colorPickerBuilder.setNegativeButton(dismissLabel, instance);
        colorPickerBuilder.attachAlphaSlideBar(true);
        colorPickerBuilder.attachBrightnessSlideBar(true);
        // The field is set just before the dialog is created, so it refers to the builder of the
        // dialog now showing.
        this.colorPickerBuilder = colorPickerBuilder;
        colorPickerBuilder.create().show();
    }

    /**
     * Keeps only the low 24 bits, dropping alpha, and prints them as six upper-case hex digits.
     * 0xFFEB1111 becomes "#EB1111", and zero padding turns 0xFF00000A into "#00000A".
     */
    public final String toHexColor(int color) {
        return "#" +String.format("%06X", Integer.valueOf(color & 16777215));
    }

    // Doubles single quotes so text can sit inside a quoted SQL literal
    private static String escapeSql(String value) {
        // For example, "Bob's" becomes "Bob''s". A null is returned as null, and concatenating it
        // into the SQL yields the text null inside the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Inserts the fields as a new Themes row. The statement names no columns, so the values must
     * follow the table's column order, and the leading null goes to the first column. Every value,
     * numbers included, is written as a quoted literal, and checkNotch becomes '1' or '0'.
     */
    public final void saveThemeToDatabase() {
        int isCheckNotch = this.checkNotch ? 1:0;
        // substring(1) strips the "#", so each color is stored as six hex digits such as EB1111.
        String color1Hex = toHexColor(this.colors[DEFAULT_INT]).substring(1);
        String color2Hex=toHexColor(this.colors[1]).substring(1);
        String color3Hex=toHexColor(this.colors[2]).substring(1);
        String color4Hex=toHexColor(this.colors[3]).substring(1);
        String color5Hex=toHexColor(this.colors[4]).substring(1);
        String color6Hex=toHexColor(this.colors[5]).substring(1);
        // backgroundColor must be non-null and start with a one-character prefix, which is removed
        // in the same way.
        String backgroundHex=this.backgroundColor.substring(1);
        // The value order matches the column order named in updateThemeInDatabase, including
        // notchRadiusBottom before notchRadiusTop. A reordered table would shift every later value
        // into the wrong column.
        themeDatabase.execSql("INSERT INTO Themes VALUES"+ "(null," +
                "'" +escapeSql(title)+ "'," +
                "'" +speed+ "'," +
                "'" +size+"','"+topCorner+"','"+bottomCorner+"'," +
                "'" +color1Hex+ "'," +
                "'" +color2Hex+ "'," +
                "'" +color3Hex+ "'," +
                "'" +color4Hex+ "'," +
                "'"+color5Hex+"'," +
                "'"+color6Hex+"','"+escapeSql(shape)+"'," +
                "'"+background+"'," +
                "'"+escapeSql(backgroundHex)+"'," +
                "'"+escapeSql(backgroundLink)+"','"+notchTop+"','"+notchBottom+"'," +
                "'"+notchHeight+"','"+notchRadiusBottom+"','"+notchRadiusTop+"'," +
                "'"+isCheckNotch+"'," +
                "'"+holeX+"'," +
                "'"+holeY+"','"+holeRadiusX+"','"+holeRadiusY+"'," +
                "'"+holeCorner+"','"+escapeSql(holeShape)+"'," +
                "'"+infilityWidth+"','"+infilityHeight+"','"+infilityRadiusTop+"','"+infilityRadiusBottom+"','"+escapeSql(infilityShape)+"')");
    }

    /**
     * Returns true for a call less than 500 ms after the last accepted one, without moving the
     * timestamp, so a burst is timed from its first click. With a click accepted at 1000 and
     * presses at 1300 and 1600, the 1300 press is rapid (300 < 500) and the 1600 press is accepted
     * (600).
     */
    public boolean isRapidClick() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime < 500) {
            return true;
        }
        lastClickTime = currentTimeMillis;
        return false;
    }

    /**
     * Scans the running services that the system reports and matches them by fully qualified class
     * name. An empty list gives false.
     */
    public final boolean isServiceRunning( Class<?> cls) {
        for (ActivityManager.RunningServiceInfo serviceInfo : ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(serviceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs one pass from "from" to "to" over "duration" milliseconds, and
     * LayoutTranslationListener receives each animated value for the given layout. A repeat count
     * of 0 means the animation plays once.
     */
    public void animateLayout( LinearLayout linearLayout, float from, float to, int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration((long) duration);
        animator.addUpdateListener(new LayoutTranslationListener(linearLayout));
        animator.setRepeatCount(0);
        animator.start();
    }
    /**
     * Asks for any image through a chooser. Request code 1234 must match the check in
     * onActivityResult.
     */
    public final void openImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, getResources().getString(com.seltatix.edge.border.lighting.livewallpaper.R.string.Select_Picture)), 1234);
    }
    /**
     * Shows the ad only if a load has filled the field; otherwise it just logs a debug line.
     */
    public final void showInterstitialAd() {
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Writes every field back to the row whose Id equals themeId. The SET list uses the same
     * order, "#" stripping and quote escaping as the INSERT in saveThemeToDatabase.
     */
    public final void updateThemeInDatabase() {
        int isCheckNotch = this.checkNotch ? 1:0;
        String color1Hex = toHexColor(this.colors[DEFAULT_INT]).substring(1);
        String color2Hex=toHexColor(this.colors[1]).substring(1);
        String color3Hex=toHexColor(this.colors[2]).substring(1);
        String color4Hex=toHexColor(this.colors[3]).substring(1);
        String color5Hex=toHexColor(this.colors[4]).substring(1);
        String color6Hex=toHexColor(this.colors[5]).substring(1);
        // Same precondition as the insert: backgroundColor must be non-null, with its prefix
        // character first.
        String backgroundHex=this.backgroundColor.substring(1);
        // If no row has this Id, the statement changes nothing and no error is raised here.
        themeDatabase.execSql("UPDATE Themes SET " +
                "title ='"+escapeSql(title) + "'," +
                "speed ='"+speed+"'," +
                "size ='"+size+"'," +
                "cornerTop ='"+topCorner+"'," +
                "cornerBottom ='"+bottomCorner+"'," +
                "color1 ='"+color1Hex + "'," +
                "color2 ='"+color2Hex + "'," +
                "color3 ='"+color3Hex + "'," +
                "color4 ='"+color4Hex+"'," +
                "color5 ='"+color5Hex+"'," +
                "color6 ='"+color6Hex+"'," +
                "shape ='"+escapeSql(shape)+"'," +
                "checkBackground ='"+background+"'," +
                "colorBg ='"+escapeSql(backgroundHex)+"'," +
                "linkBg ='"+escapeSql(backgroundLink)+"'," +
                "notchTop ='"+notchTop+"'," +
                "notchBottom ='"+notchBottom+"'," +
                "notchHeight ='"+notchHeight+"'," +
                "notchRadiusBottom ='"+notchRadiusBottom+"'," +
                "notchRadiusTop ='"+notchRadiusTop+"'," +
                "notchCheck ='"+isCheckNotch+"'," +
                "holeX ='"+holeX+"'," +
                "holeY ='"+holeY+"'," +
                "holeRadiusX ='"+holeRadiusX+"'," +
                "holeRadiusY ='"+holeRadiusY+"'," +
                "holeCorner ='"+holeCorner+"'," +
                "holeShape ='"+escapeSql(holeShape)+"'," +
                "infilityWidth ='"+infilityWidth+"'," +
                "infilityHeight ='"+infilityHeight+"'," +
                "infilityRadiusTop ='"+infilityRadiusTop+"'," +
                "infilityRadiusBottom ='"+infilityRadiusBottom+"'," +
                "infilityShape ='"+escapeSql(infilityShape) +
                "' WHERE Id ='"+themeId+"'");
    }

    /**
     * Handles the answer to the storage request made in requestStoragePermissionAndPick.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The code must match the 56789 passed in requestStoragePermissionAndPick. Only the first
        // result, for read access, is checked. An empty result array, such as
        // from a cancelled request, does nothing.
        if (requestCode == 56789 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Once granted, useWallpaperBackground chooses between redrawing the current background
            // and opening the picker, the same split as the non-request branches below.
            if (this.useWallpaperBackground) {
                this.binding.customView.applyBackground(this.background,this.backgroundColor,this.backgroundLink);
                return;
            }
             openImagePicker();
        }
    }
    /**
     * Runs the chosen background action once read access is available, or requests that access
     * first.
     */
    public void requestStoragePermissionAndPick() {
        // Runtime permissions begin at API level 23 (M). Below that level, access is granted at
        // install, so the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Both read and write access are requested under code 56789. The result arrives in
            // onRequestPermissionsResult, which repeats the choice below.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 56789);
        }else if (this.useWallpaperBackground) {
            this.binding.customView.applyBackground(this.background,this.backgroundColor,this.backgroundLink);
            Toast.makeText(this, getResources().getString(com.seltatix.edge.border.lighting.livewallpaper.R.string.Add_wallpaper), Toast.LENGTH_SHORT).show();
        }else {
            // Otherwise the photo picker opens, and its result returns through onActivityResult.
            openImagePicker();
        }
    }


}
