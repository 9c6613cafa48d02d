/*
 * Holds references to one large screen layout's views, passed in by a single positional
 * constructor and exposed as final fields. These include check boxes, edge and shape preview
 * views, a crop view, rows of linear layouts, seek bars, switches and text labels. Every field is
 * assigned exactly once, in the constructor.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdView;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightviews.Custom;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightviews.Edge;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightviews.Square;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class MainBinding {
  /**
   * The RelativeLayout passed first to the constructor.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * checkBox1 to checkBox5 are consecutive CheckBox parameters. Swapping two of them compiles, so
   * the argument order must match the intended views.
   */
  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final CheckBox checkBox5;

  @NonNull
  public final CardView cardViewSecond;

  @NonNull
  public final ImageView imagePreview;

  /**
   * Edge, Custom and Square are view classes from the edge lighting package imported above. This
   * class only holds them.
   */
  @NonNull
  public final Edge edgeView;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final Custom customView;

  /**
   * The six Square views arrive as six consecutive parameters in numeric order.
   */
  @NonNull
  public final Square squareView1;

  @NonNull
  public final Square squareView2;

  @NonNull
  public final Square squareView3;

  @NonNull
  public final Square squareView4;

  @NonNull
  public final Square squareView5;

  @NonNull
  public final Square squareView6;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView imageBackground;

  /**
   * In the argument list, layoutExtra1 to layoutExtra3 sit between layoutRow8 and layoutRow9.
   * Positional callers must skip past them before passing rows 9 and 10.
   */
  @NonNull
  public final LinearLayout layoutRow1;

  @NonNull
  public final LinearLayout layoutRow2;

  @NonNull
  public final LinearLayout layoutRow3;

  @NonNull
  public final LinearLayout layoutRow4;

  @NonNull
  public final LinearLayout layoutRow5;

  @NonNull
  public final LinearLayout layoutRow6;

  @NonNull
  public final LinearLayout layoutRow7;

  @NonNull
  public final LinearLayout layoutRow8;

  @NonNull
  public final LinearLayout layoutRow9;

  @NonNull
  public final LinearLayout layoutRow10;

  @NonNull
  public final ImageView imageIcon;

  /**
   * There are eighteen consecutive SeekBar parameters. A swapped pair still compiles and silently
   * binds a slider to the wrong field.
   */
  @NonNull
  public final SeekBar seekBar1;

  @NonNull
  public final SeekBar seekBar2;

  @NonNull
  public final SeekBar seekBar3;

  @NonNull
  public final SeekBar seekBar4;

  @NonNull
  public final SeekBar seekBar5;

  @NonNull
  public final SeekBar seekBar6;

  @NonNull
  public final SeekBar seekBar7;

  @NonNull
  public final SeekBar seekBar8;

  @NonNull
  public final SeekBar seekBar9;

  @NonNull
  public final SeekBar seekBar10;

  @NonNull
  public final SeekBar seekBar11;

  @NonNull
  public final SeekBar seekBar12;

  @NonNull
  public final SeekBar seekBar13;

  @NonNull
  public final SeekBar seekBar14;

  @NonNull
  public final SeekBar seekBar15;

  @NonNull
  public final SeekBar seekBar16;

  @NonNull
  public final SeekBar seekBar17;

  @NonNull
  public final SeekBar seekBar18;

  /**
   * In the argument list, the two swatch images come after seekBar18 and before a ScrollView and
   * the switches.
   */
  @NonNull
  public final ImageView imageSwatch1;

  @NonNull
  public final ImageView imageSwatch2;

  @NonNull
  public final Switch switchOption1;

  @NonNull
  public final Switch switchOption2;

  @NonNull
  public final Switch switchOption3;

  /**
   * Six consecutive TextView parameters. Their order alone decides which label each field refers
   * to.
   */
  @NonNull
  public final TextView textLabel1;

  @NonNull
  public final TextView textLabel2;

  @NonNull
  public final TextView textLabel3;

  @NonNull
  public final TextView textLabel4;

  @NonNull
  public final TextView textLabel5;

  @NonNull
  public final TextView textLabel6;

  @NonNull
  public final CardView cardViewFooter;

  /**
   * The androidx NonNull annotations guide tools only and add no runtime null check. A null
   * argument is stored as given. Several parameters, such as the ad views, the extra image views,
   * the extra layouts and the scroll view, are accepted so the argument list follows the layout,
   * even though no field keeps them.
   */
  public MainBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView1,
      @NonNull AdView adView2, @NonNull CardView cardView,
      @NonNull CheckBox checkBox1, @NonNull CheckBox checkBox2, @NonNull CheckBox checkBox3,
      @NonNull CheckBox checkBox4, @NonNull CheckBox checkBox5, @NonNull CardView cardViewSecond,
      @NonNull ImageView imagePreview, @NonNull Edge edgeView, @NonNull ImageView imageThumbnail,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull Custom customView, @NonNull Square squareView1, @NonNull Square squareView2,
      @NonNull Square squareView3, @NonNull Square squareView4, @NonNull Square squareView5,
      @NonNull Square squareView6, @NonNull CropImageView cropImageView,
      @NonNull ImageView imageBackground, @NonNull LinearLayout layoutRow1,
      @NonNull LinearLayout layoutRow2, @NonNull LinearLayout layoutRow3,
      @NonNull LinearLayout layoutRow4, @NonNull LinearLayout layoutRow5,
      @NonNull LinearLayout layoutRow6, @NonNull LinearLayout layoutRow7,
      @NonNull LinearLayout layoutRow8, @NonNull LinearLayout layoutExtra1,
      @NonNull LinearLayout layoutExtra2, @NonNull LinearLayout layoutExtra3,
      @NonNull LinearLayout layoutRow9,
      @NonNull LinearLayout layoutRow10, @NonNull ImageView imageIcon, @NonNull SeekBar seekBar1,
      @NonNull SeekBar seekBar2, @NonNull SeekBar seekBar3, @NonNull SeekBar seekBar4,
      @NonNull SeekBar seekBar5, @NonNull SeekBar seekBar6, @NonNull SeekBar seekBar7,
      @NonNull SeekBar seekBar8, @NonNull SeekBar seekBar9, @NonNull SeekBar seekBar10,
      @NonNull SeekBar seekBar11, @NonNull SeekBar seekBar12, @NonNull SeekBar seekBar13,
      @NonNull SeekBar seekBar14, @NonNull SeekBar seekBar15, @NonNull SeekBar seekBar16,
      @NonNull SeekBar seekBar17, @NonNull SeekBar seekBar18,
      @NonNull ImageView imageSwatch1,
      @NonNull ImageView imageSwatch2, @NonNull ScrollView scrollView,
      @NonNull Switch switchOption1, @NonNull Switch switchOption2,
      @NonNull Switch switchOption3, @NonNull TextView textLabel1, @NonNull TextView textLabel2,
      @NonNull TextView textLabel3, @NonNull TextView textLabel4, @NonNull TextView textLabel5,
      @NonNull TextView textLabel6,
      @NonNull CardView cardViewFooter) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.checkBox5 = checkBox5;
    this.cardViewSecond = cardViewSecond;
    this.imagePreview = imagePreview;
    this.edgeView = edgeView;
    this.imageThumbnail = imageThumbnail;
    this.customView = customView;
    this.squareView1 = squareView1;
    this.squareView2 = squareView2;
    this.squareView3 = squareView3;
    this.squareView4 = squareView4;
    this.squareView5 = squareView5;
    this.squareView6 = squareView6;
    this.cropImageView = cropImageView;
    this.imageBackground = imageBackground;
    this.layoutRow1 = layoutRow1;
    this.layoutRow2 = layoutRow2;
    this.layoutRow3 = layoutRow3;
    this.layoutRow4 = layoutRow4;
    this.layoutRow5 = layoutRow5;
    this.layoutRow6 = layoutRow6;
    this.layoutRow7 = layoutRow7;
    this.layoutRow8 = layoutRow8;
    this.layoutRow9 = layoutRow9;
    this.layoutRow10 = layoutRow10;
    this.imageIcon = imageIcon;
    this.seekBar1 = seekBar1;
    this.seekBar2 = seekBar2;
    this.seekBar3 = seekBar3;
    this.seekBar4 = seekBar4;
    this.seekBar5 = seekBar5;
    this.seekBar6 = seekBar6;
    this.seekBar7 = seekBar7;
    this.seekBar8 = seekBar8;
    this.seekBar9 = seekBar9;
    this.seekBar10 = seekBar10;
    this.seekBar11 = seekBar11;
    this.seekBar12 = seekBar12;
    this.seekBar13 = seekBar13;
    this.seekBar14 = seekBar14;
    this.seekBar15 = seekBar15;
    this.seekBar16 = seekBar16;
    this.seekBar17 = seekBar17;
    this.seekBar18 = seekBar18;
    this.imageSwatch1 = imageSwatch1;
    this.imageSwatch2 = imageSwatch2;
    this.switchOption1 = switchOption1;
    this.switchOption2 = switchOption2;
    this.switchOption3 = switchOption3;
    this.textLabel1 = textLabel1;
    this.textLabel2 = textLabel2;
    this.textLabel3 = textLabel3;
    this.textLabel4 = textLabel4;
    this.textLabel5 = textLabel5;
    this.textLabel6 = textLabel6;
    this.cardViewFooter = cardViewFooter;
  }

}
