package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;

import com.seltatix.edge.border.lighting.livewallpaper.R;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightviews.Edge;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightviews.Radio;

import java.util.List;

import app.callbacks.ShapeLoadListener;
import app.radio.RadioBitmapHost;
import app.models.ThemeItem;
import app.setup.ThemeDialogLauncher;
import app.wallpaper.bitmap.BackgroundBitmapTask;
import app.wallpaper.bitmap.PatternBitmapTask;

/**
 * Lists saved themes as live previews. Rows of type NativeAd report view type 1 and all others report 0.
 */
public class ThemeAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  public Context context;
  public List<Object> items;
  public ThemeDialogLauncher listener;
  /**
   * -1 means no theme is selected.
   */
  public int selectedThemeId = -1;
  
  public ThemeAdapter(List<Object> paramList, Context paramContext, ThemeDialogLauncher paramThemeDialogLauncher)
  {
    items = paramList;
    listener = paramThemeDialogLauncher;
    context = paramContext;
  }
  
  @Override
  public int getItemCount()
  {
    return items.size();
  }
  
  @Override
  public int getItemViewType(int paramInt)
  {
    return items.get(paramInt) instanceof NativeAd ? 1 : 0;
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    // The holder is kept from reuse. The async bitmap tasks below write into its views, so a late
    // result cannot land on a row rebound to another theme.
    paramViewHolder.setIsRecyclable(false);
    // An ad row (view type 1) holds no theme, so there is nothing to bind.
    if (getItemViewType(paramInt) == 1) return;
    ThemeViewHolder localThemeViewHolder = (ThemeViewHolder)paramViewHolder;
    ThemeItem localThemeItem = (ThemeItem)items.get(paramInt);
    Edge localEdge = localThemeViewHolder.edgeView;
    // The thumbnail geometry is halved with integer division, so a size of 15 gives 7. Speed
    // and top pass through unchanged, and one radius is used for both corners.
    String localPattern = localThemeItem.shape;
    localEdge.edgeRenderer.setColors(localThemeItem.colors);
    localEdge.edgeRenderer.setSpeed(localThemeItem.speed);
    localEdge.edgeRenderer.setTopBottom(localThemeItem.top, localThemeItem.top);
    localEdge.edgeRenderer.setSize(localThemeItem.size / 2);
    new PatternBitmapTask(localEdge.getContext(), localPattern, new ShapeLoadListener(localEdge, localPattern)).execute();
    localThemeViewHolder.edgeView.setHole(localThemeItem.holeSharp, localThemeItem.holeX / 2, localThemeItem.holeY / 2, localThemeItem.holeRadius / 2, localThemeItem.holeRadiusY / 2, localThemeItem.holeCorner / 2);
    localThemeViewHolder.edgeView.setInfility(localThemeItem.infilitySharp, localThemeItem.infilityWidth / 2, localThemeItem.infilityHeight / 2, localThemeItem.infilityRadius / 2, localThemeItem.infilityRadiusB / 2);
    localThemeViewHolder.edgeView.setNotch(localThemeItem.checkNotch, localThemeItem.notchTop / 2, localThemeItem.notchBottom / 2, localThemeItem.notchHeight / 2, localThemeItem.notchRadiusTop / 2, localThemeItem.notchRadiusBottom / 2);
    Radio localRadio = localThemeViewHolder.radio;
    new BackgroundBitmapTask(localRadio.getContext(), localRadio.viewWidth, localRadio.viewHeight, localThemeItem.background, localThemeItem.backgroundColor, localThemeItem.backgroundLink, new RadioBitmapHost(localRadio)).execute();
    // The use indicator shows only on the row whose theme id matches selectedThemeId.
    if (localThemeItem.id == selectedThemeId)
    {
      localThemeViewHolder.useIndicator.setVisibility(View.VISIBLE);
    }
    else
    {
      localThemeViewHolder.useIndicator.setVisibility(View.GONE);
    }
    // The listeners are rebuilt on every bind, so each one captures the current theme and
    // position.
    localThemeViewHolder.editButton.setOnClickListener(new EditThemeClickListener(this, localThemeItem));
    localThemeViewHolder.useIndicator.setOnClickListener(new ApplyThemeClickListener(this, paramInt));
    localThemeViewHolder.menuButton.setOnClickListener(new ThemeMenuClickListener(this, localThemeItem, paramInt));
    localThemeViewHolder.entireScreen.setOnClickListener(new ThemeMenuOpenListener(this, localThemeViewHolder, localThemeItem, paramInt));
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    return new ThemeViewHolder(LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.item_theme, paramViewGroup, false));
  }
  
  /**
   * Takes a theme id. Both rows are found before selectedThemeId is overwritten, so the old row
   * can still be matched. Rebinding both rows moves the indicator. When the old and new ids are
   * equal, the same row is notified twice.
   */
  public void setSelectedThemeId(int paramInt)
  {
    int j = -1;
    int k = -1;
    // skip ad entries, find the rows of the new and the old selection
    for (int i = 0; i < items.size(); i++) {
      if (!(items.get(i) instanceof NativeAd))
      {
        if (((ThemeItem)items.get(i)).id == paramInt) {
          k = i;
        }
        if (((ThemeItem)items.get(i)).id == selectedThemeId) {
          j = i;
        }
      }
    }
    selectedThemeId = paramInt;
    notifyItemChanged(k);
    notifyItemChanged(j);
  }
  
  /**
   * Looks up the row's views once, when the holder is created.
   */
  public class ThemeViewHolder
    extends RecyclerView.ViewHolder
  {
    public Edge edgeView;
    public ImageView editButton;
    public RelativeLayout entireScreen;
    public ImageView menuButton;
    public Radio radio;
    public ImageView useIndicator;
    
    public ThemeViewHolder(View paramView)
    {
      super(paramView);
      edgeView = paramView.findViewById(R.id.itemThemeEdlighting);
      useIndicator = paramView.findViewById(R.id.txtItemUse);
      radio = paramView.findViewById(R.id.imgBackground);
      editButton = paramView.findViewById(R.id.imgEditTheme);
      menuButton = paramView.findViewById(R.id.btnMenu);
      entireScreen = paramView.findViewById(R.id.relativeLayoutEntireScreen);
    }
  }
}
