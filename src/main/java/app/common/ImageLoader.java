package app.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import app.storage.PreferenceStore;

import com.obmelor.R;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.gson.Gson;

import d.i.b.a;

import java.io.File;

/**
 * Also serves as the load listener, logging each failure and success.
 */
public class ImageLoader implements g.a.a.t.e_2<Drawable> {

  public static ImageLoader instance;

  public synchronized static ImageLoader getInstance() {
    if (instance == null) {
      instance = new ImageLoader();
    }
    return instance;
  }

  public final String TAG = ImageLoader.class.getCanonicalName();

  /**
   * A destroyed or finishing Activity is rejected, so no load starts on a dead context; a
   * non-Activity context counts as alive.
   */
  public static boolean isContextAlive(final Context context) {
    if (context == null) {
      return false;
    }

    if (context instanceof Activity) {
      final Activity activity = (Activity) context;
      return !activity.isDestroyed() && !activity.isFinishing();
    }

    return true;
  }

  public void loadResource(Context context, ImageView imageView, int icRaw) {
    if (isContextAlive(context)) {
      g.a.a.e_2.e(context).a(Integer.valueOf(icRaw))
          .a(g.a.a.t.f_2.N()).a(imageView);
    }
  }


  /**
   * An isImage value of 0 picks the profile placeholder, and any other value picks the box
   * placeholder.
   */
  public void loadUrl(Context context, final ImageView imageView, String image, int isImage,
      int packageType) {
    if (isContextAlive(context)) {
      int id;
      if (isImage == 0) {
        id = R.drawable.img_profile_pic;
      } else {
        id = R.drawable.box;
      }
      String url = "https://api.service.example/api/T003/secure/file/";
      String auth =
          PreferenceStore.getString(context, "Authorization", "");

      g.a.a.p.p.j_2.a builder = new g.a.a.p.p.j_2.a();
      // The stored token is sent even when it is empty, which gives the header "Bearer ".
      builder.a("Authorization", "Bearer " + auth);
      builder.a("Connection", "close");
      g.a.a.p.p.j_2 headers = builder.a();
      String theImageUrl = url + image;
      Log.d("theImageUrl:::", new Gson().toJson(theImageUrl));
      g.a.a.p.p.g_2 glideUrl = new g.a.a.p.p.g_2(theImageUrl, headers);
      // 120 * 1000 gives a 120000 ms timeout.
      g.a.a.t.f_2 options = new g.a.a.t.f_2()
          .d(120 * 1000)
          .a(g.a.a.p.o.j_2.a_4).a(id)
          .c(R.drawable.progress_animation);

      g.a.a.e_2.e(context).a(options)
          .a(glideUrl).b(this).e().c().a(imageView);
     }
  }

  public void loadFile(final Context context, final ImageView imageView, File profilePhoto) {
    if (isContextAlive(context)) {
      g.a.a.t.f_2 requestOptions = new g.a.a.t.f_2()
          .a(new g.a.a.p.m_2[]{
              new g.a.a.p.q.c.g_2(), new g.a.a.p.q.c.u(5)
          });
      g.a.a.e_2.e(context).a(profilePhoto).a(requestOptions).a(imageView);
    }
  }

  @Override
  public boolean a(g.a.a.p.o.q e, Object model, g.a.a.t.j.h_2<Drawable> target,
      boolean isFirstResource) {
    Log.e(TAG, "Error loading IMAGE", e);
    // Returning false lets the target still show the error placeholder.
    return false;
  }

  @Override
  public boolean a(Drawable resource, Object model,
                   g.a.a.t.j.h_2<Drawable> target,
                   g.a.a.p.a dataSource, boolean isFirstResource) {
    Log.e(TAG, "onResourceReady");
    return false;
  }

  /**
   * Rasterizes a drawable at its intrinsic size for map markers; it returns null on failure or
   * when there is no drawable.
   */
  public static BitmapDescriptor getBitmapDescriptor(Context view, int id) {
    try {
      Drawable vectorDrawable = a.c(view, id);
      if (vectorDrawable != null) {
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(),
            vectorDrawable.getIntrinsicHeight());
        Bitmap bm = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
            vectorDrawable.getIntrinsicHeight(),
            Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bm);
      }
    } catch (Exception e) {
      AppLogger.logError(e.getMessage());
    }
    return null;
  }

  public static Uri getFileUri(Activity mView, File file) {
    return FileProvider.getUriForFile(mView, "com.saridelivery.customer.provider", file);
  }

  public static int getResourceId(StatusResources statusResources, String imageName) {
    try {
      // A lookup result of 0 means no such drawable, so the placeholder is used; an exception
      // returns the fallback icon.
      if (statusResources.getResourceId(imageName.toLowerCase(), "drawable") == 0) {
        return statusResources.getPlaceholderIcon();
      }
      return statusResources.getResourceId(imageName.toLowerCase(), "drawable");
    } catch (Exception e) {
      AppLogger.logError(e.getMessage());
      return statusResources.getFallbackIcon();
    }
  }
}
