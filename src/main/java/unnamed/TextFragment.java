/*
 * Inflates a layout holding three clickable rows and wires each row to start TextCategoryActivity
 * with an integer "Text_id" extra that tells which row was tapped: 1 for the english row, 2 for
 * gujarati and 3 for hindi. The three listeners differ only in that number.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import norrerio.dev.quotes.R;
import norrerio.dev.quotes.TextCategoryActivity;

public class TextFragment extends Fragment {

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment framework, which adds the returned view
        // to the container itself.
        View v =  inflater.inflate(R.layout.fragment_text, container, false);
        // These casts require the three ids to be LinearLayouts in fragment_text; an id missing
        // from it yields null and the listener setup below throws.
        LinearLayout ll_english=(LinearLayout)v.findViewById(R.id.english);
        LinearLayout ll_gujarati=(LinearLayout)v.findViewById(R.id.gujarati);
        LinearLayout ll_hindi=(LinearLayout)v.findViewById(R.id.hindi);

        ll_english.setOnClickListener (new View.OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), TextCategoryActivity.class);
                i.putExtra("Text_id", 1); // pass arbitrary data to launched activity
                getActivity().startActivity(i);
            }
        });
        ll_gujarati.setOnClickListener (new View.OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), TextCategoryActivity.class);
                i.putExtra("Text_id", 2); // pass arbitrary data to launched activity
                getActivity().startActivity(i);
            }
        });
        ll_hindi.setOnClickListener (new View.OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), TextCategoryActivity.class);
                i.putExtra("Text_id", 3); // pass arbitrary data to launched activity
                getActivity().startActivity(i);
            }
        });

        return v;
    }
}
