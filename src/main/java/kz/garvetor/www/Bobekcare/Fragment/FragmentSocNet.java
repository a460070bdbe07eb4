/*
 * Shows names from one string array as list rows, and a tap opens the link at the same position in
 * a second array. The two arrays are matched only by index, so they must keep the same length and
 * order.
 */
package kz.garvetor.www.Bobekcare.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import kz.garvetor.www.Bobekcare.R;

/**
 * The shop's social networks; a tap opens one in the browser.
 */
public class FragmentSocNet extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list, container, false);
        // Declared final so the click listener can read it. A name with no link at its index would
        // throw ArrayIndexOutOfBoundsException on tap.
        final String[] links = getResources().getStringArray(R.array.socnet_links);
        ListView list = v.findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.socnet_names)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the tapped row, so the first name opens links[0] in whatever app handles
                // ACTION_VIEW for that URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links[i])));
            }
        });
        return v;
    }
}
