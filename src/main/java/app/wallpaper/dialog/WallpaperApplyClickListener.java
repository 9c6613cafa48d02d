/*
 * Applies the theme held by a ThemeChooserDialog as the live wallpaper when the wallpaper card is
 * clicked. onClick reads the dialog's host, theme and position, so those fields must be set before
 * a click, and the host is cast to ThemeFragmentHost to reach the ThemeFragment. It stops the
 * window overlay service if it is running and copies the theme's fields into preferences under
 * "finish_" keys. It then asks the system to switch to this app's wallpaper service, records the
 * chosen theme id and closes the dialog.
 */
package app.wallpaper.dialog;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import app.prefs.Prefs;
import app.setup.ThemeFragmentHost;
import app.setup.ThemeFragment;
import app.models.ThemeItem;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightcustomservices.MyWallpaperService;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightcustomservices.WindowManagerService;

import java.util.Objects;

public final class WallpaperApplyClickListener implements View.OnClickListener {

    public final ThemeChooserDialog dialog;

    @Override
    public final void onClick(View view) {
        ThemeChooserDialog chooserDialog = this.dialog;
        ThemeChooserDialog.ThemeHost host = chooserDialog.host;
        ThemeItem theme = chooserDialog.theme;
        int position = chooserDialog.position;
        ThemeFragmentHost listener = (ThemeFragmentHost) host;
        ThemeFragment home = listener.home;
        // The overlay service is stopped with the "test.action.stop" action, and the
        // ChangeWindowManager flag set to false, only when it is running.
        if (home.isServiceRunning(WindowManagerService.class)) {
            Intent intent = new Intent(home.context, WindowManagerService.class);
            intent.setAction("test.action.stop");
            home.context.stopService(intent);
            Prefs.putBoolean("ChangeWindowManager", false, home.context);
        }
        Objects.requireNonNull(home);
        Prefs.putInt("finish_size", theme.size, home.context);
        Prefs.putInt("finish_top", theme.top, home.context);
        Prefs.putInt("finish_bottom", theme.bottom, home.context);
        Prefs.putInt("finish_notchtop", theme.notchTop, home.context);
        Prefs.putInt("finish_notchradiustop", theme.notchRadiusTop, home.context);
        Prefs.putInt("finish_notchradiusbottom", theme.notchRadiusBottom, home.context);
        Prefs.putInt("finish_notchbottom", theme.notchBottom, home.context);
        Prefs.putInt("finish_notchheight", theme.notchHeight, home.context);
        Prefs.putInt("finish_holex", theme.holeX, home.context);
        Prefs.putInt("finish_holey", theme.holeY, home.context);
        Prefs.putInt("finish_holeradius", theme.holeRadius, home.context);
        Prefs.putInt("finish_holeradiusy", theme.holeRadiusY, home.context);
        Prefs.putInt("finish_holecorner", theme.holeCorner, home.context);
        Prefs.putInt("finish_infilitywidth", theme.infilityWidth, home.context);
        Prefs.putInt("finish_infilityheight", theme.infilityHeight, home.context);
        Prefs.putInt("finish_infilityradius", theme.infilityRadius, home.context);
        Prefs.putInt("finish_infilityradiusb", theme.infilityRadiusB, home.context);
        // colors needs at least six entries or this throws ArrayIndexOutOfBoundsException; indexes
        // 3, 4 and 5 go to the color5, color6 and color4 keys, so key numbers do not follow array
        // order.
        int[] colors = theme.colors;
        Prefs.putString(home.context, "finish_color1", home.colorToHex(colors[0]));
        Prefs.putString(home.context, "finish_color2", home.colorToHex(colors[1]));
        Prefs.putString(home.context, "finish_color3", home.colorToHex(colors[2]));
        Prefs.putString(home.context, "finish_color5", home.colorToHex(colors[3]));
        Prefs.putString(home.context, "finish_color6", home.colorToHex(colors[4]));
        Prefs.putString(home.context, "finish_color4", home.colorToHex(colors[5]));
        Prefs.putString(home.context, "finish_holesharp", theme.holeSharp);
        Prefs.putString(home.context, "finish_infilitysharp", theme.infilitySharp);
        Prefs.putInt("finish_speed", theme.speed, home.context);
        Prefs.putBoolean("finish_checknotch", theme.checkNotch, home.context);
        Prefs.putString(home.context, "finish_shape", theme.shape);
        Prefs.putInt("finish_background", theme.background, home.context);
        Prefs.putString(home.context, "finish_backgroundcolor", theme.backgroundColor);
        Prefs.putString(home.context, "finish_backgroundlink", theme.backgroundLink);
        home.saveThemeSettings(theme);
        // The intent opens the system live wallpaper picker preselected on MyWallpaperService;
        // request code 200 identifies the result when it comes back to the fragment.
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(home.context, MyWallpaperService.class));
        home.startActivityForResult(intent, 200);
        // The saved id is read from themeList at position rather than from theme, so position must
        // index the same theme in that list; the id is kept both in preferences and in
        // pendingThemeId.
        Prefs
                .putInt("id_theme", ((ThemeItem) home.themeList.get(position)).id,
                        home.getContext());
        home.pendingThemeId = ((ThemeItem) home.themeList
                .get(position))
                .id;
        chooserDialog.dismiss();
    }

    public WallpaperApplyClickListener(ThemeChooserDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
