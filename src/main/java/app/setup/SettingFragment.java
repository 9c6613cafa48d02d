/*
 * Builds the settings page. Three cards each get a click handler that opens an outside screen, and
 * a banner ad in the layout is loaded when the view is created. The rate and share handlers build
 * a store link from the package name of the context saved in onAttach.
 */
package app.setup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.seltatix.edge.border.lighting.livewallpaper.R;

public class SettingFragment extends Fragment {

    /**
     * Saved in onAttach; the click handlers use it for the package name, the package manager and
     * toasts.
     */
    public Context context;
    public CardView rateUsCard;
    public CardView shareAppCard;
    public AdView adView;
    public CardView privacyPolicyCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        // The findViewById results are used without null checks, so each of these ids must exist
        // in fragment_setting.
        rateUsCard = view.findViewById(R.id.rate_us);
        shareAppCard = view.findViewById(R.id.share_app);
        privacyPolicyCard = view.findViewById(R.id.privacy_policy);

        rateUsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // context is set in onAttach, so these handlers rely on onAttach having run before any click.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // resolveActivity returns null when no installed app handles the view intent, and
                // in that case the tap does nothing instead of starting an activity.
                if (goToMarket.resolveActivity(context.getPackageManager()) != null) {
                    startActivity(goToMarket);
                }
            }
        });

        shareAppCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String shareBody = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "App");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // createChooser lets the user pick the target app each time; any exception
                    // while building or starting it shows a toast instead of crashing.
                    startActivity(Intent.createChooser(sendIntent, "Share App"));
                } catch (Exception e) {
                    Toast.makeText(context, "can not share App", Toast.LENGTH_SHORT).show();
                }
            }
        });

        privacyPolicyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://privacy-policy.example/home"));
                startActivity(intent);

            }
        });

        adView = view.findViewById(R.id.ad_view_rectangle1);
        // The banner starts loading as soon as the view is made, with a default request.
        adView.loadAd(new AdRequest.Builder().build());

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
