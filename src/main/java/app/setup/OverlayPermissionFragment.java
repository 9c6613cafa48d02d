/*
 * Shows the overlay-permission onboarding page. It binds the views of its layout, wires two click
 * handlers and plays a looping animation, then receives the result of the settings screen that one
 * handler opens. Both the grant path here and the subtitle handler end by opening MainActivity and
 * finishing the host activity, so the page is left for good once permission is granted or skipped.
 */
package app.setup;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.seltatix.edge.border.lighting.livewallpaper.R;
import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.MainActivity;

import app.ui.binding.LottieCardBinding;

public class OverlayPermissionFragment extends Fragment {

    /**
     * Set in onCreateView only after every required view is found; it stays null if that method
     * throws.
     */
    public LottieCardBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_overlay_permission, container, false);
        // i always holds the id of the view being looked up, so a null lookup is reported by that
        // id; for example, if the card is missing, i is R.id.cardViewAllow at the throw.
        int i = R.id.anim_overlay;
        LottieAnimationView animOverlay = (LottieAnimationView) rootView.findViewById(i);
        if (animOverlay != null) {
            i = R.id.cardViewAllow;
            CardView cardViewAllow = (CardView) rootView.findViewById(i);
            if (cardViewAllow != null) {
                i = R.id.text_view_hyperlink;
                TextView textViewTitle = (TextView) rootView.findViewById(i);
                if (textViewTitle != null) {
                    i = R.id.textViewSkip;
                    TextView textViewSkip = (TextView) rootView.findViewById(i);
                    if (textViewSkip != null) {
                        i = R.id.textViewTitle;
                        TextView textViewAllowAll = (TextView) rootView.findViewById(i);
                        if (textViewAllowAll != null) {
                            LottieCardBinding binding = new LottieCardBinding((RelativeLayout) rootView, animOverlay,
                                    cardViewAllow,
                                    textViewTitle, textViewSkip, textViewAllowAll);
                            this.binding = binding;
                            RelativeLayout root = (RelativeLayout) rootView;
                            String myData = "Skip, I'll do it later";
                            SpannableString spannableString = new SpannableString(myData);
                            UnderlineSpan underlineSpan = new UnderlineSpan();
                            spannableString.setSpan(underlineSpan, 0, spannableString.length(), 0);
                            textViewSkip.setText(spannableString);
                            // subtitleText leaves for MainActivity without asking, while the card
                            // asks for the permission or leaves at once if it is already held.
                            binding.subtitleText.setOnClickListener(new OpenMainClickListener(this)
                            );
                            binding.cardView.setOnClickListener(new OverlayPermissionClickListener(this)
                            );
                            // LinkMovementMethod lets any link spans in titleText respond to taps.
                            binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
                            binding.lottieView.setAnimation(R.raw.anim_stack);
                            binding.lottieView.loop(true);
                            binding.lottieView.playAnimation();
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id left in i into
        // its resource name for the message.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The grant is judged by Settings.canDrawOverlays rather than by resultCode, and below API
        // 23 the result is always reported as denied.
        if (requestCode == 1) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(getContext())) {
                    Toast.makeText(getContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    getActivity().finish();
                } else {
                    Toast.makeText(getContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
