/*
 * Sets the title from the ImageName extra and hands the ImageUrl extra to ImageLoader, so the
 * screen shows at once and the picture appears later, after a background fetch.
 */
package norrerio.dev.quotes;

import android.os.Bundle;
import android.widget.ImageView;

import unnamed.BaseCompatActivity;
import unnamed.ImageLoader;

/**
 * Shows the image at the ImageUrl extra, titled with the ImageName extra.
 */
public class ViewImage extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        setTitle(getIntent().getStringExtra("ImageName"));
        ImageView image = (ImageView) findViewById(R.id.image);
        ImageLoader.fromActivity(this).load(getIntent().getStringExtra("ImageUrl")).into(image);
    }
}
