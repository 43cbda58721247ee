package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import norrerio.dev.quotes.MainActivity;
import norrerio.dev.quotes.R;
import norrerio.dev.quotes.ViewImage;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResponseCallbacks.ErrorListener;
import unnamed.ResponseCallbacks.SuccessListener;

/**
 * Grid of popular images: a JSON list of file names is fetched, and each tile URL is a decrypted
 * base URL plus the file name.
 */
public class PopularListFragment extends Fragment {
  ArrayList<String> imageNames = new ArrayList<String>();
  GridView gridView;
  CircularProgressView progressView;

  /**
   * Hex without '#', which is prefixed before parsing; repeated entries are picked more often.
   */
  String[] colors = {"1ABC9C", "EA4C88", "D4A281", "37DBD0", "9CAAB9", "FF7C6C", "F5AB35", "F1C40F", "AB69C6", "37DBD0", "8C9AA9", "CE9C7B", "1ABC9C", "D4A281"};

  public PopularListFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_popular, container, false);
    gridView = (GridView) rootView.findViewById(R.id.popular_grid);
    progressView = (CircularProgressView) rootView.findViewById(R.id.progress_view);
    progressView.startAnimation();
    progressView.setVisibility(View.VISIBLE);
    // Loading restarts each time the view is created.
    loadImages();
    return rootView;
  }

  //Fetching the popular image list

  public void loadImages() {
    try {
      // The endpoint is decrypted at run time with MainActivity.signatureHash as seed; any failure
      // lands in the outer catch.
      String url = AesCrypto.decrypt(MainActivity.signatureHash, "44750E1E9BB3A34DE0AC61027C469800A186B3EE2CCD6A3ADB9630E1B0664E11AAC9AE3BEA20CFFEF70785D0E96B30B01A72A1863B40166057DF74346C330A28");
      JsonRequest jsObjRequest = new JsonRequest(0, url, null, new SuccessListener<JSONObject>() {

        @Override
        public void onResponse(JSONObject response) {
          // Once the fragment has left its activity there is no screen left to fill.
          if (getActivity() == null) {
            return;
          }
          // A fresh list per response so a reload does not append to older names.
          imageNames = new ArrayList<String>();
          try {
            // Expects a "data" array of objects with "file_name"; a missing key throws
            // JSONException and no adapter is set.
            JSONArray imagesArray = response.getJSONArray("data");
            for (int i = 0; i < imagesArray.length(); i++) {
              JSONObject imageJson = imagesArray.getJSONObject(i);
              imageNames.add(imageJson.getString("file_name"));
            }
            // An empty list is reported as a connection problem and leaves any previous adapter in
            // place.
            if (imageNames.size() > 0) {
              PopularListAdapter popularAdapter = new PopularListAdapter(getActivity(), imageNames);
              gridView.setAdapter(popularAdapter);
            } else {
              Toast.makeText(getActivity(), "Connection problem", Toast.LENGTH_LONG).show();
            }
            progressView.stopAnimation();
            progressView.setVisibility(View.GONE);
          } catch (JSONException e) {
            progressView.stopAnimation();
            progressView.setVisibility(View.GONE);
            e.printStackTrace();
          }
        }
      }, new ErrorListener() {

        @Override
        public void onErrorResponse(RequestError error) {
          // Request errors only end the loading state; no message is shown.
          progressView.stopAnimation();
          progressView.setVisibility(View.GONE);
        }
      });

      // getActivity() is null once detached; the resulting exception falls into the catch below.
      RequestQueueManager.getRequestQueue(getActivity().getApplicationContext()).add(jsObjRequest);
    } catch (Exception e) {
      progressView.stopAnimation();
      progressView.setVisibility(View.GONE);
      e.printStackTrace();
    }
  }

  class PopularListAdapter extends BaseAdapter {
    ArrayList<String> names = new ArrayList<String>();

    PopularListAdapter(Context context, ArrayList<String> names) {
      this.names = names;
    }

    @Override
    public int getCount() {
      return names.size();
    }

    @Override
    public Object getItem(int position) {
      // Callers read names directly, never through getItem.
      return null;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {


      // A new item is inflated on every call, so each bind picks a fresh random color.
      LayoutInflater inflater = LayoutInflater.from(getActivity());
      view = inflater.inflate(R.layout.grid_item, parent, false);
      ItemHolder holder = new ItemHolder();
      assert view != null;
      holder.imageView = (ImageView) view.findViewById(R.id.image12);
      holder.imageView.setMaxHeight(80);
      holder.imageView.setMaxWidth(80);
      Random r = new Random();
      int randomNumber = r.nextInt(colors.length);
      holder.imageView.setBackgroundColor(Color.parseColor("#" + colors[randomNumber]));

      // Assign the ViewHolder object to this instance
      view.setTag(holder);

      try {
        // The file name is appended without encoding.
        String url = AesCrypto.decrypt(MainActivity.signatureHash, "44750E1E9BB3A34DE0AC61027C469800A186B3EE2CCD6A3ADB9630E1B0664E118D25671C96D2485604A0AEC949AB7553");
        ImageLoader.fromActivity(getActivity()).load(url + names.get(position)).into(holder.imageView);
      } catch (Exception e1) {
        e1.printStackTrace();
      }
      holder.imageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(getActivity(), ViewImage.class);
          // Reuses an existing ViewImage on the back stack, dropping activities above it.
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          try {
            // If decryption fails, ImageUrl is left out while ImageName is still sent.
            intent.putExtra("ImageUrl", AesCrypto.decrypt(MainActivity.signatureHash, "44750E1E9BB3A34DE0AC61027C469800A186B3EE2CCD6A3ADB9630E1B0664E118D25671C96D2485604A0AEC949AB7553") + names.get(position));
          } catch (Exception e) {
            e.printStackTrace();
          }
          intent.putExtra("ImageName", names.get(position));
          getActivity().startActivity(intent);
        }
      });
      return view;
    }

  }

  static class ItemHolder {
    ImageView imageView;
  }

}
