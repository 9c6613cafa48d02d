package app.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.Prefs;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import common.ActionIntents;

/**
 * Moves the hole vertically and saves the new position as "holey".
 */
public class HoleYSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CreateNewThemeActivity activity;

    // Đây là lớp lắng nghe khi người dùng kéo hoặc thay đổi thanh seekbar (trượt) trên giao diện
    public HoleYSeekListener(CreateNewThemeActivity createNewThemeActivity) {
        this.activity = createNewThemeActivity;
    }

    // Được gọi ngay khi giá trị của seekbar thay đổi, i là giá trị mới
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // The fromUser flag is ignored, so programmatic progress changes are saved and redrawn as
        // well.
        CreateNewThemeActivity createNewThemeActivity = this.activity;

        // Lưu giá trị i (progress) với key là "holey"
        Prefs.putInt("holey", i, createNewThemeActivity);

        // Gán giá trị i vào biến thành viên holeY
        createNewThemeActivity.holeY = i;

        // Cập nhật lại hole trên view tùy biến edgeView
        createNewThemeActivity.binding.edgeView.setHole(
                createNewThemeActivity.holeShape,
                createNewThemeActivity.holeX,
                createNewThemeActivity.holeY,
                createNewThemeActivity.holeRadiusX,
                createNewThemeActivity.holeRadiusY,
                createNewThemeActivity.holeCorner
        );
    }

    // Khi người dùng bắt đầu chạm vào seekbar
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    // Khi người dùng bỏ tay khỏi seekbar thì gửi một Intent để báo rằng cửa sổ (WindowManager) có thay đổi (ví dụ vị trí hole).
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Per-step changes only redraw locally; the window is updated once on release. The update
        // is skipped entirely unless "ChangeWindowManager" is stored as true.
        CreateNewThemeActivity createNewThemeActivity = this.activity;
        if (Prefs.getBoolean("ChangeWindowManager", createNewThemeActivity)) {

            // Tạo intent mới
            Intent intent = ActionIntents.createIntent(
                    "actionChangeWindowManager",
                    "ControlWindow",
                    "Notch"
            );

            // Gửi intent qua broadcast
            createNewThemeActivity.sendBroadcast(intent);
        }
    }
}
