/*
 * Shows the saved name and phone from the app's preferences, with the phone reformatted for
 * display, and routes taps to logout, notification settings, a social-network page and feedback.
 * The preferences object is read in onCreateView and used later by onViewCreated and logout, so it
 * must be set before either runs. The social-network and feedback pages replace the current
 * fragment through the hosting MainActivity.
 */
package kz.garvetor.www.Bobekcare.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kz.garvetor.www.Bobekcare.ActivitySettingNotifi;
import kz.garvetor.www.Bobekcare.MainActivity;
import kz.garvetor.www.Bobekcare.R;
import kz.garvetor.www.Bobekcare.Util.MyConstands;

public class FragmentSetting extends Fragment {
        @BindView(R.id.name) EditText name;
        @BindView(R.id.phone) EditText phone;
        @BindString(R.string.menu10) String menu10s;
        @BindString(R.string.menu7) String menu7s;
        SharedPreferences settings;

        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
        }

        public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
                View v =  inflater.inflate(R.layout.fragment_setting, container, false);
                ButterKnife.bind(this,v);
                // Kept in a field so that logout clears this same preferences file.
                settings = getActivity().getSharedPreferences(MyConstands.PREFS_NAME, Context.MODE_PRIVATE);
                return v;
        }

        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
                super.onViewCreated(view, savedInstanceState);
                // A single space is the default for a missing key; for the phone it also marks
                // "not saved", so the formatting below is skipped.
                name.setText(settings.getString("Name"," "));
                String phones = settings.getString("Phone"," ");

                //SETTING PATTERN NUMBER PHONE
                if(!phones.equals(" ")){
                        // The pattern reads characters 0 to 10, so a saved phone needs at least
                        // eleven and any beyond are dropped. Example: "77011234567" becomes
                        // "+7(701)123-45-67".
                        char[] chars = phones.toCharArray();
                               phones = "+"+chars[0]+"("+chars[1]+chars[2]+chars[3]+")"
                                       +chars[4]+chars[5]+chars[6]+"-"+chars[7]+chars[8]+"-"+chars[9]+chars[10];
                        phone.setText(phones);
                }
        }

        @OnClick(R.id.logout)
        void logout(){
                // commit writes synchronously, so the cleared preferences are stored before
                // MainActivity starts again.
                settings.edit().clear().commit();
                Intent newIntent = new Intent(getActivity(), MainActivity.class);
                // CLEAR_TOP removes activities stacked above an existing MainActivity, so the user
                // lands on it after logout.
                newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(newIntent);
        }

       /**
        * The cast requires the host to be MainActivity; menu10s is the title passed along with the
        * new fragment.
        */
       @OnClick(R.id.socnet)
       void socnet(){ //PEREXOD NA SOCIALNIE SET
               ((MainActivity)getActivity()).replaceFragment(new FragmentSocNet(),menu10s);
       }

        @OnClick(R.id.notifi)
        void notifi(){
                startActivity(new Intent(getActivity(), ActivitySettingNotifi.class));
        }

        @OnClick(R.id.feedback)
        void feedback(){
                ((MainActivity)getActivity()).replaceFragment(new FragmentFeedBack(),menu7s);
        }
}
