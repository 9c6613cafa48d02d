package app.wallpaper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.models.ThemeItem;
import app.setup.ThemeFragment;
import app.setup.ThemeFragmentHost;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
        overlayCard.setOnClickListener(new OverlayApplyClickListener(this));

    }

    /**
     * Opens the chooser for the theme picked last; its overlay choice hands that theme to
     * callback. With no theme picked yet it says so and turns the switch back off.
     */
    public void showDialog(Function1<ThemeItem, Unit> callback) {
        ThemeFragment home = ((ThemeFragmentHost) host).home;
        if (theme == null) {
            if (home.toast != null) {
                home.toast.cancel();
            }
            home.toast = Toast.makeText(home.context, home.getResources().getString(R.string.No_topic_selected), Toast.LENGTH_SHORT);
            home.binding.switchCompat.setChecked(false);
            home.toast.show();
            return;
        }
        overlayCard.setOnClickListener(v -> {
            callback.invoke(theme);
            dismiss();
        });
        // A chooser opened from a card later gets the overlay listener back.
        setOnDismissListener(d -> overlayCard.setOnClickListener(new OverlayApplyClickListener(this)));
        show();
    }

    /**
     * The click listeners cast this to ThemeFragmentHost, so the host must implement that type.
     */
    public interface ThemeHost {
    }

}
