/*
 * Loads images into views through Glide and also holds static helpers for map markers, shared file
 * URIs and drawable lookup by name. Every load first checks isContextAlive, so a destroyed or
 * finishing Activity gets no new request. loadUrl builds a server URL from a base plus the image
 * path and sends the stored bearer token as a header. It registers this object as the request
 * listener, so loadUrl's failures and successes go to onLoadFailed and onResourceReady.
 */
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

import androidx.core.content.ContextCompat;

import java.io.File;

public class ImageLoader implements com.bumptech.glide.request.RequestListener<Drawable> {

  public static ImageLoader instance;

  /**
   * The method is synchronized so two threads cannot each create an instance, but the public field
   * can still be reassigned from outside.
   */
  public synchronized static ImageLoader getInstance() {
    if (instance == null) {
      instance = new ImageLoader();
    }
    return instance;
  }

  public final String TAG = ImageLoader.class.getCanonicalName();

  /**
   * Only Activities are checked for being finished or destroyed; any other non-null context, such
   * as an application context, counts as alive.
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

  /**
   * Loads a drawable resource id with a circle crop and no placeholder, error image or listener.
   */
  public void loadResource(Context context, ImageView imageView, int icRaw) {
    if (isContextAlive(context)) {
      com.bumptech.glide.Glide.with(context).load(Integer.valueOf(icRaw))
          .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(imageView);
    }
  }


  public void loadUrl(Context context, final ImageView imageView, String image, int isImage,
      int packageType) {
    if (isContextAlive(context)) {
      int id;
      // isImage 0 picks the profile placeholder; any other value, such as 1 or -1, picks the box
      // placeholder.
      if (isImage == 0) {
        id = R.drawable.img_profile_pic;
      } else {
        id = R.drawable.box;
      }
      // The base comes from the system property file.base.url, or from the built-in default if
      // unset, and image is appended with no separator. A relative path such as "a.png" becomes
      // base + "a.png".
      String url = System.getProperty("file.base.url", "https://api.service.example/api/T003/secure/file/");
      // If no token is stored, the header below is still sent, as "Bearer " followed by nothing.
      String auth =
          PreferenceStore.getString(context, "Authorization", "");

      com.bumptech.glide.load.model.LazyHeaders.Builder builder = new com.bumptech.glide.load.model.LazyHeaders.Builder();
      builder.addHeader("Authorization", "Bearer " + auth);
      builder.addHeader("Connection", "close");
      com.bumptech.glide.load.model.LazyHeaders headers = builder.build();
      String theImageUrl = url + image;
      Log.d("theImageUrl:::", new Gson().toJson(theImageUrl));
      com.bumptech.glide.load.model.GlideUrl glideUrl = new com.bumptech.glide.load.model.GlideUrl(theImageUrl, headers);
      // 120 * 1000 gives a 120000 ms timeout; DiskCacheStrategy.ALL caches both the fetched data
      // and the decoded result.
      com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
          .timeout(120 * 1000)
          .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(id)
          .error(R.drawable.progress_animation);

      // applyDefaultRequestOptions sets the defaults of the RequestManager for this context, so
      // later loads through that manager also inherit these options.
      com.bumptech.glide.Glide.with(context).applyDefaultRequestOptions(options)
          .load(glideUrl).listener(this).dontAnimate().centerCrop().into(imageView);
     }
  }

  /**
   * CenterCrop runs first, then RoundedCorners(5) rounds the cropped bitmap with a 5 px radius;
   * swapping them would crop the rounded corners away.
   */
  public void loadFile(final Context context, final ImageView imageView, File profilePhoto) {
    if (isContextAlive(context)) {
      com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
          .transform(new com.bumptech.glide.load.Transformation[]{
              new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(5)
          });
      com.bumptech.glide.Glide.with(context).load(profilePhoto).apply(requestOptions).into(imageView);
    }
  }

  /**
   * Returning false leaves Glide's own failure handling in place, so the error drawable is still
   * shown.
   */
  @Override
  public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
      boolean isFirstResource) {
    Log.e(TAG, "Error loading IMAGE", e);
    return false;
  }

  @Override
  public boolean onResourceReady(Drawable resource, Object model,
                   com.bumptech.glide.request.target.Target<Drawable> target,
                   com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
    Log.e(TAG, "onResourceReady");
    return false;
  }

  /**
   * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap for a map marker. It returns
   * null for an unknown id. A drawable with no intrinsic size reports -1, so createBitmap throws,
   * and the catch logs it and returns null.
   */
  public static BitmapDescriptor getBitmapDescriptor(Context view, int id) {
    try {
      Drawable vectorDrawable = ContextCompat.getDrawable(view, id);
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

  /**
   * The authority string must match a FileProvider declared in the manifest, or getUriForFile
   * throws.
   */
  public static Uri getFileUri(Activity mView, File file) {
    return FileProvider.getUriForFile(mView, "com.saridelivery.customer.provider", file);
  }

  /**
   * The name is lowercased before lookup, so "Car" finds the drawable car. An id of 0 means not
   * found and gives the placeholder icon. Any exception, such as a null imageName, gives the
   * fallback icon.
   */
  public static int getResourceId(StatusResources statusResources, String imageName) {
    try {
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
