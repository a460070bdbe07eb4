/*
 * Binds each product FeedItem to a grid cell and handles the favourite toggle. A tap on the mark
 * first checks MainActivity.access_token; the text "null" means signed out, and the method stops
 * with a prompt. Otherwise it sends an authenticated GET to AddFavourite plus the product id. On
 * success it flips the item's local favourite flag and calls notifyDataSetChanged, so getView
 * redraws the cell from the item. On error the flag stays as it was and only a message appears.
 */
package kz.garvetor.www.Bobekcare.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import kz.garvetor.www.Bobekcare.MainActivity;
import kz.garvetor.www.Bobekcare.R;
import kz.garvetor.www.Bobekcare.Util.FeedItem;
import kz.garvetor.www.Bobekcare.Util.MyConstands;

import org.json.JSONObject;

/**
 * Product grid cell: photo, name, price, the old price when there is one, rating and the
 * favourite mark, which a tap toggles on the server.
 */
public class List_Adapter extends ArrayAdapter<FeedItem> {

    public List_Adapter(Context context, ArrayList<FeedItem> feedItem) {
        super(context, 0, feedItem);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_product, parent, false);
        final FeedItem item = getItem(position);

        // displayImage loads the photo URL into the view asynchronously, so the cell shows before
        // the picture arrives.
        ImageLoader.getInstance().displayImage(item.getPhoto(), (ImageView) view.findViewById(R.id.photo));
        ((TextView) view.findViewById(R.id.name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.price)).setText(item.getPrice() + " тг");
        TextView old_price = view.findViewById(R.id.old_price);
        // An old price of 0 means there is none: 0 hides the view, and 4500 shows "4500 тг" struck
        // through. Visibility is set both ways because the row may be recycled from one that
        // showed an old price.
        old_price.setVisibility(item.getOld_price() != 0 ? View.VISIBLE : View.GONE);
        old_price.setText(item.getOld_price() + " тг");
        // OR-ing in the strike flag keeps the view's other paint flags, and repeating it on a
        // recycled view changes nothing more.
        old_price.setPaintFlags(old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ((RatingBar) view.findViewById(R.id.rating)).setRating(item.getRating());

        ImageView favourite = view.findViewById(R.id.favourite);
        // The selected state is set from the item on every bind, so a recycled cell does not keep
        // the previous product's mark.
        favourite.setSelected(item.isFavourite());
        favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed-out state is the string "null", not a null reference. access_token itself
                // must be non-null here, since equals is called on it.
                if (MainActivity.access_token.equals("null")) {
                    Toast.makeText(getContext(), "Авторизуйте !", Toast.LENGTH_SHORT).show();
                    return;
                }
                AndroidNetworking.get(MyConstands.AddFavourite + item.getId())
                        .addHeaders("Authorization", "Bearer " + MainActivity.access_token)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // The flag flips only after the server answers, so the mark
                                // changes once the request succeeds. notifyDataSetChanged then
                                // redraws every visible cell from its item.
                                item.setFavourite(!item.isFavourite());
                                notifyDataSetChanged();
                                Toast.makeText(getContext(), response.optString("Message"), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(ANError anError) {
                                Toast.makeText(getContext(), MyConstands.errorText(anError), Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        return view;
    }
}
