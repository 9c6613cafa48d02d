/*
 * Shows the storage-permission onboarding page. It binds four views of its layout, underlines the
 * skip text, attaches a skip handler and a request handler, and loops an animation. A granted
 * result of the request made by the card handler moves the onboarding activity to page 1, the same
 * page that skipping leads to. A denied result only shows a toast and leaves the page in place.
 */
package app.setup;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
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
import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.OnBoardingActivity;

import app.ui.binding.LottieRowBinding;

public class StoragePermissionFragment extends Fragment {
    /**
     * Assigned in onCreateView only after every required view is found.
     */
    public LottieRowBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_storage_permission, container, false);
        // i tracks the id of the current lookup; if the skip text were missing, i would be
        // R.id.textViewSkip when the exception is thrown.
        int i = R.id.anim_storage;
        LottieAnimationView animAllPermission = (LottieAnimationView) rootView.findViewById(i);
        if (animAllPermission != null) {
            i = R.id.cardViewAllow;
            CardView cardViewAllowAll = (CardView) rootView.findViewById(i);
            if (cardViewAllowAll != null) {
                i = R.id.textViewSkip;
                TextView textViewSkip = (TextView) rootView.findViewById(i);
                if (textViewSkip != null) {
                    i = R.id.textViewTitle;
                    TextView textViewAllowAll = (TextView) rootView.findViewById(i);
                    if (textViewAllowAll != null) {
                        LottieRowBinding binding = new LottieRowBinding((RelativeLayout) rootView, animAllPermission,
                                cardViewAllowAll, textViewSkip,
                                textViewAllowAll);
                        this.binding = binding;
                        RelativeLayout root = (RelativeLayout) rootView;
                        // Underlined over its full length, from index 0.
                        String myData = "Skip, I'll do it later";
                        SpannableString spannableString = new SpannableString(myData);
                        UnderlineSpan underlineSpan = new UnderlineSpan();
                        spannableString.setSpan(underlineSpan, 0, spannableString.length(), 0);
                        textViewSkip.setText(spannableString);
                        // titleText gets the skip handler and the card gets the permission request
                        // handler.
                        binding.titleText.setOnClickListener(new SkipClickListener(this)
                        );
                        binding.cardView.setOnClickListener(new StoragePermissionClickListener(this)
                        );
                        binding.lottieView.setAnimation(R.raw.anim_storage);
                        binding.lottieView.loop(true);
                        binding.lottieView.playAnimation();
                        return root;
                    }
                }
            }
        }
        // Reached only if a lookup returned null; the message names the id left in i.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Both arrays are checked for length before index 0 is read, so an empty result, such
            // as from an interrupted request, is reported as denied rather than throwing.
            if (permissions.length > 0 && grantResults.length > 0
                    && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
                ((OnBoardingActivity) getActivity()).showPage(1);
            } else {
                Toast.makeText(getContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
