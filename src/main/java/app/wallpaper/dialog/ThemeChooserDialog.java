package app.wallpaper.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.cardview.widget.CardView;

import app.models.ThemeItem;

import com.seltatix.edge.border.lighting.livewallpaper.R;

/**
 * Offers two ways to apply a theme. host, theme and position must be set before a card is tapped,
 * because the listeners read them at click time.
 */
public class ThemeChooserDialog extends Dialog {

    public CardView overlayCard;
    public CardView wallpaperCard;
    public ThemeHost host;
    public ThemeItem theme;
    public int position;

    public ThemeChooserDialog(Context context) {
        super(context, R.style.ThemeDialog);
        setContentView(R.layout.layout_choose_type);

        overlayCard =  this.findViewById(R.id.rl_overlay_app);
        wallpaperCard =  this.findViewById(R.id.rl_wall_paper);
        wallpaperCard.setOnClickListener(new WallpaperApplyClickListener(this));
        overlayCard.setOnClickListener(new OverlayPermissionClickListener(this));

    }

    /**
     * The click listeners cast this to ThemeDialogListener, so the host must implement that type.
     */
    public interface ThemeHost {
    }

}
