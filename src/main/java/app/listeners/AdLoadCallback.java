package app.listeners;

import android.util.Log;

import com.seltatix.edge.border.lighting.livewallpaper.edgelightactivities.CreateNewThemeActivity;

import c.e.b.a.a.j;
import c.e.b.a.a.v.a_2;
import c.e.b.a.a.v.b_2;

public class AdLoadCallback
  extends b_2
{
  public final CreateNewThemeActivity activity;
  
  public AdLoadCallback(CreateNewThemeActivity paramCreateNewThemeActivity)
  {
    activity = paramCreateNewThemeActivity;
  }
  
  /**
   * Failure is ignored, so activity.interstitialAd keeps its old value.
   */
  @Override
  public void a(j paramAdError) {}
  
  /**
   * Stores the loaded object on the activity as a_2. Any other type throws ClassCastException.
   */
  @Override
  public void b(Object paramObject)
  {
    activity.interstitialAd = ((a_2)paramObject);
    Log.i("MainActivity", "onAdLoaded");
  }
}
